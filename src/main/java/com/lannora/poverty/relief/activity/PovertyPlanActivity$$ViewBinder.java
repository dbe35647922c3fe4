/*
 * Wires a PovertyPlanActivity to its layout: the title bar, five clickable plan rows and five text
 * views are looked up by id and stored in the activity's fields. Each row also gets a click
 * listener that forwards to the activity's onClick. The unbinder keeps those five row views in its
 * own fields so it can detach the listeners later. bind needs the layout already set, since every
 * lookup is required, while unbind clears listeners and fields and can run only once.
 */
package com.lannora.poverty.relief.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class PovertyPlanActivity$$ViewBinder<T extends PovertyPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.rl_plan_01, "field 'rlPlan01' and method 'onClick'");
    target.rlPlan01 = finder.castView(view, R.id.rl_plan_01, "field 'rlPlan01'");
    // The row is kept on the unbinder as well as on the activity, so unbind can reach it to remove
    // the listener.
    unbinder.view2131624118 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers onClick once.
    // All five rows call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_plan_02, "field 'rlPlan02' and method 'onClick'");
    target.rlPlan02 = finder.castView(view, R.id.rl_plan_02, "field 'rlPlan02'");
    unbinder.view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_plan_03, "field 'rlPlan03' and method 'onClick'");
    target.rlPlan03 = finder.castView(view, R.id.rl_plan_03, "field 'rlPlan03'");
    unbinder.view2131624120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_plan_04, "field 'rlPlan04' and method 'onClick'");
    target.rlPlan04 = finder.castView(view, R.id.rl_plan_04, "field 'rlPlan04'");
    unbinder.view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_plan_05, "field 'rlPlan05' and method 'onClick'");
    target.rlPlan05 = finder.castView(view, R.id.rl_plan_05, "field 'rlPlan05'");
    unbinder.view2131624122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views carry no listeners and need only the field assignment.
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PovertyPlanActivity> implements Unbinder {
    private T target;

    /**
     * One field per clickable row, set during bind in order from rl_plan_01 to rl_plan_05 and read
     * only by unbind(T).
     */
    View view2131624118;

    View view2131624119;

    View view2131624120;

    View view2131624121;

    View view2131624122;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.myTitle = null;
      // Listeners are removed through the unbinder's own references, which stay set even though
      // the target's row fields are nulled alongside.
      view2131624118.setOnClickListener(null);
      target.rlPlan01 = null;
      view2131624119.setOnClickListener(null);
      target.rlPlan02 = null;
      view2131624120.setOnClickListener(null);
      target.rlPlan03 = null;
      view2131624121.setOnClickListener(null);
      target.rlPlan04 = null;
      view2131624122.setOnClickListener(null);
      target.rlPlan05 = null;
      target.tv01 = null;
      target.tv02 = null;
      target.tv03 = null;
      target.tv04 = null;
      target.tv05 = null;
    }
  }
}
