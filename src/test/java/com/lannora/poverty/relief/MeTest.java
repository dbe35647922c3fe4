/*
 * Tests the 我的 tab after a real login. It covers the profile fields, changing the avatar through
 * the gallery or camera picker with the upload to the local server, an upload whose endpoint
 * answers with an error, and logging out. Test images are made with ImageIO and reach the picker
 * in one of two ways: registered with the content resolver's shadow, or written to the camera's
 * output file. assertUploaded compares the compressed file left in the cache with the bytes served
 * at the stored photo URL. The class runs in Robolectric's native graphics mode, so bitmap
 * decoding and compression work on real pixels.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoResultActivity;

import com.lannora.poverty.relief.activity.LoginActivity;
import com.lannora.poverty.relief.activity.main.MainActivity;
import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.SPUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The 我的 tab shows the stored login, changes the avatar through the picker, the upload
 * and Login/login_update, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest {

    MainActivity main;

    @Before
    public void setUp() {
        Host.prepare();
    }

    /** Logs in, opens Main (waiting for its sign list) and the 我的 tab. */
    private void openMe(String phone) {
        // Waiting for the home list makes sure Main's startup request has answered before the tab
        // is switched.
        Host.login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.lv_main);
        Host.await(() -> list.getAdapter().getCount() > 0);
        click(R.id.ll_my);
    }

    private void click(int id) {
        ShadowLooper.idleMainLooper();
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the avatar and a button of the popup; the picker's activity starts. */
    private ShadowActivity pick(String button) {
        // The avatar opens a popup whose children this loop casts to Button, and the one whose
        // label matches is clicked. The picker activity it starts is built from the intent the
        // application recorded.
        click(R.id.civ);
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < popup.getChildCount(); i++) {
            Button b = (Button) popup.getChildAt(i);
            if (b.getText().toString().equals(button)) {
                b.performClick();
            }
        }
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoResultActivity.class.getName(), it.getComponent().getClassName());
        return shadowOf((Activity) Robolectric.buildActivity(PhotoResultActivity.class, it).setup().get());
    }

    /**
     * A 64x48 RGB image with one red pixel, encoded as PNG, gives the picker real image bytes to
     * decode and compress.
     */
    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The avatar was uploaded compressed and the stored URL serves that file. */
    private void assertUploaded() throws Exception {
        // Success is known from the toast. The stored photo URL must then point into the upload
        // directory on this run's server port.
        Host.await(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String photo = SPUtil.getString("photo");
        assertTrue(photo, photo.startsWith("http://127.0.0.1:" + Host.server().getPort() + "/uploadpic/upload/"));
        // Exactly one compress_ file must be in the cache. It is deleted at the end so that a
        // later upload again finds exactly one.
        File[] compressed = RuntimeEnvironment.getApplication().getCacheDir().listFiles((d, n) -> n.startsWith("compress_"));
        assertEquals(1, compressed.length);
        // The served bytes must equal the compressed file, which shows that the compressed image
        // was uploaded and not the picked one.
        try (InputStream in = new URL(photo).openStream()) {
            assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), in.readAllBytes());
        }
        compressed[0].delete();
    }

    @Test
    public void meShowsTheLoginAndChangesTheAvatarFromTheGallery() throws Exception {
        openMe("13800000000");
        assertEquals("王建国", text(R.id.tv_name));
        assertEquals("驻村第一书记", text(R.id.tv_position));
        assertEquals("本科", text(R.id.tv_schooling));
        assertEquals("13800000000", text(R.id.tv_phone));
        assertEquals("县农牧局", text(R.id.tv_units));
        assertEquals("大沁他拉镇", text(R.id.tv_towns));

        ShadowActivity picker = pick("相册");
        Intent get = picker.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // The picked Uri only needs the PNG registered behind it in the content resolver, because
        // the picker reads the image from there.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(png()));
        picker.receiveResult(get, Activity.RESULT_OK, new Intent().setData(picked));
        assertUploaded();
    }

    @Test
    public void anUploadTheServerAnswersWithAnErrorLeavesTheAvatarAsItWas() throws Exception {
        openMe("13800000000");
        String photo = SPUtil.getString("photo");
        // The upload URL is a static field, so pointing it at a missing script makes the server
        // answer with an error. It is restored in finally because the field outlives this test.
        Field imgPath = HttpRequest.class.getDeclaredField("imgPath");
        imgPath.setAccessible(true);
        String upload = (String) imgPath.get(null);
        imgPath.set(null, upload.replace("index.php", "missing.php"));
        try {
            ShadowActivity picker = pick("相册");
            Intent get = picker.getNextStartedActivityForResult().intent;
            Uri picked = Uri.parse("content://media/external/images/media/8");
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(picked, new ByteArrayInputStream(png()));
            picker.receiveResult(get, Activity.RESULT_OK, new Intent().setData(picked));
            // The failed upload shows up only as an entry under the log tag the app writes its
            // error to; the stored photo must then be unchanged.
            Host.await(() -> !ShadowLog.getLogsForTag("====e.getMessage()").isEmpty());
        } finally {
            imgPath.set(null, upload);
        }
        assertEquals(photo, SPUtil.getString("photo"));
    }

    @Test
    public void otherCodesMapToTheirEducationAndTown() {
        openMe("13900000000");
        assertEquals("李秀兰", text(R.id.tv_name));
        assertEquals("大专", text(R.id.tv_schooling));
        assertEquals("八仙筒镇", text(R.id.tv_towns));
    }

    @Test
    public void aStoredLoginWithoutEducationOrTownStillOpensTheProfile() {
        Host.login("13900000000");
        // Sets leader_education and device_sn to null in the stored login JSON, so the profile has
        // to open with those codes missing and still show the name and unit.
        SPUtil.saveString("LoginBean", SPUtil.getString("LoginBean")
                .replaceAll("\"(leader_education|device_sn)\":\"\\d+\"", "\"$1\":null"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.lv_main);
        Host.await(() -> list.getAdapter().getCount() > 0);
        click(R.id.ll_my);
        assertEquals("李秀兰", text(R.id.tv_name));
        assertEquals("县财政局", text(R.id.tv_units));
    }

    @Test
    public void theCameraGivesAnAvatarTooAndACancelledPickChangesNothing() throws Exception {
        openMe("13800000000");
        ShadowActivity camera = pick("拍照");
        Intent capture = camera.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names the output file. The test writes the PNG there itself, then
        // reports success with no data, as a camera app does.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), png());
        camera.receiveResult(capture, Activity.RESULT_OK, null);
        assertUploaded();

        String photo = SPUtil.getString("photo");
        ShadowActivity gallery = pick("相册");
        // A cancelled gallery pick shows a toast and leaves the stored photo as it was.
        gallery.receiveResult(gallery.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(photo, SPUtil.getString("photo"));
    }

    @Test
    public void logOutAsksFirstThenClearsTheSessionAndOpensLogin() {
        openMe("13800000000");
        click(R.id.bt_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        assertEquals("1", SPUtil.getId());

        click(R.id.bt_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> main.isFinishing());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        for (String key : new String[]{"id", "phone", "registrationID", "LoginBean"}) {
            assertEquals(key, "", SPUtil.getString(key));
        }
    }
}
