/*
 * Binds MyRecommedActivity's views to its fields with ButterKnife and wires both share rows to one
 * method. Each of the two rows gets a debounced click listener that calls doShare with the clicked
 * LinearLayout. The back icon and title are bound as fields only. The views that carry listeners
 * are kept here so that unbind can detach them. unbind also nulls the fields and clears target, so
 * it must run once, after the constructor.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;

public class MyRecommedActivity_ViewBinding<T extends MyRecommedActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a later unbind sees null and throws.
   */
  protected T target;

  /**
   * Holds the friend row only so unbind can remove its click listener.
   */
  private View view2131493184;

  private View view2131493185;

  public MyRecommedActivity_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if the layout lacks the view, so a missing
    // row shows up at bind time rather than on click.
    view = finder.findRequiredView(source, R.id.my_recommend_friend, "field 'linFriend' and method 'doShare'");
    target.linFriend = finder.castView(view, R.id.my_recommend_friend, "field 'linFriend'", LinearLayout.class);
    view2131493184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows land in doShare; castParam passes the clicked row typed as LinearLayout, so
        // doShare tells the two rows apart by the view it receives.
        target.doShare(finder.<LinearLayout>castParam(p0, "doClick", 0, "doShare", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.my_recommend_friendzoom, "field 'linFriendZoom' and method 'doShare'");
    target.linFriendZoom = finder.castView(view, R.id.my_recommend_friendzoom, "field 'linFriendZoom'", LinearLayout.class);
    view2131493185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare(finder.<LinearLayout>castParam(p0, "doClick", 0, "doShare", 0));
      }
    });
    // These two are bound as fields only; no click handler is attached for them here.
    target.imgBack = finder.findRequiredViewAsType(source, R.id.back_title_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.back_title_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second call takes this branch instead of touching views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linFriend = null;
    target.linFriendZoom = null;
    target.imgBack = null;
    target.tvTitle = null;

    // Detaching the listeners stops the views from keeping references to target after unbinding.
    view2131493184.setOnClickListener(null);
    view2131493184 = null;
    view2131493185.setOnClickListener(null);
    view2131493185 = null;

    this.target = null;
  }
}
