/*
 * Shows the logged-in user's call history in a list, or an empty-state text when there are no
 * entries. onCreate binds the views, sets the title, attaches the adapter and then requests the
 * call list for the id stored in preferences. The request callback replaces beanlist, which the
 * inner adapter reads directly for its count, items and rows, and switches visibility between the
 * list and the empty text. A failed request shows the server message and the empty text.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.bean.CallBean;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.utils.ViewHolderUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class CallListActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.lv_call)
    ListView lvCall;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * The adapter reads this field on every call, so assigning a new list and notifying the
     * adapter is enough to refresh the rows.
     */
    List<CallBean> beanlist=new ArrayList<>();
    Adapter adapter;


    public  static  void startIntent(Activity activity){
        Intent it =new Intent(activity,CallListActivity.class);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_call_list);
        ButterKnife.bind(this);
        myTitle.setTitle("通话记录");
        myTitle.setFinish(this);
        // initView has to run before getData so that adapter already exists when a response calls
        // notifyDataSetChanged.
        initView();
        getData(SPUtil.getId());
    }
    public void  getData(String leader_id){
        HttpRequest.init(this).call_list(leader_id, new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                MLog.d("call_list"+json);
                // Each response replaces the whole list, and visibility then depends only on
                // whether the new list has any entries; for example, three records show the list
                // and zero records show the empty text.
                beanlist= JsonUtil.toList(json,CallBean.class);
                if(beanlist.size()>0){
                    lvCall.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                else{
                    lvCall.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(String message) {
                ToastUtil.show(message);
                lvCall.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    public void  initView(){
        adapter=new Adapter(this);
        lvCall.setAdapter(adapter);
    }



    class Adapter extends BaseAdapter {
        private Context mContext;

        public Adapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return beanlist.size();
        }

        @Override
        public Object getItem(int position) {
            return beanlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every text field is set on each call, because a recycled convertView still shows the
         * values of the row it last displayed.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                convertView= View.inflate(mContext, R.layout.item_call,null);
            }
            TextView tvCallName=ViewHolderUtil.get(convertView,R.id.tv_call_name);
            TextView tvCallTime=ViewHolderUtil.get(convertView,R.id.tv_call_time);
            TextView tvCallLength=ViewHolderUtil.get(convertView,R.id.tv_call_length);
            TextView tvCallStatu=ViewHolderUtil.get(convertView,R.id.tv_call_statu);
            CallBean bean=beanlist.get(position);
            // A call_from of "1" labels the row as the command center; any other value, including
            // null, shows the caller label.
            if("1".equals(bean.getCall_from())){
                tvCallName.setText("指挥中心");
            }
            else{
                tvCallName.setText("呼叫方");
            }

            // A call_type of "1" shows a voice call and every other value, null included, shows a
            // video call.
            if("1".equals(bean.getCall_type())){
                tvCallStatu.setText("语音通话");
            }
            else{
                tvCallStatu.setText("视频通话");
            }
            // The length is shown with a minutes suffix, so a value of 5 is displayed as "5分钟".
            tvCallLength.setText(bean.getCall_time_length()+"分钟");
            tvCallTime.setText(bean.getCall_time());

            return convertView;
        }
    }

}
