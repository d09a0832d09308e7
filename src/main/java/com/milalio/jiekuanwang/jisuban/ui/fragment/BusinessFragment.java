/*
 * Shows and edits a business owner's profile: typed fields for name, ID number, annual income,
 * company and emergency contact, plus seven picker fields whose text is chosen through the host
 * activity's MyPopupWindow. Once its views are bound, the fragment registers with the shared
 * SwitchSubject. When onSwitch arrives with TAG_BUSINESS, it posts setPersonInfos to the main
 * thread, which fills the fields from a PersonInfoBean.Datas and reports a completion score to
 * MyInfoActivity. In the other direction, getPersonInfos reads the screen back into a new Datas
 * and turns each picker label into a numeric code string, so the two methods share one
 * label-to-code table that must be kept in step. Both methods reach views that exist only after
 * onActivityCreated, which is the state isOnCreate reports; onDestroy unregisters from the
 * subject.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milalio.jiekuanwang.jisuban.MyApplication;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.activity.MyInfoActivity;
import com.milalio.jiekuanwang.jisuban.ui.entity.PersonInfoBean;
import com.milalio.jiekuanwang.jisuban.ui.popwindow.MyPopupWindow;
import com.milalio.jiekuanwang.jisuban.ui.utils.CheckIDNum;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;
import com.milalio.jiekuanwang.jisuban.ui.view.PersonInfoView;
import com.milalio.jiekuanwang.jisuban.ui.widget.SwitchObserver;
import com.milalio.jiekuanwang.jisuban.ui.widget.SwitchSubject;

/**
 * 经营者的信息界面
 */
@SuppressLint("ValidFragment")
public class BusinessFragment extends Fragment implements PersonInfoView, SwitchObserver {
    private View view;
    /**
     * Identity code written into every Datas built by getPersonInfos; being static, it is shared
     * by all instances.
     */
    private static String IDENTITY = "3";
    /**
     * Taken from the host in onActivityCreated; showBusPop shows every picker list through this
     * one window.
     */
    private MyPopupWindow myPopupWindow;
    /**
     * Stays false until onActivityCreated has bound the views and registered with the subject, so
     * a caller can check it before reaching the fields.
     */
    private boolean isOnCreate = false;
    /**
     * The handler is tied to the main looper, so onSwitch can hand view updates to the UI thread
     * whatever thread calls it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null when the no-argument constructor is used, until onActivityCreated replaces it with the
     * real host; setPersonInfos reports progress through it.
     */
    private MyInfoActivity myInfoActivity;
    @BindView(R.id.person_name)
    EditText etName;//姓名
    @BindView(R.id.person_ID_card)
    EditText etIDCard;//身份证
    @BindView(R.id.person_annual_income)
    EditText etAnnualIncome;//年收入
    @BindView(R.id.person_company_name)
    EditText etCompanyName;//公司名称
    @BindView(R.id.person_level_of_education)
    TextView tvLevelEducation;//学历
    @BindView(R.id.person_phone_use_time)
    TextView tvPhoneTime;//手机号使用时间
    @BindView(R.id.person_credit_card)
    TextView tvCreditCard;//是否有信用卡
    @BindView(R.id.person_house)
    TextView tvHouse;//房产类型
    @BindView(R.id.person_car)
    TextView tvCar;//车产类型
    @BindView(R.id.person_success_record)
    TextView tvSuccessRecord;//借款成功经历
    @BindView(R.id.person_credit_standing)
    TextView tvCreditStanding;//个人征信
    @BindView(R.id.person_name_)
    EditText etName_;//紧急联系人
    @BindView(R.id.person_phone_num_)
    EditText etPhoneNum_;//紧急联系人电话

    /**
     * Process-wide subject that delivers profile data; registered in onActivityCreated and removed
     * in onDestroy.
     */
    private SwitchSubject switchSubject;

    /**
     * The system re-creates the fragment through this constructor; the activity is then taken from
     * the host in onActivityCreated.
     */
    public BusinessFragment() {
        this(null);
    }

