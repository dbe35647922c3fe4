/*
 * Looks up the detail screen's title bar, two labels, two row containers and content field by id,
 * and stores them in PovertyWorkInfoActivity's fields. The returned unbinder nulls the same six
 * fields. No click listeners are attached, so this unbinder keeps no views of its own.
 */
package com.lannora.poverty.relief.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class PovertyWorkInfoActivity$$ViewBinder<T extends PovertyWorkInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a missing id or a view of the wrong type stops binding with an
    // exception that names the field.
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.rl_work_year, "field 'rlWorkYear'");
    target.rlWorkYear = finder.castView(view, R.id.rl_work_year, "field 'rlWorkYear'");
    view = finder.findRequiredView(source, R.id.tv_quarter, "field 'tvQuarter'");
    target.tvQuarter = finder.castView(view, R.id.tv_quarter, "field 'tvQuarter'");
    view = finder.findRequiredView(source, R.id.rl_work_quarte, "field 'rlWorkQuarte'");
    target.rlWorkQuarte = finder.castView(view, R.id.rl_work_quarte, "field 'rlWorkQuarte'");
    view = finder.findRequiredView(source, R.id.et_work_content, "field 'etWorkContent'");
    target.etWorkContent = finder.castView(view, R.id.et_work_content, "field 'etWorkContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PovertyWorkInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each unbinder works once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared here, so the order of these assignments does not matter.
     */
    protected void unbind(T target) {
      target.myTitle = null;
      target.tvYear = null;
      target.rlWorkYear = null;
      target.tvQuarter = null;
      target.rlWorkQuarte = null;
      target.etWorkContent = null;
    }
  }
}
