/*
 * Generated Butter Knife binder that binds a WorkingFragment by returning a
 * WorkingFragment_ViewBinding built from the target, finder and source.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WorkingFragment_ViewBinder implements ViewBinder<WorkingFragment> {
  @Override public Unbinder bind(Finder finder, WorkingFragment target, Object source) {
    return new WorkingFragment_ViewBinding<>(target, finder, source);
  }
}
