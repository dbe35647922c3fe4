/*
 * Binds WorkListActivity's six view fields by id and routes clicks on the four rl_word rows to the
 * activity's single onClick method through debouncing listeners. The unbinder keeps its own
 * reference to each clickable view, so unbind can detach the listeners from the views themselves
 * while nulling the target's fields. Like every unbinder here, it can be used only once.
 */
package com.lannora.poverty.relief.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class WorkListActivity$$ViewBinder<T extends WorkListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups, so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'");
    target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
    // The description names both the field and the method because one required view serves both;
    // it appears in the error if the id is absent.
    view = finder.findRequiredView(source, R.id.rl_word_1, "field 'rlWord1' and method 'onClick'");
    target.rlWord1 = finder.castView(view, R.id.rl_word_1, "field 'rlWord1'");
    unbinder.rlWord1View = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a rapid double tap reaches onClick once. All four rows share one target
    // method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_word_2, "field 'rlWord2' and method 'onClick'");
    target.rlWord2 = finder.castView(view, R.id.rl_word_2, "field 'rlWord2'");
    unbinder.rlWord2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_word_3, "field 'rlWord3' and method 'onClick'");
    target.rlWord3 = finder.castView(view, R.id.rl_word_3, "field 'rlWord3'");
    unbinder.rlWord3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_word_4, "field 'rlWord4' and method 'onClick'");
    target.rlWord4 = finder.castView(view, R.id.rl_word_4, "field 'rlWord4'");
    unbinder.rlWord4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WorkListActivity> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can remove the listener from the view even though the matching target field
     * is nulled in the same pass.
     */
    View rlWord1View;

    View rlWord2View;

    View rlWord3View;

    View rlWord4View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.myTitle = null;
      target.rlInfo = null;
      rlWord1View.setOnClickListener(null);
      target.rlWord1 = null;
      rlWord2View.setOnClickListener(null);
      target.rlWord2 = null;
      rlWord3View.setOnClickListener(null);
      target.rlWord3 = null;
      rlWord4View.setOnClickListener(null);
      target.rlWord4 = null;
    }
  }
}
