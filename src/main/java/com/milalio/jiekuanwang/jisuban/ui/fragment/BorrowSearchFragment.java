/*
 * Shows a filterable, paged list of loan products. Three header items open a popup to pick an
 * amount, a type or a sort order; each choice resets paging and queries the search endpoint again,
 * and reaching the list bottom asks for the next offset. The amount and type option lists are
 * filled asynchronously at start-up, into the same list instances the popup handed out. The filter
 * ids MONEY, TYPE and ORDER and the offset FIRST are shared by every request and by the response
 * handler, which uses FIRST to choose between replacing and appending results. MainActivity can
 * also push a preset amount or type through the MainChoose callbacks.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.activity.JiSuDaEInfo;
import com.milalio.jiekuanwang.jisuban.ui.activity.MainActivity;
import com.milalio.jiekuanwang.jisuban.ui.adapter.SearchAdapter;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchMoneyBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchOrderBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchTypeBean;
import com.milalio.jiekuanwang.jisuban.ui.network.OkHttpRequest;
import com.milalio.jiekuanwang.jisuban.ui.popwindow.SearchPopupWindow;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;
import com.milalio.jiekuanwang.jisuban.ui.view.BorrowSearchView;
import com.milalio.jiekuanwang.jisuban.ui.widget.SuperListView;

import java.util.ArrayList;
import java.util.List;

public class BorrowSearchFragment extends BaseFragment implements View.OnClickListener,
        OkHttpRequest.OkHttpRespose<SearchBean>, SearchPopupWindow.PopDismiss, BorrowSearchView, MainActivity.MainChoose, SuperListView.OnLoadMoreListenner,AdapterView.OnItemClickListener {

    private LinearLayout headItemMoney;
    private LinearLayout headItemType;
    private LinearLayout headItemSort;
    private TextView tvMoney,tvType,tvOrder,tvAcu,tvTotal;
    /**
     * Index 0 is amount, 1 is type and 2 is sort, and the icon and both animator arrays share
     * these indexes.
     */
    private ImageView[] downIcons = new ImageView[3];
    private ObjectAnimator[] startAnims = new ObjectAnimator[3];
    private ObjectAnimator[] endAnims = new ObjectAnimator[3];
    private SearchPopupWindow searchPopupWindow;
    private SearchAdapter searchAdapter;
    private View shadeView;
    private SuperListView serchListView;
    /**
     * Handed to the adapter in initAdapter and read by position in onItemClick.
     */
    private List<SearchBean.Datas.Datass> datasList = new ArrayList<>();

    /**
     * These three ids go into every search query. FIRST is the result offset, and 0 means the
     * first page.
     */
    private int MONEY = 0;//金额选项
    private int TYPE = 0;//类型选项
    private int ORDER = 0;//排序选项
    private int FIRST = 0;//分页选项

    private List<SearchMoneyBean.Datas> moneyList = new ArrayList<>();
    private List<SearchTypeBean.Datas> typeList = new ArrayList<>();
    private List<SearchOrderBean> orderList = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.activity_borrow_search;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void initView(View contentView) {
        // The popup is built first because getType, getMoney and getOrder take their lists from
        // it.
        searchPopupWindow = new SearchPopupWindow(this, BorrowSearchFragment.this,
                (LinearLayout)contentView.findViewById(R.id.search_lin));
        serchListView = (SuperListView)contentView.findViewById(R.id.borrow_search_lv);
        headItemMoney = (LinearLayout)contentView.findViewById(R.id.check_item_money);
        headItemType = (LinearLayout)contentView.findViewById(R.id.check_item_type);
        headItemSort = (LinearLayout)contentView.findViewById(R.id.check_item_sort);
        tvMoney = (TextView)contentView.findViewById(R.id.check_money);
        tvType = (TextView)contentView.findViewById(R.id.check_type);
        tvOrder = (TextView)contentView.findViewById(R.id.check_sort);
        tvAcu = (TextView)contentView.findViewById(R.id.search_tv_acu);
        tvTotal = (TextView)contentView.findViewById(R.id.search_tv_total_num);
        downIcons[0] = (ImageView)contentView.findViewById(R.id.check_money_down1);
        downIcons[1] = (ImageView)contentView.findViewById(R.id.check_money_down2);
        downIcons[2] = (ImageView)contentView.findViewById(R.id.check_money_down3);
        shadeView = contentView.findViewById(R.id.shade);

        headItemMoney.setOnClickListener(this);
        headItemType.setOnClickListener(this);
        headItemSort.setOnClickListener(this);

        // Animators bind to the icon reference they get when created, so they are made only after
        // downIcons is filled.
        firstAnim(0);
        firstAnim(1);
        firstAnim(2);
        lastAnim(0);
        lastAnim(1);
        lastAnim(2);

        getType();
        getMoney();
        getOrder();

        // The adapter must exist before the first search, because the response handler calls
        // searchAdapter.
        initAdapter();

        getSearchData(MONEY,TYPE,ORDER,FIRST);
    }

    private void getOrder() {
        // Sort options are not loaded over the network; the popup's own list is used as is.
        orderList = searchPopupWindow.getOrderList();
    }

    private void getType() {
        // Keeps the popup's list instance and appends the server entries to it later, so both
        // sides see the same objects.
        typeList = searchPopupWindow.getTypeList();
        OkHttpRequest.getInstance().doGet("http://new.loanapi.example/api/borrow/type/gettype",
                SearchTypeBean.class, new OkHttpRequest.OkHttpRespose<SearchTypeBean>() {
                    @Override
                    public void okHttpSucced(final SearchTypeBean searchTypeBean, String toastString) {
                        // The callback result is posted to the main looper before the lists that
                        // the popup shows are changed.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (searchTypeBean.getStatus() == 1){
                                    // The first returned entry is marked selected as the default
                                    // before appending.
                                    searchTypeBean.getData().get(0).setChecked(true);
                                    typeList.addAll(searchTypeBean.getData());
                                }
                            }
                        });
                    }
                    @Override
                    public void okHttpFailed(String toastString) {

                    }
                });
    }

    private void getMoney() {
        moneyList = searchPopupWindow.getMoneyList();
        OkHttpRequest.getInstance().doGet("http://new.loanapi.example/api/borrow/amount/getamount",
                SearchMoneyBean.class, new OkHttpRequest.OkHttpRespose<SearchMoneyBean>() {
                    @Override
                    public void okHttpSucced(final SearchMoneyBean searchMoneyBean, String toastString) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (searchMoneyBean.getStatus() == 1){
                                    searchMoneyBean.getData().get(0).setChecked(true);
                                    moneyList.addAll(searchMoneyBean.getData());
                                }
                            }
                        });
                    }
                    @Override
                    public void okHttpFailed(String toastString) {

                    }
                });
    }

    private void getSearchData(int money, int type, int order, int first) {
        // With money=0, type=0, order=0 and first=10, the query ends in
        // "?first=10&money=0&type=0&order=0".
        OkHttpRequest.getInstance().doGet("http://new.loanapi.example/api/borrow/product/searchproduct?first="+first+"&money="+money+"&type="+type+"&order="+order,
                SearchBean.class, this);
    }

    private void initAdapter() {
        searchAdapter = new SearchAdapter(getActivity(), datasList);
        serchListView.setAdapter(searchAdapter);
        serchListView.setOnItemClickListener(this);
        serchListView.setOnLoadMoreListenner(this);
    }

    private void firstAnim(int i){
        // Rotates the arrow from 0 to 180 degrees when a popup opens. The closing animator in
        // lastAnim goes from 180 to 360, so the icon ends in its starting pose and the next
        // opening starts from the same look.
        startAnims[i] = ObjectAnimator.ofFloat(downIcons[i],"rotation",0f,180f);
    }

    private void lastAnim(int i){
        endAnims[i] = ObjectAnimator.ofFloat(downIcons[i],"rotation",180f,360f);
    }

    @Override
    public void onClick(View v) {
        // The shade is shown for any header click and hidden again by the back callbacks or
        // hideShadowView.
        shadeView.setVisibility(View.VISIBLE);
        switch (v.getId()){
            case R.id.check_item_money:
                startAnims[0].setDuration(500).start();
                searchPopupWindow.showMoneyPop(tvMoney,moneyList);
                break;
            case R.id.check_item_type:
                startAnims[1].setDuration(500).start();
                searchPopupWindow.showTypePop(tvType,typeList);
                break;
            case R.id.check_item_sort:
                startAnims[2].setDuration(500).start();
                searchPopupWindow.setOrderPop(tvOrder,orderList);
                break;
        }
    }

    @Override
    public void okHttpSucced(SearchBean searchBean, String toastString) {
        // A status other than 1 is ignored, so the list and counters keep their old content.
        if(searchBean.getStatus() == 1){
            tvTotal.setText(searchBean.getData().getCoun());
            for(int i = 0;i<searchBean.getData().getData().size();i++){
                // Only the first three items of the first page get the logo flag; appended pages
                // are all false. A 5-item first page gives true, true, true, false, false.
                if(FIRST==0 && i<3){
                    searchBean.getData().getData().get(i).setShowLogo(true);
                }else{
                    searchBean.getData().getData().get(i).setShowLogo(false);
                }
            }
            if (FIRST == 0){
                int size = searchBean.getData().getData().size();
                // tvAcu shows how many items carry the logo, capped at 3. A size of 2 gives "2 个",
                // a size of 7 gives " 3 个".
                if(size < 3 && size != 0){
                    tvAcu.setText(size+" 个");
                }else if(size == 0){
                    // An empty first page clears the shown list, shows a toast and returns before
                    // resetItemEntitys.
                    datasList.clear();
                    tvAcu.setText(" 0 个");
                    ToastUtils.sayToast(getActivity(),"没有匹配产品",R.color.textred);
                    searchAdapter.notifyDataSetChanged();
                    return;
                }else if(size>=3){
                    tvAcu.setText(" 3 个");
                }
                searchAdapter.resetItemEntitys(searchBean.getData().getData());
            }else{
                // Later pages are appended, and the load-more footer is hidden.
                searchAdapter.addItemEntitys(searchBean.getData().getData());
                serchListView.hintBottomView();
            }
        }
    }

    @Override
    public void okHttpFailed(String toastString) {
        // A failed first-page request leaves the view as it was. A failed load-more hides the
        // footer and steps back, so the next load-more asks for that page again.
        if(FIRST !=0){
            FIRST-=10;
            serchListView.hintBottomView();
        }
    }

    @Override
    public void backMoney(int MONEY, List<SearchMoneyBean.Datas> moneyList) {
        this.MONEY = MONEY;
        FIRST = 0;
        this.moneyList = moneyList;
        shadeView.setVisibility(View.GONE);
        getSearchData(MONEY,TYPE,ORDER,FIRST);
    }

    @Override
    public void backType(int TYPE, List<SearchTypeBean.Datas> typeList) {
        this.TYPE = TYPE;
        FIRST = 0;
        this.typeList = typeList;
        shadeView.setVisibility(View.GONE);
        getSearchData(MONEY,TYPE,ORDER,FIRST);
    }

    @Override
    public void backOrder(int ORDER, List<SearchOrderBean> orderList) {
        this.ORDER = ORDER;
        FIRST = 0;
        this.orderList = orderList;
        shadeView.setVisibility(View.GONE);
        getSearchData(MONEY,TYPE,ORDER,FIRST);
    }

    @Override
    public void hideShadowView() {
        shadeView.setVisibility(View.GONE);
    }

    @Override
    public void doEndAno(int i) {
        // The popup passes the same index as the opening animation, so the matching arrow turns
        // back.
        endAnims[i].setDuration(500).start();
    }

    @Override
    public void chooseSearchMoney(int money) {
        this.MONEY = money;
        this.TYPE = 1;
        this.ORDER = 0;
        FIRST = 0;
        for(int i = 0;i<moneyList.size();i++){
            if(moneyList.get(i).getId() == MONEY){
                tvMoney.setText(moneyList.get(i).getMoney());
                moneyList.get(i).setChecked(true);
            }else{
                moneyList.get(i).setChecked(false);
            }
        }
        for(int i = 0;i<typeList.size();i++){
            if(typeList.get(i).getId() == TYPE){
                tvType.setText(typeList.get(i).getName());
                typeList.get(i).setChecked(true);
            }else{
                typeList.get(i).setChecked(false);
            }
        }
        for(int i = 0;i<orderList.size();i++){
            if(orderList.get(i).getOrder() == ORDER){
                tvOrder.setText(orderList.get(i).getName());
                orderList.get(i).setChecked(true);
            }else{
                orderList.get(i).setChecked(false);
            }
        }
        // Scrolls to the top because FIRST is 0 and the coming response replaces the list.
        serchListView.smoothScrollToPosition(0);
        getSearchData(MONEY,TYPE,ORDER,FIRST);
    }

    @Override
    public void chooseSearchType(int type) {
        // Mirrors chooseSearchMoney, but here MONEY is fixed to 1 and the type comes from the
        // caller.
        this.MONEY = 1;
        this.TYPE = type;
        this.ORDER = 0;
        FIRST = 0;
        for(int i = 0;i<moneyList.size();i++){
            if(moneyList.get(i).getId() == MONEY){
                tvMoney.setText(moneyList.get(i).getMoney());
                moneyList.get(i).setChecked(true);
            }else{
                moneyList.get(i).setChecked(false);
            }
        }
        for(int i = 0;i<typeList.size();i++){
            if(typeList.get(i).getId() == TYPE){
                tvType.setText(typeList.get(i).getName());
                typeList.get(i).setChecked(true);
            }else{
                typeList.get(i).setChecked(false);
            }
        }
        for(int i = 0;i<orderList.size();i++){
            if(orderList.get(i).getOrder() == ORDER){
                tvOrder.setText(orderList.get(i).getName());
                orderList.get(i).setChecked(true);
            }else{
                orderList.get(i).setChecked(false);
            }
        }
        serchListView.smoothScrollToPosition(0);
        getSearchData(MONEY,TYPE,ORDER,FIRST);
    }

    @Override
    public void onLoadMore() {
        // Each load-more moves the offset by 10, so successive calls ask for 10, 20, 30.
        // okHttpFailed steps back on failure.
        FIRST+=10;
        getSearchData(MONEY,TYPE,ORDER,FIRST);
    }

    private void doIntent(String info_need_id, String id, Class activity) {
        // The id is carried as a single string extra under the key the caller gives.
        Bundle bundle = new Bundle();
        bundle.putString(info_need_id,id);
        Intent intent = new Intent(getActivity(), activity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clicked position indexes straight into datasList, and the product id is sent as a
        // string under "info_need_id".
        int pId = datasList.get(position).getId();

        doIntent("info_need_id", pId + "", JiSuDaEInfo.class);
    }
}
