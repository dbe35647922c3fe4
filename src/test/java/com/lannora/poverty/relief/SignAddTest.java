/*
 * Runs the sign-in form end to end against the local server that Host.server() exposes.
 * PlaceGeocoder replaces the platform geocoder and answers any position with its static places
 * list, which setUp fills and a test later swaps. deviceAt sets the last known GPS fix and
 * openForm starts the form from home. photo() walks the popup, the gallery library's picker
 * activity and the system camera or gallery answer. signs() and sign() read back what the server
 * stored. Native graphics mode lets Bitmap.compress produce real JPEG bytes.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoResultActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannora.poverty.relief.activity.LocationListActivity;
import com.lannora.poverty.relief.activity.SignAddActivity;
import com.lannora.poverty.relief.activity.main.MainActivity;
import com.lannora.poverty.relief.request.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in form with its time, photos by camera and gallery, the place from the device's
 * position and the nearby-places picker, and the submit that uploads the photos and then posts
 * Sign/sign_add; then the form's checks in their order, the upload-then-submit rule, a second tap
 * while uploading, and a failed upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SignAddTest.PlaceGeocoder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignAddTest {

    /** The device's geocoder: the addresses of the place the device is at. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static so tests can change it between lookups; every call returns this same list,
         * whatever the coordinates or maxResults.
         */
        static List<Address> places = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return places;
        }
    }

    Application app;
    ActivityController<SignAddActivity> form;
    SignAddActivity activity;

    @Before
    public void setUp() {
        Host.login("13800000000");
        app = RuntimeEnvironment.getApplication();
        // Location permissions are granted so the form can read the last known fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PlaceGeocoder.places = Arrays.asList(place("东村村委会"), place("东村卫生室"));
    }

    private static Address place(String name) {
        Address address = new Address(Locale.CHINA);
        // All places share one address line and differ only by feature name. The picker row joins
        // the two, for example the line followed by 东村卫生室.
        address.setAddressLine(0, "通辽市奈曼旗大沁他拉镇");
        address.setFeatureName(name);
        return address;
    }

    private void deviceAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Starts the form as the home screen's 签到 button does; shown, its first place is looked up. */
    private void openForm(boolean shown) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_sign).performClick();
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(SignAddActivity.class.getName(), it.getComponent().getClassName());
        // The lifecycle is driven step by step rather than with setup(), so a test can leave the
        // window unshown. The no-position case needs that to see the empty place text.
        form = Robolectric.buildActivity(SignAddActivity.class, it).create().start().postCreate(null).resume();
        if (shown) {
            form.visible();
        }
        activity = form.get();
    }

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    private void click(int id) {
        // Idles before the tap to flush earlier posts, and after it so the handlers the tap posted
        // have run.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank ARGB bitmap compressed at quality 90; only the encoded bytes matter.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Adds a photo through the popup's button, the picker activity and the system app's answer. */
    private void photo(String button) throws Exception {
        click(R.id.iv_sign_add1);
        ViewGroup buttons = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        // Clicks the popup button whose label matches: 相册 for the gallery or 拍照 for the camera.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((Button) buttons.getChildAt(i)).getText().toString().equals(button)) {
                buttons.getChildAt(i).performClick();
            }
        }
        Intent it = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoResultActivity.class.getName(), it.getComponent().getClassName());
        PhotoResultActivity picker = Robolectric.buildActivity(PhotoResultActivity.class, it).setup().get();
        // The picker starts a system app for a result, and the test answers in that app's place.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        if (button.equals("拍照")) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, system.getAction());
            Uri output = system.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Writes a real 64x48 JPEG to the file the camera was told to fill, since a camera
            // result intent carries no image data.
            try (FileOutputStream out = new FileOutputStream(output.getPath())) {
                out.write(jpeg(64, 48));
            }
            shadowOf(picker).receiveResult(system, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
            Uri picked = Uri.parse("content://media/external/images/media/7");
            // Registers the content URI so that reading it yields a 48x64 JPEG.
            shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(48, 64)));
            shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(picked));
        }
        // The finished picker shows that the photo was handed back.
        assertTrue(picker.isFinishing());
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // ISO-8859-1 maps each byte to one char. signs() turns the text back into bytes to
            // decode it as UTF-8, and the length check on an image URL counts bytes.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** Leader A's sign-ins as the server lists them. */
    private static List<JsonObject> signs() throws Exception {
        // Reads the server's sign-in list for leader_id 1 and walks its data array.
        String body = get("http://127.0.0.1:" + Host.server().getPort() + "/PovertyRelief/Sign/sign_list.json?leader_id=1");
        JsonArray data = JsonParser.parseString(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("data");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject sign(String title) throws Exception {
        JsonObject found = null;
        for (JsonObject s : signs()) {
            if (s.get("sign_title").getAsString().equals(title)) {
                // Fails if two sign-ins share a title, which catches a duplicate post; returns
                // null when none matches.
                assertNull(found);
                found = s;
            }
        }
        return found;
    }

    @Test
    public void signInWithPhotosAndAChosenPlaceUploadsThenPosts() throws Exception {
        deviceAt(42.85, 120.66);
        openForm(true);
        // Captured at opening to check later that the stored sign_time is this shown time.
        String time = view(R.id.tv_sign_add_time).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The first lookup gives the address line plus 在, the first place name and 附近.
        Host.await(() -> view(R.id.tv_sign_location).getText().toString().equals("通辽市奈曼旗大沁他拉镇在东村村委会附近"));

        photo("相册");
        photo("拍照");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_sign_1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_sign_2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_sign_3).getVisibility());

        click(R.id.rl_sign_location);
        Intent it = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationListActivity.class.getName(), it.getComponent().getClassName());
        // Paused and stopped as it would be behind the picker, so it can be restarted below.
        form.pause().stop();
        ActivityController<LocationListActivity> picker = Robolectric.buildActivity(LocationListActivity.class, it).setup();
        LocationListActivity places = picker.get();
        ListView list = (ListView) places.findViewById(R.id.lv_location);
        Host.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("通辽市奈曼旗大沁他拉镇东村卫生室", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        // Choosing the second row finishes the picker with that place.
        list.performItemClick(row, 1, 1);
        assertTrue(places.isFinishing());
        // The closed picker looks up no more places, and the fixes that follow keep the chosen one.
        picker.pause().stop().destroy();
        PlaceGeocoder.places = Arrays.asList(place("东村村委会"));
        // Six seconds of main-looper time lets any timed lookup fire; the closed picker's list
        // keeps its two rows.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(2, list.getAdapter().getCount());
        // Back on the form, the chosen place survives the restart and the timed fixes after it,
        // even though the geocoder now offers only the first place.
        form.restart().resume();
        assertEquals("通辽市奈曼旗大沁他拉镇东村卫生室", view(R.id.tv_sign_location).getText().toString());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("通辽市奈曼旗大沁他拉镇东村卫生室", view(R.id.tv_sign_location).getText().toString());

        ((EditText) view(R.id.et_sign_add_title)).setText("北村危房改造查看");
        ((EditText) view(R.id.et_sign_add_content)).setText("查看两户危房改造进度。");
        click(R.id.bt_sign_submit);
        Host.await(() -> activity.isFinishing());
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        JsonObject sign = sign("北村危房改造查看");
        assertEquals(time, sign.get("sign_time").getAsString());
        assertEquals("查看两户危房改造进度。", sign.get("sign_content").getAsString());
        assertEquals("通辽市奈曼旗大沁他拉镇东村卫生室", sign.get("sign_address").getAsString());
        assertEquals("王建国", sign.get("leader_name").getAsString());
        assertEquals("成功", sign.get("sign_type").getAsString());
        // Photo URLs are joined with ##. Two photos give two URLs, and each must be served from
        // the upload folder.
        String[] urls = sign.get("sign_imgs").getAsString().split("##");
        assertEquals(2, urls.length);
        for (String url : urls) {
            assertTrue(url, url.startsWith("http://127.0.0.1:" + Host.server().getPort() + "/uploadpic/upload/"));
            assertTrue(get(url).length() > 0);
        }
    }

    @Test
    public void checksRunInTheirOrderAndOnlyAFreshUploadIsPosted() throws Exception {
        deviceAt(42.85, 120.66);
        openForm(true);
        // Counted first so the final check shows that the failed checks posted nothing.
        int before = signs().size();
        // With no photo, the photo check fires before the title and content checks.
        click(R.id.bt_sign_submit);
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        photo("相册");
        click(R.id.bt_sign_submit);
        // Awaited rather than asserted, since with a photo chosen the toast comes after the tap
        // has returned.
        Host.await(() -> "标题未填写".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) view(R.id.et_sign_add_title)).setText("南村产业回访");
        click(R.id.bt_sign_submit);
        Host.await(() -> "内容暂未填写".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, signs().size());

        ((EditText) view(R.id.et_sign_add_content)).setText("回访养殖户。");
        click(R.id.bt_sign_submit);
        // Sleeps until background work has queued something on the main looper.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(10);
        }
        // Tapped again once the photo is up and the form is being sent (the server holds its answer).
        synchronized (Host.server()) {
            click(R.id.bt_sign_save);
        }
        Host.await(() -> activity.isFinishing());
        // Twenty rounds of 50 ms sleeping and idling give a second post time to arrive; the count
        // must still rise by exactly one, with one image.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(before + 1, signs().size());
        assertEquals(1, sign("南村产业回访").get("sign_imgs").getAsString().split("##").length);

        // Without a position: no place until the first result, then the failure text, and no picker.
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // Opened unshown, so the place text is still empty when the first submit runs.
        openForm(false);
        ((EditText) view(R.id.et_sign_add_title)).setText("标题");
        ((EditText) view(R.id.et_sign_add_content)).setText("内容");
        assertEquals("", view(R.id.tv_sign_location).getText().toString());
        // With a title and content but no place, submit stops at the place check.
        activity.submit();
        assertEquals("定位信息不全", ShadowToast.getTextOfLatestToast());
        // Showing the window runs the first lookup, which fails and writes the failure text.
        form.visible();
        assertEquals("定位失败，请检查网络和定位权限是否开启", view(R.id.tv_sign_location).getText().toString());
        // Drains the activities started so far, so the assertion below sees only what the location
        // tap starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        click(R.id.rl_sign_location);
        assertEquals("定位失败，请检查网络和定位权限是否开启", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // This form has no photo, so the submit now stops at the photo check.
        activity.submit();
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedUploadIsShownAndTheFormCanBeSentAgain() throws Exception {
        deviceAt(42.85, 120.66);
        openForm(true);
        // Waits for a place before filling the form.
        Host.await(() -> view(R.id.tv_sign_location).getText().length() > 0);
        photo("相册");
        ((EditText) view(R.id.et_sign_add_title)).setText("西村饮水回访");
        ((EditText) view(R.id.et_sign_add_content)).setText("回访饮水工程。");
        // imgPath is a private static upload URL, read and written by reflection.
        Field upload = HttpRequest.class.getDeclaredField("imgPath");
        upload.setAccessible(true);
        String url = (String) upload.get(null);
        // An upload page that answers 404.
        upload.set(null, url.replace("index.php", "missing.php"));
        try {
            click(R.id.bt_sign_submit);
            Host.await(() -> "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so a failing await cannot leave the static URL broken for later
            // tests.
            upload.set(null, url);
        }
        // The failed upload posted nothing.
        assertNull(sign("西村饮水回访"));
        // Tapping again retries the upload and posts exactly once, with one image.
        click(R.id.bt_sign_submit);
        Host.await(() -> activity.isFinishing());
        assertEquals(1, sign("西村饮水回访").get("sign_imgs").getAsString().split("##").length);
    }
}
