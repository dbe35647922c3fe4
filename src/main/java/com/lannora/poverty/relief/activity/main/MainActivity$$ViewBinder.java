/*
 * Wires MainActivity's layout views to its fields with ButterKnife. bind looks up each required
 * view in the source by id, casts it to the field's type and stores it on the target. For the
 * three rows ll_main, ll_poverty and ll_my, bind also installs a debounced click listener that
 * forwards to target.onClick. Those three row views are kept on the InnerUnbinder that bind
 * returns, so a later unbind can detach their listeners and null every field that bind set; bind
 * must run first, and unbind can succeed only once.
 */
package com.lannora.poverty.relief.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable row can be recorded on it as soon as it is
    // bound; a subclass can override createUnbinder to return its own unbinder type.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.fl_main, "field 'flMain'");
    target.flMain = finder.castView(view, R.id.fl_main, "field 'flMain'");
    view = finder.findRequiredView(source, R.id.ib_main, "field 'ibMain'");
    target.ibMain = finder.castView(view, R.id.ib_main, "field 'ibMain'");
    view = finder.findRequiredView(source, R.id.tv_main, "field 'tvMain'");
    target.tvMain = finder.castView(view, R.id.tv_main, "field 'tvMain'");
    // The description names both the field and the onClick method, since a missing view would
    // break both.
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onClick'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    // Kept on the unbinder so unbind can still reach this view to remove its listener after the
    // target's field has been cleared.
    unbinder.llMainView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick burst
    // of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_poverty, "field 'ibPoverty'");
    target.ibPoverty = finder.castView(view, R.id.ib_poverty, "field 'ibPoverty'");
    view = finder.findRequiredView(source, R.id.tv_poverty, "field 'tvPoverty'");
    target.tvPoverty = finder.castView(view, R.id.tv_poverty, "field 'tvPoverty'");
    view = finder.findRequiredView(source, R.id.ll_poverty, "field 'llPoverty' and method 'onClick'");
    target.llPoverty = finder.castView(view, R.id.ll_poverty, "field 'llPoverty'");
    unbinder.llPovertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_my, "field 'ibMy'");
    target.ibMy = finder.castView(view, R.id.ib_my, "field 'ibMy'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy'");
    target.tvMy = finder.castView(view, R.id.tv_my, "field 'tvMy'");
    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onClick'");
    target.llMy = finder.castView(view, R.id.ll_my, "field 'llMy'");
    unbinder.llMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View llMainView;

    View llPovertyView;

    View llMyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each binding is torn down once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Listeners are removed through the saved row views rather than through target's fields, so
     * removal does not depend on the order in which fields are nulled.
     */
    protected void unbind(T target) {
      target.flMain = null;
      target.ibMain = null;
      target.tvMain = null;
      llMainView.setOnClickListener(null);
      target.llMain = null;
      target.ibPoverty = null;
      target.tvPoverty = null;
      llPovertyView.setOnClickListener(null);
      target.llPoverty = null;
      target.ibMy = null;
      target.tvMy = null;
      llMyView.setOnClickListener(null);
      target.llMy = null;
    }
  }
}
