/*
 * Lets ButterKnife bind a MeFragment by building a MeFragment_ViewBinding from the target, finder
 * and source.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeFragment_ViewBinder implements ViewBinder<MeFragment> {
  @Override public Unbinder bind(Finder finder, MeFragment target, Object source) {
    return new MeFragment_ViewBinding<>(target, finder, source);
  }
}
