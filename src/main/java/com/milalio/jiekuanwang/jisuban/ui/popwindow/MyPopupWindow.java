/*
 * Provides bottom-anchored pick lists for form fields. Fixed option strings are grouped into lists
 * at construction and exposed through getters. A caller passes one list to showPopupWindow along
 * with the TextView that should receive the choice. Showing the popup sets the host activity
 * window to 0.7 alpha; tapping an item writes its string into the TextView and closes the popup,
 * and the dismiss listener restores alpha 1. Only the Activity constructor sets the activity,
 * ListView and PopupWindow that showPopupWindow and backGround use; the Context constructor builds
 * a ListPopupWindow instead.
 */
package com.milalio.jiekuanwang.jisuban.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.MyPopupAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPopupWindow {

    /**
     * These display labels become the list entries, and the chosen one is copied as is into the
     * target TextView, so code that reads a field back should compare its text with these
     * constants.
     */
    public static final String TRUE_FALSE_1 = "是";
    public static final String TRUE_FALSE_0 = "否";

    public static final String SCHOOL_RECORD_1 = "大专以下";
    public static final String SCHOOL_RECORD_2 = "大专";
    public static final String SCHOOL_RECORD_3 = "本科";
    public static final String SCHOOL_RECORD_4 = "研究生及以上";

    public static final String CREDIT_STAND_1 = "信用记录良好";
    public static final String CREDIT_STAND_2 = "少量逾期";
    public static final String CREDIT_STAND_3 = "征信较差";

    public static final String MARITAL_STATUS_1 = "未婚";
    public static final String MARITAL_STATUS_2 = "已婚";
    public static final String MARITAL_STATUS_3 = "离异";
    public static final String MARITAL_STATUS_4 = "丧偶";

    public static final String COMPANY_TYPE_1 = "政府或企事业单位";
    public static final String COMPANY_TYPE_2 = "国企央企";
    public static final String COMPANY_TYPE_3 = "外资企业";
    public static final String COMPANY_TYPE_4 = "上市公司";
    public static final String COMPANY_TYPE_5 = "普通企业";
    public static final String COMPANY_TYPE_6 = "其他";

    public static final String WORKING_YEAR_1 = "1年以下";
    public static final String WORKING_YEAR_2 = "1-3年";
    public static final String WORKING_YEAR_3 = "3-5年";
    public static final String WORKING_YEAR_4 = "5年以上";

    public static final String HOUSE_1 = "无房产";
    public static final String HOUSE_2 = "商品住宅";
    public static final String HOUSE_3 = "商铺";
    public static final String HOUSE_4 = "写字楼";
    public static final String HOUSE_5 = "厂房";
    public static final String HOUSE_6 = "宅基地";
    public static final String HOUSE_7 = "其他";

    public static final String CAR_1 = "无车产";
    public static final String CAR_2 = "有车产有抵押";
    public static final String CAR_3 = "有车产无抵押";

    /**
     * There is one list per form field, each filled once by setListDatas from either constructor.
     * They are final and belong to one instance, so repeated construction never adds duplicates.
     */
    private final List<String> trueFalseList = new ArrayList<>();
    private final List<String> schoolRecordList = new ArrayList<>();
    private final List<String> schoolTimeList = new ArrayList<>();
    private final List<String> creditStandList = new ArrayList<>();
    private final List<String> maritalStatusList = new ArrayList<>();
    private final List<String> companyTypeList = new ArrayList<>();
    private final List<String> workingYearList = new ArrayList<>();
    private final List<String> houseList = new ArrayList<>();
    private final List<String> carList = new ArrayList<>();

    /**
     * Only the Activity constructor sets this; showPopupWindow and backGround both use it.
     */
    private Activity activity;
    private ListPopupWindow listPopupWindow;
    private PopupWindow popupWindow;
    private ListView listView;

    private MyPopupAdapter myPopupAdapter;

    /**
     * Passing an Activity picks this overload over the Context one, because Activity is the more
     * specific type.
     */
    public MyPopupWindow(Activity activity) {
        this.activity = activity;
        setListDatas();
        View view = LayoutInflater.from(activity).inflate(R.layout.mypop_layout, null);
        listView = (ListView) view.findViewById(R.id.mypop_lv);
        // The PopupWindow constructor takes its height of 250 in pixels, so the on-screen height
        // changes with screen density; the width fills the parent.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, 250);
        //PopupWindow参数
        popupWindow.setOutsideTouchable(true);
        // Being focusable and outside-touchable, with a background drawable set, lets a touch
        // outside close the popup, which also fires the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The ARGB value has alpha 00, so the background is fully transparent and only the list
        // layout shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        //popupwindow布局展示数据的adapter
        myPopupAdapter = new MyPopupAdapter(activity);
        //PopupWindow dismiss 监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming from showPopupWindow, however the popup was closed.
                backGround(1);
            }
        });
    }

    /**
     * Builds a ListPopupWindow and leaves activity, listView and popupWindow null, so
     * showPopupWindow needs an instance made with the Activity constructor.
     */
    public MyPopupWindow(Context context) {
        setListDatas();
        listPopupWindow = new ListPopupWindow(context);
        myPopupAdapter = new MyPopupAdapter(context);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A modal ListPopupWindow receives all touch and key input while it is shown.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backGround(1);
            }
        });
    }

    /**
     * 第一个平常的popupwindow
     *
     * @param textView
     * @param stringList
     */
    public void showPopupWindow(final TextView textView, final List<String> stringList) {
        // Each call replaces the adapter's data and the item click listener, so one instance can
        // serve different fields in turn.
        myPopupAdapter.setDataList(stringList);
        listView.setAdapter(myPopupAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stringList, which matches the rows on screen because the
                // adapter was given that same list.
                textView.setText(stringList.get(position));
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
        popupWindow.update();
        // The window is dimmed before showAtLocation, so it is already faded when the popup
        // appears.
        backGround(0.7f);
        //popupwindow在哪位置显示
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * 增加背景遮黑
     *
     * @param alpha
     */
    private void backGround(float alpha) {
        // FLAG_DIM_BEHIND is added on every call and never cleared. The visible fade comes from
        // params.alpha, the opacity of the whole activity window: 0.7 while the popup is shown, 1
        // after it is dismissed.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //得到背景半透明处理的值
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        //alpha 0-1 透明的
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Each constructor calls this exactly once, and the order of the add calls is the order the
     * options appear in the popup.
     */
    private void setListDatas() {
        trueFalseList.add(TRUE_FALSE_1);
        trueFalseList.add(TRUE_FALSE_0);

        schoolRecordList.add(SCHOOL_RECORD_1);
        schoolRecordList.add(SCHOOL_RECORD_2);
        schoolRecordList.add(SCHOOL_RECORD_3);
        schoolRecordList.add(SCHOOL_RECORD_4);

        // Twelve fixed entries in descending order. Unlike the other lists, no public constant
        // backs them, so callers must compare their literal text.
        schoolTimeList.add("2016-09-10");
        schoolTimeList.add("2015-09-10");
        schoolTimeList.add("2014-09-10");
        schoolTimeList.add("2013-09-10");
        schoolTimeList.add("2012-09-10");
        schoolTimeList.add("2011-09-10");
        schoolTimeList.add("2010-09-10");
        schoolTimeList.add("2009-09-10");
        schoolTimeList.add("2008-09-10");
        schoolTimeList.add("2007-09-10");
        schoolTimeList.add("2006-09-10");
        schoolTimeList.add("2005-09-10");

        creditStandList.add(CREDIT_STAND_1);
        creditStandList.add(CREDIT_STAND_2);
        creditStandList.add(CREDIT_STAND_3);

        maritalStatusList.add(MARITAL_STATUS_1);
        maritalStatusList.add(MARITAL_STATUS_2);
        maritalStatusList.add(MARITAL_STATUS_3);
        maritalStatusList.add(MARITAL_STATUS_4);

        companyTypeList.add(COMPANY_TYPE_1);
        companyTypeList.add(COMPANY_TYPE_2);
        companyTypeList.add(COMPANY_TYPE_3);
        companyTypeList.add(COMPANY_TYPE_4);
        companyTypeList.add(COMPANY_TYPE_5);
        companyTypeList.add(COMPANY_TYPE_6);

        workingYearList.add(WORKING_YEAR_1);
        workingYearList.add(WORKING_YEAR_2);
        workingYearList.add(WORKING_YEAR_3);
        workingYearList.add(WORKING_YEAR_4);

        houseList.add(HOUSE_1);
        houseList.add(HOUSE_2);
        houseList.add(HOUSE_3);
        houseList.add(HOUSE_4);
        houseList.add(HOUSE_5);
        houseList.add(HOUSE_6);
        houseList.add(HOUSE_7);

        carList.add(CAR_1);
        carList.add(CAR_2);
        carList.add(CAR_3);
    }

    /**
     * These getters return the live lists, not copies, so a caller that edits one changes what
     * later popups show.
     */
    public List<String> getTrueFalseList() {
        return trueFalseList;
    }

    public List<String> getSchoolRecordList() {
        return schoolRecordList;
    }

    public List<String> getSchoolTimeList() {
        return schoolTimeList;
    }

    public List<String> getCreditStandList() {
        return creditStandList;
    }

    public List<String> getMaritalStatusList() {
        return maritalStatusList;
    }

    public List<String> getCompanyTypeList() {
        return companyTypeList;
    }

    public List<String> getWorkingYearList() {
        return workingYearList;
    }

    public List<String> getHouseList() {
        return houseList;
    }

    public List<String> getCarList() {
        return carList;
    }


}
