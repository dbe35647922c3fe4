/*
 * Connects PovertyLifeActivity's ten view fields (myTitle and tv01 to tv09) to its inflated
 * layout, and later clears them. bind finds each id under source, casts it into target and returns
 * an InnerUnbinder. The single allowed unbind call on that unbinder nulls the same ten fields and
 * drops its hold on target.
 */
package com.lannora.poverty.relief.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class PovertyLifeActivity$$ViewBinder<T extends PovertyLifeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup, so a failing lookup means no unbinder is returned and earlier
    // fields stay assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
      // A missing id or a view of the wrong type makes the lookup or the cast fail with the field
      // name, so the layout must keep all ten ids.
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
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PovertyLifeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is null, a repeated unbind throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must mirror the fields bind sets.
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
    }
  }
}
