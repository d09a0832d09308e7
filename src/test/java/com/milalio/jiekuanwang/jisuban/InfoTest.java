/*
 * Tests the personal information screen, whose NoScrollViewPager holds one form per fragment type
 * (working, student, business), along with the local table behind UserInfoDaoImpl, the
 * SwitchBarView picture pager and CheckIDNum. page finds a form's view by its fragment class, and
 * choose opens a selector's popup and clicks a row of its list. The main test runs from the first
 * load through field checks, save and upload, then reads the table back without the server and
 * saves again after the activity is recreated.
 */
package com.milalio.jiekuanwang.jisuban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.milalio.jiekuanwang.jisuban.ui.activity.MyInfoActivity;
import com.milalio.jiekuanwang.jisuban.ui.dao.UserInfoDaoImpl;
import com.milalio.jiekuanwang.jisuban.ui.entity.PersonInfoBean;
import com.milalio.jiekuanwang.jisuban.ui.fragment.BusinessFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.StudentFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.WorkingFragment;
import com.milalio.jiekuanwang.jisuban.ui.utils.CheckIDNum;
import com.milalio.jiekuanwang.jisuban.ui.widget.NoScrollViewPager;
import com.milalio.jiekuanwang.jisuban.ui.widget.SwitchBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the personal information form, its local table and its upload */
public class InfoTest extends AppTest {

