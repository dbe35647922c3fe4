/*
 * Connects the sign-in list screen's title bar, list view and empty-state text view to their
 * fields by id. It returns an unbinder that later nulls those three fields; unbind may be called
 * only once, and a second call throws.
 */
package com.lannora.poverty.relief.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class SignListActivity$$ViewBinder<T extends com.lannora.poverty.relief.activity.SignListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is looked up by id in source and cast to its field's type; the quoted text names
    // the field if either step fails.
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lannora.poverty.relief.activity.SignListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the unbinder as used and stops it from keeping the activity
      // reachable.
      target = null;
    }

    /**
     * Clears the same three fields that bind sets.
     */
    protected void unbind(T target) {
      target.myTitle = null;
      target.lvMain = null;
      target.tvEmpty = null;
    }
  }
}
