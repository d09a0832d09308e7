package com.milalio.jiekuanwang.jisuban;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvino.updateutils.UpdateUtil;
import com.milalio.jiekuanwang.jisuban.ui.entity.UserEntity;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Random;

/** Base of the tests: the app runs under Robolectric against the server stub. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void forgetEarlierScreens() {
        // In a new process only this application listens to the account; screens of earlier
        // tests would otherwise still answer logins with requests that end during this test
        ReflectionHelpers.setStaticField(AccountManage.class, "listenners", new HashSet<>());
        AccountManage.registAccountListenner((MyApplication) RuntimeEnvironment.getApplication());
    }

    @After
    public void finishPendingWork() {
        // ButterKnife re-enables clicks in a post; run it before Robolectric drops the queue,
        // or the next test's bound views would ignore their clicks
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity does this in onDestroy; a test may end before that
        UpdateUtil.relese();
    }

    /** A phone number that no earlier test registered */
    protected static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Registers a user on the stub and logs the app in as that user; returns the user id */
    protected static String loggedInUser() throws Exception {
        String phone = newPhone();
        String userid = TestServer.register(phone, "secret1");
        UserEntity entity = new UserEntity();
        entity.setUserId(userid);
        entity.setUserNumber(phone);
        entity.setUserPasswd("secret1");
        AccountManage.saveLoginMember(RuntimeEnvironment.getApplication(), entity);
        return userid;
    }

    /** Waits for the next activity that the given one starts */
    protected static Intent nextStarted(Activity activity) {
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void waitForRows(ListView list, int rows) {
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows);
    }

    /** Clicks like a user: ButterKnife's bound listeners take one click per main-looper turn */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Waits until the loading dialog that a screen shows while it fetches is gone */
    protected static void waitForLoading() {
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    protected static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Scrolls the list to its end and drags, which makes a SuperListView ask for the next page */
    protected static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        TestServer.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
    }

    /** Runs the main looper for this much real time, so answers still on the way are handled */
    protected static void letAnswersLand(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Whether the stub's log holds this text, such as "POST https://host/path" */
    protected static boolean stubLogged(String request) {
        try {
            return Files.readString(TestServer.LOG.toPath()).contains(request);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text, a plain one or the app's own (MyToast) */
    protected static void waitForToast(String text) {
        TestServer.waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            if (toast == null) return false;
            View custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.chapterName);
            return text.equals(custom != null ? text(toast.getView(), R.id.chapterName) : ShadowToast.getTextOfLatestToast());
        });
    }
}
