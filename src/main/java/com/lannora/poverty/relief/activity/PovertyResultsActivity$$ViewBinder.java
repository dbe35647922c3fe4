/*
 * Binds PovertyResultsActivity's title bar, list view and empty-state text, and clears them again.
 * bind finds each required view by id, casts it and stores it on the target, then returns an
 * InnerUnbinder holding that target. unbind nulls the three fields once. A second call throws.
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

public class PovertyResultsActivity$$ViewBinder<T extends PovertyResultsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and is returned only after all three lookups succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.lv_results, "field 'lvResults'");
    target.lvResults = finder.castView(view, R.id.lv_results, "field 'lvResults'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PovertyResultsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind is single-use. The target is cleared below, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same three fields that bind assigns.
     */
    protected void unbind(T target) {
      target.myTitle = null;
      target.lvResults = null;
      target.tvEmpty = null;
    }
  }
}
