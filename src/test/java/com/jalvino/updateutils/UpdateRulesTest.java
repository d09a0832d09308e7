/*
 * Checks the update library from inside its own package, which gives access to the callback's
 * package-private isNot. One test sends a real request to the stub server and reads the ApkersBean
 * that HttpUtil maps from the reply. The other hands UpdateUtil beans directly through offered and
 * looks for a showing UpdateDialog, to pin down which versions it offers.
 */
package com.jalvino.updateutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.milalio.jiekuanwang.jisuban.AppTest;
import com.milalio.jiekuanwang.jisuban.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The update check's rules: the reply mapped by RequestField, and which versions are offered */
public class UpdateRulesTest extends AppTest {

    @Test
    public void replyFieldsMapOntoTheBeanByTheirRequestNames() {
        // A one-element array lets the anonymous callback, which runs later, hand the bean back,
        // since it can only capture effectively final locals.
        ApkersBean[] got = new ApkersBean[1];
        HttpUtil.doGet("http://app.example/api/app/version/getupdate?channel=HW", new HttpUtil.NewCallBack<ApkersBean>() {
            @Override
            protected void isOk(ApkersBean bean) {
                got[0] = bean;
            }

            @Override
            void isNot() {
            }
        });
        // Blocks until the callback has stored a bean; isNot leaves the slot null, so a failed
        // request would wait here.
        TestServer.waitFor(() -> got[0] != null);
        assertEquals("com.milalio.jiekuanwang.jisuban", got[0].packageName);
        assertEquals(3, got[0].versionCode);
        assertEquals("http://app.example/download/jisuban.apk", got[0].url);
    }

    private static boolean offered(String packageName, int versionCode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateUtil.relese();
        ApkersBean bean = new ApkersBean();
        bean.packageName = packageName;
        bean.versionCode = versionCode;
        UpdateUtil.getInstence(activity).isOk(bean);
        // Idling runs anything isOk posted to the main looper, so a dialog it shows that way
        // exists before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog keeps every dialog shown so far, so isShowing is what limits the match to
        // one still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    @Test
    public void onlyANewerVersionOfThisPackageIsOffered() {
        String self = "com.milalio.jiekuanwang.jisuban";
        // The stub replies with version 3; these outcomes pin the app's own version code to at
        // least 2 and below 3, and show that a bean for another package is ignored whatever its
        // version.
        assertFalse(offered(self, 2));
        assertFalse(offered(self, 1));
        assertFalse(offered("com.other.app", 9));
        // The offered case runs last, since the dialog it leaves showing would make any later
        // check in this test return true.
        assertTrue(offered(self, 3));
    }
}
