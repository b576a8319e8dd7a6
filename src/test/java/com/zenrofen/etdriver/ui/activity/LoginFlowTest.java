/*
 * Robolectric tests that drive the login screens against the test server from AppTestBase: a phone
 * typed into LoginActivity requests an SMS code and opens CodeActivity, the code typed there logs
 * in and starts the screen picked by the driver's examine_status, and agreement links open
 * WebActivity pages. The helpers chain in that order: launch builds the login screen, askCode
 * returns the intent it starts, codeScreen builds CodeActivity from that intent, and loginWith
 * types a code and returns the next started intent. Tests read the issued code back from the
 * server instead of guessing it.
 */
package com.zenrofen.etdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.HomeActivity;
import com.zenrofen.etdriver.ui.MainActivity;
import com.zenrofen.etdriver.utils.CodeEditView;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Jobs 2-4: SMS code, login with routing by examine_status, agreement pages. */
public class LoginFlowTest extends AppTestBase {
    private static final String NEW_PHONE = "13912345678";

    /**
     * Builds LoginActivity from the package's launch intent rather than a bare Intent, so it
     * starts as the launcher would start it.
     */
    private static LoginActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenrofen.etdriver");
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /** Types the phone on the login screen and taps the arrow; returns the intent that opens the code screen. */
    private static Intent askCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        click(login.findViewById(R.id.iv_get_code));
        // The code request goes to the server, so the code screen starts only after the reply;
        // peeking leaves the intent in place for nextStarted to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return nextStarted(login);
    }

    private static CodeActivity codeScreen(String phone) {
        return Robolectric.buildActivity(CodeActivity.class, askCode(launch(), phone)).setup().get();
    }

    /** Types the code digit by digit, as the keyboard does. */
    private static void type(CodeActivity code, String digits) {
        CodeEditView edit = code.findViewById(R.id.edit_code);
        // Clears earlier input so a second call, as after a wrong code, does not add to the old
        // digits.
        edit.setText("");
        // One character per append lets CodeEditView see each change as it would a key press.
        for (char c : digits.toCharArray())
            edit.append(String.valueOf(c));
    }

    private static Intent loginWith(CodeActivity code, String digits) {
        type(code, digits);
        // Login is asynchronous; the wait ends once CodeActivity has started the next screen.
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        return nextStarted(code);
    }

    @Test
    public void elevenDigitPhoneGetsACodeAndOpensTheCodeScreen() {
        Intent next = askCode(launch(), NEW_PHONE);
        assertEquals(CodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_PHONE, next.getStringExtra("phone"));
        // The server records the code it issued for each phone, and it is expected to be six
        // characters long.
        assertEquals(6, server.smsCode(NEW_PHONE).length());
        assertEquals("验证码已发送", toast());

        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, next).setup().get();
        // The middle four digits are masked: 13912345678 keeps 139 and 5678, giving 139****5678.
        assertEquals("139****5678", ((TextView) code.findViewById(R.id.tv_phone)).getText().toString());
        TextView resend = code.findViewById(R.id.tv_get_code);
        // Right after opening, the resend countdown starts at 60 seconds and the resend label
        // stays disabled.
        assertEquals("60秒后重新获取", resend.getText().toString());
        assertFalse(resend.isEnabled());
    }

    @Test
    public void phoneMustHaveElevenDigitsAndTheServerMayStillRefuseIt() {
        LoginActivity login = launch();
        EditText phone = login.findViewById(R.id.edit_phone);
        // Ten digits fail the app's own length check, so a prompt toast shows and no code is
        // requested.
        phone.setText("1391234567");
        click(login.findViewById(R.id.iv_get_code));
        settle(300);
        assertEquals("请输入手机号", toast());
        assertNull(server.smsCode("1391234567"));

        // eleven characters pass the app's check; the server's refusal is shown and the screen stays
        phone.setText("23912345678");
        click(login.findViewById(R.id.iv_get_code));
        waitFor(() -> "手机号格式不正确".equals(toast()));
        // Null means the login screen started no other activity after the server's refusal.
        assertNull(nextStarted(login));
    }

    @Test
    public void theCodeLogsInANewDriverAndOpensHome() {
        CodeActivity code = codeScreen(NEW_PHONE);
        Intent home = loginWith(code, server.smsCode(NEW_PHONE));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Both flags together make Home the only screen of a new task, so back does not return to
        // the login or code screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // Login keeps the server's token in Constant.token and the user, with its phone, in shared
        // preferences.
        assertEquals(server.driver(NEW_PHONE).token, Constant.token);
        assertEquals(NEW_PHONE, SharedPreferencesHelp.getInstance(code).getUser().getPhone());
    }

    @Test
    public void wrongCodeStaysAndResendAfterTheCountdownSendsANewOne() {
        CodeActivity code = codeScreen(NEW_PHONE);
        String first = server.smsCode(NEW_PHONE);
        // Any six digits but the issued code will do; choosing 111111 when the code happens to be
        // 000000 keeps the typed code wrong.
        type(code, first.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(nextStarted(code));
        // A failed code creates no driver record on the server.
        assertNull(server.driver(NEW_PHONE));

        TextView resend = code.findViewById(R.id.tv_get_code);
        // Advancing the main looper 61 seconds runs the 60-second countdown past its last tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        assertEquals("重新获取", resend.getText().toString());
        // Clearing the stored codes makes the later non-null check prove that resend asked for a
        // new code rather than finding the first.
        server.state.smsCodes.clear();
        click(resend);
        waitFor(() -> "60秒后重新获取".equals(resend.getText().toString()));
        assertFalse(resend.isEnabled());
        String second = server.smsCode(NEW_PHONE);
        assertNotNull(second);
        // The second code still logs in from the same CodeActivity.
        assertEquals(HomeActivity.class.getName(), loginWith(code, second).getComponent().getClassName());
    }

    @Test
    public void examineStatusPicksTheScreenAfterLogin() {
        // Setting examine_status 3 on this driver adds a case; each table row pairs a phone with
        // the screen expected after its login.
        server.driver("13800000002").examine_status = 3;
        String[][] cases = {{DRIVER, MainActivity.class.getName()}, {"13800000003", AuthedActivity.class.getName()},
                {"13800000002", AuthedActivity.class.getName()}, {"13800000004", HomeActivity.class.getName()}};
        for (String[] c : cases) {
            CodeActivity code = codeScreen(c[0]);
            // The phone is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], loginWith(code, server.smsCode(c[0])).getComponent().getClassName());
            // The token is checked per case, showing each login replaces the previous one.
            assertEquals(server.driver(c[0]).token, Constant.token);
        }
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        LoginActivity login = launch();
        // Links and pages pair by index: the WebActivity title, then the heading expected in the
        // page; the second and third links share a heading.
        int[] links = {R.id.tv_xieyi1, R.id.tv_xieyi2, R.id.tv_xieyi3};
        String[][] pages = {{"注册协议", "司机注册协议"}, {"隐私协议", "司机服务与隐私协议"}, {"出行协议", "司机服务与隐私协议"}};
        for (int i = 0; i < links.length; i++) {
            click(login.findViewById(links[i]));
            WebActivity web = Robolectric.buildActivity(WebActivity.class, nextStarted(login)).setup().get();
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.web_title)).getText().toString());
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            // The loaded URL is fetched from the test server, and its body must carry the heading
            // as an h2 element.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(url, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + pages[i][1] + "</h2>"));
            }
        }
    }
}
