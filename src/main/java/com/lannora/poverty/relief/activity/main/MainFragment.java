/*
 * A home-screen fragment that lists the sign records for the stored leader id, offers four
 * shortcut rows, and hosts an app-update progress area. onCreateView inflates the layout and binds
 * fields, then initView builds the refresh layout and the list adapter. After that getData
 * requests the records and the update check starts. The response handler replaces beanlist and
 * switches between the list and the empty text. The inner Adapter and the item click listener both
 * read beanlist directly, so each always works on the latest list. The adapter must exist before a
 * response arrives, which is why initView runs before getData.
 */
package com.lannora.poverty.relief.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.activity.MessageActivity;
import com.lannora.poverty.relief.activity.SignAddActivity;
import com.lannora.poverty.relief.activity.SignInfoActivity;
import com.lannora.poverty.relief.bean.SignBean;
import com.lannora.poverty.relief.cyvabex.SampleConferenceActivity;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.AppDownloadUtils;
import com.lannora.poverty.relief.utils.GlideUtils;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.SystemUtil;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.utils.ViewHolderUtil;
import com.lannora.poverty.relief.zxing.android.CaptureActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {


    @BindView(R.id.ll_main_scanning)
    LinearLayout           llMainScanning;
    @BindView(R.id.ll_main_sign) LinearLayout llMainSign;
    @BindView(R.id.ll_main_tel)
    LinearLayout           llMainTel;
    @BindView(R.id.ll_mian_message)
    LinearLayout           llMianMessage;
    @BindView(R.id.lv_main)      ListView     lvMain;
    @BindView(R.id.tv_empty)     TextView tvEmpty;
    //下载的
    @BindView(R.id.tv_progress) TextView    tvProgress;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.rl_update_layout)
    LinearLayout            rlUpdateLayout;
    /**
     * Shared by the response handler, the Adapter and the item click listener. getData replaces
     * the whole reference instead of editing the list, so readers see either the old list or the
     * new one.
     */
    List<SignBean> beanlist = new ArrayList<>();
    Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must come before initView, because initView uses lvMain.
        ButterKnife.bind(this, view);
        initView(view);
        MLog.d("SPUtil.getId()" + SPUtil.getId());
        getData(SPUtil.getId());
        // The three download views are passed in before getApkInfo is called; checkInterNet uses
        // the same order.
        AppDownloadUtils.init(tvProgress, progressBar, rlUpdateLayout);
        AppDownloadUtils.getApkInfo(getActivity());
        return view;
    }

    /**
     * Compares against the literal string "null" from getCurrentNetType, not a null reference.
     * When offline it shows a "mobile network is not enabled" toast and the empty text. Otherwise
     * it repeats the load and the update check that onCreateView performs.
     */
    public void checkInterNet() {
        if ("null".equals(SystemUtil.getCurrentNetType(getActivity()))) {
            ToastUtil.show("当前手机网络未开启");
            lvMain.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            MLog.d("SPUtil.getId()" + SPUtil.getId());
            getData(SPUtil.getId());
            AppDownloadUtils.init(tvProgress, progressBar, rlUpdateLayout);
            AppDownloadUtils.getApkInfo(getActivity());
        }
    }

    @OnClick({R.id.ll_main_scanning, R.id.ll_main_sign, R.id.ll_main_tel, R.id.ll_mian_message})
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the binder routes exactly these four ids here.
        switch (v.getId()) {
            case R.id.ll_main_scanning:
                //扫一扫
                CaptureActivity.startIntent(getActivity());
                break;
            case R.id.ll_main_sign:
                //签到
                SignAddActivity.startIntent(getActivity());
                break;
            // Joins a meeting using the stored phone number. If that number is null or empty, it
            // shows a "cannot create meeting" toast instead.
            case R.id.ll_main_tel:
                String phone = SPUtil.getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    SampleConferenceActivity.joinMeeting(getActivity(), phone);
                } else {
                    ToastUtil.show("无法创建会议");
                }
                break;
            case R.id.ll_mian_message:
                //消息中心
                MessageActivity.startIntent(getActivity());
                break;
        }
    }


    public void initView(View view) {
        final RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setPrimaryColors(getResources().getColor(R.color.color_4481ba));
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {      //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner is closed at once, before the data arrives. The id is read
                // again at refresh time, so a changed stored id is picked up.
                refreshlayout.finishRefresh(true);
                String mId = SPUtil.getId();
                MLog.d("SPUtil.getId()" + mId);
                getData(mId);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {      //加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more requests nothing; it only closes the footer after a 2000 ms delay.
                refreshlayout.finishLoadmore(2000);
            }
        });
        //list
        adapter = new Adapter(getActivity());
        lvMain.setAdapter(adapter);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same beanlist the adapter draws from, so the tapped row
                // and the record passed on match. Five of its fields go to the detail screen.
                SignBean bean = beanlist.get(position);
                SignInfoActivity.startIntent(getActivity(), bean.getSign_title(),bean.getSign_time(),bean.getSign_content(),bean.getSign_imgs(),bean.getSign_address());
            }
        });

    }


    public void getData(String leader_id) {
        HttpRequest.init(getActivity()).sign_list(leader_id, new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String dataJsonStr) {
                MLog.d("sign_list" + dataJsonStr);
                // An empty result, for example "[]", gives size 0 and takes the else branch.
                // notifyDataSetChanged runs only when rows exist; otherwise the list is hidden, so
                // stale rows are never visible.
                beanlist = JsonUtil.toList(dataJsonStr, SignBean.class);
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
            public void onFailure(String msg) {
                // On failure the message is shown and the list is swapped for the empty text,
                // whatever the list held before.
                ToastUtil.show(msg);
                lvMain.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads the outer beanlist on every call, so there is no copy of the data to keep in sync.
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
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old contents. That is why every text and every image slot
            // below is set on each call.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_mian_sign, null);
            }
            TextView tvItemSign = ViewHolderUtil.get(convertView, R.id.tv_item_sign);
            TextView tvItemStatu = ViewHolderUtil.get(convertView, R.id.tv_item_statu);
            RelativeLayout rlItemLayout = ViewHolderUtil.get(convertView, R.id.rl_item_layout);
            TextView tvItemTitle = ViewHolderUtil.get(convertView, R.id.tv_item_title);
            TextView tvItemContext = ViewHolderUtil.get(convertView, R.id.tv_item_context);

            ImageView ivItemImg1 = ViewHolderUtil.get(convertView, R.id.iv_item_img1);
            ImageView ivItemImg2 = ViewHolderUtil.get(convertView, R.id.iv_item_img2);
            ImageView ivItemImg3 = ViewHolderUtil.get(convertView, R.id.iv_item_img3);
            ImageView ivItemImg4 = ViewHolderUtil.get(convertView, R.id.iv_item_img4);
            ImageView ivItemImg5 = ViewHolderUtil.get(convertView, R.id.iv_item_img5);
            List<ImageView> imageViewList = new ArrayList<>();
            imageViewList.add(ivItemImg1);
            imageViewList.add(ivItemImg2);
            imageViewList.add(ivItemImg3);
            imageViewList.add(ivItemImg4);
            imageViewList.add(ivItemImg5);
            TextView tvItemAddress = ViewHolderUtil.get(convertView, R.id.tv_item_address);
            TextView tvItemTime = ViewHolderUtil.get(convertView, R.id.tv_item_time);

            SignBean bean =  beanlist.get(position);
            tvItemSign.setText("签到状态");
            tvItemStatu.setText(bean.getSign_type());
            tvItemTitle.setText(bean.getSign_title());
            tvItemContext.setText(bean.getSign_content());
            // Two spaces are put before the address text.
            tvItemAddress.setText("  " + bean.getSign_address());
            tvItemTime.setText(bean.getSign_time());
            //五张图片
            String images = bean.getSign_imgs();
            if (!TextUtils.isEmpty(images)) {
                // Image URLs are joined by "##". For "a.jpg##b.jpg" the split gives two pieces, so
                // slots 1 and 2 show images and slots 3 to 5 are hidden. Pieces past the fifth are
                // ignored. String.split drops trailing empty pieces, so "a.jpg##" also yields one
                // piece.
                String[] imgs = images.split("##");
                for (int i = 0; i < 5; i++) {
                    if (i < imgs.length) {
                        // An empty piece, for example from "a####b", hides that slot, so a recycled
                        // row shows no previous image there.
                        if (!TextUtils.isEmpty(imgs[i])) {
                            imageViewList.get(i).setVisibility(View.VISIBLE);
                            GlideUtils.displayHome(imageViewList.get(i), imgs[i]);
                        } else {
                            imageViewList.get(i).setVisibility(View.GONE);
                        }
                    } else {
                        imageViewList.get(i).setVisibility(View.GONE);
                    }
                }
            } else {
                // With no image string at all, all five slots are hidden.
                for (int i = 0; i < 5; i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }
}
