/*
 * Hosts the app's four main pages in a ViewPager that is kept in step with a bottom RadioGroup.
 * Checking a radio button moves the pager, and swiping the pager checks the matching button. The
 * fourth page opens only when logged in; otherwise the login screen is started for a result.
 * Returning from the login screen, or a login event from AccountManage, sends a handler message
 * that brings back the first page. On creation and on each login, the current user's profile is
 * fetched over HTTP and written to the local user-info table, updating an existing row or adding a
 * new one.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalvino.updateutils.UpdateUtil;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.MyFragmentPagerAdapter;
import com.milalio.jiekuanwang.jisuban.ui.dao.DaoFactory;
import com.milalio.jiekuanwang.jisuban.ui.dao.UserInfoDao;
import com.milalio.jiekuanwang.jisuban.ui.dao.UserInfoDaoImpl;
import com.milalio.jiekuanwang.jisuban.ui.entity.PersonInfoBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.UserEntity;
import com.milalio.jiekuanwang.jisuban.ui.fragment.BorrowSearchFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.JieQianFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.MeFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.XinYongFragment;
import com.milalio.jiekuanwang.jisuban.ui.network.OkHttpRequest;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页activity
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AccountManage.OnAccountListenner, OkHttpRequest.OkHttpRespose<PersonInfoBean>{
    /**
     * Message code that the handler turns into "show page 0 and check the first button"; it is
     * sent after a login event and after the login screen returns.
     */
    private static final int WHAT_TOFIRST = 17;
    private ViewPager viewPager;
    private LinearLayout main_top, main_lin;
    private TextView tv_title, tv_choose;
    private RadioGroup radioGroup;

    //绑定Fragment
    private ArrayList<Fragment> fragmentArrayList;
    private JieQianFragment fr_jieqian;
    private XinYongFragment fr_xinyong;
    private BorrowSearchFragment fr_daikuan;
    private MeFragment fr_wode;
    //对应的适配器
    private MyFragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Read from AccountManage at creation, then changed only by onLogin and onExit; it decides
     * whether the fourth tab shows its page or starts the login screen.
     */
    private boolean isLogind;
    private int tag;    //0代表 已登录   1代表 未登录
    private UserInfoDao userInfoDao;

    /**
     * 是否已点击过一次返回键
     */
    private static Boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Turns off the analytics library's own activity duration tracking before onResume and
        // onPause report this activity to it.
        MobclickAgent.openActivityDurationTrack(false);
        //页面初始化
        userInfoDao = DaoFactory.getDao(UserInfoDaoImpl.class, this);
        main_top = (LinearLayout) findViewById(R.id.main_top);
        tv_title = (TextView) findViewById(R.id.title_choose_title);
        tv_choose = (TextView) findViewById(R.id.title_choose_choose);
        viewPager = (ViewPager) findViewById(R.id.main_vp);
        radioGroup = (RadioGroup) findViewById(R.id.bottom_choose_rg);
        main_lin = (LinearLayout) findViewById(R.id.main_lin);
        main_top.setVisibility(View.GONE);


        //登录监听
        AccountManage.registAccountListenner(this);
        //判断是否登录
        isLogind = AccountManage.isLogin(this);
        if (isLogind) {
            tag = 0;
        } else {
            tag = 1;
        }

        //初始化fragment框
        initFragment();

        //自动更新
        String str = "http://app.example";
        // Gets the update helper singleton and checks the given server for a newer version,
        // passing the helper's own channel value; onDestroy releases the singleton.
        UpdateUtil utils = UpdateUtil.getInstence(this); //初始化单例
        utils.checkoutUpdate(str,utils.getUmengChannel()); //调用检查更新方法, str为更新服务器地址

        radioGroup.setOnCheckedChangeListener(this);
        // With a limit of 4 and only four pages, every fragment stays alive while switching tabs,
        // so no page is recreated.
        viewPager.setOffscreenPageLimit(4);

        // The profile request is only made when a user id is stored (see getPersonInfoDatas).
        getPersonInfoDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateUtil.relese();
    }

    private void setTitleText(int radio) {
        switch (radio) {
            default:
                break;
        }
    }

    //初始化Fragment控件
    private void initFragment() {
        fragmentArrayList = new ArrayList<>();

        FragmentManager fm = getSupportFragmentManager();
        // The order of these calls and of the list below fixes the page indices 0 to 3, which
        // setButtonCheck, onCheckedChanged and the turnToSearch methods rely on; fr_daikuan must
        // stay at index 1.
        fr_jieqian = MyFragmentPagerAdapter.restored(fm, R.id.main_vp, 0, new JieQianFragment(this));
        fr_daikuan = MyFragmentPagerAdapter.restored(fm, R.id.main_vp, 1, new BorrowSearchFragment());
        fr_xinyong = MyFragmentPagerAdapter.restored(fm, R.id.main_vp, 2, new XinYongFragment());
        fr_wode = MyFragmentPagerAdapter.restored(fm, R.id.main_vp, 3, new MeFragment());

        fragmentArrayList.add(fr_jieqian);
        fragmentArrayList.add(fr_daikuan);
        fragmentArrayList.add(fr_xinyong);
        fragmentArrayList.add(fr_wode);

        fragmentPagerAdapter =
                new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button keeps the bottom bar in step with swipes; this fires
                // onCheckedChanged, so swiping onto page 3 while logged out also starts the login
                // screen.
                setButtonCheck(viewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Maps page index 0, 1, 2, 3 to buttons rb1 to rb4; any other index leaves the bar unchanged.
     */
    private void setButtonCheck(int num) {
        RadioButton radioButton;
        switch (num) {
            case 0:
                radioButton = (RadioButton) radioGroup.findViewById(R.id.bottom_choose_rb1);
                radioButton.setChecked(true);
                setTitleText(1);
                break;
            case 1:
                radioButton = (RadioButton) radioGroup.findViewById(R.id.bottom_choose_rb2);
                radioButton.setChecked(true);
                setTitleText(2);
                break;
            case 2:
                radioButton = (RadioButton) radioGroup.findViewById(R.id.bottom_choose_rb3);
                radioButton.setChecked(true);
                setTitleText(3);
                break;
            case 3:
                radioButton = (RadioButton) radioGroup.findViewById(R.id.bottom_choose_rb4);
                radioButton.setChecked(true);
                setTitleText(4);
                break;
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        v.getId();
    }

    //RadioGroup选择
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tabs 1 to 3 switch pages directly; tab 4 also depends on isLogind.
        switch (checkedId) {
            case R.id.bottom_choose_rb1:
                setTitleText(1);
                viewPager.setCurrentItem(0);// 显示主界面
                break;
            case R.id.bottom_choose_rb2:
                setTitleText(2);
                viewPager.setCurrentItem(1);// 显示贷款界面
                break;
            case R.id.bottom_choose_rb3:
                setTitleText(3);
                viewPager.setCurrentItem(2);// 显示信用界面
                break;
            case R.id.bottom_choose_rb4:
                if (isLogind) {
                    setTitleText(4);
                    viewPager.setCurrentItem(3);// 显示我的界面
                } else {
                    // Passes tag 1, the same value this class uses for the logged-out state.
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 1);
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtras(bundle);

                    // Request code 0x12 is matched in onActivityResult, which goes back to page 0
                    // whatever the result code, so the bar does not stay on tab 4 while another
                    // page is shown.
                    startActivityForResult(intent, 0x12);
                }
                break;
        }
    }

    //按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes through exitBy2Click; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * The first press sets isExit and shows a toast, and a Timer clears the flag after 1000 ms; a
     * second press within that second finishes the activity and ends the process. isExit is
     * static, so all instances share it.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, not on the UI thread.
                    isExit = false; // 取消退出
                }
            }, 1000);
        } else {
            this.finish();
            System.exit(0);
        }
    }

    //登录内容
    @Override
    public void onLogin(UserEntity userEntity) {
        //设置为登录状态
        isLogind = true;
        // The page switch is queued on the handler, which was created on the UI thread, so the
        // view changes run there; the profile is then fetched for the new user.
        handler.sendEmptyMessage(WHAT_TOFIRST);

        getPersonInfoDatas();
    }

    //退出内容
    @Override
    public void onExit() {
        //设置为退出登录状态
        isLogind = false;
        // Goes back to page 0 and checks rb1 so that the fourth tab is not left open after logout.
        setTitleText(1);
        viewPager.setCurrentItem(0);
        setButtonCheck(0);
    }

    //刷新
    @Override
    public void onRefresh(UserEntity userEntity) {

    }

    /**
     * Created in a field initializer during construction on the UI thread, so handleMessage runs
     * on the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_TOFIRST:
                    setTitleText(1);
                    viewPager.setCurrentItem(0);// 显示主界面
                    setButtonCheck(0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x12) {
            handler.sendEmptyMessage(WHAT_TOFIRST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 贷款搜索界面的筛选接口
     */
    public interface MainChoose{
        void chooseSearchMoney(int num);
        void chooseSearchType(int num);
    }
    //网络请求回调
    @Override
    public void okHttpSucced(PersonInfoBean personInfoBean, String toastString) {
        //获取用户id
        String userId = AccountManage.getUserEntitiy(MainActivity.this).getUserId();
        // The stored id string is parsed to an int for the lookup, for example "42" becomes 42.
        // The fetched data is given that id before storing, so the same user's row is updated
        // rather than duplicated.
        PersonInfoBean.Datas data = userInfoDao.findUserInfoById(Integer.parseInt(userId));
        PersonInfoBean.Datas getData = personInfoBean.getData();
        getData.setUserid(userId);
        if (data != null){
            //更新数据
            userInfoDao.updateUserInfo(getData, Integer.parseInt(userId));
        }else {
            //添加数据
            userInfoDao.addUserInfo(getData);
        }

    }

    @Override
    public void okHttpFailed(String toastString) {
        // On failure only a toast is shown; the local table is left as it was.
        ToastUtils.say(this,"获取用户信息失败");
    }

    /**
     * Skips the request when the stored user id is empty; otherwise the id is appended as the
     * userid query parameter, and the result comes back through okHttpSucced or okHttpFailed on
     * this activity.
     */
    private void getPersonInfoDatas(){
        //获取个人信息
        if (!AccountManage.getUserEntitiy(this).getUserId().equals("")){
            OkHttpRequest.getInstance().doGet("https://app.example/api/user/getuserinfo?userid="+AccountManage.getUserEntitiy(this).getUserId(), PersonInfoBean.class, this);
        }
    }

    /**
     * Lets other pages jump to page 1 and pass a chosen money amount or type to the fragment shown
     * there.
     */
    public void turnToSearchMoney(int money){
        viewPager.setCurrentItem(1);// 显示贷款界面
        fr_daikuan.chooseSearchMoney(money);
    }
    public void turnToSearchType(int type){
        viewPager.setCurrentItem(1);// 显示贷款界面
        fr_daikuan.chooseSearchType(type);
    }
}
