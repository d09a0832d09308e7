package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager中的Fragment页
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The page's fragment that the system restored when it re-created the screen (the adapter
     * then shows that one, under its own tag), else the new one given.
     */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F restored(FragmentManager fm, int pagerId, int position, F fragment) {
        Fragment old = fm.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return old != null ? (F) old : fragment;
    }
}
