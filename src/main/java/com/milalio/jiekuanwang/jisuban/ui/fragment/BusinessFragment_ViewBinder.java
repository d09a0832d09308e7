/*
 * Creates the BusinessFragment_ViewBinding for a fragment and its source, returning it as the
 * Unbinder that later undoes the binding.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessFragment_ViewBinder implements ViewBinder<BusinessFragment> {
  @Override public Unbinder bind(Finder finder, BusinessFragment target, Object source) {
    return new BusinessFragment_ViewBinding<>(target, finder, source);
  }
}
