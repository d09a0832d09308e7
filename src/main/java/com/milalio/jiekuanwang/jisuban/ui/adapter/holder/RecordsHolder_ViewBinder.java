/*
 * Links RecordsHolder to its binding class: bind passes the target and source to a new
 * RecordsHolder_ViewBinding and returns it as the Unbinder.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordsHolder_ViewBinder implements ViewBinder<RecordsHolder> {
  @Override public Unbinder bind(Finder finder, RecordsHolder target, Object source) {
    return new RecordsHolder_ViewBinding<>(target, finder, source);
  }
}
