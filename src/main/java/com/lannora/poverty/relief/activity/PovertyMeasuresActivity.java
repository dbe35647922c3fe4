/*
 * Shows, in a list fetched from the server, the support measures for the povertyId passed in.
 * startIntent puts that id in the intent, and onCreate binds the views, attaches the adapter and
 * calls getData, which requests the measures for it. The response replaces beanlist. The inner
 * Adapter reads beanlist directly on every call, so the rows, and whether the list or the empty
 * text is shown, follow the latest response.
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
import com.lannora.poverty.relief.bean.PovertyMeasures;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ViewHolderUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮扶举措列表
 */
public class PovertyMeasuresActivity extends BaseActivity{
    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.lv_measures)
    ListView lvMeasures;
    Adapter adapter;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Starts empty, so the adapter reports zero rows until the first response arrives.
     */
    List<PovertyMeasures> beanlist = new ArrayList<>();

    public static void startIntent(Activity activity,String povertyId){
        Intent it=new Intent(activity,PovertyMeasuresActivity.class);
        it.putExtra("povertyId",povertyId);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_measures);
        // Binding must follow setContentView, because the required views are looked up in the
        // inflated layout. myTitle and lvMeasures are null before this line.
        ButterKnife.bind(this);
        myTitle.setTitle("帮扶措施");
        myTitle.setFinish(this);

        // The adapter is attached before any data exists and shows beanlist as it stands whenever
        // the list asks.
        adapter = new Adapter(this);
        lvMeasures.setAdapter(adapter);

        getData();



    }

    public void getData(){
        HttpRequest.init(this).poverty_measures(getIntent().getStringExtra("povertyId"), new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                MLog.e("poverty_measures",json);
                // The field is replaced rather than filled. This works because Adapter reads
                // beanlist through the outer instance on every call instead of holding its own
                // reference.
                beanlist=JsonUtil.toList(json,PovertyMeasures.class);
                // A non-empty result shows the list and refreshes it. An empty one hides the list
                // and shows tvEmpty instead; for example, a JSON array with 0 items leaves only
                // the empty text visible.
                if(beanlist.size()>0){
                    lvMeasures.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                }else{
                    lvMeasures.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed request is shown the same way as an empty result, with no message to
                // the user.
                lvMeasures.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Row adapter over the outer beanlist: its size is the row count, and a row's position is its
     * index in that list.
     */
    class Adapter extends BaseAdapter {
        private Context mContext;

        public Adapter(Context context) {
            this.mContext = context;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and only a new row is inflated. Every text field is
            // overwritten below, so no text from the previously shown item remains.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_measures, null);
            }
            TextView tv01 = ViewHolderUtil.get(convertView, R.id.tv_01);
            TextView tv02 = ViewHolderUtil.get(convertView, R.id.tv_02);
            TextView tv04 = ViewHolderUtil.get(convertView, R.id.tv_04);
            TextView tv05 = ViewHolderUtil.get(convertView, R.id.tv_05);
            TextView tv06 = ViewHolderUtil.get(convertView, R.id.tv_06);
            TextView tv08 = ViewHolderUtil.get(convertView, R.id.tv_08);
            TextView tv09 = ViewHolderUtil.get(convertView, R.id.tv_09);
            TextView tv10 = ViewHolderUtil.get(convertView, R.id.tv_10);
            TextView tv11 = ViewHolderUtil.get(convertView, R.id.tv_11);
            TextView tv12 = ViewHolderUtil.get(convertView, R.id.tv_12);
            TextView tv13 = ViewHolderUtil.get(convertView, R.id.tv_13);
            TextView tv14 = ViewHolderUtil.get(convertView, R.id.tv_14);
            TextView tv15 = ViewHolderUtil.get(convertView, R.id.tv_15);
            TextView tv16 = ViewHolderUtil.get(convertView, R.id.tv_16);

            PovertyMeasures bean=beanlist.get(position);

            // Only the first two fields get a label prefix. The rest get raw values, three per
            // group (project demand, benefit funds, last time), for the seventeen, eighteen,
            // nineteen and twenty getters in that order.
            tv01.setText("帮扶类别："+bean.getCategory_class());
            tv02.setText("帮扶措施：" + bean.getCategory_name());
            tv04.setText(bean.getSeventeen_proj_demand());
            tv05.setText(bean.getSeventeen_benefit_funds());
            tv06.setText(bean.getSeventeen_last_time());
            tv08.setText(bean.getEighteen_proj_demand());
            tv09.setText(bean.getEighteen_benefit_funds());
            tv10.setText(bean.getEighteen_last_time());
            tv11.setText(bean.getNineteen_proj_demand());
            tv12.setText(bean.getNineteen_benefit_funds());
            tv13.setText(bean.getNineteen_last_time());
            tv14.setText(bean.getTwenty_proj_demand());
            tv15.setText(bean.getTwenty_benefit_funds());
            tv16.setText(bean.getTwenty_last_time());


            return convertView;
        }
    }



}
