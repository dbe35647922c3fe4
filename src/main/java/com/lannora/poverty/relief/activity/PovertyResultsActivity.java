/*
 * Lists a household's yearly help results. onCreate binds the views, creates Adapter and attaches
 * it to the list view, then getData requests the results for the "povertyId" extra. On a response,
 * the parsed list replaces beanlist. Either the list or the empty text is then made visible, and
 * on failure the empty text is shown. Adapter has no data of its own: each call reads the outer
 * beanlist field, so a new list assigned there is what the rows show once notifyDataSetChanged
 * runs.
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
import com.lannora.poverty.relief.bean.PovertyResults;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.utils.ViewHolderUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮扶成效列表
 */
public class PovertyResultsActivity extends BaseActivity {
    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.lv_results)
    ListView lvResults;
    /**
     * Created in onCreate after binding. It reads beanlist from the enclosing activity.
     */
    Adapter adapter;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Starts empty, so the adapter reports zero rows until the response arrives.
     */
    List<PovertyResults> beanlist = new ArrayList<>();

    public static void startIntent(Activity activity, String povertyId) {
        Intent it = new Intent(activity, PovertyResultsActivity.class);
        it.putExtra("povertyId", povertyId);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_results);
        ButterKnife.bind(this);
        myTitle.setTitle("帮扶成效");
        myTitle.setFinish(this);

        // Must come after ButterKnife.bind, because lvResults is null before binding.
        adapter = new Adapter(this);
        lvResults.setAdapter(adapter);

        getData();
    }

    public void getData() {
        HttpRequest.init(this).poverty_results(getIntent().getStringExtra("povertyId"), new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                MLog.e("poverty_results", json);
                // Assigns a new list object rather than filling the old one. This still reaches
                // the adapter because getCount and getView read the field on each call.
                beanlist = JsonUtil.toList(json, PovertyResults.class);
                // Example: a response with two results shows the list and refreshes it. An empty
                // array hides the list and shows tvEmpty.
                if (beanlist.size() > 0) {
                    lvResults.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    lvResults.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure keeps whatever beanlist held but hides the list, so only the empty
                // text is visible.
                ToastUtil.show(message);
                lvResults.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    class Adapter extends BaseAdapter {
        private Context mContext;

        public Adapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Read live from the outer field, so the count follows the most recent assignment in
            // getData.
            return beanlist.size();
        }

        @Override
        public Object getItem(int position) {
            return beanlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position. Ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is. Only a new row is inflated from item_results.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_results, null);
            }
            TextView tv01 = ViewHolderUtil.get(convertView, R.id.tv_01);
            TextView tv02 = ViewHolderUtil.get(convertView, R.id.tv_02);
            TextView tv03 = ViewHolderUtil.get(convertView, R.id.tv_03);

            PovertyResults bean = beanlist.get(position);

            // String concatenation turns a null year into the text "null". For example, "2018"
            // shows as 年度：2018.
            tv01.setText("年度：" + bean.getResults_year());
            tv02.setText("收入：" + bean.getResults_income());
            tv03.setText(bean.getResults_content());

            return convertView;
        }
    }
}
