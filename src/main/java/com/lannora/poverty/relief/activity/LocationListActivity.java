/*
 * Lets the user pick a nearby place reported by the Baidu location SDK and stores the choice in
 * the "location" preference before closing. onCreate sets up the list and its adapter, then starts
 * a location client behind a progress indicator. Each location callback replaces the address and
 * the POI list that the adapter reads, hides the indicator and toggles between the list and the
 * empty text. Tapping a row saves the address joined with that POI's name and finishes; onDestroy
 * stops the client.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.application.MyApplication;
import com.lannora.poverty.relief.utils.ProgressBarUtils;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.utils.ViewHolderUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.ArrayList;
import java.util.List;

public class LocationListActivity extends BaseActivity {


    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.lv_location)
    ListView lvLocation;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Adapter adapter;
    double latitude=0;
    double longitude=0;
    String addres="";
    /**
     * Replaced by each location callback; both the adapter and the click handler index into
     * whichever list is current.
     */
    List<Poi>  poiItemList=new ArrayList<Poi>();
    LocationClient mLocationClient;

    public  static  void startIntent(Activity activity){
        Intent it=new Intent(activity,LocationListActivity.class);
        activity.startActivity(it);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_location_list);
        ButterKnife.bind(this);
        myTitle.setTitle("附近位置");
        myTitle.setFinish(this);
        initView();
        // initView runs first so adapter exists before any location callback calls
        // notifyDataSetChanged.
        initLocation();
    }

    public void  initView(){
        adapter=new Adapter(this);
        lvLocation.setAdapter(adapter);
        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Poi poiItem= poiItemList.get(position);
                // The saved text matches the row text exactly, with no separator: address "X Road"
                // and POI "Park" give "X RoadPark".
                String location=addres+poiItem.getName();
                SPUtil.saveString("location",location);
                finish();
            }
        });
    }

    public void  initLocation(){

        // The indicator shown here is hidden only inside onReceiveLocation.
        ProgressBarUtils.show(this);

        mLocationClient=new LocationClient(MyApplication.getContext());

        mLocationClient.registerLocationListener( new BDAbstractLocationListener() {

            // With a one-second scan span this callback can fire repeatedly, so the address, list
            // and visibility are rebuilt on every fix.
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                // A missing address becomes an empty string so row and saved text never begin with
                // "null".
                addres=bdLocation.getAddrStr()==null?"":bdLocation.getAddrStr();
                poiItemList=bdLocation.getPoiList();
                ProgressBarUtils.hide();
                if(poiItemList.size()==0){
                    ToastUtil.show("附近没有查找到具体位置");
                    lvLocation.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                else{
                    lvLocation.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }

            }
        });


        LocationClientOption option = new LocationClientOption();



        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系

        int span=1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的

        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要

        option.setOpenGps(true);//可选，默认false,设置是否使用gps

        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”

        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到

        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死

        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要

        mLocationClient.setLocOption(option);

        mLocationClient.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating location requests started in initLocation so no further callbacks
        // update this activity's views.
        mLocationClient.stop();
    }

    class Adapter extends BaseAdapter{
        private Context mContext;
        public Adapter(Context context) {
            mContext = context;
        }
        @Override
        public int getCount() {
            return poiItemList.size();
        }
        @Override
        public Object getItem(int position) {
            return poiItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                convertView= View.inflate(mContext, R.layout.item_mian_location,null);
            }
            Poi item= poiItemList.get(position);
            TextView tvLocationName=ViewHolderUtil.get(convertView,R.id.tv_location);
            // Row text joins the shared address with the POI name, the same string a tap on this
            // row saves.
            tvLocationName.setText(addres+item.getName());
            return convertView;
        }
    }

}
