/*
 * Attaches the title bar, the family ListView and the empty-state text of a PovertyFamilyActivity
 * to its fields, and returns an unbinder that sets the same three fields back to null.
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

public class PovertyFamilyActivity$$ViewBinder<T extends PovertyFamilyActivity> implements ViewBinder<T> {
  /**
   * Views are resolved from source by id in field order; a missing or mistyped view ends binding
   * with an exception at that field, and the fields bound before it stay set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.lv_family, "field 'lvFamily'");
    target.lvFamily = finder.castView(view, R.id.lv_family, "field 'lvFamily'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PovertyFamilyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind works only once: it clears the fields through the overridable unbind(T) and then
     * drops its target, so a second call throws IllegalStateException instead of touching the
     * activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.myTitle = null;
      target.lvFamily = null;
      target.tvEmpty = null;
    }
  }
}
