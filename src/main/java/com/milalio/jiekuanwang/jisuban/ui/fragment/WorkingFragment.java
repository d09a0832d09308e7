/*
 * Collects and restores a salaried applicant's profile form. Butter Knife binds the text fields
 * and the picker-backed TextViews. Picker taps open the host activity's popup with the matching
 * option list, and getPersonInfos turns the form into a PersonInfoBean.Datas whose choices are
 * numeric string codes. Data comes back through onSwitch, which reposts to the main thread so that
 * setPersonInfos can fill the views and report a completion score to the host activity.
 * onActivityCreated must run before either direction works, since it binds the views, registers
 * the observer and takes the popup from the activity; onDestroy undoes the registration.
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
 * 上班族资料填写
 */

@SuppressLint("ValidFragment")
public class WorkingFragment extends Fragment implements PersonInfoView,SwitchObserver{

    private View view;
    /**
     * Identity code written into every bean that getPersonInfos builds, marking the profile as
     * this form's type.
     */
    private final String IDENTITY = "2";
    private MyInfoActivity myInfoActivity;
    private MyPopupWindow myPopupWindow;
    /**
     * Set once the views are bound in onActivityCreated, never reset here, and reported through
     * isOnCreate.
     */
    private boolean isOnCreate;
    private SwitchSubject switchSubject;
    /**
     * Tied to the main looper so onSwitch can hand view updates to the UI thread from whichever
     * thread notifies it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The system re-creates the fragment through this constructor; the activity, which gives the
     * popup window and shows the progress, is then the host that onActivityCreated takes.
     */
    public WorkingFragment() {
        this(null);
    }

