/*
 * Drives the login, register and password-reset screens against the stub server and checks what
 * each one starts, saves through AccountManage and shows as a toast. Helpers type into EditTexts
 * by id and click the screens' buttons; askCode clicks a code button, waits for its countdown
 * text, then reads from TestServer the code issued for that phone. Each test takes a new phone
 * number from newPhone, so accounts from other tests do not collide. The stub's side is checked
 * through TestServer.register and the request log read by stubLogged.
 */
package com.milalio.jiekuanwang.jisuban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.milalio.jiekuanwang.jisuban.ui.activity.ForgetActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.LoginActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MainActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.RegistActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.WebViewActivity;
import com.milalio.jiekuanwang.jisuban.ui.entity.UserEntity;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;
import com.milalio.jiekuanwang.jisuban.ui.utils.TelNumMatch;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 8 to 10: login, register and password reset, with their input checks and error answers */
public class AccountTest extends AppTest {

    /**
     * Tests use tag 1 with no url for a plain login, which finishes the screen, and tag 2 with a
     * url, which goes on to WebViewActivity with that url.
     */
    private static Activity login(int tag, String url) {
        Intent intent = new Intent().putExtra("tag", tag).putExtra("url", url);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Both fields are set on every call, so each submit replaces what an earlier one left in them.
     */
    private static void submitLogin(Activity activity, String phone, String passwd) {
        type(activity, R.id.login_phone_et_phone, phone);
        type(activity, R.id.login_pass_et_pass, passwd);
        activity.findViewById(R.id.login_button_login).performClick();
    }

    @Test
    public void loginSavesTheAccountAndReturns() throws Exception {
        String phone = newPhone();
        String userid = TestServer.register(phone, "secret1");
        Activity activity = login(1, null);
        // The login button starts disabled before anything is typed.
        assertFalse(activity.findViewById(R.id.login_button_login).isEnabled());
        submitLogin(activity, phone, "secret1");
        // Finishing is the sign that the login was accepted, so the saved entity is read only
        // after it.
        TestServer.waitFor(activity::isFinishing);
        UserEntity saved = AccountManage.getUserEntitiy(activity);
        assertEquals(userid, saved.getUserId());
        assertEquals(phone, saved.getUserNumber());
        // Nothing under the key passwd is kept in the JKW preferences after a login.
        assertFalse(activity.getSharedPreferences("JKW", 0).contains("passwd"));
        // A log line holds the method, the url and the form body, so matching up to the phone
        // checks that the request carried this number.
        assertTrue(stubLogged("POST https://new.loan-api.example/api/user/login {phone=" + phone));
        waitForToast("登录成功");
    }

    @Test
    public void loginFromAnApplyGoesOnToItsPage() throws Exception {
        String phone = newPhone();
        TestServer.register(phone, "secret1");
        Activity activity = login(2, "http://loanapp.example/apply/3");
        submitLogin(activity, phone, "secret1");
        Intent web = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://loanapp.example/apply/3", web.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginChecksInputAndShowsTheServersRefusal() throws Exception {
        String phone = newPhone();
        TestServer.register(phone, "secret1");
        Activity activity = login(1, null);
        // Five and seventeen characters fall on either side of the 6-16 range and get the length
        // toast.
        submitLogin(activity, phone, "12345");
        waitForToast("密码长度必须是6-16位~");
        submitLogin(activity, phone, "12345678901234567");
        waitForToast("密码长度必须是6-16位~");
        // A ten-digit number starting with 2 fails the phone check.
        submitLogin(activity, "2345678901", "secret1");
        waitForToast("请输入正确的手机号");
        // Sixteen characters pass the length rule, so this wrong password is judged by the stub,
        // and its refusal is what gets shown.
        submitLogin(activity, phone, "1234567890123456");
        waitForToast("密码错误");
        assertFalse(activity.isFinishing());
        // A refused login saves no user id, which reads back as an empty string.
        assertEquals("", AccountManage.getUserEntitiy(activity).getUserId());

        // The forget and register links start their screens even after failed attempts.
        activity.findViewById(R.id.login_tv_forget).performClick();
        assertEquals(ForgetActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.login_tv_regist).performClick();
        assertEquals(RegistActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void phoneNumbersAreMainlandMobiles() {
        // Only an eleven-character number is accepted: a second digit of 2 is refused, as are ten
        // or twelve digits and a letter.
        assertTrue(TelNumMatch.isValidPhoneNumber("13912345678"));
        assertFalse(TelNumMatch.isValidPhoneNumber("12912345678"));
        assertFalse(TelNumMatch.isValidPhoneNumber("1391234567"));
        assertFalse(TelNumMatch.isValidPhoneNumber("139123456789"));
        assertFalse(TelNumMatch.isValidPhoneNumber("1391234567a"));
    }

    /** Asks for the SMS code and waits for the countdown that follows the stub's answer */
    private static String askCode(Activity activity, int button, String phone) throws Exception {
        activity.findViewById(button).performClick();
        TestServer.waitFor(() -> text(activity, button).endsWith("后再次获取"));
        return TestServer.smsCode(phone);
    }

    /**
     * Searching from the decor view finds the id anywhere in the activity's window.
     */
    private static String text(Activity activity, int id) {
        return AppTest.text(activity.getWindow().getDecorView(), id);
    }

    private static Activity registerScreen(String phone, String passwd) {
        Activity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // Typing waits until the screen's opening fetch is over.
        waitForLoading();
        type(activity, R.id.regist_phone_et_phone, phone);
        type(activity, R.id.regist_pass_et_pass, passwd);
        return activity;
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndOpensTheMainScreen() throws Exception {
        String phone = newPhone();
        // The first code request uses a seventeen-character password, so the length toast must
        // come before any code is asked for.
        Activity activity = registerScreen(phone, "12345678901234567");
        activity.findViewById(R.id.regist_tuxing_tv_yanzhengma).performClick();
        waitForToast("密码长度必须是6-16位~");
        type(activity, R.id.regist_pass_et_pass, "abc123");
        String code = askCode(activity, R.id.regist_tuxing_tv_yanzhengma, phone);
        // The register button needs both a typed code and a 6-16 character password: it turns on
        // when the code is typed, and off again when the password grows to seventeen characters.
        assertFalse(activity.findViewById(R.id.regist_button_regist).isEnabled());
        type(activity, R.id.regist_tuxing_et_yanzhengma, code);
        assertTrue(activity.findViewById(R.id.regist_button_regist).isEnabled());
        type(activity, R.id.regist_pass_et_pass, "12345678901234567");
        assertFalse(activity.findViewById(R.id.regist_button_regist).isEnabled());
        type(activity, R.id.regist_pass_et_pass, "abc123");
        activity.findViewById(R.id.regist_button_regist).performClick();
        // A successful register logs the user in and opens MainActivity in place of this screen.
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(phone, AccountManage.getUserEntitiy(activity).getUserNumber());
        assertFalse(AccountManage.getUserEntitiy(activity).getUserId().isEmpty());
    }

    @Test
    public void registerRefusesAWrongCodeAndATakenPhone() throws Exception {
        String phone = newPhone();
        Activity activity = registerScreen(phone, "secret1");
        String code = askCode(activity, R.id.regist_tuxing_tv_yanzhengma, phone);
        // Chooses a six-digit code that cannot equal the one the stub issued, whatever it was.
        type(activity, R.id.regist_tuxing_et_yanzhengma, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.regist_button_regist).performClick();
        waitForToast("短信验证码错误");
        assertFalse(activity.isFinishing());

        String taken = newPhone();
        TestServer.register(taken, "secret1");
        Activity again = registerScreen(taken, "secret1");
        // For a phone the stub already knows, the code request itself is refused.
        again.findViewById(R.id.regist_tuxing_tv_yanzhengma).performClick();
        waitForToast("该手机号已注册");
        // The password length is checked again before asking for a code on this screen.
        type(again, R.id.regist_pass_et_pass, "12345");
        again.findViewById(R.id.regist_tuxing_tv_yanzhengma).performClick();
        waitForToast("密码长度必须是6-16位~");
    }

    @Test
    public void resetChangesThePasswordAndKeepsTheAccount() throws Exception {
        String phone = newPhone();
        TestServer.register(phone, "secret1");
        Activity activity = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        waitForLoading();
        type(activity, R.id.forget_phone_et_phone, phone);
        String code = askCode(activity, R.id.forget_tuxing_tv_yanzhengma, phone);
        type(activity, R.id.forget_tuxing_et_yanzhengma, code);
        // Sixteen characters, the upper end of the allowed length.
        type(activity, R.id.forget_pass_et_pass, "newpass16chars!!");
        activity.findViewById(R.id.forget_button_change).performClick();
        TestServer.waitFor(activity::isFinishing);
        waitForToast("密码修改成功");
        assertEquals(phone, AccountManage.getUserEntitiy(activity).getUserNumber());
        // After a reset the account keeps its phone number but holds no password, which reads back
        // as empty.
        assertEquals("", AccountManage.getUserEntitiy(activity).getUserPasswd());
        // The reset takes three requests in this order of steps, the picture code servlet, the SMS
        // code and the reset carrying the phone, and each must appear in the stub's log under its
        // host.
        for (String path : new String[] {"/servlet/validateCodeServlet", "/api/user/getSMSCode", "/api/user/resetpasswd {phone=" + phone}) {
            assertTrue(path, stubLogged("https://service.example" + path));
        }

        // Logging in with the new password shows that the stub took the change.
        Activity relogin = login(1, null);
        submitLogin(relogin, phone, "newpass16chars!!");
        TestServer.waitFor(relogin::isFinishing);
    }
}
