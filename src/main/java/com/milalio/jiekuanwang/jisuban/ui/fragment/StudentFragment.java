/*
 * Student profile form inside MyInfoActivity. It fills its text fields and popup selectors from a
 * PersonInfoBean.Datas delivered through the SwitchSubject observer, and it builds a Datas from
 * the same fields for upload. All setup happens in onActivityCreated: it binds the views,
 * registers the observer and fetches the activity's shared popup, and both setPersonInfos and
 * getPersonInfos depend on that having run. Two matching sets of switch statements translate
 * between selector labels and the bean's numeric codes, so a label added on one side must be added
 * on the other. Filling the form also reports a completion score to the activity.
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
 * Implements PersonInfoView so the activity can pull the form's contents, and SwitchObserver so
 * profile data pushed by SwitchSubject reaches this form.
 */
@SuppressLint("ValidFragment")
public class StudentFragment extends Fragment implements PersonInfoView, SwitchObserver {

    /**
     * ButterKnife fills these fields from the layout in onActivityCreated and clears them on
     * unbind, so no method that reads them may run before binding.
     */
    @BindView(R.id.person_name)
    EditText etName;
    @BindView(R.id.person_ID_card)
    EditText etIDCard;
    @BindView(R.id.person_school)
    EditText etSchool;
    @BindView(R.id.person_schooling_record)
    TextView tvSchoolingRecord;
    @BindView(R.id.person_schooling_join_time)
    TextView tvSchoolingTime;
    @BindView(R.id.person_phone_use_time)
    TextView tvPhoneTime;
    @BindView(R.id.person_credit_card)
    TextView tvCreditCard;
    @BindView(R.id.person_iPay_num)
    TextView tvIPayNum;
    @BindView(R.id.person_success_record)
    TextView tvSuccessRecord;
    @BindView(R.id.person_credit_standing)
    TextView tvCreditStanding;
    /**
     * The fields ending in an underscore hold the emergency contact's name and phone, sent as
     * urgent_name and urgent_tel.
     */
    @BindView(R.id.person_name_)
    EditText etName_;
    @BindView(R.id.person_phone_num_)
    EditText etPhoneNum_;

    /**
     * Root of the inflated layout, kept from onCreateView so that onActivityCreated can bind views
     * against it.
     */
    private View view;
    private MyPopupWindow myPopupWindow;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whatever thread calls
     * onSwitch.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MyInfoActivity myInfoActivity;
    /**
     * Sent unchanged as the identity field of every bean this form builds.
     */
    private final String IDENTITY = "1";
    private SwitchSubject switchSubject;
    /**
     * Becomes true only after the views are bound and the observer is registered; isOnCreate
     * exposes it.
     */
    private boolean isOnCreate = false;

    /**
     * The system re-creates the fragment through this constructor; the activity is then taken from
     * the host in onActivityCreated.
     */
    public StudentFragment() {
        this(null);
    }

