/*
 * Binds three views from a fragment layout to fields of a PovertyFragment target, and returns an
 * unbinder that clears those fields again. bind looks up each id as a required view, casts it to
 * the field's type and assigns it. createUnbinder is the hook a subclass can override to supply
 * its own unbinder.
 */
package com.lannora.poverty.relief.activity.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class PovertyFragment$$ViewBinder<T extends PovertyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.lv_poerty, "field 'lvPoerty'");
    target.lvPoerty = finder.castView(view, R.id.lv_poerty, "field 'lvPoerty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PovertyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing works once: target is nulled after the first call, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that nulls each bound field, so the fragment keeps no references to views
     * that are gone.
     */
    protected void unbind(T target) {
      target.myTitle = null;
      target.lvPoerty = null;
      target.tvEmpty = null;
    }
  }
}
