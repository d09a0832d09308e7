/*
 * ButterKnife's binder for MyInfoActivity: each bind call returns a new
 * MyInfoActivity_ViewBinding, which serves as the Unbinder.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInfoActivity_ViewBinder implements ViewBinder<MyInfoActivity> {
  @Override public Unbinder bind(Finder finder, MyInfoActivity target, Object source) {
    return new MyInfoActivity_ViewBinding<>(target, finder, source);
  }
}
