/*
 * Shows a looping image carousel with left and right arrow buttons. setBitmaps copies the images,
 * and setImageViews builds a page list padded at both ends with copies of the opposite end. The
 * adapter is then notified and the pager jumps to the first real page. onPageScrolled silently
 * swaps a settled padding page for its real twin, so swiping or clicking past either end wraps
 * around. Page changes go to an optional OnSwitchListenner.
 */
package com.milalio.jiekuanwang.jisuban.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.milalio.jiekuanwang.jisuban.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页 轮播图控制器
 */


public class SwitchBarView extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    //内容集合
    private List<ImageView> imageViews = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();
    private View contentView;
    private ViewPager viewPager;
    private MyPagerAdapter adapter;
    /**
     * Pager position of the shown page, counting the padding page at index 0; onPageSelected and
     * the wrap jumps keep it current, and the arrow clicks step from it.
     */
    private int currentItem;
    private Handler handler = new Handler();
    private ImageView tleftView,trightView;
    private OnSwitchListenner onSwitchListenner;

    public SwitchBarView(Context context) {
        this(context, null);
    }

    public SwitchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }




    public void setOnSwitchListenner(OnSwitchListenner onSwitchListenner) {
        this.onSwitchListenner = onSwitchListenner;
    }

    private void initView(Context context){
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_switchbar,null);
        this.addView(contentView);
        viewPager = (ViewPager) contentView.findViewById(R.id.switch_vp);
        tleftView = (ImageView) contentView.findViewById(R.id.switch_tleft);
        trightView = (ImageView) contentView.findViewById(R.id.switch_tright);
        initViewPager();
        tleftView.setOnClickListener(this);
        trightView.setOnClickListener(this);
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // The adapter receives this list object once; setImageViews refills it in place, so the
        // field must not be reassigned.
        adapter = new MyPagerAdapter(imageViews);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 设置数据集合
     *
     * @param bitmaps 资源文件
     */
    public void setBitmaps(List<Bitmap> bitmaps){
        this.bitmaps.clear();
        this.bitmaps.addAll(bitmaps);
        setImageViews();//设置子View集合
        updateView();//显示
    }

    public void setBitmaps(Bitmap[] bitmaps){
        this.bitmaps.clear();
        this.bitmaps.addAll(Arrays.asList(bitmaps));
        setImageViews();
        updateView();
    }

    /**
     * 获取viewPager
     */
    public ViewPager getViewPager(){
        return viewPager;
    }


    /**
     * 设置子View集合,首尾两张占为显示
     */
    private void setImageViews() {
        // For N bitmaps this makes N+2 views. With images a, b, c the pages are c, a, b, c, a:
        // index 0 repeats the last image and index N+1 the first. An empty list leaves no pages.
        imageViews.clear();
        if (bitmaps != null && bitmaps.size() > 0) {
            int count = bitmaps.size();
            for (int i = 0; i <= count + 1; i++) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(params);
                Bitmap bitmap;
                if (i == 0) {
                    bitmap = bitmaps.get(count - 1);
                } else if (i == count + 1) {
                    bitmap = bitmaps.get(0);
                } else {
                    bitmap = bitmaps.get(i - 1);
                }
                imageView.setImageBitmap(bitmap);
                imageViews.add(imageView);
            }
        }

    }

    private void updateView() {
        adapter.notifyDataSetChanged();
        // Index 1 is the first real image; false skips the scroll animation.
        viewPager.setCurrentItem(1,false);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Acts only once a scroll settles exactly on a page. With 3 images, landing on index 0
        // jumps to 3 (the real last image) and landing on 4 jumps to 1, both without animation.
        if (positionOffset == 0 && position < 1) {
            currentItem = bitmaps.size();
            viewPager.setCurrentItem(currentItem, false);
        } else if (positionOffset == 0 && position > bitmaps.size()) {
            currentItem = 1;
            viewPager.setCurrentItem(currentItem, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        if (onSwitchListenner!=null){
            // The position includes the padding offset: real image i is position i+1, and the
            // listener can also see 0 or N+1 just before the wrap jump.
            onSwitchListenner.onSwitch(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.switch_tleft:
                // May target a padding page; onPageScrolled wraps it once the scroll settles.
                viewPager.setCurrentItem(currentItem - 1, true);
                break;
            case R.id.switch_tright:
                viewPager.setCurrentItem(currentItem + 1, true);
                break;
        }
    }

    /**
     * 回调接口
     */
    public interface OnSwitchListenner {
        void onSwitch(int position);
    }
}
