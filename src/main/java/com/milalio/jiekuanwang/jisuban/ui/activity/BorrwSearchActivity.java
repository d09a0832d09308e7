/*
 * Filter header for a borrowing search list, with three drop-down pickers for amount, type and
 * sort. Tapping a header item toggles its pop window, dims the page with a shade view and turns
 * that item's arrow icon; opening one pop dismisses the other two. This activity is each pop's
 * dismiss and check listener. A dismissal plays the arrow's return rotation and hides the shade,
 * and a picked option's text replaces the header label.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.popwindow.MoneyCheckPop;
import com.milalio.jiekuanwang.jisuban.ui.popwindow.PopCheckListenner;
import com.milalio.jiekuanwang.jisuban.ui.popwindow.PopDismissListenner;
import com.milalio.jiekuanwang.jisuban.ui.popwindow.SortCheckPop;
import com.milalio.jiekuanwang.jisuban.ui.popwindow.TypeCheckPop;

public class BorrwSearchActivity extends AppCompatActivity implements View.OnClickListener, PopDismissListenner, PopCheckListenner{
	
	private ListView serchListView;
	
	private TextView titleTextView;
	private LinearLayout headItemMoney;
	private LinearLayout headItemType;
	private LinearLayout headItemSort;
	/**
	 * Slots 0, 1 and 2 belong to the money, type and sort items; textViews, downIcons, startAnims
	 * and endAnims all share this indexing.
	 */
	private TextView[] textViews = new TextView[3];
	private ImageView[] downIcons = new ImageView[3];
	
	private MoneyCheckPop mcpView;
	private TypeCheckPop tcpView;
	private SortCheckPop scpView;

	private View shadeView;
	
	/**
	 * One open and one close animator per arrow, created in initAnim after initView has filled
	 * downIcons; building them earlier would bind them to null targets.
	 */
	private ObjectAnimator[] startAnims = new ObjectAnimator[3];
	private ObjectAnimator[] endAnims = new ObjectAnimator[3];
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_borrow_search);
		initView();
		initAnim();
	}
	
	private void initView(){
		serchListView = (ListView) findViewById(R.id.borrow_search_lv);
		
		titleTextView = (TextView) findViewById(R.id.title_choose_title);
		headItemMoney = (LinearLayout) findViewById(R.id.check_item_money);
		headItemType = (LinearLayout) findViewById(R.id.check_item_type);
		headItemSort = (LinearLayout) findViewById(R.id.check_item_sort);
		downIcons[0] = (ImageView) findViewById(R.id.check_money_down1);
		downIcons[1] = (ImageView) findViewById(R.id.check_money_down2);
		downIcons[2] = (ImageView) findViewById(R.id.check_money_down3);
		textViews[0] = (TextView) findViewById(R.id.check_money);
		textViews[1] = (TextView) findViewById(R.id.check_type);
		textViews[2] = (TextView) findViewById(R.id.check_sort);
		shadeView = findViewById(R.id.shade);
		headItemMoney.setOnClickListener(this);
		headItemType.setOnClickListener(this);
		headItemSort.setOnClickListener(this);
		mcpView = new MoneyCheckPop(this);
		tcpView = new TypeCheckPop(this);
		scpView = new SortCheckPop(this);
		mcpView.setDismissListenner(this);
		tcpView.setDismissListenner(this);
		scpView.setDismissListenner(this);
		mcpView.setTextCheckListenner(this);
		tcpView.setTextCheckListenner(this);
		scpView.setTextCheckListenner(this);
	}
	
	private void initAnim() {
		startAnims[0] = ObjectAnimator.ofFloat(downIcons[0], "rotation", 0,180);
		startAnims[1] = ObjectAnimator.ofFloat(downIcons[1], "rotation", 0,180);
		startAnims[2] = ObjectAnimator.ofFloat(downIcons[2], "rotation", 0,180);
		// The close animation runs from 180 to 360 rather than back to 0, so the arrow keeps
		// turning the same way and ends looking as it started.
		endAnims[0] = ObjectAnimator.ofFloat(downIcons[0], "rotation", 180,360);
		endAnims[1] = ObjectAnimator.ofFloat(downIcons[1], "rotation", 180,360);
		endAnims[2] = ObjectAnimator.ofFloat(downIcons[2], "rotation", 180,360);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped header's view id; initView wired this listener to the three
		// items only.
		switch (v.getId()) {
		case R.id.check_item_money:
			showMoneyPopupWindow(v);
			break;
		case R.id.check_item_type:
			showTypePopupWindow(v);
			break;
		case R.id.check_item_sort:
			showSortPopupWindow(v);
			break;
		}
	}
	
	//下面弹出窗口
	private void showMoneyPopupWindow(View showView){
		// Toggle: a closed money pop opens under the tapped header with a 500 ms arrow turn and
		// the shade shown; an open one is dismissed.
		if(!mcpView.isShowing()){
			mcpView.showAsDropDown(showView);
			startAnims[0].setDuration(500).start();
			shadeView.setVisibility(View.VISIBLE);
		}else{
			mcpView.dismiss(true);
		}
		// Whichever of the other two pops is open is closed, so this path leaves at most one
		// picker visible.
		if(tcpView.isShowing()){
			tcpView.dismiss(true);
		}
		if(scpView.isShowing()){
			scpView.dismiss(true);
		}
	}
	
	private void showTypePopupWindow(View showView){
		if(!tcpView.isShowing()){
			tcpView.showAsDropDown(showView);
			startAnims[1].setDuration(500).start();
			shadeView.setVisibility(View.VISIBLE);
		}else{
			tcpView.dismiss(true);
		}
		if(mcpView.isShowing()){
			mcpView.dismiss(true);
		}
		if(scpView.isShowing()){
			scpView.dismiss(true);
		}
	}
	
	private void showSortPopupWindow(View showView){
		if(!scpView.isShowing()){
			scpView.showAsDropDown(showView);
			startAnims[2].setDuration(500).start();
			shadeView.setVisibility(View.VISIBLE);
		}else{
			scpView.dismiss(true);
		}
		if(mcpView.isShowing()){
			mcpView.dismiss(true);
		}
		if(tcpView.isShowing()){
			tcpView.dismiss(true);
		}
	}

	@Override
	public void onDismiss(int tag) {
		// tag names the pop that closed, and its arrow plays the 500 ms close rotation; an unknown
		// tag still hides the shade below.
		switch (tag) {
		case PopDismissListenner.TAG_MONEY_POP:
			endAnims[0].setDuration(500).start();
			break;
		case PopDismissListenner.TAG_TYPE_POP:
			endAnims[1].setDuration(500).start();
			break;
		case PopDismissListenner.TAG_SORT_POP:
			endAnims[2].setDuration(500).start();
			break;
		}
		shadeView.setVisibility(View.GONE);
	}

	@Override
	public void onCheck(int tag, String checkText) {
		// Copies the chosen option's text into the matching header label; tags outside the three
		// cases are ignored.
		switch (tag) {
		case PopCheckListenner.TAG_MONEY_POP:
			textViews[0].setText(checkText);
			break;
		case PopCheckListenner.TAG_TYPE_POP:
			textViews[1].setText(checkText);
			break;
		case PopCheckListenner.TAG_SORT_POP:
			textViews[2].setText(checkText);
			break;
		}
	}
}