    @SuppressLint("ValidFragment")
    public BusinessFragment(MyInfoActivity myInfoActivity) {
        this.myInfoActivity = myInfoActivity;
        // Both constructors reach this line, because the no-argument one delegates here, so the
        // subject is always set before onActivityCreated registers with it.
        switchSubject = SwitchSubject.getInstence();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because ButterKnife binds against it later, in onActivityCreated, not
        // here.
        view = inflater.inflate(R.layout.fragment_business, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come before registering: once registered, onSwitch can post setPersonInfos,
        // which writes to the bound fields.
        ButterKnife.bind(this, view);
        switchSubject.registObserver(this);
        // Overwrites any constructor argument with the actual host; the cast requires the fragment
        // to live inside MyInfoActivity.
        myInfoActivity = (MyInfoActivity) getActivity();
        myPopupWindow = myInfoActivity.getMyPopupWindow();
        isOnCreate = true;
        etIDCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {//验证身份证是否正确
                String id = ((EditText) v).getText().toString().trim();
                // The check runs only when focus leaves a non-empty field. An invalid number is
                // cleared after the toast, so getPersonInfos later reads an empty string instead
                // of the rejected text.
                if (!id.equals("") && !hasFocus && !CheckIDNum.isIDnum(id)) {
                    ToastUtils.say(getActivity(), "请输入正确的身份证号码！");
                    ((EditText) v).setText("");
                }
            }
        });

    }

    //获得界面上TextView的文字，如果是“请选择”返回空字符串
    private String getText(TextView textView) {
        String text = textView.getText().toString();
        if (text.equals("请选择")) text = "";
        return text;
    }

    @OnClick({R.id.person_level_of_education, R.id.person_phone_use_time, R.id.person_credit_card,
            R.id.person_house, R.id.person_car, R.id.person_success_record, R.id.person_credit_standing})
    void showBusPop(View view) {
        // The keyboard is hidden first so it does not cover the popup. Each picker then gets its
        // own option list, except phone-use time, credit card and loan record, which share the
        // yes/no list.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        switch (view.getId()) {
            case R.id.person_credit_card:
                myPopupWindow.showPopupWindow(tvCreditCard, myPopupWindow.getTrueFalseList());
                break;
            case R.id.person_house:
                myPopupWindow.showPopupWindow(tvHouse, myPopupWindow.getHouseList());
                break;
            case R.id.person_car:
                myPopupWindow.showPopupWindow(tvCar, myPopupWindow.getCarList());
                break;
            case R.id.person_level_of_education:
                myPopupWindow.showPopupWindow(tvLevelEducation, myPopupWindow.getSchoolRecordList());
                break;
            case R.id.person_phone_use_time:
                myPopupWindow.showPopupWindow(tvPhoneTime, myPopupWindow.getTrueFalseList());
                break;
            case R.id.person_success_record:
                myPopupWindow.showPopupWindow(tvSuccessRecord, myPopupWindow.getTrueFalseList());
                break;
            case R.id.person_credit_standing:
                myPopupWindow.showPopupWindow(tvCreditStanding, myPopupWindow.getCreditStandList());
                break;
        }
    }

    /**
     * 当保存信息时，返回一个封装好的信息对象
     */
    @Override
    public PersonInfoBean.Datas getPersonInfos() {
        PersonInfoBean.Datas upLoadinfo = new PersonInfoBean.Datas();
        // Reads the logged-in user from the application-wide MyApplication.userEntity, which must
        // already be set when saving.
        upLoadinfo.setUserid(MyApplication.userEntity.getUserId());
        upLoadinfo.setIdentity(IDENTITY);
        upLoadinfo.setReal_name(etName.getText().toString().trim());
        upLoadinfo.setUser_idnum(etIDCard.getText().toString().trim());
        String income = etAnnualIncome.getText().toString().trim();
        // The field is entered in thousands and stored in units. A blank field becomes "0", and
        // "25" becomes "25000"; setPersonInfos divides by 1000 to show it again.
        if (income.equals("")) income = "0";
        else {
            income = String.valueOf(Integer.parseInt(income) * 1000);
        }
        upLoadinfo.setIncome(income);
        upLoadinfo.setCompany_name(etCompanyName.getText().toString().trim());
        upLoadinfo.setUrgent_name(etName_.getText().toString().trim());
        upLoadinfo.setUrgent_tel(etPhoneNum_.getText().toString().trim());
        // Each picker label maps to a code string. An unlisted label, including the placeholder
        // that getText turns into "", matches no case and leaves the field as new Datas() holds
        // it. These codes must match the cases in setPersonInfos, e.g. "本科" ↔ 3.
        switch (getText(tvLevelEducation)) {
            case "大专以下"://"大专以下"
                upLoadinfo.setEdu_degree("1");
                break;
            case "大专":
                upLoadinfo.setEdu_degree("2");
                break;
            case "本科"://"本科"
                upLoadinfo.setEdu_degree("3");
                break;
            case "研究生及以上"://"研究生及以上"
                upLoadinfo.setEdu_degree("4");
                break;
        }
        // For the yes/no pickers, "是" maps to "1" and "否" to "0". This holds here and for credit
        // card and loan record below.
        switch (getText(tvPhoneTime)) {
            case "是":
                upLoadinfo.setTel_time("1");
                break;
            case "否":
                upLoadinfo.setTel_time("0");
                break;
        }
        switch (getText(tvCreditCard)) {
            case "是":
                upLoadinfo.setCredit_card("1");
                break;
            case "否":
                upLoadinfo.setCredit_card("0");
                break;
        }
        // House codes run from "1" for "无房产" to "7" for "其他", in the order of the labels.
        switch (getText(tvHouse)) {
            case "无房产":
                upLoadinfo.setHouse_property("1");
                break;
            case "商品住宅":
                upLoadinfo.setHouse_property("2");
                break;
            case "商铺":
                upLoadinfo.setHouse_property("3");
                break;
            case "写字楼":
                upLoadinfo.setHouse_property("4");
                break;
            case "厂房":
                upLoadinfo.setHouse_property("5");
                break;
            case "宅基地":
                upLoadinfo.setHouse_property("6");
                break;
            case "其他":
                upLoadinfo.setHouse_property("7");
                break;
        }
        switch (getText(tvCar)) {
            case "无车产":
                upLoadinfo.setCar_property("1");
                break;
            case "有车产有抵押":
                upLoadinfo.setCar_property("2");
                break;
            case "有车产无抵押":
                upLoadinfo.setCar_property("3");
                break;
        }
        switch (getText(tvSuccessRecord)) {
            case "是":
                upLoadinfo.setLoan_record("1");
                break;
            case "否":
                upLoadinfo.setLoan_record("0");
                break;
        }
        switch (getText(tvCreditStanding)) {
            case "信用记录良好":
                upLoadinfo.setCredit_status("1");
                break;
            case "少量逾期":
                upLoadinfo.setCredit_status("2");
                break;
            case "征信较差":
                upLoadinfo.setCredit_status("3");
                break;
        }
        return upLoadinfo;
    }

    //给以上控件设置值
    private void setPersonInfos(PersonInfoBean.Datas info) {
        if (info != null) {
            // Each of the 13 fields adds 77 when it holds a value, so a full profile scores 13 ×
            // 77 = 1001. With only name and ID number set, the score is 154.
            int progress = 0;

            String name = info.getReal_name();
            if (name != null && !name.equals("")) {
                etName.setText(name);
                progress += 77;
            }
            String IDNum = info.getUser_idnum();
            if (IDNum != null && !IDNum.equals("")) {
                etIDCard.setText(IDNum);
                progress += 77;
            }
            String inc = info.getIncome();
            // Income "0" counts as empty, matching the "0" that getPersonInfos writes for a blank
            // field. The division is integer, so "25500" shows as "25".
            if (inc != null && !inc.equals("0")) {
                int in = Integer.parseInt(inc) / 1000;
                etAnnualIncome.setText(String.valueOf(in));
                progress += 77;
            }
            String companyName = info.getCompany_name();
            if (companyName != null && !companyName.equals("")) {
                etCompanyName.setText(companyName);
                progress += 77;
            }

            String ur_name = info.getUrgent_name();
            if (ur_name != null && !ur_name.equals("")) {
                etName_.setText(ur_name);
                progress += 77;
            }
            String ur_tel = info.getUrgent_tel();
            if (ur_tel != null && !ur_tel.equals("")) {
                etPhoneNum_.setText(ur_tel);
                progress += 77;
            }

            // The picker getters return ints. A value outside the listed cases leaves the TextView
            // as it was and adds nothing to progress.
            switch (info.getEdu_degree()) {
                case 1://"大专以下"
                    tvLevelEducation.setText("大专以下");
                    progress += 77;
                    break;
                case 2://"大专"
                    tvLevelEducation.setText("大专");
                    progress += 77;
                    break;
                case 3://"本科"
                    tvLevelEducation.setText("本科");
                    progress += 77;
                    break;
                case 4://"研究生及以上"
                    tvLevelEducation.setText("研究生及以上");
                    progress += 77;
                    break;

            }
            // For the yes/no fields, 0 is a real answer ("否"), so it both sets text and scores,
            // unlike the 1-based pickers where 0 matches no case.
            switch (info.getTel_time()) {
                case 0://否
                    tvPhoneTime.setText("否");
                    progress += 77;
                    break;
                case 1://是
                    tvPhoneTime.setText("是");
                    progress += 77;
                    break;

            }
            switch (info.getCredit_card()) {
                case 0:
                    tvCreditCard.setText("否");
                    progress += 77;
                    break;
                case 1:
                    tvCreditCard.setText("是");
                    progress += 77;
                    break;

            }
            switch (info.getHouse_property()) {
                case 1:
                    tvHouse.setText("无房产");
                    progress += 77;
                    break;
                case 2:
                    tvHouse.setText("商品住宅");
                    progress += 77;
                    break;
                case 3:
                    tvHouse.setText("商铺");
                    progress += 77;
                    break;
                case 4:
                    tvHouse.setText("写字楼");
                    progress += 77;
                    break;
                case 5:
                    tvHouse.setText("厂房");
                    progress += 77;
                    break;
                case 6:
                    tvHouse.setText("宅基地");
                    progress += 77;
                    break;
                case 7:
                    tvHouse.setText("其他");
                    progress += 77;
                    break;
            }
            switch (info.getCar_property()) {
                case 1:
                    tvCar.setText("无车产");
                    progress += 77;
                    break;
                case 2:
                    tvCar.setText("有车产有抵押");
                    progress += 77;
                    break;
                case 3:
                    tvCar.setText("有车产无抵押");
                    progress += 77;
                    break;
            }
            switch (info.getLoan_record()) {
                case 0:
                    tvSuccessRecord.setText("否");
                    progress += 77;
                    break;
                case 1:
                    tvSuccessRecord.setText("是");
                    progress += 77;
                    break;
            }
            switch (info.getCredit_status()) {
                case 1:
                    tvCreditStanding.setText("信用记录良好");
                    progress += 77;
                    break;
                case 2:
                    tvCreditStanding.setText("少量逾期");
                    progress += 77;
                    break;
                case 3:
                    tvCreditStanding.setText("征信较差");
                    progress += 77;
                    break;
            }
            // Reached only for non-null info; a null info changes nothing and reports no progress.
            myInfoActivity.setPregressInfo(progress);
        }


    }

    /**
     * 通过观察者模式，监听开关状况
     *
     * @param tag  为2时在主线程填充信息
     * @param info 要显示的信息
     */
    @Override
    public void onSwitch(int tag, final PersonInfoBean.Datas info) {
        // Notifications with other tags are ignored. The update is posted even when already on the
        // main thread, so setPersonInfos runs on a later pass of the looper.
        if (tag == TAG_BUSINESS) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setPersonInfos(info);
                }
            });

        }

    }

    @Override
    public boolean isOnCreate() {
        // True from the end of onActivityCreated onward; nothing shown here resets it.
        return isOnCreate;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps the subject from delivering to, or holding, a
        // destroyed fragment.
        switchSubject.removeObserver(this);
        super.onDestroy();

    }
}
