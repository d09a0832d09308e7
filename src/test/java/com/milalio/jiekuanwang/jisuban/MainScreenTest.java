/*
 * Runs MainActivity against the stub server and checks its four tabs, held as fragments in
 * main_vp, and the update check it makes on opening. startMain keeps the controller so a test can
 * recreate or destroy the screen; tab finds a fragment by class in the activity stored in main, so
 * main must be refreshed after a recreate. Grids and lists are clicked through performItemClick,
 * and popups are read through the application shadow's latest popup window. The update tests
 * follow the dialog into UpdateService, DownloadManager and the intent that opens the downloaded
 * apk.
 */
package com.milalio.jiekuanwang.jisuban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.jalvino.updateutils.DownLoadBean;
import com.jalvino.updateutils.UpdateDialog;
import com.jalvino.updateutils.UpdateService;
import com.milalio.jiekuanwang.jisuban.ui.activity.JiLuActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.JiSuDaEInfo;
import com.milalio.jiekuanwang.jisuban.ui.activity.LoginActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MainActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MessageActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MyInfoActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MyRecommedActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MyRecordsActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.SheZhiActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.WebViewActivity;
import com.google.gson.Gson;
import com.milalio.jiekuanwang.jisuban.ui.dao.UserInfoDaoImpl;
import com.milalio.jiekuanwang.jisuban.ui.entity.LabaBean;
import com.milalio.jiekuanwang.jisuban.ui.fragment.BorrowSearchFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.JieQianFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.MeFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.XinYongFragment;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;
import com.milalio.jiekuanwang.jisuban.ui.widget.AutoVerticalScrollTextView;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.DownloadManager;

import java.time.Duration;
import java.util.Collections;

import top.daltelix.widget.bannerholder.BannerHolder;

/** Jobs 3 to 7 and 24: the main screen, its four tabs and the update check */
public class MainScreenTest extends AppTest {

    /**
     * Kept so a test can recreate or destroy the activity after startMain.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return main;
    }

    /**
     * The horn shows one TextView at a time, read through getCurrentView.
     */
    private static String shown(AutoVerticalScrollTextView horn) {
        return ((TextView) horn.getCurrentView()).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F tab(Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (F) f;
        }
        throw new AssertionError("no " + type);
    }

