/*
 * Lists the sign-in records for one leader id and opens a detail screen for the record that is
 * tapped. startIntent passes the id as the "Leader_id" extra. onCreate binds the views, sets up
 * the adapter and click handler in initView, and then calls getData to request the records. The
 * response replaces beanlist, which the inner Adapter and the click handler both read, and the
 * list and the empty-state text swap visibility depending on whether any records came back.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.bean.SignBean;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.GlideUtils;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.utils.ViewHolderUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class SignListActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.lv_main)
    ListView lvMain;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * The adapter reads the outer beanlist on every call, so replacing that list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    Adapter adapter;
    /**
     * Starts empty so the adapter reports zero rows before the request returns; the adapter and
     * the click handler both index into it by position.
     */
    List<SignBean> beanlist = new ArrayList<>();

    public static void startIntent(Activity mActivity, String leader_id) {
        Intent it = new Intent(mActivity, SignListActivity.class);
        it.putExtra("Leader_id", leader_id);
        mActivity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_sign_list);
        ButterKnife.bind(this);
        myTitle.setTitle("签到记录");
        myTitle.setFinish(this);
        // initView runs before getData so that the adapter already exists when the response calls
        // notifyDataSetChanged.
        initView();
        String leader_id = getIntent().getStringExtra("Leader_id");
        getData(leader_id);
    }

    public void initView() {
        adapter = new Adapter(this);
        lvMain.setAdapter(adapter);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into beanlist, which works because the
                // list shows one row per bean, in the same order.
                SignBean bean = beanlist.get(position);
                // The record's fields are passed in the detail screen's parameter order: title,
                // time, content, images, address.
                SignInfoActivity.startIntent(SignListActivity.this, bean.getSign_title(), bean.getSign_time(),
                        bean.getSign_content(), bean.getSign_imgs(), bean.getSign_address());
            }
        });
    }

    public void getData(String leader_id) {
        HttpRequest.init(this).sign_list(leader_id, new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                MLog.d("sign_list" + json);
                // Replaces the list object instead of filling the old one; the adapter sees the
                // new data because it reads this field each time.
                beanlist = JsonUtil.toList(json, SignBean.class);
                // An empty result hides the list and shows the empty-state text instead.
                if (beanlist.size() > 0) {
                    lvMain.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    lvMain.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String message) {
                // On failure the message is shown, and the empty-state text replaces the list.
                ToastUtil.show(message);
                lvMain.setVisibility(View.GONE);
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
            return beanlist.size();
        }

        @Override
        public Object getItem(int position) {
            return beanlist.get(position);
        }

        /**
         * Row ids are simply the positions.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled row to reuse. A reused row
            // still holds the previous record's content, so every view below is set again.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_mian_sign, null);
            }
            TextView tv_item_sign = ViewHolderUtil.get(convertView, R.id.tv_item_sign);
            TextView tv_item_statu = ViewHolderUtil.get(convertView, R.id.tv_item_statu);
            RelativeLayout rl_item_layout = ViewHolderUtil.get(convertView, R.id.rl_item_layout);
            TextView tv_item_title = ViewHolderUtil.get(convertView, R.id.tv_item_title);
            TextView tv_item_context = ViewHolderUtil.get(convertView, R.id.tv_item_context);
            ImageView im1 = ViewHolderUtil.get(convertView, R.id.iv_item_img1);
            ImageView im2 = ViewHolderUtil.get(convertView, R.id.iv_item_img2);
            ImageView im3 = ViewHolderUtil.get(convertView, R.id.iv_item_img3);
            ImageView im4 = ViewHolderUtil.get(convertView, R.id.iv_item_img4);
            ImageView im5 = ViewHolderUtil.get(convertView, R.id.iv_item_img5);
            // Fixed order of the five picture slots, so part i of the image string goes to slot i.
            List<ImageView> imageViewList = new ArrayList<>();
            imageViewList.add(im1);
            imageViewList.add(im2);
            imageViewList.add(im3);
            imageViewList.add(im4);
            imageViewList.add(im5);
            TextView tv_item_address = ViewHolderUtil.get(convertView, R.id.tv_item_address);
            TextView tv_item_time = ViewHolderUtil.get(convertView, R.id.tv_item_time);
            SignBean bean = beanlist.get(position);
            // The label is fixed text; only the status value beside it comes from the record.
            tv_item_sign.setText("签到状态");
            tv_item_statu.setText(bean.getSign_type());
            tv_item_title.setText(bean.getSign_title());
            tv_item_context.setText(bean.getSign_content());
            // The address is shown after two leading spaces.
            tv_item_address.setText("  " + bean.getSign_address());
            tv_item_time.setText(bean.getSign_time());
            String images = bean.getSign_imgs();
            // Example: "a##b" gives two parts, so slots 0 and 1 show a and b and slots 2–4 are
            // hidden. Any parts after the fifth are ignored.
            if (!TextUtils.isEmpty(images)) {
                String strings[] = images.split("##");
                for (int i = 0; i < 5; i++) {
                    if (i < strings.length) {
                        // An empty segment hides the slot, so a recycled row shows no stale picture.
                        if (!TextUtils.isEmpty(strings[i])) {
                            imageViewList.get(i).setVisibility(View.VISIBLE);
                            GlideUtils.displayHome(imageViewList.get(i), strings[i]);
                        } else {
                            imageViewList.get(i).setVisibility(View.GONE);
                        }
                    } else {
                        imageViewList.get(i).setVisibility(View.GONE);
                    }
                }
            } else {
                // With no image string, all five slots are hidden so that a recycled row loses its
                // old pictures.
                for (int i = 0; i < 5; i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }
}
