/*
 * Sends every server request through one shared Retrofit client and turns each reply into a code,
 * message and data string for a BeanCallBack. init shows a progress bar, builds the client on
 * first use and returns a new HttpRequest. Each request method stores the caller's callback in the
 * instance and enqueues a RequestService call with the instance itself as the Retrofit callback.
 * The progress bar is hidden again in onResponse or onFailure. Image upload and APK download
 * bypass Retrofit and use OkHttpUtils with a caller-supplied string callback.
 */
package com.lannora.poverty.relief.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lannora.poverty.relief.application.MyStringCallBack;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.ProgressBarUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpRequest implements Callback<String> {

    /**
     * data arrives as the raw string of the "data" field; parsing it further is left to the
     * caller.
     */
    public interface BeanCallBack {
        void onResponse(int code, String msg, String data);
        void onFailure(String msg);
    }

    /**
     * One callback per instance: each request method overwrites it, so a reply goes to whichever
     * callback was set last on that instance.
     */
    BeanCallBack myBeanCallBack;
    /**
     * Shared by all instances and built only once; init must run before any request method, since
     * they all dereference it.
     */
    static Retrofit retrofit;

    public static HttpRequest init(Activity context) {
        ProgressBarUtils.show(context);
        // The base URL comes from the "poverty.server" system property, falling back to a built-in
        // default. Retrofit tries converters in the order added, so the scalars converter handles
        // the Call<String> bodies as plain text before Gson is consulted.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("poverty.server", "http://203.0.113.10:8080/PovertyRelief/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return new HttpRequest();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Hidden first, so the spinner is cleared whichever branch below runs.
        ProgressBarUtils.hide();
        // An empty or null body is reported as failure with a fixed network-error message, not the
        // server's.
        if (TextUtils.isEmpty(response.body())) {
            myBeanCallBack.onFailure("网络异常，请稍后重试");
        } else {
            int code = JsonUtil.getInt(response.body(), "code");
            String msg = JsonUtil.getString(response.body(), "msg");
            String data = JsonUtil.getString(response.body(), "data");
            MLog.e("onResponse=code", code + "");
            MLog.e("onResponse==msg", msg + "");
            MLog.e("onResponse=data", data + "");
            // Only code 111 counts as success; any other code, including 200, goes to onFailure
            // with the server's msg.
            if (code == 111) {
                myBeanCallBack.onResponse(code, msg, data);
            } else {
                myBeanCallBack.onFailure(msg);
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        ProgressBarUtils.hide();
        String error = t.getMessage();
        MLog.e("onFailure=t.getMessage", error);
        // Concatenating with "" turns a null exception message into the text "null", so onFailure
        // never receives null.
        myBeanCallBack.onFailure("" + error);
    }

    public void login(String phone,String def_dev_sn, BeanCallBack callback) {
        myBeanCallBack = callback;
        // A proxy is created per call; it is cheap, and all calls share the static client.
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.login(phone,def_dev_sn);
        call.enqueue(this);
    }

    public void login_out(String phone, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.login_out(phone);
        call.enqueue(this);
    }

    public void update_photo(String id, String photo, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.update_photo(id, photo);
        call.enqueue(this);
    }

    public void message_list(String leader_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.message_list(leader_id);
        call.enqueue(this);
    }

    public void call_list(String leader_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.call_list(leader_id);
        call.enqueue(this);
    }

    public void sign_list(String leader_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.sign_list(leader_id);
        call.enqueue(this);
    }

    /**
     * Parameters are taken here with sign_time before sign_imgs but passed to RequestService in
     * its own order; they are matched by position, not by name.
     */
    public void sign_add(String leader_name, String work_units, String sign_id, String leader_id, String sign_address, String sign_time, String sign_imgs, String sign_content, String sign_title, String sign_type, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.sign_add(leader_name, work_units, sign_id, leader_id, sign_address, sign_imgs, sign_content, sign_time, sign_title, sign_type);
        call.enqueue(this);
    }

    public void sign_images(String leader_id, String images, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.sign_images(leader_id, images);
        call.enqueue(this);
    }

    public void poverty_list(String leader_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.poverty_list(leader_id);
        call.enqueue(this);
    }

    public void poverty_info(String basic_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.poverty_info(basic_id);
        call.enqueue(this);
    }

    public void poverty_family(String basic_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.poverty_family(basic_id);
        call.enqueue(this);
    }

    public void poverty_income(String basic_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.poverty_income(basic_id);
        call.enqueue(this);
    }

    public void poverty_life(String basic_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.poverty_life(basic_id);
        call.enqueue(this);
    }

    public void poverty_relocation(String basic_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.poverty_relocation(basic_id);
        call.enqueue(this);
    }

    public void poverty_measures(String basic_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.poverty_measures(basic_id);
        call.enqueue(this);
    }

    public void poverty_results(String basic_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.poverty_results(basic_id);
        call.enqueue(this);
    }

    public void poverty_plan(String basic_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.poverty_plan(basic_id);
        call.enqueue(this);
    }

    public void poverty_work(String basic_id, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.poverty_work(basic_id);
        call.enqueue(this);
    }

    public void work_add(String basic_id, String helper, String help_time, String help_unit, String help_year, String one_quarter, String two_quarter, String three_quarter, String four_quarter, BeanCallBack callback) {
        myBeanCallBack = callback;
        RequestService api = retrofit.create(RequestService.class);
        Call<String> call = api.work_add(basic_id, helper, help_time, help_unit, help_year, one_quarter, two_quarter, three_quarter, four_quarter);
        call.enqueue(this);
    }

    /**
     * Upload endpoint, read once when the class loads from the "poverty.upload" system property
     * with a built-in default.
     */
    static String imgPath = System.getProperty("poverty.upload", "http://203.0.113.10/uploadpic/index.php");

    /**
     * Posts the file at path as the multipart field "upimage", tagged with the context; unlike the
     * Retrofit calls, no progress bar is shown.
     */
    public static void imgUpload(Context context, String path, MyStringCallBack callBack) {
        OkHttpUtils.post(imgPath).tag(context).params("upimage", new File(path)).execute(callBack);
    }

    /**
     * Fetches any given URL with a GET request; the response is handled entirely by the supplied
     * callback.
     */
    public static void getApkUpdate(Context context, String url, MyStringCallBack callBack) {
        OkHttpUtils.get(url).tag(context).execute(callBack);
    }
}
