/*
 * Robolectric tests for the loan product screens, whose data come from the stub TestServer.
 * Answers arrive after setup, so checks poll with TestServer.waitFor or waitForRows until a text
 * or list catches up. scrollToEnd asks a paged list for its next page. On the paged lists expected
 * counts are written as product rows plus one extra adapter item, so an empty result counts 1.
 * Screens that own a request queue are destroyed at the end, and the test waits for the count of
 * Volley network threads to fall back to the value taken before the screen was built.
 */
package com.milalio.jiekuanwang.jisuban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.milalio.jiekuanwang.jisuban.ui.activity.BorrwSearchActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.DaiKuanGongLueActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.DaiKuanSouSuoActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.JiLuActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.JiSuDaEDaiKuanActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.JiSuDaEInfo;
import com.milalio.jiekuanwang.jisuban.ui.activity.LoginActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MyRecordsActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.WebViewActivity;
import com.milalio.jiekuanwang.jisuban.ui.entity.JiLuDaiKuan_entity;
import com.milalio.jiekuanwang.jisuban.ui.fragment.DaiKuanSouSuoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** Jobs 12, 13 and 18 to 23: product lists, details, applying, records and the web page */
public class ProductTest extends AppTest {

    /**
     * Searching from the decor view lets one root reach the title bar and every other view in the
     * window.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Picks the option whose text is label in the most recently shown popup's list. Row views are
     * built through the adapter so item listeners get a real view. A label no row holds throws an
     * AssertionError naming it, so a missing option fails loudly.
     */
    private static void pickFromPopup(int listId, String label) {
        ListView options = app().getLatestPopupWindow().getContentView().findViewById(listId);
        for (int i = 0; i < options.getCount(); i++) {
            // Each item is a Map, and only its first value in iteration order is compared, so the
            // label must sit there.
            if (label.equals(((java.util.Map<?, ?>) options.getItemAtPosition(i)).values().iterator().next())) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /**
     * Opens the product detail screen for the product id passed as the "info_need_id" extra.
     */
    private static Activity details(String id) {
        return Robolectric.buildActivity(JiSuDaEInfo.class, new Intent().putExtra("info_need_id", id)).setup().get();
    }

    @Test
    public void detailsShowTheProductAndApplyingAsksForLoginFirst() {
        Activity info = details("3");
        View page = root(info);
        // The product's fields are filled in only after its data arrive, so the name is polled
        // before the other fields are read.
        TestServer.waitFor(() -> text(page, R.id.info_tv_name).equals("薪速贷"));
        assertEquals("产品详情", text(page, R.id.back_title_title));
        assertEquals("1000-10000元", text(page, R.id.info_tv_loans_scope));
        assertEquals("1-12个月", text(page, R.id.info_tv_term_range));
        assertEquals("年满18周岁\n实名手机号", text(page, R.id.info_tv_ac));
        assertEquals("填写资料\n审核\n放款", text(page, R.id.info_tv_liucheng));

        // No user is logged in here, so applying starts LoginActivity with tag 2 and the product's
        // apply url instead of opening the page.
        info.findViewById(R.id.info_btn_regist).performClick();
        Intent login = nextStarted(info);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("tag", 0));
        assertEquals("http://loanapp.example/apply/3", login.getStringExtra("url"));
    }

    @Test
    public void applyingOpensThePageAndTheRecordsListIt() throws Exception {
        // Logged in this time, so the same button goes straight to WebViewActivity.
        String userid = loggedInUser();
        Activity info = details("2");
        TestServer.waitFor(() -> text(root(info), R.id.info_tv_name).equals("学易借"));
        info.findViewById(R.id.info_btn_regist).performClick();
        Intent web = nextStarted(info);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://loanapp.example/apply/2", web.getStringExtra("url"));
        // Ten posted records plus the one this apply adds make eleven: a full first page of ten
        // (10 + 1 items) and one more after scrolling (11 + 1).
        for (int i = 0; i < 10; i++) {
            TestServer.post("http://new.loan-api.example/api/borrow/record/addrecord", "userid", userid, "pid", "5",
                    "money", "3000", "term", "6", "channel", "2", "name", "白领贷", "type", "0");
        }

        // Taken before the records screen builds its queue, so the count can be compared after
        // destroy.
        long dispatchers = volleyDispatchers();
        ActivityController<JiLuActivity> recordsScreen = Robolectric.buildActivity(JiLuActivity.class).setup();
        Activity records = recordsScreen.get();
        ListView loans = records.findViewById(R.id.jiludaikuan_lv);
        waitForRows(loans, 10 + 1);
        scrollToEnd(loans);
        waitForRows(loans, 11 + 1);
        int applied = 0;
        // Exactly one row named 学易借 shows the apply was recorded once and not twice.
        for (int i = 0; i < 11; i++) {
            if (((JiLuDaiKuan_entity) loans.getItemAtPosition(i)).getName().equals("学易借")) applied++;
        }
        assertEquals(1, applied);

        ((RadioButton) records.findViewById(R.id.jilu_rb_xinyongka)).performClick();
        // Idling the main looper runs the tab switch's pending work before the card list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView cards = records.findViewById(R.id.jiluxinyongka_lv);
        waitForRows(cards, 4);
        // Clicks the third card (position 2). A null view is passed because only the position and
        // id matter to the listener.
        cards.performItemClick(null, 2, 2);
        assertEquals("http://promo.example/bank/3/progress", nextStarted(records).getStringExtra("url"));
        // the loan records' pages run on one request queue, which ends with the screen
        recordsScreen.destroy();
        TestServer.waitFor(() -> volleyDispatchers() == dispatchers);
    }

    @Test
    public void myRecordsListsItsRows() {
        Activity records = Robolectric.buildActivity(MyRecordsActivity.class).setup().get();
        ListView list = records.findViewById(R.id.myrecords_lv);
        // The ten rows are there right after setup, so nothing is awaited.
        assertEquals(10, list.getCount());
        assertEquals("我的申请", text(root(records), R.id.back_title_title));
        assertEquals("审核中", text(list.getAdapter().getView(0, null, list), R.id.records_status));
        tap(records.findViewById(R.id.back_title_back));
        assertTrue(records.isFinishing());
    }

    @Test
    public void strategiesOpenTheirPages() {
        Activity strategies = Robolectric.buildActivity(DaiKuanGongLueActivity.class).setup().get();
        ListView list = strategies.findViewById(R.id.gonglue_lv);
        waitForRows(list, 3);
        // The stub's log shows the strategy list was requested from this endpoint with GET.
        assertTrue(stubLogged("GET https://new.loanapp.example/api/loan/strategy/getstrategy"));
        assertEquals("【新手】", text(list.getAdapter().getView(0, null, list), R.id.gonglue_lv_item_tv_title));
        // Position 1 opens the second strategy's page.
        list.performItemClick(null, 1, 1);
        assertEquals("http://promo.example/strategy/2", nextStarted(strategies).getStringExtra("url"));
        strategies.findViewById(R.id.gonglue_img).performClick();
        // The banner image opens a partner page, and only the url's prefix is checked.
        assertTrue(nextStarted(strategies).getStringExtra("url").startsWith("http://m.partner-loans.example/"));
    }

    @Test
    public void quickLoansFilterByTypeAndAmountAndOpenDetails() throws Exception {
        // "jisudae_need_id" picks the category: "5" gives the 极速贷款 screen and "6" the 大额贷款 one.
        Intent intent = new Intent().putExtra("jisudae_need_id", "5");
        Activity quick = Robolectric.buildActivity(JiSuDaEDaiKuanActivity.class, intent).setup().get();
        assertEquals("极速贷款", text(root(quick), R.id.back_title_title));
        ListView list = quick.findViewById(R.id.jisudaikuan_lv);
        // The first page holds ten products. Scrolling adds three more (13 + 1), and item 12, the
        // last product, is 月光应急.
        waitForRows(list, 10 + 1);
        // no filter picked: load more goes on with the category list
        scrollToEnd(list);
        waitForRows(list, 13 + 1);
        assertEquals("月光应急", text(list.getAdapter().getView(12, null, list), R.id.jsdedk_lv_item_tv_name));

        // 上班族, 2000元, 12个月
        ((RadioButton) quick.findViewById(R.id.daikuan_choose_rb2)).performClick();
        // Picking the rb2 type narrows the list to four products (4 + 1 items).
        TestServer.waitFor(() -> list.getAdapter().getCount() == 4 + 1);
        quick.findViewById(R.id.daikuan_choose_btn1).performClick();
        // Raising the amount to 20000元 leaves one product (1 + 1).
        pickFromPopup(R.id.my_pop_listview1, "20000元");
        assertEquals("20000元", text(root(quick), R.id.daikuan_choose_btn1));
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1 + 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("白领贷", text(row, R.id.jsdedk_lv_item_tv_name));
        // Clicking the row's own view opens the details with the product's id, here "5".
        row.performClick();
        assertEquals("5", nextStarted(quick).getStringExtra("info_need_id"));

        Activity large = Robolectric.buildActivity(JiSuDaEDaiKuanActivity.class, new Intent().putExtra("jisudae_need_id", "6")).setup().get();
        assertEquals("大额贷款", text(root(large), R.id.back_title_title));
        assertEquals("创业贷", text(root(large), R.id.daikuan_choose_rb4));
        ListView largeList = large.findViewById(R.id.jisudaikuan_lv);
        // The large-loan category starts with five products.
        waitForRows(largeList, 5 + 1);
        // 创业贷, 30000元, 36个月: the search keeps type 6/7, and the stub has no such product
        ((RadioButton) large.findViewById(R.id.daikuan_choose_rb4)).performClick();
        large.findViewById(R.id.daikuan_choose_btn1).performClick();
        pickFromPopup(R.id.my_pop_listview1, "30000元");
        large.findViewById(R.id.daikuan_choose_btn2).performClick();
        pickFromPopup(R.id.my_pop_listview2, "36个月");
        // The stub log shows the search carried both types, the amount and the term together.
        TestServer.waitFor(() -> stubLogged("{type_a=6, type_b=7, money=30000, day=36, first=0}"));
        // The sleep gives the answer time to arrive, and idle handles it on the main looper. The
        // empty result then leaves only the extra item, so the count is 1.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, largeList.getAdapter().getCount());
    }

    @Test
    public void amountAndTermSearchOpensTheResultsWithPaging() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be clicked right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DaiKuanSouSuoFragment()).commitNow();
        // the pop-ups are there as soon as the screen is
        host.findViewById(R.id.daikuan_frame_tv_jine).performClick();
        pickFromPopup(R.id.my_pop_listview1, "3000元");
        assertEquals("3000元", text(root(host), R.id.daikuan_frame_tv_jine));
        ((RadioButton) host.findViewById(R.id.daikuan_frame_rb_xuesheng)).performClick();
        // Choosing the 学生 type resets the amount from 3000元 to 2000元. The search then carries
        // type_b "2", money "2000" and day "12".
        assertEquals("2000元", text(root(host), R.id.daikuan_frame_tv_jine));
        host.findViewById(R.id.daikuan_frame_btn_queding).performClick();
        Intent search = nextStarted(host);
        assertEquals(DaiKuanSouSuoActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("sousuo_type_b"));
        assertEquals("2000", search.getStringExtra("sousuo_money"));
        assertEquals("12", search.getStringExtra("sousuo_day"));

