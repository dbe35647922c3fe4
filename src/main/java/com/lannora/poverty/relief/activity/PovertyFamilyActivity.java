/*
 * Lists the members of one household, whose id arrives as the povertyId extra, showing each
 * member's name, sex, relationship and ID card in a row. onCreate binds the views and attaches the
 * adapter before it calls getData, because the response handler refreshes that adapter. The
 * handler swaps beanlist for the parsed list and switches between the list and the empty text. The
 * Adapter always reads the activity's current beanlist.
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
import com.lannora.poverty.relief.bean.PovertyFamily;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ViewHolderUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class PovertyFamilyActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.lv_family)
    ListView lvFamily;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Adapter adapter;
    /**
     * Empty until the reply arrives, so the list first renders no rows.
     */
    List<PovertyFamily> beanlist = new ArrayList<>();

    /**
     * The id is sent under the key povertyId, the same key onCreate reads back; if a caller leaves
     * it out, getStringExtra returns null and that null is passed to the request.
     */
    public static void startIntent(Activity activity, String povertyId) {
        Intent it = new Intent(activity, PovertyFamilyActivity.class);
        it.putExtra("povertyId", povertyId);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_poverty_family);
        ButterKnife.bind(this);
        myTitle.setTitle("家庭成员");
        myTitle.setFinish(this);
        // The adapter is set up before getData so that it already exists when the response handler
        // calls notifyDataSetChanged.
        adapter = new Adapter(this);
        lvFamily.setAdapter(adapter);
        String povertyId = getIntent().getStringExtra("povertyId");
        getData(povertyId);
    }

    public void getData(String povertyId) {
        // Logs the id read again from the intent rather than the parameter, so a caller that
        // passes a different id would still see the intent value in the log.
        MLog.e("poverty_info=povertyId", getIntent().getStringExtra("povertyId"));
        HttpRequest.init(this).poverty_family(povertyId, new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String message, String json) {
                MLog.d("poverty_family" + json);
                beanlist = JsonUtil.toList(json, PovertyFamily.class);
                // One or more members show the list and refresh it; zero members hide the list and
                // show the empty text.
                if (beanlist.size() > 0) {
                    lvFamily.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    lvFamily.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String message) {
                // Unlike MessageActivity, a failure shows no toast here; it only switches to the
                // empty text.
                lvFamily.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when there is no recycled view; every text field is set
                // again below, so values from a previous member never linger.
                convertView = View.inflate(mContext, R.layout.item_poverty_family, null);
            }
            TextView tvName = ViewHolderUtil.get(convertView, R.id.tv_name);
            TextView tvSex = ViewHolderUtil.get(convertView, R.id.tv_sex);
            TextView tvRelated = ViewHolderUtil.get(convertView, R.id.tv_related);
            TextView tvIdcard = ViewHolderUtil.get(convertView, R.id.tv_idcard);
            // getMrelationship is turned into text with +"" before the switch, so a null code
            // becomes the text null and falls to default rather than throwing.
            PovertyFamily bean = beanlist.get(position);
            tvName.setText(bean.getMname());
            // Only the exact string "1" counts as male; any other value, including null, shows
            // female.
            if ("1".equals(bean.getMsex())) {
                tvSex.setText("男");
            } else {
                tvSex.setText("女");
            }
            // A null relationship code or one outside "0" to "10" shows no text.
            switch (bean.getMrelationship() + "") {
                case "0":
                    tvRelated.setText("未录入");
                    break;
                case "1":
                    tvRelated.setText("户主");
                    break;
                case "2":
                    tvRelated.setText("父亲");
                    break;
                case "3":
                    tvRelated.setText("母亲");
                    break;
                case "4":
                    tvRelated.setText("妻子");
                    break;
                case "5":
                    tvRelated.setText("儿子");
                    break;
                case "6":
                    tvRelated.setText("女儿");
                    break;
                case "7":
                    tvRelated.setText("儿媳");
                    break;
                case "8":
                    tvRelated.setText("孙子");
                    break;
                case "9":
                    tvRelated.setText("孙女");
                    break;
                case "10":
                    tvRelated.setText("外孙子");
                    break;
                // The default also clears text that a recycled row kept from an earlier member.
                default:
                    tvRelated.setText("");
                    break;
            }
            tvIdcard.setText(bean.getMidcard());
            return convertView;
        }
    }
}