    private static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
    }

    @Test
    public void tabsSwitchThePagerAndMeAsksForLogin() {
        startMain();
        ViewPager pager = main.findViewById(R.id.main_vp);
        // rb3 selects page 2; rb4, the Me tab, starts LoginActivity with tag 1 while logged out,
        // and the pager stays on page 2.
        main.findViewById(R.id.bottom_choose_rb3).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.bottom_choose_rb4).performClick();
        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("tag", 0));
        assertEquals(2, pager.getCurrentItem());

        // One back press only warns with a toast; the screen stays open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeShowsBannerHornGridsAndRecommendations() {
        startMain();
        JieQianFragment homeTab = tab(JieQianFragment.class);
        View home = homeTab.getView();
        ListView list = home.findViewById(R.id.jieqian_lv1);
        waitForRows(list, 1 + 5);
        TestServer.waitFor(() -> !text(home, R.id.vp_jieqian_tv_recordnum).equals("0"));
        AutoVerticalScrollTextView horn = home.findViewById(R.id.vp_jieqian_tv_congratuation);
        TestServer.waitFor(() -> shown(horn).startsWith("恭喜"));
        String firstHorn = shown(horn);
        // the next tick shows the next horn text, not a blank line
        TestServer.waitFor(() -> !shown(horn).equals(firstHorn));
        assertTrue(shown(horn).startsWith("恭喜"));
        // a later answer with no horn text leaves the line as it is, then new texts go on
        String before = shown(horn);
        homeTab.okHttpSucced(new Gson().fromJson("{status:1,data:{people:'9',info:[]}}", LabaBean.class), "");
        // idleFor moves the looper's clock on three seconds, which runs the horn's timed work
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(before, shown(horn));
        homeTab.okHttpSucced(new Gson().fromJson("{status:1,data:{people:'9',info:['恭喜甲','恭喜乙','恭喜丙']}}", LabaBean.class), "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(horn).startsWith("恭喜"));
        GridView money = home.findViewById(R.id.gv_money);
        GridView type = home.findViewById(R.id.gv_type);
        // The amount grid holds 5 entries and the type grid 6.
        TestServer.waitFor(() -> money.getCount() == 5 && type.getCount() == 6);
        ViewPager banner = home.findViewById(R.id.banner_holder_vp);
        TestServer.waitFor(() -> banner.getAdapter().getCount() == 2);
        // fewer new pictures take the shown pages' place
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ((BannerHolder) home.findViewById(R.id.vp_jieqian_head_banner)).setBanners(Collections.singletonList(picture));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getAdapter().getCount());
        // A single child whose background is the new bitmap itself shows that the old pages were
        // removed, not kept alongside.
        assertEquals(1, banner.getChildCount());
        assertSame(picture, ((BitmapDrawable) banner.getChildAt(0).getBackground()).getBitmap());

        tapRow(list, 1);
        Intent info = nextStarted(main);
        assertEquals(JiSuDaEInfo.class.getName(), info.getComponent().getClassName());
        // The product id is passed as a string extra.
        assertEquals("1", info.getStringExtra("info_need_id"));

        // 车贷 jumps to the search tab with that filter and any amount; the tab's first search
        // (every product) answers before it
        View search = tab(BorrowSearchFragment.class).getView();
        // Waiting for this total first means the 2 checked below can only come from the 车贷 search.
        TestServer.waitFor(() -> text(search, R.id.search_tv_total_num).equals("18"));
        // Position 3 of the type grid is 车贷, and tapping it moves the pager to page 1.
        tapRow(type, 3);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        assertEquals("车贷", text(search, R.id.check_type));
        TestServer.waitFor(() -> text(search, R.id.search_tv_total_num).equals("2"));

        // turned, the screen gets its tabs back from the system, and a home tile still jumps
        String last = shown(horn);
        // The recreated activity is a new object, so main and every view below are looked up
        // again.
        controller.recreate();
        main = controller.get();
        GridView typesAgain = tab(JieQianFragment.class).getView().findViewById(R.id.gv_type);
        View searchAgain = tab(BorrowSearchFragment.class).getView();
        TestServer.waitFor(() -> typesAgain.getCount() == 6 && text(searchAgain, R.id.search_tv_total_num).equals("18"));
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(0);
        tapRow(typesAgain, 3);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        TestServer.waitFor(() -> text(searchAgain, R.id.search_tv_total_num).equals("2"));
        // the horn of the screen that is gone has stopped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // horn belongs to the destroyed activity; its text unchanged after five more seconds shows
        // that its ticking stopped.
        assertEquals(last, shown(horn));
    }

    private GridView openPopup(View search, int header) {
        search.findViewById(header).performClick();
        return app().getLatestPopupWindow().getContentView().findViewById(R.id.mypop_gv);
    }

    /**
     * Each cell is built through the adapter to read its label, so tests pick options by text, not
     * by where they sit.
     */
    private static int position(GridView grid, String label) {
        for (int i = 0; i < grid.getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) row.findViewById(R.id.pop_gv_item_cb)).getText().toString())) return i;
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void searchFiltersPagesAndOpensDetails() {
        startMain();
        BorrowSearchFragment fragment = tab(BorrowSearchFragment.class);
        View search = fragment.getView();
        ListView list = search.findViewById(R.id.borrow_search_lv);
        waitForRows(list, 10);
        assertEquals("18", text(search, R.id.search_tv_total_num));
        assertEquals(" 3 个", text(search, R.id.search_tv_acu));
        assertEquals(10 + 1, list.getAdapter().getCount());

        // Reaching the end loads the next page, taking the list to all 18 products.
        scrollToEnd(list);
        waitForRows(list, 18 + 1);

        GridView types = openPopup(search, R.id.check_item_type);
        TestServer.waitFor(() -> types.getCount() == 6);
        tapRow(types, position(types, "学生"));
        TestServer.waitFor(() -> text(search, R.id.search_tv_total_num).equals("4"));
        assertEquals("学生", text(search, R.id.check_type));
        assertEquals(4 + 1, list.getAdapter().getCount());

        GridView amounts = openPopup(search, R.id.check_item_money);
        tapRow(amounts, position(amounts, "20万元"));
        // No student product offers 20万元, so the list is left with only its one extra row.
        waitForToast("没有匹配产品");
        assertEquals(" 0 个", text(search, R.id.search_tv_acu));
        assertEquals(1, list.getAdapter().getCount());

        GridView orders = openPopup(search, R.id.check_item_sort);
        int toasts = ShadowToast.shownToastCount();
        tapRow(orders, position(orders, "贷款额度"));
        assertEquals("贷款额度", text(search, R.id.check_sort));
        // this search answers with no rows too; its toast shows it has landed before the next pick
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Amount row 0 brings back all 4 student products, now in 贷款额度 order.
        tapRow(openPopup(search, R.id.check_item_money), 0);
        TestServer.waitFor(() -> text(search, R.id.search_tv_total_num).equals("4") && list.getAdapter().getCount() == 4 + 1);
        tapRow(list, 0);
        // the largest amount among the student products comes first
        assertEquals("6", nextStarted(main).getStringExtra("info_need_id"));
    }

    @Test
    public void cardTabListsBanksAndCardsThatOpenTheirPages() {
        startMain();
        View cards = tab(XinYongFragment.class).getView();
        GridView banks = cards.findViewById(R.id.xinyong_gridview_yinhangfenlei);
        ListView list = cards.findViewById(R.id.xinyong_listview_tuijian);
        // The stub gives 4 banks and 3 cards.
        TestServer.waitFor(() -> banks.getCount() == 4 && list.getCount() == 3);
        // its view made anew, the tab fetches both lists again and shows each entry once
        XinYongFragment cardsTab = tab(XinYongFragment.class);
        main.getSupportFragmentManager().beginTransaction().detach(cardsTab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(cardsTab).commitNow();
        View again = cardsTab.getView();
        GridView banksAgain = again.findViewById(R.id.xinyong_gridview_yinhangfenlei);
        ListView listAgain = again.findViewById(R.id.xinyong_listview_tuijian);
        // A fixed wait, since the counts must stay at 4 and 3 once both new answers are in, so
        // there is no change to wait for.
        letAnswersLand(1500);
        assertEquals(4, banksAgain.getCount());
        assertEquals(3, listAgain.getCount());
        // a row that showed two reasons and is reused for a card with one shows only that one
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("首年免年费", text(row, R.id.jieqian_lv2_item_tv_reason2));
        // Passing the row as the convertView makes the adapter fill it again for card 2.
        list.getAdapter().getView(2, row, list);
        assertEquals("白金权益", text(row, R.id.jieqian_lv2_item_tv_reason1));
        assertEquals("", text(row, R.id.jieqian_lv2_item_tv_reason2));
        // Bank position 1 opens its page at /bank/2.
        tapRow(banks, 1);
        assertEquals("http://promo.example/bank/2", nextStarted(main).getStringExtra("url"));
        tapRow(list, 0);
        Intent card = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("http://promo.example/card/1", card.getStringExtra("url"));
        cards.findViewById(R.id.xinyong_img_banner).performClick();
        assertEquals("http://promo.example/index?proId=PRODUCT_ID", nextStarted(main).getStringExtra("url"));
    }

    @Test
    public void meTabFollowsLoginAndOpensItsScreens() throws Exception {
        startMain();
        View me = tab(MeFragment.class).getView();
        // Logged out, the tab shows this text in place of a phone number.
        assertEquals("未能获取到您的手机号~", text(me, R.id.me_tv_phone));
        // loggedInUser saves the account through AccountManage, and the screen follows that
        // change.
        String userid = loggedInUser();
        // the main screen fetches the user's info on login and keeps it in the local table
        TestServer.waitFor(() -> new UserInfoDaoImpl(main).findUserInfoById(Integer.parseInt(userid)) != null);
        // The info request is a GET whose body holds only the user id.
        assertTrue(stubLogged("GET https://app.example/api/user/getuserinfo {userid=" + userid + "}"));
        String phone = AccountManage.getUserEntitiy(main).getUserNumber();
        assertEquals(phone, text(me, R.id.me_tv_phone));

        // items and screens are parallel arrays; item3 and the avatar both open MyInfoActivity.
        int[] items = {R.id.me_item1, R.id.me_item3, R.id.profile_image, R.id.me_lin_message, R.id.me_setting, R.id.me_watching, R.id.me_lin_invite};
        Class<?>[] screens = {MyRecordsActivity.class, MyInfoActivity.class, MyInfoActivity.class, MessageActivity.class,
                SheZhiActivity.class, JiLuActivity.class, MyRecommedActivity.class};
        for (int i = 0; i < items.length; i++) {
            tap(me.findViewById(items[i]));
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }

        // After logging out, idling lets the tab react before its text is read.
        AccountManage.exit(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未能获取到您的手机号~", text(me, R.id.me_tv_phone));

        // a tab that is gone no longer follows the account
        controller.destroy();
        String other = loggedInUser();
        // the main screen's own info fetch for that login lands before the test ends
        TestServer.waitFor(() -> new UserInfoDaoImpl(main).findUserInfoById(Integer.parseInt(other)) != null);
        assertEquals("未能获取到您的手机号~", text(me, R.id.me_tv_phone));
    }

    /**
     * Polls the shown dialogs until one is an UpdateDialog still on screen; the array carries it
     * out of the lambda.
     */
    private static Dialog updateDialog() {
        Dialog[] found = new Dialog[1];
        TestServer.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof UpdateDialog && d.isShowing()) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void newerVersionOffersTheUpdateWhichDownloadsAndOpensTheApk() {
        startMain();
        // MainActivity checks for an update when it opens, and the stub's version 3 is newer than
        // the app's.
        Dialog dialog = updateDialog();
        // next_btn closes the dialog and starts UpdateService with a DownLoadBean under the key
        // download.
        dialog.findViewById(R.id.next_btn).performClick();
        assertFalse(dialog.isShowing());
        Intent start = app().getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        DownLoadBean bean = (DownLoadBean) start.getSerializableExtra("download");
        assertEquals("http://app.example/download/jisuban.apk", bean.getDownUrl());

        // Robolectric only records a started service, so it is built here from the recorded intent
        // and given its start command.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        Cursor download = manager.query(new DownloadManager.Query());
        download.moveToFirst();
        // Sends the completion broadcast for the recorded download's id, so whatever waits for
        // that download can react.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID)));
        RuntimeEnvironment.getApplication().sendBroadcast(done);
        // Idling delivers the broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());
        // the installer may read the downloaded file
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void ignoringTheUpdateDismissesIt() {
        startMain();
        Dialog dialog = updateDialog();
        // none_btn closes the dialog, and no download service is started.
        dialog.findViewById(R.id.none_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(app().getNextStartedService() == null);
    }
}
