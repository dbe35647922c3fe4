/*
 * Shows a pull-to-refresh list of records fetched from the server for the id stored in SPUtil,
 * with an empty-state text when there are none. onCreateView inflates the layout and binds the
 * views. It then runs initView to set up the title, refresh layout, adapter and click handler, and
 * finally calls getData. getData replaces the shared beanlist field from the response. The inner
 * Adapter reads that same field for its count and rows, so a reassigned list is picked up once
 * notifyDataSetChanged asks the view to redraw. A tap opens PovertyRelieAllActivity for the tapped
 * record.
 */
package com.lannora.poverty.relief.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.activity.PovertyRelieAllActivity;
import com.lannora.poverty.relief.bean.PovertyBean;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.utils.ViewHolderUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PovertyFragment extends Fragment {
    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.lv_poerty)
    ListView lvPoerty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Reassigned, not cleared, on each successful response; the adapter and the click listener
     * read this field at call time, so both see the latest list.
     */
    List<PovertyBean> beanlist = new ArrayList<>();
    Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poverty, container, false);
        // Binding must come before initView, which dereferences myTitle and lvPoerty; without it
        // those fields are still null.
        ButterKnife.bind(this, view);
        initView(view);
        MLog.e("SPUtil.getId()"+SPUtil.getId());
        // One request on creation; later loads in this class come from pull-to-refresh.
        getData(SPUtil.getId());
        return view;
    }

    public void initView(View view) {
        myTitle.setTitle("扶持对象");
        myTitle.getIvBack().setVisibility(View.GONE);
        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout2);
        refreshLayout.setPrimaryColors(getResources().getColor(R.color.color_4481ba));
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout freshlayout) {
                // The refresh animation is ended at once, before the request starts, so the
                // spinner does not wait for the network result.
                freshlayout.finishRefresh(true);
                getData(SPUtil.getId());
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more fetches nothing; it only ends the footer animation after a 2000 ms
                // delay.
                refreshlayout.finishLoadmore(2000);
            }
        });
        adapter = new Adapter(getActivity());
        lvPoerty.setAdapter(adapter);
        lvPoerty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes beanlist directly, which lines up with the rows because
                // getCount and getItem use the same list.
                PovertyRelieAllActivity.startIntent(getActivity(), beanlist.get(position).getId(),beanlist.get(position).getName(),0);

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

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they carry no identity across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Rows are reused through convertView and only a fresh row is inflated; the two text
            // views are looked up in either case.
            if (view == null) {
                view = View.inflate(mContext, R.layout.item_poverty, null);
            }
            TextView tvName = ViewHolderUtil.get(view, R.id.tv_item_name);
            TextView tvStatu = ViewHolderUtil.get(view, R.id.tv_item_statu);
            PovertyBean bean = beanlist.get(position);
            tvName.setText(bean.getName());
            // Any fname_status other than "1" to "5" leaves the label empty. A null status becomes
            // "null" here, because switching on a null String would throw.
            String statu="";
            switch (bean.getFname_status()+""){
                case "1":statu="一般贫困户";break;
                case "2":statu="低保户";break;
                case "3":statu="五保贫困户";break;
                case "4":statu="低保贫困户";break;
                case "5":statu="一般农户";break;
            }
            tvStatu.setText(statu);
            return view;
        }
    }

    public void getData(String leader_id) {
        HttpRequest.init(getActivity()).poverty_list(leader_id, new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String data) {
                MLog.d("poverty_list" + data);
                // The whole list is swapped for the parsed result and nothing is appended, so a
                // refresh shows only the latest response.
                beanlist = JsonUtil.toList(data, PovertyBean.class);
                // A non-empty result shows the list and redraws it; an empty one hides the list
                // view and shows the empty text instead.
                if (beanlist.size() > 0) {
                    lvPoerty.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    lvPoerty.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the message is shown as a toast and the empty text replaces the list,
                // while beanlist keeps its previous contents.
                ToastUtil.show(msg);
                lvPoerty.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }
}
