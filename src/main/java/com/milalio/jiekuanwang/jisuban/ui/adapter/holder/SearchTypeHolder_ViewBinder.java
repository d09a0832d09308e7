/*
 * Links SearchTypeHolder to a SearchTypeHolder_ViewBinding: bind creates one with the holder and
 * source view and returns it as the Unbinder.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchTypeHolder_ViewBinder implements ViewBinder<SearchTypeHolder> {
  @Override public Unbinder bind(Finder finder, SearchTypeHolder target, Object source) {
    return new SearchTypeHolder_ViewBinding<>(target, finder, source);
  }
}
