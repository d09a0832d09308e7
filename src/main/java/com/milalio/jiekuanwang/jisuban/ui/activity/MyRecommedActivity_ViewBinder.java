/*
 * ButterKnife's binder for MyRecommedActivity: bind returns a new MyRecommedActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyRecommedActivity_ViewBinder implements ViewBinder<MyRecommedActivity> {
  @Override public Unbinder bind(Finder finder, MyRecommedActivity target, Object source) {
    return new MyRecommedActivity_ViewBinding<>(target, finder, source);
  }
}