    /**
     * The popup window and the progress display both come from the activity.
     */
    public WorkingFragment(MyInfoActivity myInfoActivity) {
        this.myInfoActivity = myInfoActivity;
        switchSubject = SwitchSubject.getInstence();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_working,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding has to happen before the listener below is attached, because etIDCard is only
        // assigned by this call.
        ButterKnife.bind(this,view);
        switchSubject.registObserver(this);
        isOnCreate = true;
        myInfoActivity = (MyInfoActivity) getActivity();
        // The popup belongs to the activity, and every picker in showWorPop reuses this one
        // instance.
        myPopupWindow = myInfoActivity.getMyPopupWindow();
        etIDCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String id = ((EditText)v).getText().toString().trim();
                // The check runs only when the field loses focus while holding non-blank text. An
                // empty ID is left alone, and one that fails CheckIDNum is cleared after the
                // toast.
                if (!id.equals("")) {
                    if (!hasFocus) {
                        if (!CheckIDNum.isIDnum(id)) {
                            ToastUtils.say(getActivity(), "请输入正确的身份证号码！");
                            ((EditText) v).setText("");
                        }
                    }
                }
            }
        });
    }

    @BindView(R.id.person_name) EditText etName;
    @BindView(R.id.person_ID_card) EditText etIDCard;
    @BindView(R.id.person_monthly_income) EditText etMonthlyIncome;
    @BindView(R.id.person_name_) EditText etName_;
    @BindView(R.id.person_phone_num_) EditText etPhoneNum_;
    @BindView(R.id.person_level_of_education) TextView tvLevelEducation;
    @BindView(R.id.person_marital_status) TextView tvMaritalStatus;
    @BindView(R.id.person_company_type) TextView tvCompanyType;
    @BindView(R.id.person_working_year) TextView tvWorkingYear;
    @BindView(R.id.person_phone_use_time) TextView tvPhoneTime;
    @BindView(R.id.person_social_security) TextView tvSocial;
    @BindView(R.id.person_accumulation_fund) TextView tvAccumulation;
    @BindView(R.id.person_credit_card) TextView tvCreditCard;
    @BindView(R.id.person_iPay_num) TextView tvIPayNum;
    @BindView(R.id.person_house) TextView tvHouse;
    @BindView(R.id.person_car) TextView tvCar;
    @BindView(R.id.person_success_record) TextView tvSuccessRecord;
    @BindView(R.id.person_credit_standing) TextView tvCreditStanding;

    /**
     * Turns the unselected placeholder into an empty string, so no case in the getPersonInfos
     * switches matches and that bean field stays unset instead of being sent as a label.
     */
    private String getText(TextView textView){

        String string = textView.getText().toString();

        if (string.equals("请选择")){
            string = "";
        }

        return string;
    }

    @OnClick({R.id.person_credit_card,R.id.person_marital_status,R.id.person_company_type,R.id.person_working_year,R.id.person_social_security,R.id.person_accumulation_fund,R.id.person_house,R.id.person_car,R.id.person_iPay_num,R.id.person_level_of_education,R.id.person_phone_use_time,R.id.person_success_record,R.id.person_credit_standing})
    void showWorPop(View v){
        // Dismisses any open soft keyboard before the popup is shown.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

        // Each picker is paired with its own option list. All yes/no questions, including
        // phone-use time and loan record, share getTrueFalseList.
        switch (v.getId()){
            case R.id.person_marital_status: myPopupWindow.showPopupWindow(tvMaritalStatus,myPopupWindow.getMaritalStatusList());break;
            case R.id.person_level_of_education: myPopupWindow.showPopupWindow(tvLevelEducation,myPopupWindow.getSchoolRecordList());break;
            case R.id.person_company_type: myPopupWindow.showPopupWindow(tvCompanyType,myPopupWindow.getCompanyTypeList());break;
            case R.id.person_working_year: myPopupWindow.showPopupWindow(tvWorkingYear,myPopupWindow.getWorkingYearList());break;
            case R.id.person_social_security: myPopupWindow.showPopupWindow(tvSocial,myPopupWindow.getTrueFalseList());break;
            case R.id.person_accumulation_fund: myPopupWindow.showPopupWindow(tvAccumulation,myPopupWindow.getTrueFalseList());break;
            case R.id.person_credit_card: myPopupWindow.showPopupWindow(tvCreditCard,myPopupWindow.getTrueFalseList());break;
            case R.id.person_iPay_num: myPopupWindow.showPopupWindow(tvIPayNum,myPopupWindow.getTrueFalseList());break;
            case R.id.person_house: myPopupWindow.showPopupWindow(tvHouse,myPopupWindow.getHouseList());break;
            case R.id.person_car: myPopupWindow.showPopupWindow(tvCar,myPopupWindow.getCarList());break;
            case R.id.person_success_record: myPopupWindow.showPopupWindow(tvSuccessRecord,myPopupWindow.getTrueFalseList());break;
            case R.id.person_credit_standing: myPopupWindow.showPopupWindow(tvCreditStanding,myPopupWindow.getCreditStandList());break;
            case R.id.person_phone_use_time: myPopupWindow.showPopupWindow(tvPhoneTime,myPopupWindow.getTrueFalseList());break;
        }

    }

    @Override
    public PersonInfoBean.Datas getPersonInfos() {

        PersonInfoBean.Datas uploadBean = new PersonInfoBean.Datas();

        // Relies on MyApplication.userEntity already being set. A fresh bean is built from the
        // current view contents on every call.
        uploadBean.setUserid(MyApplication.userEntity.getUserId());
        uploadBean.setIdentity(IDENTITY);
        uploadBean.setReal_name(etName.getText().toString().trim());
        uploadBean.setUser_idnum(etIDCard.getText().toString().trim());
        String income = etMonthlyIncome.getText().toString().trim();
        // A blank income becomes "0", which setPersonInfos treats as not filled, so an empty
        // income comes back as an empty field.
        if (income.equals("")){
            income = "0";
        }
        uploadBean.setIncome(income);
        uploadBean.setUrgent_name(etName_.getText().toString().trim());
        uploadBean.setUrgent_tel(etPhoneNum_.getText().toString().trim());


        // Each label becomes a numeric code string; for example, the third education label gives
        // "3". Multi-choice pickers count from "1", while yes/no pickers send "1" for yes and "0"
        // for no.
        switch (getText(tvLevelEducation)){
            case "大专以下": uploadBean.setEdu_degree("1");break;
            case "大专":  uploadBean.setEdu_degree("2");break;
            case "本科": uploadBean.setEdu_degree("3");break;
            case "研究生及以上": uploadBean.setEdu_degree("4");break;
        }

        switch (getText(tvMaritalStatus)){
            case "未婚": uploadBean.setMarry("1");break;
            case "已婚": uploadBean.setMarry("2");break;
            case "离异": uploadBean.setMarry("3");break;
            case "丧偶": uploadBean.setMarry("4");break;
        }

        switch (getText(tvCompanyType)){
            case "政府或企事业单位": uploadBean.setCompany_type("1");break;
            case "国企央企": uploadBean.setCompany_type("2");break;
            case "外资企业": uploadBean.setCompany_type("3");break;
            case "上市公司": uploadBean.setCompany_type("4");break;
            case "普通企业": uploadBean.setCompany_type("5");break;
            case "其他": uploadBean.setCompany_type("6");break;
        }

        switch (getText(tvWorkingYear)){
            case "1年以下": uploadBean.setWorking_life("1");break;
            case "1-3年": uploadBean.setWorking_life("2");break;
            case "3-5年": uploadBean.setWorking_life("3");break;
            case "5年以上": uploadBean.setWorking_life("4");break;
        }

        switch (getText(tvPhoneTime)){
            case "是": uploadBean.setTel_time("1");break;
            case "否": uploadBean.setTel_time("0");break;
        }

        switch (getText(tvSocial)){
            case "是": uploadBean.setSocial_security("1");break;
            case "否": uploadBean.setSocial_security("0");break;
        }

        switch (getText(tvAccumulation)){
            case "是": uploadBean.setHousing_fund("1");break;
            case "否": uploadBean.setHousing_fund("0");break;
        }

        switch (getText(tvCreditCard)){
            case "是": uploadBean.setCredit_card("1");break;
            case "否": uploadBean.setCredit_card("0");break;
        }

        switch (getText(tvIPayNum)){
            case "是": uploadBean.setTb_account("1");break;
            case "否": uploadBean.setTb_account("0");break;
        }

        switch (getText(tvHouse)){
            case "无房产": uploadBean.setHouse_property("1");break;
            case "商品住宅": uploadBean.setHouse_property("2");break;
            case "商铺": uploadBean.setHouse_property("3");break;
            case "写字楼": uploadBean.setHouse_property("4");break;
            case "厂房": uploadBean.setHouse_property("5");break;
            case "宅基地": uploadBean.setHouse_property("6");break;
            case "其他": uploadBean.setHouse_property("7");break;
        }

        switch (getText(tvCar)){
            case "无车产": uploadBean.setCar_property("1");break;
            case "有车产有抵押": uploadBean.setCar_property("2");break;
            case "有车产无抵押": uploadBean.setCar_property("3");break;
        }

        switch (getText(tvSuccessRecord)){
            case "是": uploadBean.setLoan_record("1");break;
            case "否": uploadBean.setLoan_record("0");break;
        }

        switch (getText(tvCreditStanding)){
            case "信用记录良好": uploadBean.setCredit_status("1");break;
            case "少量逾期": uploadBean.setCredit_status("2");break;
            case "征信较差": uploadBean.setCredit_status("3");break;
        }

        return uploadBean;
    }

    /**
     * The reverse of getPersonInfos: it fills every view for which the bean holds a value and adds
     * 55 to the completion score for each filled field. A null bean does nothing, and the activity
     * receives no score.
     */
    private void setPersonInfos(PersonInfoBean.Datas uploadBean){
        if (uploadBean!=null){

            int progress = 0;
            String real_name = uploadBean.getReal_name();
            // Text fields count only when they are non-null and non-empty.
            if (real_name!=null && !real_name.equals("")){
                progress += 55;
                etName.setText(real_name);
            }
            String user_idnum = uploadBean.getUser_idnum();
            if (user_idnum!=null && !user_idnum.equals("") ){
                etIDCard.setText(user_idnum);
                progress += 55;
            }
            String income = uploadBean.getIncome();
            // Income counts unless it is "0", matching the default that getPersonInfos writes for
            // a blank entry.
            if (income!=null && !income.equals("0")){
                etMonthlyIncome.setText(income);
                progress += 55;
            }
            String urgent_name = uploadBean.getUrgent_name();
            if (urgent_name!=null && !urgent_name.equals("")){
                progress += 55;
                etName_.setText(urgent_name);
            }
            String urgent_tel = uploadBean.getUrgent_tel();
            if (urgent_tel!=null && !urgent_tel.equals("")){
                progress += 55;
                etPhoneNum_.setText(urgent_tel);
            }

            // The coded getters return ints. A code outside the listed cases, such as 0 for
            // education, leaves the view untouched and adds nothing to the score.
            switch (uploadBean.getEdu_degree()){
                case 1: progress += 55;tvLevelEducation.setText("大专以下");break;
                case 2: progress += 55; tvLevelEducation.setText("大专");break;
                case 3: progress += 55;tvLevelEducation.setText("本科");break;
                case 4: progress += 55;tvLevelEducation.setText("研究生及以上");break;
            }

            switch (uploadBean.getMarry()){
                case 1: progress += 55; tvMaritalStatus.setText("未婚");break;
                case 2: progress += 55; tvMaritalStatus.setText("已婚");break;
                case 3: progress += 55; tvMaritalStatus.setText("离异");break;
                case 4: progress += 55; tvMaritalStatus.setText("丧偶");break;
            }

            switch (uploadBean.getCompany_type()){
                case 1: progress += 55;tvCompanyType.setText("政府或企事业单位");break;
                case 2: progress += 55;tvCompanyType.setText("国企央企");break;
                case 3: progress += 55;tvCompanyType.setText("外资企业");break;
                case 4: progress += 55;tvCompanyType.setText("上市公司");break;
                case 5: progress += 55;tvCompanyType.setText("普通企业");break;
                case 6: progress += 55;tvCompanyType.setText("其他");break;
            }

            switch (uploadBean.getWorking_life()){
                case 1: progress += 55;tvWorkingYear.setText("1年以下");break;
                case 2: progress += 55;tvWorkingYear.setText("1-3年");break;
                case 3: progress += 55;tvWorkingYear.setText("3-5年");break;
                case 4: progress += 55;tvWorkingYear.setText("5年以上");break;
            }

            // For yes/no fields both 0 and 1 count as answered, so only a code outside those two
            // leaves the field unscored.
            switch (uploadBean.getTel_time()){
                case 1: progress += 55;tvPhoneTime.setText("是");break;
                case 0: progress += 55;tvPhoneTime.setText("否");break;
            }

            switch (uploadBean.getSocial_security()){
                case 1: progress += 55;tvSocial.setText("是");break;
                case 0: progress += 55;tvSocial.setText("否");break;
            }

            switch (uploadBean.getHousing_fund()){
                case 1: progress += 55;tvAccumulation.setText("是");break;
                case 0: progress += 55;tvAccumulation.setText("否");break;
            }

            switch (uploadBean.getCredit_card()){
                case 1: progress += 55;tvCreditCard.setText("是");break;
                case 0: progress += 55;tvCreditCard.setText("否");break;
            }

            switch (uploadBean.getTb_account()){
                case 1: progress += 55;tvIPayNum.setText("是");break;
                case 0: progress += 55;tvIPayNum.setText("否");break;
            }

            switch (uploadBean.getHouse_property()){
                case 1: progress += 55;tvHouse.setText("无房产");break;
                case 2: progress += 55;tvHouse.setText("商品住宅");break;
                case 3: progress += 55;tvHouse.setText("商铺");break;
                case 4: progress += 55;tvHouse.setText("写字楼");break;
                case 5: progress += 55;tvHouse.setText("厂房");break;
                case 6: progress += 55;tvHouse.setText("宅基地");break;
                case 7: progress += 55;tvHouse.setText("其他");break;
            }

            switch (uploadBean.getCar_property()){
                case 1: progress += 55;tvCar.setText("无车产");break;
                case 2: progress += 55;tvCar.setText("有车产有抵押");break;
                case 3: progress += 55;tvCar.setText("有车产无抵押");break;
            }

            switch (uploadBean.getLoan_record()){
                case 0: progress += 55; tvSuccessRecord.setText("否");break;
                case 1: progress += 55; tvSuccessRecord.setText("是");break;
            }

            switch (uploadBean.getCredit_status()){
                case 1: progress += 55;tvCreditStanding.setText("信用记录良好");break;
                case 2: progress += 55;tvCreditStanding.setText("少量逾期");break;
                case 3: progress += 55;tvCreditStanding.setText("征信较差");break;
            }

            // Eighteen fields at 55 each give 990 when every field is filled, and that full score
            // is raised to 1000. A partial score passes through unchanged; for example, 10 filled
            // fields give 550.
            if (progress==990){
                progress = 1000;
            }
            myInfoActivity.setPregressInfo(progress);
        }
    }

    @Override
    public void onSwitch(int currentPage, final PersonInfoBean.Datas datas) {
        // Only a switch to the worker page is handled; switches to other pages leave this form
        // alone.
        if (currentPage==TAG_WORKER){
            // Posted to the main looper because setPersonInfos changes views. datas is final so
            // the Runnable can capture it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setPersonInfos(datas);
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters from the subject joined in onActivityCreated, so onSwitch no longer reaches
        // a destroyed fragment.
        switchSubject.removeObserver(this);
        super.onDestroy();
    }

    /**
     * True once onActivityCreated has bound the views and registered the observer.
     */
    @Override
    public boolean isOnCreate() {
        return isOnCreate;
    }
}
