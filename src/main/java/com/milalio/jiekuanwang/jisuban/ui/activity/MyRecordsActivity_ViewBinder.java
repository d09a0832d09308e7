/*
 * Creates the MyRecordsActivity_ViewBinding that performs the binding and returns it as the
 * Unbinder.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyRecordsActivity_ViewBinder implements ViewBinder<MyRecordsActivity> {
  @Override
  public Unbinder bind(Finder finder, MyRecordsActivity target, Object source) {
    return new MyRecordsActivity_ViewBinding<>(target, finder, source);
  }
}
