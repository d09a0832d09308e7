/*
 * A base fragment whose subclasses name a layout resource and wire their views. It inflates the
 * layout once and later hands that same root view to the subclass's initView.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements IFrag{

    private View contentView;

    public abstract void initView(View root);

    public abstract int getLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment framework, which adds the returned view
        // to the container itself.
        contentView = inflater.inflate(getLayout(), container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView runs here, after the view exists and the activity is created, so subclasses can
        // use getActivity().
        initView(contentView);
        super.onActivityCreated(savedInstanceState);
    }

}
