/*
 * Creates the StudentFragment_ViewBinding that fills the fragment's bound fields and click
 * handlers from the given source.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudentFragment_ViewBinder implements ViewBinder<StudentFragment> {
  @Override public Unbinder bind(Finder finder, StudentFragment target, Object source) {
    return new StudentFragment_ViewBinding<>(target, finder, source);
  }
}
