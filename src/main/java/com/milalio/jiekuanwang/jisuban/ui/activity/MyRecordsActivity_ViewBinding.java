/*
 * Binds MyRecordsActivity's list and title fields and attaches a debounced click listener on the
 * back view that calls goBack. The back view is kept in a field so that unbind can remove its
 * listener. unbind also nulls the activity fields and clears target, and it throws if it is called
 * twice.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;

public class MyRecordsActivity_ViewBinding<T extends MyRecordsActivity> implements Unbinder {
  protected T target;

  private View view2131493024;

  public MyRecordsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.lv = finder.findRequiredViewAsType(source, R.id.myrecords_lv, "field 'lv'", ListView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.back_title_title, "field 'titleTextView'", TextView.class);
    View view;
    // The back view is not stored on the activity; this binding keeps it only so unbind can clear
    // its listener.
    view = finder.findRequiredView(source, R.id.back_title_back, "method 'goBack'");
    view2131493024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.titleTextView = null;

    view2131493024.setOnClickListener(null);
    view2131493024 = null;

    this.target = null;
  }
}
