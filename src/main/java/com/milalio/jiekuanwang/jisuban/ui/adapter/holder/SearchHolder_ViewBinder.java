/*
 * Links SearchHolder to its binding class: bind passes the holder and source view to a new
 * SearchHolder_ViewBinding and returns it as the Unbinder.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchHolder_ViewBinder implements ViewBinder<SearchHolder> {
  @Override public Unbinder bind(Finder finder, SearchHolder target, Object source) {
    return new SearchHolder_ViewBinding<>(target, finder, source);
  }
}
