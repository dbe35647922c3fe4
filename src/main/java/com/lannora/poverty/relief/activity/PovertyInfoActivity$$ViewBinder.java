/*
 * Connects PovertyInfoActivity's fourteen view fields (myTitle and tv01 to tv13) to the views of
 * its inflated layout, and later clears them. bind looks up each id under source and casts the
 * view into the matching field on target. It then returns an InnerUnbinder that holds target until
 * unbind is called once. That call nulls the same fourteen fields.
 */
package com.lannora.poverty.relief.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class PovertyInfoActivity$$ViewBinder<T extends PovertyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a lookup throws, it is never returned, and any
    // fields already assigned stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
      // findRequiredView fails with an error naming the field when the id is missing under source,
      // and castView fails when the view is not the field's type. A layout change must keep every
      // one of these ids and view types.
      view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
      target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
      view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
      target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
      view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
      target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
      view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
      target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
      view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
      target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
      view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
      target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
      view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
      target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
      view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
      target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
      view = finder.findRequiredView(source, R.id.tv_08, "field 'tv08'");
      target.tv08 = finder.castView(view, R.id.tv_08, "field 'tv08'");
      view = finder.findRequiredView(source, R.id.tv_09, "field 'tv09'");
      target.tv09 = finder.castView(view, R.id.tv_09, "field 'tv09'");
      view = finder.findRequiredView(source, R.id.tv_10, "field 'tv10'");
      target.tv10 = finder.castView(view, R.id.tv_10, "field 'tv10'");
      view = finder.findRequiredView(source, R.id.tv_11, "field 'tv11'");
      target.tv11 = finder.castView(view, R.id.tv_11, "field 'tv11'");
      view = finder.findRequiredView(source, R.id.tv_12, "field 'tv12'");
      target.tv12 = finder.castView(view, R.id.tv_12, "field 'tv12'");
      view = finder.findRequiredView(source, R.id.tv_13, "field 'tv13'");
      target.tv13 = finder.castView(view, R.id.tv_13, "field 'tv13'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder, one that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PovertyInfoActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind; that null is what marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching target again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind set, so the activity no longer holds its views once
     * it is unbound.
     */
    protected void unbind(T target) {
        target.myTitle = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.tv04 = null;
        target.tv05 = null;
        target.tv06 = null;
        target.tv07 = null;
        target.tv08 = null;
        target.tv09 = null;
        target.tv10 = null;
        target.tv11 = null;
        target.tv12 = null;
        target.tv13 = null;
    }
  }
}
