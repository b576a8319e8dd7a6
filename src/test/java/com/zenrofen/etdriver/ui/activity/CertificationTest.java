/*
 * Tests the driver certification screens against the test server. The full test walks AuthTips,
 * AuthMsg, AuthOne and AuthTwo, building each activity from the intent the previous one started.
 * The camera is faked by writing a JPEG where the camera intent's output URI points and then
 * delivering RESULT_OK; the image selector is answered with a temporary file path. Uploads are
 * counted as keys in server.state.blobs. device() prepares storage, the FileProvider cache and
 * permissions before each test. pick, uploads and jpeg are package-visible so that ComplianceTest
 * can reuse them.
 */
package com.zenrofen.etdriver.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.HomeActivity;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.PictureUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.State;
import stubserver.StubServer;

/** AuthTips → AuthMsg → AuthOne → AuthTwo, photos through the OBS client to the server. */
public class CertificationTest extends AppTestBase {
    /**
     * The fields in the order the screen checks them; index k lines up with the values in the full
     * test and with the prompts in the validation test.
     */
    private static final int[] FIELDS = {R.id.edit_name, R.id.edit_id_card, R.id.edit_car_num, R.id.edit_model,
            R.id.edit_color, R.id.edit_drive_license, R.id.edit_seat_num};

