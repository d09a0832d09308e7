/*
 * Runs one drop-down PopupWindow whose GridView is reused for three pickers: money, type and sort
 * order. Each show method loads its list into the shared SearchPopAdapter and installs a click
 * handler. That handler writes the chosen label into the given TextView, leaves exactly one item
 * checked, reports the choice to the fragment through PopDismiss and closes the window. Each show
 * method also installs a dismiss listener that hides the BorrowSearchView shadow and calls
 * doEndAno with 0, 1 or 2 for that picker. The order list is built locally, while the money and
 * type lists come from the caller.
 */
package com.milalio.jiekuanwang.jisuban.ui.popwindow;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.SearchPopAdapter;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchMoneyBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchOrderBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchTypeBean;
import com.milalio.jiekuanwang.jisuban.ui.view.BorrowSearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchPopupWindow {

    /**
     * Starts empty and is replaced by the list handed to showMoneyPop, so getMoneyList returns
     * that same caller list with its checked flags as the last click left them.
     */
    private List<SearchMoneyBean.Datas> moneyList;
    private List<SearchTypeBean.Datas> typeList;
    /**
     * Holds the five default sort entries from setListData until setOrderPop replaces it with the
     * caller's list.
     */
    private List<SearchOrderBean> orderList;

    private GridView gridView;
    private PopupWindow popupWindow;
    private LinearLayout linearLayout;

    private SearchPopAdapter searchPopAdapter;
    private PopDismiss popDismiss;
    private BorrowSearchView borrowSearchView;

    /**
     * The fragment must implement PopDismiss, or the cast at the end throws ClassCastException;
     * ll_search_bar is the anchor below which every picker drops down.
     */
    public SearchPopupWindow(final Fragment fragment, final BorrowSearchView borrowSearchView, LinearLayout ll_search_bar) {
        this.borrowSearchView = borrowSearchView;
        this.linearLayout = ll_search_bar;

        moneyList = new ArrayList<>();
        typeList = new ArrayList<>();
        orderList = new ArrayList<>();
        // Must run after orderList is allocated, because setListData appends into it.
        setListData();

        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.mypop_layout_gv, null);
        gridView = (GridView) view.findViewById(R.id.mypop_gv);

        // Fills the width and wraps the grid's height.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The value 0xFFFFFF has a zero alpha byte, so this background is fully transparent; a
        // non-null background is what lets PopupWindow handle outside touches and the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        // Only in effect until a show method installs its own dismiss listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                borrowSearchView.hideShadowView();
            }
        });

        // A single adapter serves all three pickers; each show method loads a different list into
        // it before showing.
        searchPopAdapter = new SearchPopAdapter(fragment.getActivity());
        popDismiss = (PopDismiss) fragment;

    }

    /**
     * The handler closes over the moneyList parameter rather than the field, so clicks read the
     * list passed on this call.
     */
    public void showMoneyPop(final TextView textView, final List<SearchMoneyBean.Datas> moneyList) {
        this.moneyList = moneyList;
        searchPopAdapter.setMoneyList(moneyList);
        // Setting the adapter again makes the grid rebuild from the list just loaded.
        gridView.setAdapter(searchPopAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(moneyList.get(position).getMoney());
                // Clears every flag except the tapped one; in a four-item list with position 2,
                // the flags become false, false, true, false. This mutates the caller's item
                // objects.
                for (int i = 0; i < moneyList.size(); i++) {
                    if (i == position) {
                        moneyList.get(position).setChecked(true);
                    } else {
                        moneyList.get(i).setChecked(false);
                    }
                }
                // Sends the chosen id together with the whole list, so the fragment receives the
                // updated checked states.
                popDismiss.backMoney(moneyList.get(position).getId(), moneyList);
                popupWindow.dismiss();
            }
        });

        popupWindow.update();
        // Replaces any earlier dismiss listener; the argument 0 tells doEndAno that the money
        // picker closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                borrowSearchView.hideShadowView();
                borrowSearchView.doEndAno(0);
            }
        });
        // Drops the window just below the search bar given to the constructor.
        popupWindow.showAsDropDown(linearLayout);

    }

    /**
     * Same flow as showMoneyPop, but labels come from getName and doEndAno receives 1 on close.
     */
    public void showTypePop(final TextView textView, final List<SearchTypeBean.Datas> typeList) {
        this.typeList = typeList;
        searchPopAdapter.setTypeList(typeList);
        gridView.setAdapter(searchPopAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(typeList.get(position).getName());
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == position) {
                        typeList.get(position).setChecked(true);
                    } else {
                        typeList.get(i).setChecked(false);
                    }
                }
                popDismiss.backType(typeList.get(position).getId(), typeList);
                popupWindow.dismiss();
            }
        });

        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                borrowSearchView.hideShadowView();
                borrowSearchView.doEndAno(1);
            }
        });
        popupWindow.showAsDropDown(linearLayout);
    }

    /**
     * Although named set, this method also shows the window; it reports getOrder, the sort code,
     * instead of an id, and passes 2 to doEndAno.
     */
    public void setOrderPop(final TextView textView, final List<SearchOrderBean> orderList) {
        this.orderList = orderList;
        searchPopAdapter.setOrderList(orderList);
        gridView.setAdapter(searchPopAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(orderList.get(position).getName());
                for (int i = 0; i < orderList.size(); i++) {
                    if (i == position) {
                        orderList.get(position).setChecked(true);
                    } else {
                        orderList.get(i).setChecked(false);
                    }
                }
                popDismiss.backOrder(orderList.get(position).getOrder(), orderList);
                popupWindow.dismiss();
            }
        });

        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                borrowSearchView.hideShadowView();
                borrowSearchView.doEndAno(2);
            }
        });
        popupWindow.showAsDropDown(linearLayout);

    }

    /**
     * Builds five sort entries whose order codes 0 to 4 equal their positions, with only the first
     * checked, so the default sort starts selected.
     */
    private void setListData() {
        List<SearchOrderBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    SearchOrderBean item0 = new SearchOrderBean();
                    item0.setChecked(true);
                    item0.setName("默认排序");
                    item0.setOrder(0);
                    list.add(item0);
                    break;
                case 1:
                    SearchOrderBean item1 = new SearchOrderBean();
                    item1.setChecked(false);
                    item1.setName("贷款成功率");
                    item1.setOrder(1);
                    list.add(item1);
                    break;
                case 2:
                    SearchOrderBean item2 = new SearchOrderBean();
                    item2.setChecked(false);
                    item2.setName("贷款速度");
                    item2.setOrder(2);
                    list.add(item2);
                    break;
                case 3:
                    SearchOrderBean item3 = new SearchOrderBean();
                    item3.setChecked(false);
                    item3.setName("贷款利率");
                    item3.setOrder(3);
                    list.add(item3);
                    break;
                case 4:
                    SearchOrderBean item4 = new SearchOrderBean();
                    item4.setChecked(false);
                    item4.setName("贷款额度");
                    item4.setOrder(4);
                    list.add(item4);
                    break;
            }
        }
        // This is called only from the constructor, so the list holds exactly these five entries
        // until setOrderPop replaces it.
        orderList.addAll(list);
    }

    /**
     * Returns the list currently in use, which is the same object the matching show method
     * received.
     */
    public List<SearchMoneyBean.Datas> getMoneyList() {
        return moneyList;
    }

    public List<SearchTypeBean.Datas> getTypeList() {
        return typeList;
    }

    public List<SearchOrderBean> getOrderList() {
        return orderList;
    }

    /**
     * Implemented by the fragment passed to the constructor; each click calls one of these methods
     * once, just before the window is dismissed.
     */
    public interface PopDismiss {
        void backType(int id, List<SearchTypeBean.Datas> typeList);

        void backMoney(int id, List<SearchMoneyBean.Datas> moneyList);

        void backOrder(int order, List<SearchOrderBean> orderList);
    }

}
