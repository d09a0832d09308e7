/*
 * Links SearchMoneyHolder to its binding class: bind hands the holder and source to a new
 * SearchMoneyHolder_ViewBinding, which serves as the Unbinder.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchMoneyHolder_ViewBinder implements ViewBinder<SearchMoneyHolder> {
  @Override public Unbinder bind(Finder finder, SearchMoneyHolder target, Object source) {
    return new SearchMoneyHolder_ViewBinding<>(target, finder, source);
  }
}
