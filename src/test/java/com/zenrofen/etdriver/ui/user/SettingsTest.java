/*
 * Walks the settings page on page 5. Each row is clicked and the screen it starts is checked by
 * its text or by the URL its WebView loaded. The service page's file chooser is answered as a
 * camera app would answer it. Logout must clear the token and the stored user and restart login in
 * a new task. A second test picks an avatar through the image selector, passes the selector's
 * result back to the user info screen, and compares the bytes the stub server stored under the
 * avatar URL.
 */
package com.zenrofen.etdriver.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.AboutActivity;
import com.zenrofen.etdriver.ui.activity.CancelActivity;
import com.zenrofen.etdriver.ui.activity.CancelTwoActivity;
import com.zenrofen.etdriver.ui.activity.LoginActivity;
import com.zenrofen.etdriver.ui.activity.ServiceActivity;
import com.zenrofen.etdriver.ui.activity.UserActivity;
import com.zenrofen.etdriver.ui.activity.UserInfoActivity;
import com.zenrofen.etdriver.ui.activity.WebActivity;
import com.zenrofen.etdriver.ui.fragment.user.SettingFragment;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends UserPageTest {
    @Test
    public void settingsOpenTheirScreensAndLogOut() {
        UserActivity a = openPage(5);
        View page = page(a, SettingFragment.class);
        // The number is shown masked, with four middle digits hidden, after the user is loaded.
        // Waiting here keeps the later row clicks from racing that load.
        waitFor(() -> text(page, R.id.tv_phone).equals("138****0001"));

        click(page.findViewById(R.id.rl_user_info));
        UserInfoActivity info = follow(a, UserInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_name).equals("张建国"));
        assertEquals("浙A8K2M6", text(info, R.id.tv_car_num));
        // Each follow pops the next activity that the settings page started, so rows are checked
        // one at a time in click order.
        click(page.findViewById(R.id.xieyi_ll));
        WebActivity web = follow(a, WebActivity.class);
        // The agreement page is the shared web URL with code=driver_agreement appended.
        assertEquals(Constant.WEB_URL + "code=driver_agreement", shadowOf(ComplaintTest.web(web.getWindow().getDecorView())).getLastLoadedUrl());
        click(page.findViewById(R.id.rl_about));
        assertEquals("当前版本：v1.0", text(follow(a, AboutActivity.class), R.id.tv_version));
        click(page.findViewById(R.id.rl_cancel));
        CancelActivity cancel = follow(a, CancelActivity.class);
        waitFor(() -> text(cancel, R.id.tv_number).equals("将138****0001所绑定的账号注销"));
        click(cancel.findViewById(R.id.btn_cancel));
        CancelTwoActivity notice = follow(cancel, CancelTwoActivity.class);
        // Confirming without first ticking the agreement only shows the prompt toast.
        click(notice.findViewById(R.id.btn_ok));
        assertEquals("请阅读并同意", toast());
        click(page.findViewById(R.id.rl_service));
        ServiceActivity service = follow(a, ServiceActivity.class);
        WebView serviceWeb = ComplaintTest.web(service.getWindow().getDecorView());
        String url = shadowOf(serviceWeb).getLastLoadedUrl();
        // The customer service URL is https and carries the visitor id "s" plus driver id 501.
        assertTrue(url, url.startsWith("https://") && url.contains("visiter_id=s501"));
        // The page asks for a photo; a camera app hands back an intent without data, so the photo it wrote is sent.
        Uri[][] chosen = new Uri[1][];
        // The chooser is asked for one image with capture enabled. createIntent returns null, so
        // any intent the app starts is one it builds itself.
        shadowOf(serviceWeb).getWebChromeClient().onShowFileChooser(serviceWeb, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // RESULT_OK comes with an empty intent and no data Uri. The app must therefore fall back
        // to the file it prepared for the camera, whose path lies under Pictures and starts with
        // IMG_.
        shadowOf(service).receiveResult(nextStarted(service), Activity.RESULT_OK, new Intent());
        assertTrue(chosen[0][0].getPath().contains("/Pictures/IMG_"));

        click(page.findViewById(R.id.tv_login_out));
        LoginActivity login = follow(a, LoginActivity.class);
        // The login screen must start with NEW_TASK and CLEAR_TASK together, so back cannot return
        // to the user centre.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertEquals("", Constant.token);
        assertNull(SharedPreferencesHelp.getInstance(a).getUser());
        assertEquals("", text(login, R.id.edit_phone));
    }

    @Test
    public void anAvatarPickedInTheImageSelectorIsUploadedAndSaved() throws Exception {
        UserActivity a = openPage(5);
        click(page(a, SettingFragment.class).findViewById(R.id.rl_user_info));
        UserInfoActivity info = follow(a, UserInfoActivity.class);
        click(info.findViewById(R.id.iv_head));
        ImageSelectorActivity selector = follow(info, ImageSelectorActivity.class);
        // started is kept here because the next follow would overwrite it, and result needs the
        // intent that started the selector.
        Intent selectorIntent = started;
        // The system's picker hands back a file; the selector copies it and returns its path.
        File photo = new File(info.getCacheDir(), "face.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        shadowOf(selector).receiveResult(nextStarted(selector), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        result(info, selectorIntent, selector);
        waitFor(() -> "上传成功".equals(toast()));
        String avatar = server.driver(DRIVER).avatar;
        assertTrue(avatar, avatar.startsWith(server.httpUrl() + "etsptravel/avatar/"));
        // The blob key is the avatar URL with the server's http prefix stripped. The upload must
        // have stored the same bytes that were written to the file.
        assertArrayEquals(bytes, server.state.blobs.get(avatar.substring(server.httpUrl().length())));
    }
}