        // The captured search intent is reused as is, so the results screen gets the same extras.
        Activity results = Robolectric.buildActivity(DaiKuanSouSuoActivity.class, search).setup().get();
        ListView list = results.findViewById(R.id.daikuansousuo_lv);
        waitForRows(list, 3 + 1);
        // The results header shows the amount passed in.
        assertEquals("2000元", text(root(results), R.id.daikuan_sousuo_btn1));

        // any type, 1000元 for 6 months: eleven products, ten a page
        Intent all = new Intent().putExtra("sousuo_type_a", "0").putExtra("sousuo_type_b", "0")
                .putExtra("sousuo_money", "1000").putExtra("sousuo_day", "6");
        // Baseline taken before this screen creates its request queue.
        long dispatchers = volleyDispatchers();
        ActivityController<DaiKuanSouSuoActivity> controller = Robolectric.buildActivity(DaiKuanSouSuoActivity.class, all).setup();
        Activity paged = controller.get();
        ListView pages = paged.findViewById(R.id.daikuansousuo_lv);
        // Eleven products at ten a page: 10 + 1 items, then 11 + 1 after scrolling.
        waitForRows(pages, 10 + 1);
        scrollToEnd(pages);
        waitForRows(pages, 11 + 1);
        paged.findViewById(R.id.daikuan_sousuo_btn2).performClick();
        pickFromPopup(R.id.my_pop_listview2, "12个月");
        // The 12-month search matches five products.
        TestServer.waitFor(() -> pages.getAdapter().getCount() == 5 + 1);

