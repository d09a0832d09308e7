/*
 * Robolectric tests that drive several secondary screens, each built as an activity or as a
 * fragment inside a bare FragmentActivity. Each test finds views from the window's root, clicks
 * them, and checks the title text, the next started intent, a shown dialog or whether the screen
 * is finishing. The helpers text, tap, nextStarted, loggedInUser and app come from AppTest. Tests
 * that need an account call loggedInUser before the login state is read.
 */
package com.milalio.jiekuanwang.jisuban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.ui.activity.GuanYuActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.HuanKuanActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.JiLuActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.JieShaoActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.JinDuActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MessageActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MyRecommedActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.SheZhiActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.WebViewActivity;
import com.milalio.jiekuanwang.jisuban.ui.fragment.WoDeFragment;
import com.milalio.jiekuanwang.jisuban.ui.popwindow.SharePopWindow;
import com.milalio.jiekuanwang.jisuban.ui.service.UploadService;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 14 to 17 and 25: invite, messages, settings, the titled pages and the parts others host */
public class MiscScreensTest extends AppTest {

    /**
     * Searching from the decor view covers the whole window, so one root reaches any id in the
     * activity, title bar included.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void inviteSharesToFriendsAndMoments() {
        Activity invite = Robolectric.buildActivity(MyRecommedActivity.class).setup().get();
        assertEquals("邀请好友", text(root(invite), R.id.back_title_title));
        // platforms and items are parallel arrays: tapping items[i] must yield a share whose
        // "share_platform" extra equals platforms[i].
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE"};
        int[] items = {R.id.my_recommend_friend, R.id.my_recommend_friendzoom};
        for (int i = 0; i < items.length; i++) {
            tap(invite.findViewById(items[i]));
            // The tap starts a chooser, and the real ACTION_SEND intent rides inside it as
            // EXTRA_INTENT, so it is unwrapped before checking.
            Intent chooser = nextStarted(invite);
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(platforms[i], send.getStringExtra("share_platform"));
            // contains rather than equals, since the shared text may hold words around the link.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://loanapp.example/dkw/HTML/home/home.html"));
        }
    }

    @Test
    public void messagesShowTheirTitleAndGoBack() {
        Activity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("消息中心", text(root(messages), R.id.back_title_title));
        // With no messages the list's adapter holds zero items.
        assertEquals(0, ((ListView) messages.findViewById(R.id.message_lv)).getAdapter().getCount());
        // The title bar's back arrow finishes the screen, which isFinishing shows without driving
        // the lifecycle further.
        messages.findViewById(R.id.back_title_back).performClick();
        assertTrue(messages.isFinishing());
    }

    @Test
    public void settingsOpenTheAssetPagesTheContactAndLogOut() throws Exception {
        // A session is created before the screen is built, so the quit step at the end has a login
        // to clear.
        loggedInUser();
        Activity settings = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        assertEquals("设置", text(root(settings), R.id.back_title_title));
        // Each row pairs the expected page title with its asset file name, and items[i] is the
        // settings row that opens pages[i].
        String[][] pages = {{"产品介绍", "set_product.html"}, {"关于我们", "p_aboutus.html"}};
        int[] items = {R.id.shezhi_lin_jieshao, R.id.shezhi_lin_guanyu};
        for (int i = 0; i < items.length; i++) {
            settings.findViewById(items[i]).performClick();
            Intent page = nextStarted(settings);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("title"));
            assertEquals("file:///android_asset/" + pages[i][1], page.getStringExtra("url"));
            // open throws if the asset is absent, so this fails the test when the page the row
            // points at does not ship with the app.
            assertNotNull(settings.getAssets().open(pages[i][1]));
        }
        settings.findViewById(R.id.shezhi_lin_hezuo).performClick();
        // The contact row shows an AlertDialog instead of starting a screen, and ShadowDialog
        // hands back the most recently shown one.
        AlertDialog contact = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(contact.isShowing());
        assertTrue(((TextView) contact.findViewById(android.R.id.message)).getText().toString().contains("partner@contact.example"));

        settings.findViewById(R.id.shezhi_quit).performClick();
        // Quitting both clears the login and closes settings.
        assertFalse(AccountManage.isLogin(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void titledPagesShowTheirTitleAndGoBack() {
        // screens, titles and notice are indexed together, one entry per page.
        Class<?>[] screens = {GuanYuActivity.class, JieShaoActivity.class, JinDuActivity.class, HuanKuanActivity.class};
        String[] titles = {"关于我们", "产品介绍", "进度查询", "我要还款"};
        // quanlikaifa_rela is expected INVISIBLE on the first two pages and VISIBLE on the last
        // two.
        int[] notice = {View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < screens.length; i++) {
            // buildActivity takes a Class<Activity>, so each Class<?> entry is cast, and the
            // unchecked warning is silenced.
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            assertEquals(titles[i], text(root(page), R.id.back_title_title));
            assertEquals(notice[i], page.findViewById(R.id.quanlikaifa_rela).getVisibility());
            page.findViewById(R.id.back_title_back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void accountTabSharePopupAndUploadServiceWorkInTheirHost() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches WoDeFragment at once, so its views can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WoDeFragment()).commitNow();
        // Before any login the phone field shows this fallback text.
        assertEquals("未能获取到您的手机号~", text(root(host), R.id.wode_phone_tv));
        loggedInUser();
        // The fragment picks up the new login later, so the test polls until the field equals the
        // stored user's number.
        TestServer.waitFor(() -> text(root(host), R.id.wode_phone_tv).equals(AccountManage.getUserEntitiy(host).getUserNumber()));
        // Clicking items[i] must start screens[i].
        int[] items = {R.id.wode_lin_jilu, R.id.wode_lin_huankuan, R.id.wode_lin_shezhi};
        Class<?>[] screens = {JiLuActivity.class, HuanKuanActivity.class, SheZhiActivity.class};
        for (int i = 0; i < items.length; i++) {
            host.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(host).getComponent().getClassName());
        }

        SharePopWindow share = new SharePopWindow(host);
        View anchor = host.findViewById(R.id.wode_lin_jilu);
        // The same anchor is used twice: the first call shows the popup, and calling again while
        // it shows hides it.
        share.showPopupWindow(anchor);
        assertTrue(share.isShowing());
        assertEquals("朋友圈", text(share.getContentView(), R.id.share_pop_tv_weixin));
        share.showPopupWindow(anchor);
        assertFalse(share.isShowing());

        // Under Robolectric startService only records the intent, and getNextStartedService
        // returns it from the application's shadow.
        host.startService(new Intent(host, UploadService.class));
        assertEquals(UploadService.class.getName(), app().getNextStartedService().getComponent().getClassName());
        // A separately built instance returns null from onBind, so the service can only be started
        // and never bound.
        assertEquals(null, Robolectric.buildService(UploadService.class).create().get().onBind(new Intent()));
    }
}
