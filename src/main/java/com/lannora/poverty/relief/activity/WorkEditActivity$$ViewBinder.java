/*
 * Connects WorkEditActivity's six view fields to their views by id through ButterKnife, and
 * returns an unbinder that sets them back to null. bind must run after the layout is set, because
 * each lookup is required and fails for an absent id. The unbinder holds the target until unbind
 * is called once.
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

public class WorkEditActivity$$ViewBinder<T extends WorkEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it holds the target before any field is assigned; a
    // subclass can supply its own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description only labels the error that is reported when the id is absent or the
    // view has the wrong type.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WorkEditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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
