/*
 * ListView that reveals a footer with a rocking icon when the user drags at the last row, then
 * asks a listener to load more. The footer is measured once and hidden by a negative top padding
 * equal to its height. onTouchEvent removes that padding, starts the animation and runs onLoadMore
 * on an AsyncTask background thread. isShowLoadView blocks further triggers until the caller
 * invokes hintBottomView, which stops the animation and hides the footer again.
 */
package com.milalio.jiekuanwang.jisuban.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;

/**
 * 自定义ListView 加载更多
 * <p>
 */

public class SuperListView extends ListView {

    private View footView;
    private int bottomHeight;
    private ImageView headerIconView;
    private TextView loadIngView;


    private ObjectAnimator rouAnimator;
    private boolean isBottomEnble;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isShowLoadView = false;
    private float lastIndex;
    private OnLoadMoreListenner listenner;


    public SuperListView(Context context) {
        super(context);
        init();
    }

    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:

                // The flag is only recomputed when the last visible position exceeds the on-screen
                // child count; otherwise it keeps its old value. With 20 rows plus the footer,
                // getCount is 21, so last visible 20 marks the bottom. With 5 rows all on screen
                // (6 children, last visible 5), the check never runs.
                if (getLastVisiblePosition() > getChildCount()) {

                    if (getLastVisiblePosition() == getCount() - 1) {
                        isBottomEnble = true;
                    } else {
                        isBottomEnble = false;
                    }
                }
                if (isBottomEnble) {
                    if (!isShowLoadView) {
                        footView.setPadding(0, 0, 0, 0);
                        startAnim();
                        isShowLoadView = true;
                        if (listenner!=null){
                            // onLoadMore runs off the main thread, so the listener must post any
                            // view changes back to it.
                            new RunTask().execute();

                        }
                    }
                }

                break;

        }
        return super.onTouchEvent(ev);
    }

    /***
     * 加载分页事件
     *
     * @param listenner
     */
    public void setOnLoadMoreListenner(OnLoadMoreListenner listenner) {
        this.listenner = listenner;
    }


    /***
     * 初始化控件
     */
    private void init() {
        footView = LayoutInflater.from(getContext()).inflate(R.layout.super_header, null, false);
        headerIconView = (ImageView) footView.findViewById(R.id.header_icon);

        // Zero specs mean an unspecified size, which gives the footer's natural height for the
        // hiding padding.
        footView.measure(0, 0);
        bottomHeight = footView.getMeasuredHeight();
        footView.setPadding(0, -bottomHeight, 0, 0);
        addFooterView(footView);
    }

    public void hintBottomView() {
        if (isShowLoadView) {
            rouAnimator.cancel();
            footView.setPadding(0, -bottomHeight, 0, 0);
            isShowLoadView = false;
        }
    }


    /***
     * 底部view的动画
     */
    private void startAnim() {

        // Rotates the icon through -15, 15, 0 and -15 degrees every 500 ms, looping until
        // hintBottomView cancels it.
        rouAnimator = ObjectAnimator.ofFloat(headerIconView, "rotation", -15, 15, 0, -15);
        rouAnimator.setDuration(500);
        rouAnimator.setInterpolator(new LinearInterpolator());
        rouAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rouAnimator.start();

    }


    private class RunTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            listenner.onLoadMore();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }


    /***
     * 加载更多事件监听器
     */
    public interface OnLoadMoreListenner {
        void onLoadMore();
    }
}