    @Before
    public void device() throws Exception {
        // With storage mounted, the external files and picture directories can be created for the
        // photo files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps its roots in a static cache, which would hold the previous test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so it is reached by reflection and cleared before
        // each test.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // With these granted up front, the photo taps open the camera or the selector at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void formsAndPhotosAreSubmittedForReview() throws Exception {
        loginAs("13900000010");
        State.Driver d = server.driver("13900000010");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets Home finish loading before tv_auth is tapped.
        settle(200);
        click(home.findViewById(R.id.tv_auth));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity tips = Robolectric.buildActivity(AuthTipsActivity.class, nextStarted(home)).setup().get();
        click(tips.findViewById(R.id.tv_confirm));
        AuthMsgActivity msg = Robolectric.buildActivity(AuthMsgActivity.class, nextStarted(tips)).setup().get();
        String[] values = {"李明", "330102199001011234", "浙A12345", "比亚迪秦", "白色", "330102199001011235", "5"};
        for (int k = 0; k < FIELDS.length; k++)
            ((EditText) msg.findViewById(FIELDS[k])).setText(values[k]);
        // City index 1 under 浙江省 gives 浙江省宁波市; the submit later stores the province and city codes
        // 330000 and 330200.
        pickCity(msg, "浙江省", 1);
        assertEquals("浙江省宁波市", ((TextView) msg.findViewById(R.id.activity_auth_msg_city)).getText().toString());
        click(msg.findViewById(R.id.rl_head));
        Intent camera = nextStarted(msg);
        // The photo file is named by the last segment of the EXTRA_OUTPUT URI, so the activity
        // finds it when RESULT_OK arrives.
        jpeg(new File(PictureUtil.getPictureDirectory(), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
        shadowOf(msg).receiveResult(camera, Activity.RESULT_OK, null);
        // The avatar is stored under etsptravel/avatar/<digits>/<digits>.jpg, outside the
        // etsptravel/image/ keys that uploads() counts.
        waitFor(() -> server.state.blobs.keySet().stream().anyMatch(k -> k.matches("etsptravel/avatar/\\d+/\\d+\\.jpg")));
        click(msg.findViewById(R.id.tv_confirm));

        AuthOneActivity one = Robolectric.buildActivity(AuthOneActivity.class, nextStarted(msg)).setup().get();
        Dialog face = facePhoto(one);
        click(face.findViewById(R.id.dialog_ok));
        // Confirming the face preview is the first image upload; the six picks that follow bring
        // the count to 7.
        waitFor(() -> uploads(server) == 1);
        for (int id : new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6})
            pick(server, one, id);
        click(one.findViewById(R.id.tv_confirm));

        AuthTwoActivity two = Robolectric.buildActivity(AuthTwoActivity.class, nextStarted(one)).setup().get();
        for (int id : new int[]{R.id.image6, R.id.image7, R.id.image8})
            pick(server, two, id);
        click(two.findViewById(R.id.tv_confirm2));
        waitFor(two::isFinishing);
        assertEquals("操作成功", toast());
        assertEquals(HomeActivity.class.getName(), nextStarted(two).getComponent().getClassName());
        // examine_status 1 means the submission is under review; the 10 images are 1 face photo
        // plus 6 from AuthOne and 3 from AuthTwo.
        assertEquals(1, d.examine_status);
        assertEquals(Arrays.asList("李明", "330102199001011234", "浙A12345", "比亚迪秦", "白色", "330102199001011235", "5",
                "浙江省宁波市", "330000", "330200"), Arrays.asList(d.name, d.identity_card, d.car_number, d.model, d.color,
                d.drive_license, d.seat_num, d.namecity, d.province, d.city));
        assertEquals(10, d.images.size());
        for (String key : d.images.values())
            assertTrue(key, server.state.blobs.containsKey("etsptravel/" + key));
        assertTrue(d.avatar, d.avatar.matches("etsptravel/avatar/\\d+/\\d+\\.jpg") && server.state.blobs.containsKey(d.avatar));
    }

    /** A photo that the object store can't be reached for is reported on each photo screen, and the spinner goes. */
    @Test
    public void aFailedUploadIsReported() throws Exception {
        loginAs("13800000002");
        // Binding port 0 yields a free port, which is released when the socket closes, so nothing
        // is listening at the endpoint and uploads fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constant.OBS_ENDPOINT = "http://127.0.0.1:" + closed.getLocalPort();
        }
        AuthMsgActivity msg = Robolectric.buildActivity(AuthMsgActivity.class).setup().get();
        click(msg.findViewById(R.id.rl_head));
        Intent camera = nextStarted(msg);
        jpeg(new File(PictureUtil.getPictureDirectory(), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
        shadowOf(msg).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "上传失败".equals(toast()));
        // The progress dialog must be gone after the failure, not left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (Activity a : new Activity[]{Robolectric.buildActivity(AuthOneActivity.class).setup().get(),
                Robolectric.buildActivity(AuthTwoActivity.class).setup().get()}) {
            // Clears earlier toasts so that the wait below sees this screen's failure, not the
            // previous one.
            ShadowToast.reset();
            click(a.findViewById(a instanceof AuthOneActivity ? R.id.image1 : R.id.image6));
            ArrayList<String> paths = new ArrayList<>(List.of(jpeg(File.createTempFile("pick", ".jpg")).getPath()));
            shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
            waitFor(() -> "上传失败".equals(toast()));
        }
    }

    @Test
    public void detailsAreCheckedInScreenOrderAndAMunicipalityIsItsOwnCity() throws Exception {
        loginAs("13800000002");
        AuthMsgActivity msg = Robolectric.buildActivity(AuthMsgActivity.class).setup().get();
        String[] prompts = {"请填写姓名", "请填写身份证号码", "请填写车牌号", "请填写车辆型号", "请填写车辆颜色", "请填写行驶证号",
                "请填写座位数", "请选择所在城市"};
        // Each press is made with the k-th item still missing, so it must give the k-th prompt and
        // start nothing; the field is then filled with "x"+k. The eighth prompt is for the city,
        // which has no text field, so the k < FIELDS.length guard stops the fill.
        for (int k = 0; k < prompts.length; k++) {
            click(msg.findViewById(R.id.tv_confirm));
            assertEquals(prompts[k], toast());
            assertNull(nextStarted(msg));
            if (k < FIELDS.length)
                ((EditText) msg.findViewById(FIELDS[k])).setText("x" + k);
        }
        // For the municipality, the city extra is the province name itself, and the city code is
        // 110100.
        pickCity(msg, "北京市", 0);
        click(msg.findViewById(R.id.tv_confirm));
        Intent next = nextStarted(msg);
        assertEquals("北京市", next.getStringExtra("city"));
        assertEquals("110100", next.getStringExtra("cityCode"));
    }

    @Test
    public void facePhotoCanBeRetakenAndConfirmWaitsForAllPhotos() throws Exception {
        loginAs("13800000002");
        AuthOneActivity one = Robolectric.buildActivity(AuthOneActivity.class).setup().get();
        click(one.findViewById(R.id.image0));
        // A cancelled camera result must not open the preview dialog.
        shadowOf(one).receiveResult(nextStarted(one), Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
        click(facePhoto(one).findViewById(R.id.dialog_cancel));
        // Declining the preview reopens the camera and uploads nothing.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(one).getAction());
        assertEquals(0, uploads(server));
        click(one.findViewById(R.id.tv_confirm));
        // With no photos, confirm starts nothing.
        assertNull(nextStarted(one));
    }

    @Test
    public void stepOnePhotosAloneSubmitThroughTheFirstButton() throws Exception {
        loginAs("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthTwoActivity.class);
        // These extras stand for a completed step one; each value is "v-" plus its key, so the
        // stored image6 can be traced back to its extra.
        for (String k : new String[]{"name", "car_number", "model", "color", "seat_num", "drive_license", "identity_card",
                "city", "provinceCode", "cityCode", "avatar", "face_image", "image1", "image2", "image3", "image4", "image5", "image6"})
            intent.putExtra(k, "v-" + k);
        AuthTwoActivity two = Robolectric.buildActivity(AuthTwoActivity.class, intent).setup().get();
        click(two.findViewById(R.id.tv_confirm2));
        settle(300);
        // tv_confirm2 needs the step-two photos, so without them the driver stays at status 0;
        // tv_confirm1 submits only what step one holds.
        assertEquals(0, server.driver("13800000002").examine_status);
        click(two.findViewById(R.id.tv_confirm1));
        waitFor(two::isFinishing);
        assertEquals("v-image6", server.driver("13800000002").images.get("id_card_back_image"));
    }

    /** Starts the face camera from image0, lets it "take" a photo and returns the preview dialog. */
    private static Dialog facePhoto(AuthOneActivity one) throws Exception {
        click(one.findViewById(R.id.image0));
        Intent camera = nextStarted(one);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The face camera writes under the app's external files directory in quxiangyue/image/,
        // not under the picture directory that the avatar uses.
        jpeg(new File(one.getExternalFilesDir(null), "quxiangyue/image/" + out.getLastPathSegment()));
        shadowOf(one).receiveResult(camera, Activity.RESULT_OK, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Chooses the province (and the city at index) in the address picker and confirms. */
    private static void pickCity(Activity a, String province, int city) throws Exception {
        click(a.findViewById(R.id.activity_auth_msg_select_city));
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        find(picker.getWindow().getDecorView(), wheels);
        // as a swipe does: the value changes and the listener hears of it
        Method swipe = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        swipe.setAccessible(true);
        swipe.invoke(wheels.get(0), Arrays.asList(wheels.get(0).getDisplayedValues()).indexOf(province), true);
        swipe.invoke(wheels.get(1), city, true);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Depth-first, so pickers are added in layout order.
     */
    private static void find(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) find(((ViewGroup) v).getChildAt(k), out);
    }

    /** Taps the photo view, answers the image selector with a new image file and waits until it is uploaded and shown. */
    static void pick(StubServer server, Activity a, int id) throws Exception {
        // Counts taken before the tap let the wait require exactly one new upload and at least one
        // new toast, which shows the result was both stored and reported.
        long before = uploads(server);
        int toasts = ShadowToast.shownToastCount();
        click(a.findViewById(id));
        Intent selector = nextStarted(a);
        assertEquals(ImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>(List.of(jpeg(File.createTempFile("pick", ".jpg")).getPath()));
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        waitFor(() -> uploads(server) == before + 1 && ShadowToast.shownToastCount() > toasts);
    }

    /** Certification photos stored by the server's object store. */
    static long uploads(StubServer server) {
        // Holds the lock on server.state while its key set is streamed; only keys under
        // etsptravel/image/ count, so avatar uploads are excluded.
        synchronized (server.state) {
            return server.state.blobs.keySet().stream().filter(k -> k.startsWith("etsptravel/image/")).count();
        }
    }

    static File jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        // A 40×30 RGB image is enough for a valid JPEG; mkdirs creates missing parents such as
        // quxiangyue/image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }
}