        // back to 6 months; the next page is asked for, and has come, when 12 months is picked
        paged.findViewById(R.id.daikuan_sousuo_btn2).performClick();
        pickFromPopup(R.id.my_pop_listview2, "6个月");
        waitForRows(pages, 10 + 1);
        scrollToEnd(pages);
        Thread.sleep(1000); // the main looper stays still, so the answer waits to be handled
        paged.findViewById(R.id.daikuan_sousuo_btn2).performClick();
        // This is picked while the 6-month page-two answer is still waiting to be handled.
        pickFromPopup(R.id.my_pop_listview2, "12个月");
        TestServer.waitFor(() -> pages.getAdapter().getCount() == 5 + 1);
        // Once the waiting answers are let in, the count must stay 5 + 1. The late 6-month page
        // must not be appended to the 12-month list.
        letAnswersLand(300);
        assertEquals(5 + 1, pages.getAdapter().getCount());
        // the screen's searches run on one request queue, which ends with the screen
        controller.destroy();
        TestServer.waitFor(() -> volleyDispatchers() == dispatchers);
    }

    /** Volley's network threads that are running */
    private static long volleyDispatchers() {
        // Counts live threads in the whole JVM whose class is Volley's NetworkDispatcher.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().equals("com.android.volley.NetworkDispatcher")).count();
    }

    @Test
    public void borrowSearchPopupsSetTheHeaderLabels() {
        Activity search = Robolectric.buildActivity(BorrwSearchActivity.class).setup().get();
        // Each row holds the header clicked to open a popup, the option clicked inside it, and the
        // header label that must then show the option's text.
        int[][] pops = {{R.id.check_item_money, R.id.checkout_money_tv3, R.id.check_money},
                {R.id.check_item_type, R.id.checkout_type_tv6, R.id.check_type},
                {R.id.check_item_sort, R.id.checkout_sort_tv4, R.id.check_sort}};
        for (int[] pop : pops) {
            search.findViewById(pop[0]).performClick();
            // The shade overlay shows while a popup is open and is GONE once an option is picked.
            assertEquals(View.VISIBLE, search.findViewById(R.id.shade).getVisibility());
            View option = app().getLatestPopupWindow().getContentView().findViewById(pop[1]);
            option.performClick();
            assertEquals(text(option, pop[1]), text(root(search), pop[2]));
            assertEquals(View.GONE, search.findViewById(R.id.shade).getVisibility());
        }
        // After the loop the type header holds 车贷, the text of the option picked from the type
        // popup.
        assertEquals("车贷", text(root(search), R.id.check_type));
    }

    @Test
    public void webPageShowsItsUrlUnderItsTitle() {
        Intent intent = new Intent().putExtra("url", "file:///android_asset/p_aboutus.html").putExtra("title", "关于我们");
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("关于我们", text(root(web), R.id.back_title_title));
        // The shadow WebView records the last url loaded, which must be the "url" extra unchanged.
        assertEquals("file:///android_asset/p_aboutus.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.back_title_back).performClick();
        assertTrue(web.isFinishing());
    }
}
