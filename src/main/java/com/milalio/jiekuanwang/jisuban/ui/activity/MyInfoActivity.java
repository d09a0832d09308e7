/*
 * Shows and edits the signed-in user's profile on one of three pages (working, student, business),
 * chosen with a switch bar, and saves it locally and to the server. onCreate builds the pager
 * fragments. initView then takes the profile from the local DAO or fetches it over HTTP and stores
 * it, and both paths end in doInit, which sets up the switch bar and calls init to open the page
 * for the profile's identity. TYPE and datas hold the selected page and latest profile. Uploading
 * reads the current fragment via check, updates the local row, posts the form and re-fetches
 * through this activity's own callbacks.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milalio.jiekuanwang.jisuban.MyApplication;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.MyFragmentPagerAdapter;
import com.milalio.jiekuanwang.jisuban.ui.dao.DaoFactory;
import com.milalio.jiekuanwang.jisuban.ui.dao.UserInfoDao;
import com.milalio.jiekuanwang.jisuban.ui.dao.UserInfoDaoImpl;
import com.milalio.jiekuanwang.jisuban.ui.dialog.LoadDialog;
import com.milalio.jiekuanwang.jisuban.ui.entity.BaseBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.PersonInfoBean;
import com.milalio.jiekuanwang.jisuban.ui.fragment.BusinessFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.StudentFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.WorkingFragment;
import com.milalio.jiekuanwang.jisuban.ui.network.OkHttpRequest;
import com.milalio.jiekuanwang.jisuban.ui.popwindow.MyPopupWindow;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;
import com.milalio.jiekuanwang.jisuban.ui.view.PersonInfoView;
import com.milalio.jiekuanwang.jisuban.ui.widget.NoScrollViewPager;
import com.milalio.jiekuanwang.jisuban.ui.widget.SwitchBarView;
import com.milalio.jiekuanwang.jisuban.ui.widget.SwitchObserver;
import com.milalio.jiekuanwang.jisuban.ui.widget.SwitchSubject;

import java.util.ArrayList;

/**
 * 我的信息界面
 */