    @SuppressLint("ValidFragment")
    public StudentFragment(MyInfoActivity myInfoActivity) {
        // May be null here; onActivityCreated overwrites it with the host activity in either case.
        this.myInfoActivity = myInfoActivity;
        // Fetched at construction so that onDestroy has a subject to unregister from.
        switchSubject = SwitchSubject.getInstence();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_student, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding has to come before the listener setup below, which uses etIDCard.
        ButterKnife.bind(this, view);
        switchSubject.registObserver(this);
        isOnCreate = true;
        // The popup belongs to the activity and is shared by every selector on this form. The
        // activity is the host, also when the system re-created this fragment without one.
        myInfoActivity = (MyInfoActivity) getActivity();
        myPopupWindow = myInfoActivity.getMyPopupWindow();
        etIDCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String id = ((EditText)view).getText().toString().trim();
                // Validates only when focus is lost and the text is non-empty, so an empty field
                // is accepted. An invalid number triggers a toast and is then cleared, so leaving
                // the field with a malformed number leaves it empty.
                if (!id.equals("") && !b && !CheckIDNum.isIDnum(id)) {
                    ToastUtils.say(getActivity(), "请输入正确的身份证号码！");
                    ((EditText)view).setText("");
                }
            }
        });
    }

    @OnClick({R.id.person_schooling_record, R.id.person_schooling_join_time, R.id.person_phone_use_time, R.id.person_credit_card, R.id.person_iPay_num, R.id.person_success_record, R.id.person_credit_standing})
    void showStuPup(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        switch (view.getId()) {
            //学历
            case R.id.person_schooling_record:
                myPopupWindow.showPopupWindow(tvSchoolingRecord, myPopupWindow.getSchoolRecordList());
                break;
            //入学时间
            case R.id.person_schooling_join_time:
                myPopupWindow.showPopupWindow(tvSchoolingTime, myPopupWindow.getSchoolTimeList());
                break;
            //是否有信用卡
            case R.id.person_credit_card:
                myPopupWindow.showPopupWindow(tvCreditCard, myPopupWindow.getTrueFalseList());
                break;
            //花呗账号
            case R.id.person_iPay_num:
                myPopupWindow.showPopupWindow(tvIPayNum, myPopupWindow.getTrueFalseList());
                break;
            //手机使用时间
            case R.id.person_phone_use_time:
                // Phone use time offers the yes/no list, matching the 是/否 labels that
                // getPersonInfos converts to 1/0 for tel_time.
                myPopupWindow.showPopupWindow(tvPhoneTime, myPopupWindow.getTrueFalseList());
                break;
            //借款成功记录
            case R.id.person_success_record:
                myPopupWindow.showPopupWindow(tvSuccessRecord, myPopupWindow.getTrueFalseList());
                break;
            //征信情况
            case R.id.person_credit_standing:
                myPopupWindow.showPopupWindow(tvCreditStanding, myPopupWindow.getCreditStandList());
                break;
        }
    }

    /**
     * Turns the untouched placeholder 请选择 into an empty string, so an unselected selector reads as
     * blank and matches no case in the switches of getPersonInfos.
     */
    private String getText(TextView textView) {
        String text = textView.getText().toString();
        if (text.equals("请选择"))
            text = "";
        return text;
    }

    @Override
    public PersonInfoBean.Datas getPersonInfos() {
        PersonInfoBean.Datas uploadBean = new PersonInfoBean.Datas();
        uploadBean.setUserid(MyApplication.userEntity.getUserId());
        uploadBean.setIdentity(IDENTITY);
        uploadBean.setReal_name(etName.getText().toString().trim());
        uploadBean.setUser_idnum(etIDCard.getText().toString().trim());
        uploadBean.setSchool_name(etSchool.getText().toString().trim());
        uploadBean.setUrgent_name(etName_.getText().toString().trim());
        uploadBean.setUrgent_tel(etPhoneNum_.getText().toString().trim());
        // Admission time is sent as the displayed text, unlike the selectors below, which send
        // codes.
        uploadBean.setAdmission_time(getText(tvSchoolingTime));

        // Maps labels to codes, the reverse of setPersonInfos; for example, 本科 becomes 3. A label
        // that matches no case, including the blank placeholder, leaves edu_degree unset on the
        // bean.
        switch (getText(tvSchoolingRecord)) {
            case "本科":
                uploadBean.setEdu_degree("3");
                break;
            case "大专":
                uploadBean.setEdu_degree("2");
                break;
            case "大专以下":
                uploadBean.setEdu_degree("1");
                break;
            case "研究生及以上":
                uploadBean.setEdu_degree("4");
                break;
        }
        // The yes/no selectors map 是 to 1 and 否 to 0; any other text leaves the field unset.
        switch (getText(tvPhoneTime)) {
            case "是":
                uploadBean.setTel_time("1");
                break;
            case "否":
                uploadBean.setTel_time("0");
                break;
        }
        switch (getText(tvCreditCard)) {
            case "是":
                uploadBean.setCredit_card("1");
                break;
            case "否":
                uploadBean.setCredit_card("0");
                break;
        }
        switch (getText(tvIPayNum)) {
            case "是":
                uploadBean.setTb_account("1");
                break;
            case "否":
                uploadBean.setTb_account("0");
                break;
        }
        switch (getText(tvSuccessRecord)) {
            case "是":
                uploadBean.setLoan_record("1");
                break;
            case "否":
                uploadBean.setLoan_record("0");
                break;
        }
        // Credit standing uses three codes, 1 to 3, mirrored by the switch on getCredit_status in
        // setPersonInfos.
        switch (getText(tvCreditStanding)) {
            case "信用记录良好":
                uploadBean.setCredit_status("1");
                break;
            case "少量逾期":
                uploadBean.setCredit_status("2");
                break;
            case "征信较差":
                uploadBean.setCredit_status("3");
                break;
        }

        return uploadBean;
    }

    /**
     * Runs on the UI thread by way of onSwitch, and a null bean changes nothing. Each non-empty
     * text value and each recognised code fills its view and adds 83 to progress. Empty or unknown
     * values leave the view's current text as it was and add nothing.
     */
    private void setPersonInfos( PersonInfoBean.Datas bean) {
        if (bean != null) {
            int progress = 0;
            String realName = bean.getReal_name();
            if (realName != null && !realName.equals("")) {
                etName.setText(realName);
                progress += 83;
            }
            String userIDNum = bean.getUser_idnum();
            if (userIDNum != null && !userIDNum.equals("")) {
                etIDCard.setText(userIDNum);
                progress += 83;
            }
            String schoolName = bean.getSchool_name();
            if (schoolName != null && !schoolName.equals("")) {
                etSchool.setText(schoolName);
                progress += 83;
            }
            String urgentName = bean.getUrgent_name();
            if (urgentName != null && !urgentName.equals("")) {
                etName_.setText(urgentName);
                progress += 83;
            }
            String urgentTel = bean.getUrgent_tel();
            if (urgentTel != null && !urgentTel.equals("")) {
                etPhoneNum_.setText(urgentTel);
                progress += 83;
            }
            String admissionTime = bean.getAdmission_time();
            if (admissionTime != null && !admissionTime.equals("")) {
                tvSchoolingTime.setText(admissionTime);
                progress += 83;
            }

            // Uses the same codes that getPersonInfos sends, so a value that is set and uploaded
            // comes back as the same label.
            switch (bean.getEdu_degree()) {
                case 3:
                    tvSchoolingRecord.setText("本科");
                    progress += 83;
                    break;
                case 2:
                    tvSchoolingRecord.setText("大专");
                    progress += 83;
                    break;
                case 1:
                    tvSchoolingRecord.setText("大专以下");
                    progress += 83;
                    break;
                case 4:
                    tvSchoolingRecord.setText("研究生及以上");
                    progress += 83;
                    break;
                default:
                    break;
            }
            switch (bean.getTel_time()) {
                case 1:
                    tvPhoneTime.setText("是");
                    progress += 83;
                    break;
                case 0:
                    tvPhoneTime.setText("否");
                    progress += 83;
                    break;
            }
            switch (bean.getCredit_card()) {
                case 1:
                    tvCreditCard.setText("是");
                    progress += 83;
                    break;
                case 0:
                    tvCreditCard.setText("否");
                    progress += 83;
                    break;
            }
            switch (bean.getTb_account()) {
                case 1:
                    tvIPayNum.setText("是");
                    progress += 83;
                    break;
                case 0:
                    tvIPayNum.setText("否");
                    progress += 83;
                    break;
            }
            switch (bean.getLoan_record()) {
                case 1:
                    tvSuccessRecord.setText("是");
                    progress += 83;
                    break;
                case 0:
                    tvSuccessRecord.setText("否");
                    progress += 83;
                    break;
            }
            switch (bean.getCredit_status()) {
                case 1:
                    tvCreditStanding.setText("信用记录良好");
                    progress += 83;
                    break;
                case 2:
                    tvCreditStanding.setText("少量逾期");
                    progress += 83;
                    break;
                case 3:
                    tvCreditStanding.setText("征信较差");
                    progress += 83;
                    break;
            }
            // Twelve items at 83 each sum to 996 when all are filled, and that case is raised to
            // 1000. A complete form therefore reports exactly 1000, while eleven filled items
            // report 913.
            if (progress == 996)
                progress = 1000;
            // myInfoActivity is assigned in onActivityCreated, so this call needs that step to
            // have run first.
            myInfoActivity.setPregressInfo(progress);
        }
    }

    @Override
    public void onSwitch(int tag, final PersonInfoBean.Datas datas) {
        // Only switches tagged TAG_STUDENT apply here. The update is posted to the main-looper
        // handler because setPersonInfos writes to views.
        if (tag == TAG_STUDENT) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setPersonInfos(datas);
                }
            });
        }
    }

    @Override
    public boolean isOnCreate() {
        return isOnCreate;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onActivityCreated so the subject stops delivering to this
        // fragment.
        switchSubject.removeObserver(this);
        super.onDestroy();
    }
}
