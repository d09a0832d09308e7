/*
 * Collects a search choice from a radio group and two popup pickers, then starts
 * DaiKuanSouSuoActivity with that choice. onActivityCreated finds the views, registers this
 * fragment as the radio and click listener, and builds both popups. onCheckedChanged keeps type_a,
 * type_b and tv_jine in step, and each popup row click copies its text into tv_jine or tv_qixian.
 * The confirm button strips the unit suffixes and packs everything into the Intent. The popups
 * must exist before any click, because onClick uses moneyPop and dayPop without a null check.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.activity.DaiKuanSouSuoActivity;
import com.milalio.jiekuanwang.jisuban.ui.utils.PopDataLists;

public class DaiKuanSouSuoFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,View.OnClickListener{
    private View view;
    private RadioGroup radioGroup;
    private TextView tv_jine;
    private TextView tv_qixian;
    private PopupWindow moneyPop;
    private PopupWindow dayPop;
    private Button button;
    /**
     * type_a and type_b start at 0 and 1, the same pair the daikuan_frame_rb_shangban branch sets,
     * so a search made before any radio change sends that pair.
     */
    private int type_a = 0;
    private int type_b = 1;
    private LinearLayout daikuan_lin;
    private ListView moneyListView;
    private ListView dayListView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in view because onActivityCreated looks up every child through
        // it.
        view = inflater.inflate(R.layout.activity_vp_daikuansousuo,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        radioGroup = (RadioGroup) view.findViewById(R.id.daikuan_frame_rg);
        tv_jine = (TextView) view.findViewById(R.id.daikuan_frame_tv_jine);
        tv_qixian = (TextView) view.findViewById(R.id.daikuan_frame_tv_qixian);
        button = (Button) view.findViewById(R.id.daikuan_frame_btn_queding);
        daikuan_lin = (LinearLayout) view.findViewById(R.id.daikuan_lin);
        radioGroup.setOnCheckedChangeListener(this);
        tv_jine.setOnClickListener(this);
        tv_qixian.setOnClickListener(this);
        button.setOnClickListener(this);
        // onActivityCreated already runs on the main thread, so runOnUiThread runs the Runnable at
        // once and both popups exist by the time this method returns.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMoneyPop();
                showDayPop();
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each radio id sets a fixed pair and a default amount: daikuan_frame_rb_shangban gives
        // 0/1 with 5000元, daikuan_frame_rb_xuesheng gives 0/2 with 2000元, and
        // daikuan_frame_rb_qita gives 6/0 with 5000元. Choosing a radio overwrites any amount
        // already picked from the popup, and an unknown id changes nothing.
        switch (i){
            case R.id.daikuan_frame_rb_shangban:
                type_a = 0;
                type_b = 1;
                tv_jine.setText("5000元");
                break;
            case R.id.daikuan_frame_rb_xuesheng:
                type_a = 0;
                type_b = 2;
                tv_jine.setText("2000元");
                break;
            case R.id.daikuan_frame_rb_qita:
                type_a = 6;
                type_b = 0;
                tv_jine.setText("5000元");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.daikuan_frame_tv_jine:
                // The isShowing check keeps a second tap from reshowing a popup that is already
                // up; the offsets come from daikuan_lin's layout params.
                if (!moneyPop.isShowing()) {
                    moneyPop.showAtLocation(daikuan_lin, Gravity.BOTTOM, daikuan_lin.getLayoutParams().width, daikuan_lin.getLayoutParams().height / 3);
                }
                break;
            case R.id.daikuan_frame_tv_qixian:
                if (!dayPop.isShowing()) {
                    dayPop.showAtLocation(daikuan_lin, Gravity.BOTTOM, daikuan_lin.getLayoutParams().width, daikuan_lin.getLayoutParams().height / 3);
                }
                break;
            case R.id.daikuan_frame_btn_queding:
                // cutLenth(1, "5000元") gives "5000". tv_qixian loses its last two characters
                // whatever they are, and text shorter than the cut makes substring throw.
                String money = cutLenth(1,tv_jine.getText().toString().trim());//去掉末尾的单位
                String day = cutLenth(2,tv_qixian.getText().toString().trim());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The type values go out as strings, so type_a 6 becomes "6".
                bundle.putString("sousuo_type_a",""+type_a);
                bundle.putString("sousuo_type_b","" + type_b);
                bundle.putString("sousuo_money",money);
                bundle.putString("sousuo_day",day);
                //带着相关参数跳转到新的Activity中
                intent.putExtras(bundle);
                intent.setClass(getActivity(),DaiKuanSouSuoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds moneyPop around a ListView fed by PopDataLists.getMoneyStr(), showing each row's
     * "money" value in my_pop_item_tv1. The popup is screen-wide and one third of the screen tall,
     * so a 1920 px tall display gives 640 px.
     */
    private void showMoneyPop(){
        PopDataLists popDataLists = new PopDataLists();
        View myView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.my_pop_lv1,null);
        SimpleAdapter adapter = new SimpleAdapter(getActivity(),popDataLists.getMoneyStr(),R.layout.my_pop_item1,
                new String[]{"money"},new int[]{R.id.my_pop_item_tv1});
        moneyListView = (ListView) myView.findViewById(R.id.my_pop_listview1);
        moneyListView.setAdapter(adapter);
        moneyPop = new PopupWindow(myView);
        moneyPop.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
        moneyPop.setHeight(getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3);
        // Focusable plus outside-touchable, together with a background drawable, lets a tap
        // outside the popup or the back key close it.
        moneyPop.setFocusable(true);
        moneyPop.setOutsideTouchable(true);
        moneyPop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        moneyPop.update();
        moneyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen row's trimmed text replaces tv_jine's text, and then the popup
                // closes.
                TextView tv = (TextView) view.findViewById(R.id.my_pop_item_tv1);
                tv_jine.setText(tv.getText().toString().trim());
                if(moneyPop.isShowing()){
                    moneyPop.dismiss();
                }
            }
        });
    }
    /**
     * Built the same way as showMoneyPop, but fed by getDayStr() under the "day" key, and it
     * writes the chosen row into tv_qixian.
     */
    private void showDayPop(){
        PopDataLists popDataLists = new PopDataLists();
        View myView = LayoutInflater.from(getActivity()).inflate(R.layout.my_pop_lv2,null);
        SimpleAdapter adapter = new SimpleAdapter(getActivity(),popDataLists.getDayStr(),R.layout.my_pop_item2,
                new String[]{"day"},new int[]{R.id.my_pop_item_tv2});
        dayListView = (ListView) myView.findViewById(R.id.my_pop_listview2);
        dayListView.setAdapter(adapter);
        dayPop = new PopupWindow(myView);
        dayPop.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
        dayPop.setHeight(getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3);
        dayPop.setTouchable(true);
        dayPop.setFocusable(true);
        dayPop.setOutsideTouchable(true);
        dayPop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dayPop.update();
        dayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tv = (TextView) view.findViewById(R.id.my_pop_item_tv2);
                tv_qixian.setText(tv.getText().toString().trim());
                if(dayPop.isShowing()){
                    dayPop.dismiss();
                }
            }
        });
    }
    /**
     * Returns str without its last i characters. An i larger than str's length makes substring
     * throw StringIndexOutOfBoundsException.
     */
    private String cutLenth(int i ,String str){
        return str.substring(0,str.length()-i);//去掉末尾i个字符
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name so MobclickAgent can
        // pair them; changing one means changing both.
        MobclickAgent.onPageStart("主页 贷款搜索");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页 贷款搜索");
    }
}
