/*
 * A sign-in form screen. It shows the current time, follows the device position with a periodic
 * location client, and lets the user fill ten image slots with photos from the camera or gallery.
 * Tapping save or submit uploads every photo, and after the last reply it checks the form and
 * sends it. The activity then finishes on success. State is shared through imagePathList (local
 * paths, shown in slot order), images (uploaded URLs joined by "##") and the clickable flag of
 * btSignSubmit, which acts as the busy guard for both buttons. The location text comes either from
 * the listener or from the "location" preference, which onStart reads.
 */
package com.lannora.poverty.relief.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.application.MyApplication;
import com.lannora.poverty.relief.application.MyStringCallBack;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.DateUtil;
import com.lannora.poverty.relief.utils.GlideUtils;
import com.lannora.poverty.relief.utils.ImageUtil;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.PopWindowUtil;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SignAddActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.tv_sign_add_time)
    TextView tvSignAddTime;
    @BindView(R.id.et_sign_add_title)
    EditText etSignAddTitle;
    @BindView(R.id.et_sign_add_content)
    EditText etSignAddContent;
    @BindView(R.id.iv_sign_1)
    ImageView ivSign1;
    @BindView(R.id.iv_sign_2)
    ImageView ivSign2;
    @BindView(R.id.iv_sign_3)
    ImageView ivSign3;
    @BindView(R.id.iv_sign_4)
    ImageView ivSign4;
    @BindView(R.id.iv_sign_5)
    ImageView ivSign5;
    @BindView(R.id.iv_sign_add1)
    ImageView ivSignAdd1;
    @BindView(R.id.iv_sign_6)
    ImageView ivSign6;
    @BindView(R.id.iv_sign_7)
    ImageView ivSign7;
    @BindView(R.id.iv_sign_8)
    ImageView ivSign8;
    @BindView(R.id.iv_sign_9)
    ImageView ivSign9;
    @BindView(R.id.iv_sign_10)
    ImageView ivSign10;
    @BindView(R.id.iv_sign_add_2)
    ImageView ivSignAdd2;
    @BindView(R.id.tv_sign_location)
    TextView tvSignLocation;
    @BindView(R.id.bt_sign_save)
    Button btSignSave;
    @BindView(R.id.bt_sign_submit)
    Button btSignSubmit;
    @BindView(R.id.rl_sign_location)
    RelativeLayout rlSignLocation;
    @BindView(R.id.activity_sign_add)
    LinearLayout activitySignAdd;

    /**
     * This is passed to sign_add as the record id. Nothing in this class assigns it, so it is sent
     * as an empty string.
     */
    String sign_id = "";

    /**
     * Filled by initImageView in order ivSign1..ivSign10. Slot i displays imagePathList entry i.
     */
    List<ImageView> imageViewList = new ArrayList<>();

    /**
     * Compressed local file paths in the order they were picked, one added per successful pick.
     */
    List<String> imagePathList = new ArrayList<>();


    LocationClient mLocationClient;

    double latitude = 0;
    double longitude = 0;
    String street = "";
    /**
     * Labels for the picker popup. popClick compares the pressed button's text against these, so
     * index 0 opens the camera and index 1 the gallery.
     */
    final String[] btString = {"拍照", "相册"};
    /**
     * Set to "成功" before every upload and sent with the form.
     */
    String status = "";
    /**
     * For example, two uploads give "url1##url2". It is reset before each upload round.
     */
    String images = "";

    /**
     * The gallery callback is built here, so it exists before any pick can be started.
     */
    public SignAddActivity() {
        mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (resultList != null) {
                    // Only the first photo of a result is used, so each pick adds exactly one
                    // path.
                    String imagePath = resultList.get(0).getPhotoPath();
                    imagePath = ImageUtil.getCompressedImgPath(imagePath);
                    MLog.e("onHanlderSuccess", imagePath);
                    imagePathList.add(imagePath);
                    setImageShow();
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                Toast.makeText(SignAddActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Opens the form empty, with no extras.
     */
    public static void startIntent(Activity activity) {
        Intent it = new Intent(activity, SignAddActivity.class);
        activity.startActivity(it);
    }

    /**
     * Puts id, title, time, content, images and location into the intent extras. onCreate does
     * not read them.
     */
    public static void startIntent(Activity activity, String id, String title, String time, String content, String images, String location) {
        Intent it = new Intent(activity, SignAddActivity.class);
        it.putExtra("id", id);
        it.putExtra("title", title);
        it.putExtra("time", time);
        it.putExtra("content", content);
        it.putExtra("images", images);
        it.putExtra("location", location);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the set layout. myTitle can only be used after binding.
        setContentView(R.layout.activity_sign_add);
        ButterKnife.bind(this);
        myTitle.setTitle("签到");
        myTitle.setFinish(this);

        // The slot list must be filled before setImageShow indexes into it.
        initImageView();

        initTime();

        // This creates mLocationClient, which onStart and onDestroy call. onCreate always runs
        // before them, so the client is set by then.
        initLocation();
    }

    /**
     * A location picked in LocationListActivity comes back through the "location" preference. It
     * is cleared once read so that a later onStart does not apply it again, and the periodic fix
     * stops so that it does not overwrite the chosen place.
     */
    @Override
    protected void onStart() {
        super.onStart();

        String locationStr = SPUtil.getString("location");
        if (!TextUtils.isEmpty(locationStr)) {
            SPUtil.saveString("location", "");
            tvSignLocation.setText(locationStr);
            mLocationClient.stop();
        }
    }

    public void initImageView() {
        imageViewList.add(ivSign1);
        imageViewList.add(ivSign2);
        imageViewList.add(ivSign3);
        imageViewList.add(ivSign4);
        imageViewList.add(ivSign5);
        imageViewList.add(ivSign6);
        imageViewList.add(ivSign7);
        imageViewList.add(ivSign8);
        imageViewList.add(ivSign9);
        imageViewList.add(ivSign10);
    }


    public void initTime() {
        // The time is taken once when the screen opens, and this label text is what submit sends
        // as the sign time.
        String datetime = DateUtil.getCurDateStr("yyyy-MM-dd HH:mm:ss");
        MLog.e("签到时间：" + datetime);
        tvSignAddTime.setText(datetime);
    }

    public void initLocation() {
        // The client is created with the application context, and the listener below writes
        // straight into tvSignLocation on every fix.
        mLocationClient = new LocationClient(MyApplication.getContext());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A missing value counts as empty, so with neither value the text is empty and
                // treated as a failure.
                String text = (bdLocation.getAddrStr() == null ? "" : bdLocation.getAddrStr())
                        + (bdLocation.getLocationDescribe() == null ? "" : bdLocation.getLocationDescribe());
                if (TextUtils.isEmpty(text) || "nullnull".equals(text)) {
                    tvSignLocation.setText("定位失败，请检查网络和定位权限是否开启");
                } else {
                    tvSignLocation.setText(text);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // The 5000 ms scan span means repeated callbacks. Each one overwrites the location text
        // until the user chooses a place from the list (see onStart).
        int span = 5000;
        option.setScanSpan(span);//定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(true);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    @OnClick(R.id.rl_sign_location)
    public void onViewClicked() {
        // This matches the failure text the listener writes, so the place list opens only after a
        // usable fix or a chosen place.
        String locationText = tvSignLocation.getText().toString().trim();
        if (locationText.contains("定位失败")) {
            ToastUtil.show("定位失败，请检查网络和定位权限是否开启");
        } else {
            LocationListActivity.startIntent(this);
        }
    }


    @OnClick({R.id.iv_sign_add1, R.id.iv_sign_add_2, R.id.bt_sign_save, R.id.bt_sign_submit})
    public void onClick(View view) {
        // Both add buttons open the same picker; the first is used for slots 1 to 5 and the second
        // for slots 6 to 10 (see setImageShow).
        switch (view.getId()) {
            case R.id.iv_sign_add1:
            case R.id.iv_sign_add_2:
                showSelectPicture();
                break;
            case R.id.bt_sign_save:
            case R.id.bt_sign_submit:
                // While the photos upload or the form is sent, another tap does nothing.
                if (!btSignSubmit.isClickable()) {
                    break;
                }
                // Save and submit set the same status and take the same upload path.
                status = "成功";
                imagesUploadOss();
                break;
        }
    }


    /**
     * Checks run in a fixed order and only the first missing field is reported. The button, off
     * while the photos upload, is on again for a missing field and off while sending.
     */
    public void submit() {
        // Turned back on first so that a missing field leaves the buttons usable. The else branch
        // turns it off again before sending.
        btSignSubmit.setClickable(true);
        String time = tvSignAddTime.getText().toString().trim();
        String title = etSignAddTitle.getText().toString().trim();
        String content = etSignAddContent.getText().toString().trim();
        // The location is the label text, whether it came from a fix or from the list pick.
        String location = tvSignLocation.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("标题未填写");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.show("内容暂未填写");
        } else if (TextUtils.isEmpty(location)) {
            ToastUtil.show("定位信息不全");
        } else if (TextUtils.isEmpty(images)) {
            ToastUtil.show("请先上传图片");
        } else {
            btSignSubmit.setClickable(false);
            httpRequest(time, title, content, images, location, status);
        }
    }


    public void httpRequest(String sign_time, String sign_title, String sign_content, String sign_imgs, String sign_address,
                            String status) {
        // The user's name, unit name and id come from preferences. The arguments are passed in the
        // order sign_add expects, which differs from this method's parameter order.
        HttpRequest.init(this).sign_add(SPUtil.getString("name"), SPUtil.getString("unit_name"), sign_id, SPUtil.getId(),
                sign_address, sign_time, sign_imgs, sign_content, sign_title, status,
                new HttpRequest.BeanCallBack() {
                    @Override
                    public void onResponse(int code, String msg, String json) {
                        // Re-enables the button, although the activity finishes right after.
                        btSignSubmit.setClickable(true);
                        ToastUtil.show("签到成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil.show(message);
                        btSignSubmit.setClickable(true);
                    }
                });
    }

    public void imagesUploadOss() {
        // With no photos nothing is uploaded, and the button state is left unchanged.
        if (imagePathList.size() == 0) {
            ToastUtil.show("请先选择图片");
            return;
        }

        // each upload appends its url again, so start from an empty list
        images = "";
        btSignSubmit.setClickable(false);
        for (int i = 0; i < imagePathList.size(); i++) {
            // One upload request is made per path, and each reply appends its URL to images in the
            // order the replies arrive.
            HttpRequest.imgUpload(this, imagePathList.get(i), new MyStringCallBack() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    super.onResponse(isFromCache, s, request, response);
                    MLog.e("=====response", response.toString());
                    MLog.e("====s", s);
                    // The reply's "msg" field carries the uploaded image URL.
                    String imageUrl = JsonUtil.getString(s, "msg");
                    MLog.e("====imageUrl", imageUrl);
                    // Worked through for three paths: the first reply gives "u1" (one part), the
                    // second "u1##u2" (two parts), and the third "u1##u2##u3" (three parts), which
                    // equals the list size and triggers submit.
                    if (TextUtils.isEmpty(images)) {
                        images = imageUrl;
                    } else {
                        images += "##" + imageUrl;
                    }
                    // submit() fires once every photo's reply has arrived; a failed upload
                    // never submits, and the button is on again to retry.
                    if (images.split("##").length == imagePathList.size()) {
                        MLog.e("imgUpload", images);
                        submit();
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    // e is null for an answer that is not 2xx.
                    MLog.e("====e.getMessage()", e == null ? "" : e.getMessage());
                    ToastUtil.show("图片上传失败，请重试");
                    btSignSubmit.setClickable(true);
                }
            });
        }
    }


    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;


    /**
     * The popup is shown over the root layout, and both picker modes report back through
     * mOnHanlderResultCallback.
     */
    public void showSelectPicture() {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(6)
                .build();
        PopWindowUtil.init().show(this, R.id.activity_sign_add, btString, new PopWindowUtil.OnPopupWindowClickLinstener() {
            @Override
            public void popClick(Button button) {
                String btStr = button.getText().toString();
                // Camera and gallery use different request codes but share one result callback.
                if (btStr.equals(btString[0])) {
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                } else if (btStr.equals(btString[1])) {
                    GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                }
            }
        });
    }


    public void setImageShow() {
        // For example, at 5 paths the first add button is hidden and the second shown. At 10 both
        // are hidden, which ends picking.
        if (imagePathList.size() >= 5) {
            ivSignAdd1.setVisibility(View.GONE);
            ivSignAdd2.setVisibility(View.VISIBLE);
        }
        if (imagePathList.size() == 10) {
            ivSignAdd1.setVisibility(View.GONE);
            ivSignAdd2.setVisibility(View.GONE);
        }
        // All slots up to the list size are redrawn on each call, not just the new one, and each
        // filled slot is made visible.
        for (int i = 0; i < imagePathList.size(); i++) {
            GlideUtils.displayHome(imageViewList.get(i), imagePathList.get(i));
            imageViewList.get(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pick is cleared so that a chosen place never carries over into the next opening of
        // this screen. Stopping the client ends the periodic fixes.
        SPUtil.saveString("location", "");
        mLocationClient.stop();
    }
}
