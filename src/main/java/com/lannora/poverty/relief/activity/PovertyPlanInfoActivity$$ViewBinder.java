/*
 * Binds the plan detail screen's title bar and ten text views from the inflated layout onto the
 * activity's fields, and returns an unbinder that clears those same fields. bind looks up each id
 * in source through the Finder, casts the view to the field's type and assigns it. The returned
 * InnerUnbinder holds the activity until unbind is called, and it may be called only once.
 */
package com.lannora.poverty.relief.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class PovertyPlanInfoActivity$$ViewBinder<T extends PovertyPlanInfoActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and createUnbinder is a protected hook, so a
    // subclass can hand back its own InnerUnbinder subtype here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent from source, findRequiredView stops binding with an error naming the
    // quoted field, so no field is left null. castView does the same when the view has the wrong
    // type.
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PovertyPlanInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, which drops the activity's references to its views.
     * The views themselves are left as they are.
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
    }
  }
}
