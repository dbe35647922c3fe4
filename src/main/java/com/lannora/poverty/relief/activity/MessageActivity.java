/*
 * Shows the current user's messages in a list, and switches to an empty-state text when there are
 * none or the request fails. onCreate binds the views, builds the adapter and then requests the
 * list with the id from SPUtil. The HttpRequest callback replaces beanlist and tells the adapter
 * to refresh. The inner Adapter reads the outer beanlist on every call, so it sees each new list
 * without being rebuilt.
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
import com.lannora.poverty.relief.bean.MessageBean;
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

public class MessageActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Adapter adapter;
    /**
     * Starts empty, so the adapter reports zero rows until the first response arrives; the
     * response replaces this list rather than adding to it.
     */
    List<MessageBean> beanlist = new ArrayList<>();

    public static void startIntent(Activity activity) {
        Intent it = new Intent(activity, MessageActivity.class);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        myTitle.setTitle("消息中心");
        myTitle.setFinish(this);
        // initView must run before getData, because the response handler calls
        // notifyDataSetChanged on the adapter that initView creates.
        initView();
        getData(SPUtil.getId());
    }

    public void getData(String leader_id){
        HttpRequest.init(this).message_list(leader_id, new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String message, String json) {
                MLog.d("message_list" + json);
                beanlist = JsonUtil.toList(json, MessageBean.class);
                // With one or more messages the list is shown and refreshed; with zero, the empty
                // text is shown and the adapter is not notified while the list is hidden.
                if (beanlist.size() > 0) {
                    lvMessage.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    lvMessage.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed request shows its message as a toast and then falls back to the
                // empty-state view.
                ToastUtil.show(message);
                lvMessage.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });

    }

    public void initView() {
        adapter = new Adapter(this);
        lvMessage.setAdapter(adapter);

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
            // Rows have no id of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is and only a missing one is inflated; its three text
            // views are then refilled for this position, so no text from the row's earlier message
            // stays visible.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_message, null);
            }
            TextView tvMessageTitle = ViewHolderUtil.get(convertView, R.id.tv_message_title);
            TextView tvMessageTime = ViewHolderUtil.get(convertView, R.id.tv_message_time);
            TextView tvMessageText = ViewHolderUtil.get(convertView, R.id.tv_message_text);
            MessageBean bean = beanlist.get(position);
            tvMessageTitle.setText(bean.getPush_title());
            tvMessageTime.setText(bean.getPush_time());
            tvMessageText.setText(bean.getPush_content());
            return convertView;
        }
    }
}