public class MyInfoActivity extends AppCompatActivity
		implements SwitchBarView.OnSwitchListenner, OkHttpRequest.OkHttpRespose<PersonInfoBean> {

	//切换开关
	@BindView(R.id.my_info_check)
	SwitchBarView switchBarView;
	//标题
	@BindView(R.id.back_title_title)
	TextView titleTextView;
	//分页显示
	@BindView(R.id.my_info_vp)
	NoScrollViewPager viewPager;
	//加载控件
	@BindView(R.id.my_info_lin)
	LinearLayout lin;
	//上传按钮
	@BindView(R.id.back_title_share)
	TextView tvUpload;
	//工薪族
	private WorkingFragment workingFragment;
	//学生族
	private StudentFragment studentFragment;
	//企业家
	private BusinessFragment businessFragment;
	//Fragment集合
	private ArrayList<Fragment> fragmentArrayList;
	//ViewPager适配器
	private MyFragmentPagerAdapter pagerAdapter;
	//弹窗
	private MyPopupWindow myPopupWindow;
	//信息类型：默认：工薪族，值：工薪族、学生族、企业主
	private String TYPE = "";
	/**
	 * Declared final with literal values, so they are constant expressions usable as case labels
	 * in check; TYPE only ever receives one of these after onCreate.
	 */
	private final String STUDENT = "学生族";
	private final String WORKING = "工薪族";
	private final String COMPANY = "企业主";
	//数据库访问处理类
	private UserInfoDao userInfoDao;
	//切换开关管理类
	private SwitchSubject switchSubject;
	//当前显示的布局
	private PersonInfoView personInfoView;
	//百分比
	@BindView(R.id.person_info_tv_percent)
	TextView tvPercent;
	@BindView(R.id.person_info_pb_percent)
	ProgressBar pbPercent;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		//注册控件
		ButterKnife.bind(this);
		//设置上传按钮文字
		tvUpload.setText("完成");
		// Shown and dismissed within this synchronous method, so it covers only the local setup; a
		// network fetch in initView shows its own dialog.
		final LoadDialog loadDialog = new LoadDialog(this);
		loadDialog.show();
		//初始化数据库处理类
		userInfoDao = DaoFactory.getDao(UserInfoDaoImpl.class, this);
		//popwindow
		myPopupWindow = new MyPopupWindow(this);
		//初始化Switch管理类
		switchSubject = SwitchSubject.getInstence();
		// Working is the starting type; init replaces it once a profile's identity is known.
		TYPE = WORKING;
		//初始化Fragment
		initFragment();
		//初始化数据
		initView();
		getDataFromDatabase();
		loadDialog.dismiss();
	}

	/**
	 * 上传信息
	 */
	@OnClick(R.id.back_title_share)
	void doUpload() {
		// The dialog spans only the local save; the upload below is asynchronous and reports
		// through toasts.
		final LoadDialog loadDialog = new LoadDialog(this);
		loadDialog.show();
		//1、保存信息到本地数据库
		savePerSonInfo(TYPE);
		loadDialog.dismiss();
		//2、调用接口保存信息
		doInfoUpLoad();
	}

	/**
	 * 设置百分比
	 *
	 * @param pb
	 */
	public void setPregressInfo(float pb) {
		// pb is treated as per-mille: for pb = 537, p = 53.7 and the label shows 54%, while the
		// bar receives the truncated raw value 537.
		float p=(pb/1000)*100;
		tvPercent.setText(Math.round(p) + "%");
		pbPercent.setProgress((int) pb);
	}

	private void getDataFromDatabase() {
	}

	/**
	 * 获取PopupWindow
	 *
	 * @return 弹窗
	 */
	public MyPopupWindow getMyPopupWindow() {
		return myPopupWindow;
	}

	/**
	 * Latest profile on screen; written by doInit, successHandler and okHttpSucced, and read by
	 * onSwitch to hand to the observers.
	 */
	private PersonInfoBean.Datas datas;

	private void initView() {
		final LoadDialog loadDialog = new LoadDialog(this);
		// The local lookup happens only when logged in and keys the DAO by
		// MyApplication.userEntity's id, which must parse as an int or parseInt throws
		// NumberFormatException.
		PersonInfoBean.Datas userData = AccountManage.isLogin(this)
				? userInfoDao.findUserInfoById(Integer.parseInt(MyApplication.userEntity.getUserId())) : null;
		//从本地取值
		if (userData == null) {
			//从网络取值
			loadDialog.show();
			// The network path takes its id from AccountManage.getUserEntitiy, a different source
			// than the local lookup above; an empty id skips the request.
			if (!AccountManage.getUserEntitiy(this).getUserId().equals("")) {
				//获取数据，赋值
				OkHttpRequest.getInstance().doGet("https://new.loanapp.example/api/user/getuserinfo?userid=" + AccountManage.getUserEntitiy(this).getUserId(),
						PersonInfoBean.class, new OkHttpRequest.OkHttpRespose<PersonInfoBean>() {
							@Override
							public void okHttpSucced(PersonInfoBean personInfoBean, String toastString) {
								// The server copy is re-tagged with the local uid before storing,
								// so the DAO row is keyed by the same id used for lookups.
								String uid = AccountManage.getUserEntitiy(MyInfoActivity.this).getUserId();
								PersonInfoBean.Datas user = userInfoDao.findUserInfoById(Integer.parseInt(uid));
								PersonInfoBean.Datas datas = personInfoBean.getData();
								datas.setUserid(uid);
								// Upsert: update when a row for this uid exists, insert otherwise;
								// the activity-level okHttpSucced only updates.
								if (user != null) {
									//更新
									userInfoDao.updateUserInfo(datas, Integer.parseInt(uid));
								} else {
									//插入
									userInfoDao.addUserInfo(datas);
								}
								// handleMessage is invoked directly rather than sent, so doInit
								// runs inside this callback before the dialog is dismissed.
								Message m = new Message();
								m.what = SUCCESS;
								m.obj = personInfoBean;
								successHandler.handleMessage(m);
								loadDialog.dismiss();
							}

							@Override
							public void okHttpFailed(String toastString) {
								loadDialog.dismiss();
								ToastUtils.say(MyInfoActivity.this, "请检查网络，然后重试~");
								// A failed fetch closes the activity instead of leaving an empty
								// form.
								MyInfoActivity.this.finish();
							}
						});
			}
		} else {
			doInit(userData);
		}
	}

	private final int SUCCESS = 0;
	/**
	 * Unpacks the PersonInfoBean from msg.obj for the SUCCESS code and hands its data to doInit;
	 * other codes are ignored.
	 */
	Handler successHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SUCCESS:
					datas = ((PersonInfoBean) msg.obj).getData();
					doInit(datas);
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Every load path ends here: the profile is cached and the switch bar prepared before init
	 * picks the page.
	 */
	private void doInit(PersonInfoBean.Datas userData) {
		//保存UserInfo
		this.datas = userData;
		//设置标题
		titleTextView.setText("个人资料");
		//设置切换图片
		switchBarView.setBitmaps(getSwitchIcons());
		//设置监听
		switchBarView.setOnSwitchListenner(this);
		//初始化信息显示
		init(userData);
	}

	/**
	 * Maps identity 1/2/3 to student/working/company; the switch bar index is one more than the
	 * pager index (student: bar 2, pager 1), matching onSwitch's argument. Identity 0 is first
	 * rewritten to 2, so a profile without one opens on working; any other value leaves the pages
	 * unchanged.
	 */
	private void init(PersonInfoBean.Datas userData) {
		//未设置身份时默认工薪族
		if (userData.getIdentity() == 0) {
			userData.setIdentity("2");
		}
		switch (userData.getIdentity()) {
			case 1:
				//学生族
				TYPE = STUDENT;
				switchBarView.getViewPager().setCurrentItem(2);
				viewPager.setCurrentItem(1);
				// onSwitch is posted rather than called, so it runs on the handler's looper after
				// init returns, re-applying TYPE and the pager page and pushing datas to the
				// matching observers.
				handler.post(new Runnable() {
					@Override
					public void run() {
						onSwitch(2);
					}
				});
				break;
			case 2:
				TYPE = WORKING;
				switchBarView.getViewPager().setCurrentItem(1);
				viewPager.setCurrentItem(0);
				handler.post(new Runnable() {
					@Override
					public void run() {
						onSwitch(1);
					}
				});
				break;
			case 3:
				TYPE = COMPANY;
				switchBarView.getViewPager().setCurrentItem(3);
				viewPager.setCurrentItem(2);
				handler.post(new Runnable() {
					@Override
					public void run() {
						onSwitch(3);
					}
				});
				break;
		}
	}

	/**
	 * Created during field initialisation, so it is bound to the looper of the thread constructing
	 * the activity, the main thread for activities.
	 */
	private Handler handler = new Handler();

	/**
	 * 初始化Fragment
	 */
	private void initFragment() {
		viewPager.setNoScroll(true);
		fragmentArrayList = new ArrayList<>();
		FragmentManager fm = getSupportFragmentManager();
		// Pager order is working 0, student 1, business 2; getSwitchIcons, init and onSwitch all
		// rely on this order.
		workingFragment = MyFragmentPagerAdapter.restored(fm, R.id.my_info_vp, 0, new WorkingFragment(this));
		studentFragment = MyFragmentPagerAdapter.restored(fm, R.id.my_info_vp, 1, new StudentFragment(this));
		businessFragment = MyFragmentPagerAdapter.restored(fm, R.id.my_info_vp, 2, new BusinessFragment(this));
		fragmentArrayList.add(workingFragment);
		fragmentArrayList.add(studentFragment);
		fragmentArrayList.add(businessFragment);
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 返回按钮
	 */
	@OnClick(R.id.back_title_back)
	void back() {
		this.finish();
	}

	/**
	 * 准备切换图片（三张）
	 *
	 * @return Bitmap[] 切换图片
	 */
	private Bitmap[] getSwitchIcons() {
		// Icon order worker, student, boss matches the fragment order in initFragment.
		Bitmap[] bitmaps = new Bitmap[3];
		//学生族
		Bitmap stu = BitmapFactory.decodeResource(getResources(), R.drawable.img_stu);
		//企业主
		Bitmap boss = BitmapFactory.decodeResource(getResources(), R.drawable.img_boss);
		//工薪族
		Bitmap worker = BitmapFactory.decodeResource(getResources(), R.drawable.img_worker);
		bitmaps[0] = worker;
		bitmaps[1] = stu;
		bitmaps[2] = boss;
		return bitmaps;
	}

	/**
	 * 上传信息
	 */
	private void doInfoUpLoad() {
		// Builds the form from the current page's values; numeric fields go through
		// String.valueOf, string fields are sent as they are.
		PersonInfoBean.Datas personInfoBean = check(TYPE);
		OkHttpRequest.getInstance().doPost("https://new.loanapp.example/api/user/saveuserinfo", BaseBean.class,
				OkHttpRequest.getInstance().getFormBody().add("userid", personInfoBean.getUserid())
						.add("identity", String.valueOf(personInfoBean.getIdentity()))
						.add("real_name", personInfoBean.getReal_name())
						.add("user_idnum", personInfoBean.getUser_idnum())

						.add("edu_degree", String.valueOf(personInfoBean.getEdu_degree()))
						.add("marry", String.valueOf(personInfoBean.getMarry()))
						.add("urgent_name", personInfoBean.getUrgent_name())
						.add("urgent_tel", personInfoBean.getUrgent_tel())

						.add("loan_record", String.valueOf(personInfoBean.getLoan_record()))
						.add("credit_status", String.valueOf(personInfoBean.getCredit_status()))
						.add("tel_time", String.valueOf(personInfoBean.getTel_time()))
						.add("credit_card", String.valueOf(personInfoBean.getCredit_card()))

						.add("income", personInfoBean.getIncome())
						.add("company_type", String.valueOf(personInfoBean.getCompany_type()))
						.add("working_life", String.valueOf(personInfoBean.getWorking_life()))
						.add("social_security", String.valueOf(personInfoBean.getSocial_security()))
						.add("housing_fund", String.valueOf(personInfoBean.getHousing_fund()))

						.add("school_name", personInfoBean.getSchool_name())
						.add("admission_time", personInfoBean.getAdmission_time())
						.add("tb_account", String.valueOf(personInfoBean.getTb_account()))

						.add("company_name", personInfoBean.getCompany_name())

						.add("house_property", String.valueOf(personInfoBean.getHouse_property()))
						.add("car_property", String.valueOf(personInfoBean.getCar_property()))
						.build(),
				new OkHttpRequest.OkHttpRespose<BaseBean>() {
					@Override
					public void okHttpSucced(BaseBean baseBean, String toastString) {
						ToastUtils.say(MyInfoActivity.this, baseBean.getMsg());
						// Posting to the main looper runs reFresh on the main thread whatever
						// thread delivers this callback.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								reFresh();
							}
						});
					}

					@Override
					public void okHttpFailed(String toastString) {
						ToastUtils.say(MyInfoActivity.this, toastString);
					}
				});
	}

	/**
	 * 获取当前类型页面填写的个人信息
	 */
	private PersonInfoBean.Datas check(String TYPE) {
		// Picks the fragment for TYPE and returns its form values, or null when that fragment
		// reports isOnCreate false; an unmatched TYPE keeps the previously selected fragment.
		PersonInfoBean.Datas personInfoBean = null;
		switch (TYPE) {
			case WORKING:
				personInfoView = workingFragment;
				break;
			case STUDENT:
				personInfoView = studentFragment;
				break;
			case COMPANY:
				personInfoView = businessFragment;
				break;
		}
		if (personInfoView.isOnCreate()) {
			personInfoBean = personInfoView.getPersonInfos();
		}
		return personInfoBean;
	}

	/**
	 * 保存信息（本地保存）
	 */
	private void savePerSonInfo(String TYPE) {
		// Only updates the row keyed by the form's user id, which parseInt must accept as an int.
		PersonInfoBean.Datas u = check(TYPE);
		userInfoDao.updateUserInfo(u, Integer.parseInt(u.getUserid()));
	}

	@Override
	public void onSwitch(int i) {
		switch (i) {
			case 1:
				TYPE = WORKING;
				viewPager.setCurrentItem(0);
				switchSubject.updateObserver(SwitchObserver.TAG_WORKER, datas);
				Log.e(TYPE, "type");
				break;
			case 2:
				TYPE = STUDENT;
				viewPager.setCurrentItem(1);
				switchSubject.updateObserver(SwitchObserver.TAG_STUDENT, datas);
				Log.e(TYPE, "type");
				break;
			case 3:
				TYPE = COMPANY;
				viewPager.setCurrentItem(2);
				switchSubject.updateObserver(SwitchObserver.TAG_BUSINESS, datas);
				Log.e(TYPE, "type");
				break;
		}
	}

	/**
	 * Passes this activity as the callback, so the result arrives in okHttpSucced and okHttpFailed
	 * below.
	 */
	private void reFresh() {
		OkHttpRequest.getInstance().doGet("https://new.loanapp.example/api/user/getuserinfo?userid=" + MyApplication.userEntity.getUserId(),
				PersonInfoBean.class, this);
	}

	@Override
	public void okHttpSucced(PersonInfoBean personInfoBean, String toastString) {
		String uid = MyApplication.userEntity.getUserId();
		datas = personInfoBean.getData();
		datas.setUserid(uid);
		userInfoDao.updateUserInfo(datas, Integer.parseInt(uid));
		init(datas);

	}

	/**
	 * A failed refresh is ignored; the screen keeps the values just uploaded.
	 */
	@Override
	public void okHttpFailed(String toastString) {

	}
}