    /**
     * Fragments come from the support fragment manager because the pager's pages are fragments;
     * the test fails if no page of that type exists.
     */
    private static View page(MyInfoActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type);
    }

    /**
     * tap idles the looper first so the selector takes the click, and the option list is read from
     * the latest popup window the application shadow recorded.
     */
    private static void choose(View form, int selector, int row) {
        tap(form.findViewById(selector));
        ListView options = app().getLatestPopupWindow().getContentView().findViewById(R.id.mypop_lv);
        options.performItemClick(null, row, row);
    }

    @Test
    public void formLoadsFillsValidatesSavesUploadsAndRefreshes() throws Exception {
        // logged out, there is no user id to look up, and the form still opens
        Robolectric.buildActivity(MyInfoActivity.class).setup().destroy();
        String userid = loggedInUser();
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class).setup();
        MyInfoActivity activity = controller.get();
        View top = activity.getWindow().getDecorView();
        // The title and a completeness of 0% show that the first load has been applied.
        TestServer.waitFor(() -> text(top, R.id.back_title_title).equals("个人资料") && text(top, R.id.person_info_tv_percent).equals("0%"));
        View work = page(activity, WorkingFragment.class);

        EditText id = work.findViewById(R.id.person_ID_card);
        id.requestFocus();
        // This eighteen-digit number ends in 1 where the check digit must be X, so it is refused
        // once focus leaves and the field is emptied.
        id.setText("110105194912310021");
        work.findViewById(R.id.person_name).requestFocus();
        waitForToast("请输入正确的身份证号码！");
        assertEquals("", id.getText().toString());

        ((EditText) work.findViewById(R.id.person_name)).setText("张三");
        id.setText("11010519491231002X");
        ((EditText) work.findViewById(R.id.person_monthly_income)).setText("8000");
        // Education row 2 reads 本科 and is saved as 3; company row 0 is saved as 1 and shown as
        // 政府或企事业单位.
        choose(work, R.id.person_level_of_education, 2);
        choose(work, R.id.person_company_type, 0);
        assertEquals("本科", text(work, R.id.person_level_of_education));

        tap(top.findViewById(R.id.back_title_share));
        waitForToast("保存成功");
        // The upload goes to the stub with the user id first in its body.
        assertTrue(stubLogged("POST https://new.loanapp.example/api/user/saveuserinfo {userid=" + userid));
        // five of the eighteen fields, 55 each out of 1000, come back from the stub
        TestServer.waitFor(() -> text(top, R.id.person_info_tv_percent).equals("28%"));
        PersonInfoBean.Datas row = new UserInfoDaoImpl(activity).findUserInfoById(Integer.parseInt(userid));
        assertEquals("张三", row.getReal_name());
        assertEquals(3, row.getEdu_degree());
        assertEquals(1, row.getCompany_type());
        // The working page saves identity 2.
        assertEquals(2, row.getIdentity());
        controller.destroy();

        // the table now answers without the server
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // Only the looper is idled, with no wait on the stub, so the filled form below comes from
        // the table.
        shadowOf(Looper.getMainLooper()).idle();
        View form = page(again, WorkingFragment.class);
        assertEquals("张三", text(form, R.id.person_name));
        assertEquals("政府或企事业单位", text(form, R.id.person_company_type));

        // switch_tright moves the pager one page right; the student form then shows the same saved
        // name.
        again.findViewById(R.id.switch_tright).performClick();
        TestServer.waitFor(() -> ((NoScrollViewPager) again.findViewById(R.id.my_info_vp)).getCurrentItem() == 1);
        TestServer.waitFor(() -> text(page(again, StudentFragment.class), R.id.person_name).equals("张三"));

        // turned or restored, the screen gets its form pages back from the system
        ActivityController<MyInfoActivity> turned = Robolectric.buildActivity(MyInfoActivity.class).setup();
        // Moves to page 2 one tap at a time, waiting for each move, so the business form exists
        // before the activity is recreated.
        for (int item = 1; item <= 2; item++) {
            int wanted = item;
            tap(turned.get().findViewById(R.id.switch_tright));
            TestServer.waitFor(() -> ((NoScrollViewPager) turned.get().findViewById(R.id.my_info_vp)).getCurrentItem() == wanted);
        }
        // recreate builds a new activity, and page then finds the business form among the
        // fragments the system restored.
        turned.recreate();
        View business = page(turned.get(), BusinessFragment.class);
        choose(business, R.id.person_level_of_education, 2);
        assertEquals("本科", text(business, R.id.person_level_of_education));
        // The latest toast may already read 保存成功 from the earlier save, so the count is taken
        // first and the wait is for a new toast.
        int toasts = ShadowToast.shownToastCount();
        tap(turned.get().findViewById(R.id.back_title_share));
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        waitForToast("保存成功");
        // the screen then fetches the saved info again; its answer is handled before the test ends
        letAnswersLand(1000);
    }

    @Test
    public void switchBarMakesItsPagesFromCodeAndAnewForOtherPictures() {
        SwitchBarView bar = new SwitchBarView(Robolectric.buildActivity(Activity.class).setup().get());
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // each picture once, with the last before the first and the first after the last
        bar.setBitmaps(new Bitmap[] {picture, picture, picture});
        assertEquals(5, bar.getViewPager().getAdapter().getCount());
        // Setting fewer pictures rebuilds the pages: two pictures give 4 and one gives 3.
        bar.setBitmaps(new Bitmap[] {picture, picture});
        assertEquals(4, bar.getViewPager().getAdapter().getCount());
        bar.setBitmaps(new Bitmap[] {picture});
        assertEquals(3, bar.getViewPager().getAdapter().getCount());
    }

    @Test
    public void tableKeepsOneRowPerUserAndUpdatesByUserid() {
        UserInfoDaoImpl dao = new UserInfoDaoImpl(RuntimeEnvironment.getApplication());
        assertNull(dao.findUserInfoById(4242));
        PersonInfoBean.Datas data = new PersonInfoBean.Datas();
        data.setUserid("4242");
        data.setReal_name("李四");
        data.setMarry("2");
        dao.addUserInfo(data);
        data.setReal_name("王五");
        // A second add for the same userid is ignored, so the first name stays.
        dao.addUserInfo(data);
        assertEquals("李四", dao.findUserInfoById(4242).getReal_name());

        // An update by userid replaces the stored fields with the bean's.
        dao.updateUserInfo(data, 4242);
        PersonInfoBean.Datas read = dao.findUserInfoById(4242);
        assertEquals("王五", read.getReal_name());
        // Marry, set as the string "2", reads back as the int 2.
        assertEquals(2, read.getMarry());
        // A car_property that was never set reads back as 100.
        assertEquals(100, read.getCar_property());
        // Counting every row for 4242 shows the update replaced the row rather than adding a
        // second one.
        int rows = 0;
        for (PersonInfoBean.Datas d : dao.getUserInfo()) if (d.getUserid().equals("4242")) rows++;
        assertEquals(1, rows);
    }

    @Test
    public void idNumberNeedsEighteenCharactersAndItsCheckDigit() {
        // A valid number has eighteen characters with the check digit last, where X may be in
        // either case; a wrong digit, sixteen characters or a Y are all refused.
        assertTrue(CheckIDNum.isIDnum("11010519491231002X"));
        assertTrue(CheckIDNum.isIDnum("11010519491231002x"));
        assertFalse(CheckIDNum.isIDnum("110105194912310021"));
        assertFalse(CheckIDNum.isIDnum("1101051949123100"));
        assertFalse(CheckIDNum.isIDnum("11010519491231002Y"));
    }
}
