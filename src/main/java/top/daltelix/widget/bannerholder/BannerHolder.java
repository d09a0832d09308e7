/*
 * Shows a row of bitmaps as swipeable pages in a ViewPager, with a row of radio-button dots under
 * them that marks the current page. setBanners copies the bitmaps and posts a message; the handler
 * then calls update, which rebuilds the page views and the dots. viewList is shared by reference
 * with BannerAdapter, so refilling it changes what the pager shows. A click on a page reports its
 * index to the registered listener.
 */
package top.daltelix.widget.bannerholder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import top.daltelix.widget.bannerholder.adapters.BannerAdapter;

public class BannerHolder extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final int UPDATE = 0x11;
    private static final String TAG = "BANNERHOLDER";
    private List<View> viewList = new ArrayList<>();
    private ViewPager viewPager;
    private BannerAdapter adapter;
    private RadioGroup nav;
    private int mPosition;
    private List<Bitmap> banners = new ArrayList<>();
    private RadioButton[] buttons;
    /**
     * Height of the pager in pixels, used when the viewHeight attribute is absent and always in
     * the one-argument constructor.
     */
    private int viewHeight = 120;
    private int indexStyle;
    private BannerHolder.OnBannerClickListenner onBannerClickListenner;

    /**
     * setUp is not run here, so viewHeight stays 120 and indexStyle stays 0.
     */
    public BannerHolder(Context context) {
        super(context);
        initView();
    }

    public BannerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerHolder);
        setUp(typedArray);
        typedArray.recycle();
        // initView must come after setUp, because it reads viewHeight and indexStyle while
        // building the pager and the dots.
        initView();
   }

   private void setUp(TypedArray typedArray) {
        viewHeight = typedArray.getDimensionPixelSize(R.styleable.BannerHolder_viewHeight,120);
        indexStyle = typedArray.getResourceId(R.styleable.BannerHolder_indexStyle,R.drawable.banner_holder_selector);
   }

    private void initView() {
        FrameLayout layout= (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_banner_holder,null);
        this.viewPager= (ViewPager) layout.findViewById(R.id.banner_holder_vp);
        ViewGroup.LayoutParams layoutParamsVp = viewPager.getLayoutParams();
        layoutParamsVp.height=viewHeight;
        viewPager.setLayoutParams(layoutParamsVp);
        this.nav= (RadioGroup) layout.findViewById(R.id.banner_selects);
        addView(layout);
        initViewPager();
        initNav();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void update() {
        // The list is cleared and refilled in place rather than replaced, because the adapter
        // holds this same list object.
        viewList.clear();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < banners.size(); i++) {
            ImageView imageView=new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            Drawable drawable=new BitmapDrawable(banners.get(i));
            imageView.setBackground(drawable);
            // The tag holds the page index that onClick later reads back and passes to the
            // listener.
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            viewList.add(imageView);
        }
        // BannerAdapter.getItemPosition returns POSITION_NONE for the old views that are no longer
        // in the list, so the pager drops those pages and shows the new ones.
        adapter.notifyDataSetChanged();
        // The dots are rebuilt to match the new page count, with the first dot checked.
        initNav();
    }

    /**
     * 设置图片
     * @param banners
     */
    public void setBanners(List<Bitmap> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        // The rebuild is deferred to the handler, so update runs on the looper of the thread that
        // created this view.
        handler.sendEmptyMessage(UPDATE);
    }

    /**
     * 设置监听
     * @param onBannerClickListenner
     */
    public void setOnBannerClickListenner(OnBannerClickListenner onBannerClickListenner) {
        this.onBannerClickListenner = onBannerClickListenner;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this view.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPDATE:
                    update();
                    break;
            }
        }
    };


    private void initViewPager() {
        viewPager.addOnPageChangeListener(this);
        // The adapter keeps a reference to viewList rather than a copy, which lets update change
        // the pages without creating a new adapter.
        adapter=new BannerAdapter(viewList);
        adapter.notifyDataSetChanged();
        //绑定适配器
        viewPager.setAdapter(adapter);
    }

    private void initNav() {
        // The array is sized from viewList. In initView this list is still empty, so there are no
        // dots until setBanners is called; for example, three bitmaps give three dots.
        buttons=new RadioButton[viewList.size()];
        nav.removeAllViews();
        for (int i = 0; i < viewList.size(); i++) {
            RadioButton radioButton=new RadioButton(getContext());
            RadioGroup.LayoutParams layoutParams=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10,0,10,0);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setButtonDrawable(indexStyle);
            radioButton.setChecked(i==0);
            // The dots are disabled so that taps cannot check them. Only onPageSelected moves the
            // check.
            radioButton.setEnabled(false);
            buttons[i]=radioButton;
            nav.addView(radioButton);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.mPosition=position;
        for (int i = 0; i < buttons.length; i++) {
            // For example, when position is 2, only buttons[2] ends up checked.
            buttons[i].setChecked(i==position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int position= (int) v.getTag();
        if (onBannerClickListenner!=null)
            onBannerClickListenner.onBannerClick(position);
    }

    /**
     * 监听接口
     */
    public interface OnBannerClickListenner{
        /**
         * 点击回调
         * @param position 点击的坐标
         */
        void onBannerClick(int position);
    }

}
