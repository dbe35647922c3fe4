/*
 * Shows the signed-in user's profile from the login data saved in preferences, and handles logout
 * and avatar changes. onCreateView binds the views first, because initView and setData both write
 * into the bound fields. Tapping the avatar opens a camera-or-album popup. The picked image is
 * compressed, uploaded, shown, then sent to the server as the new photo. Tapping exit asks for
 * confirmation, tells the server, then clears the stored login and opens the login screen.
 */
package com.lannora.poverty.relief.activity.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.activity.LoginActivity;
import com.lannora.poverty.relief.application.MyStringCallBack;
import com.lannora.poverty.relief.bean.LoginBean;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.GlideUtils;
import com.lannora.poverty.relief.utils.ImageUtil;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.PopWindowUtil;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MeFragment extends Fragment {

    @BindView(R.id.my_title)
    MyTitleLayout myTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_schooling)
    TextView tvSchooling;
    @BindView(R.id.tv_professional)
    TextView tvProfessional;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_units)
    TextView tvUnits;
    @BindView(R.id.tv_towns)
    TextView tvTowns;
    @BindView(R.id.bt_exit)
    Button btExit;
    @BindView(R.id.civ)
    ImageView civ;
    /**
     * Passed to GalleryFinal with each request. The shared result callback never checks them, so
     * camera and album results are handled alike.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        initView();
        setData();
        return view;
    }

    /**
     * Hides the title's back arrow, since this screen is shown inside the main activity.
     */
    public void initView() {
        myTitle.setTitle("我的信息");
        myTitle.getIvBack().setVisibility(View.GONE);
        String photo = SPUtil.getString("photo");
        // The avatar loads only when a photo is stored and is not the placeholder text the server
        // uses for no data. Otherwise the layout's default image stays.
        if (!TextUtils.isEmpty(photo)&&!"暂无资料".equals(photo))
            GlideUtils.displayHome(civ, photo);
    }


    /**
     * Reads the whole profile from the LoginBean JSON that login stored in preferences. Appending
     * "" turns a value into a String, so a null duty, extra or email shows as the text "null". The
     * other fields go straight to setText.
     */
    public void setData() {
        String json = SPUtil.getString("LoginBean");
        LoginBean loginBean = JsonUtil.json2Bean(json, LoginBean.class);
        tvName.setText(loginBean.getLeader_name());
        tvPosition.setText(loginBean.getDuty() + "");
        // A null education becomes "null" here, as switching on null would throw. Codes outside
        // "1" to "7" leave the schooling text unchanged.
        switch (loginBean.getLeader_education() + "") {
            case "1": {
                tvSchooling.setText("研究生");
            }
            break;
            case "2": {
                tvSchooling.setText("本科");
            }
            break;
            case "3": {
                tvSchooling.setText("大学");
            }
            break;
            case "4": {
                tvSchooling.setText("大专");
            }
            break;
            case "5": {
                tvSchooling.setText("中专");
            }
            break;
            case "6": {
                tvSchooling.setText("高中");
            }
            break;

            case "7": {
                tvSchooling.setText("初中");
            }
            break;
        }
        tvProfessional.setText(loginBean.getLeader_major());
        tvSpecialty.setText(loginBean.getExtra() + "");
        tvPhone.setText(loginBean.getLeader_phone());
        tvNumber.setText(loginBean.getNumber());
        tvEmail.setText(loginBean.getEmail() + "");
        tvAddress.setText(loginBean.getLeader_address());
        tvUnits.setText(loginBean.getUnit_name());


        // The town name is chosen in two steps, device_sn to index and index to name. -1 matches
        // no case in the second switch, so an unknown code leaves tvTowns with its layout text.
        int town = -1;
        // Maps device_sn "1" to "15" onto indexes 0 to 14, for example "3" becomes 2 ("大沁他拉镇"). A
        // null device_sn becomes "null" and keeps -1.
        switch (loginBean.getDevice_sn() + "") {
            case "1":
                town = 0;
                break;
            case "2":
                town = 1;
                break;
            case "3":
                town = 2;
                break;
            case "4":
                town = 3;
                break;
            case "5":
                town = 4;
                break;
            case "6":
                town = 5;
                break;
            case "7":
                town = 6;
                break;
            case "8":
                town = 7;
                break;
            case "9":
                town = 8;
                break;
            case "10":
                town = 9;
                break;
            case "11":
                town = 10;
                break;
            case "12":
                town = 11;
                break;
            case "13":
                town = 12;
                break;
            case "14":
                town = 13;
                break;
            case "15":
                town = 14;
                break;
        }

        // Continuing the example, device_sn "1" gives town 0 and shows the first name. Codes "1"
        // to "15" each reach one name.
        switch (town) {
            case 0: {
                tvTowns.setText("八仙筒镇");
            }
            break;
            case 1: {
                tvTowns.setText("白音他拉苏木");
            }
            break;
            case 2: {
                tvTowns.setText("大沁他拉镇");
            }
            break;
            case 3: {
                tvTowns.setText("东明镇");
            }
            break;
            case 4: {
                tvTowns.setText("固日班花苏木");
            }
            break;
            case 5: {
                tvTowns.setText("国有六号农场");
            }
            break;
            case 6: {
                tvTowns.setText("黄花塔拉苏木");
            }
            break;
            case 7: {
                tvTowns.setText("明仁苏木");
            }
            break;
            case 8: {
                tvTowns.setText("青龙山镇");
            }
            break;
            case 9: {
                tvTowns.setText("沙日浩来镇");
            }
            break;
            case 10: {
                tvTowns.setText("土城子乡");
            }
            break;
            case 11: {
                tvTowns.setText("苇莲苏乡");
            }
            break;
            case 12: {
                tvTowns.setText("新镇");
            }
            break;
            case 13: {
                tvTowns.setText("义隆永镇");
            }
            break;
            case 14: {
                tvTowns.setText("治安镇");
            }
            break;
        }
    }


    /**
     * Reached through the binder's debounced listeners, for the avatar and the exit button only.
     */
    @OnClick({R.id.civ,R.id.bt_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ: {
                showSelectPicture();
            }
            break;
            case R.id.bt_exit: {
                exitDialog();
            }
            break;
        }
    }

    /**
     * Only the positive button calls exit. Cancel just closes the dialog and keeps the user signed
     * in.
     */
    public void exitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.note));
        builder.setMessage("退出当前账号");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exit();
                dialog.dismiss();

            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Reads the phone before any preference is cleared, because the server logout call needs it.
     */
    public void exit() {
        MLog.e("exit", SPUtil.getPhone());
        HttpRequest.init(getActivity()).login_out(SPUtil.getPhone(),new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                // These keys are removed on any server reply, whatever its code. After this,
                // setData would find no LoginBean, so the login screen must replace this one.
                SPUtil.removeValue("id");
                SPUtil.removeValue("phone");
                SPUtil.removeValue("registrationID");
                SPUtil.removeValue("LoginBean");

                ToastUtil.show(msg);
                // Opens the login screen and finishes the host activity, if the fragment is still
                // attached when the response comes back.
                if (getActivity() == null)
                    return;
                LoginActivity.startIntent(getActivity());
                getActivity().finish();
            }

            @Override
            public void onFailure(String message) {
                // A failed request keeps every stored key, so the user stays signed in.
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Stores the new photo URL only after the server replies, whatever the reply code. initView
     * then shows that URL the next time the fragment's view is created.
     */
    public void update_photo(final String photo) {
        MLog.e("update_photo", SPUtil.getId());
        HttpRequest.init(getActivity()).update_photo(SPUtil.getId(), photo, new HttpRequest.BeanCallBack() {
            @Override
            public void onResponse(int code, String msg, String json) {
                SPUtil.saveString("photo", photo);
                ToastUtil.show("头像修改成功");
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.show(message);
            }
        });
    }


    String images = "";

    public void showSelectPicture() {
        // The multi-select limit does not change the flow here. Both calls below pick a single
        // image, and the callback reads only the first result.
        final FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(6)
                .build();
        final String[] btString = new String[]{"拍照", "相册"};

        // The popup shows the two labels in btString. popClick tells them apart by comparing the
        // pressed button's text with the same array, so the labels and the checks always match.
        PopWindowUtil.init().show(getActivity(), R.id.fragment_me, btString, new PopWindowUtil.OnPopupWindowClickLinstener() {
            @Override
            public void popClick(Button popButton) {
                String btStr = popButton.getText().toString();
                if (btStr.equals(btString[0])) {
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                } else if (btStr.equals(btString[1])) {
                    GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                }
            }
        });
    }

    /**
     * Runs for both camera and album. The first result's path is compressed before upload, and the
     * compressed path is what gets uploaded.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                String imagePath = resultList.get(0).getPhotoPath();
                imagePath = ImageUtil.getCompressedImgPath(imagePath);
                MLog.e("onHanlderSuccess", imagePath);
                imagesUploadOss(imagePath);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Uploads the file, then reads the image URL from the reply's "msg" field. It shows that URL
     * in the avatar at once and passes it to update_photo. The avatar therefore changes even if
     * update_photo later fails.
     */
    public void imagesUploadOss(final String filePath) {
        HttpRequest.imgUpload(getActivity(), filePath, new MyStringCallBack() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                // The base callback runs first, so its shared handling still applies before this
                // screen's own steps.
                super.onResponse(isFromCache, s, request, response);
                MLog.e("=====response", response.toString());
                MLog.e("====s", s);
                String imageUrl = JsonUtil.getString(s, "msg");
                MLog.e("====imageUrl", imageUrl);
                GlideUtils.displayHome(civ, imageUrl);
                update_photo(imageUrl);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Only logs the error. The user gets no message, and the avatar and the stored
                // photo stay as they were.
                super.onError(isFromCache, call, response, e);
                // e is nullable per its annotation (an error status comes without an exception),
                // so its message is read only when there is one.
                MLog.e("====e.getMessage()", e == null ? "" : e.getMessage());
            }
        });
    }
}
