/*
 * Wires up the relief overview screen. It binds the title bar and ten clickable rows from the
 * layout onto the activity's fields, and gives every row a click listener that forwards to the
 * activity's single onClick. The returned InnerUnbinder keeps its own reference to each row view,
 * so unbind can detach the listeners and then clear the activity's fields. bind runs once per
 * layout before any row can be clicked, and unbind may run at most once after that.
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

public class PovertyRelieAllActivity$$ViewBinder<T extends PovertyRelieAllActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each row view can be recorded on it as soon as it is
    // found. createUnbinder is the protected hook for supplying a subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    // The description names both the field and the onClick method, so a missing rl_info id reports
    // the click binding too. findRequiredView stops binding with an error rather than returning
    // null.
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onClick'");
    target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
    // The view is kept on the unbinder rather than read back from target.rlInfo, because unbind
    // clears the listener through this reference.
    unbinder.rlInfoView = view;
    // DebouncingOnClickListener drops a click that lands while another debounced click is still
    // pending. A quick double tap on the rows therefore starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All ten rows share this path, and the activity's onClick tells them apart by view id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_family_info, "field 'rlFamilyInfo' and method 'onClick'");
    target.rlFamilyInfo = finder.castView(view, R.id.rl_family_info, "field 'rlFamilyInfo'");
    unbinder.rlFamilyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_income, "field 'rlIncome' and method 'onClick'");
    target.rlIncome = finder.castView(view, R.id.rl_income, "field 'rlIncome'");
    unbinder.rlIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_production, "field 'rlProduction' and method 'onClick'");
    target.rlProduction = finder.castView(view, R.id.rl_production, "field 'rlProduction'");
    unbinder.rlProductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_relocation, "field 'rlRelocation' and method 'onClick'");
    target.rlRelocation = finder.castView(view, R.id.rl_relocation, "field 'rlRelocation'");
    unbinder.rlRelocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_poverty, "field 'rlPoverty' and method 'onClick'");
    target.rlPoverty = finder.castView(view, R.id.rl_poverty, "field 'rlPoverty'");
    unbinder.rlPovertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_measures, "field 'rlMeasures' and method 'onClick'");
    target.rlMeasures = finder.castView(view, R.id.rl_measures, "field 'rlMeasures'");
    unbinder.rlMeasuresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_results, "field 'rlResults' and method 'onClick'");
    target.rlResults = finder.castView(view, R.id.rl_results, "field 'rlResults'");
    unbinder.rlResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_plan, "field 'rlPlan' and method 'onClick'");
    target.rlPlan = finder.castView(view, R.id.rl_plan, "field 'rlPlan'");
    unbinder.rlPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_parameter, "field 'rlParameter' and method 'onClick'");
    target.rlParameter = finder.castView(view, R.id.rl_parameter, "field 'rlParameter'");
    unbinder.rlParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PovertyRelieAllActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(), which is how a repeated unbind is detected.
     */
    private T target;

    /**
     * These row views are held apart from the activity, so their listeners can still be removed
     * while the matching activity fields are being nulled in the same pass.
     */
    View rlInfoView;

    View rlFamilyInfoView;

    View rlIncomeView;

    View rlProductionView;

    View rlRelocationView;

    View rlPovertyView;

    View rlMeasuresView;

    View rlResultsView;

    View rlPlanView;

    View rlParameterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than touching views whose bindings are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each row, the listener is removed before the field is nulled. This releases the
     * anonymous listener and its captured target from the view. myTitle never got a listener, so
     * only its field is cleared.
     */
    protected void unbind(T target) {
      target.myTitle = null;
      rlInfoView.setOnClickListener(null);
      target.rlInfo = null;
      rlFamilyInfoView.setOnClickListener(null);
      target.rlFamilyInfo = null;
      rlIncomeView.setOnClickListener(null);
      target.rlIncome = null;
      rlProductionView.setOnClickListener(null);
      target.rlProduction = null;
      rlRelocationView.setOnClickListener(null);
      target.rlRelocation = null;
      rlPovertyView.setOnClickListener(null);
      target.rlPoverty = null;
      rlMeasuresView.setOnClickListener(null);
      target.rlMeasures = null;
      rlResultsView.setOnClickListener(null);
      target.rlResults = null;
      rlPlanView.setOnClickListener(null);
      target.rlPlan = null;
      rlParameterView.setOnClickListener(null);
      target.rlParameter = null;
    }
  }
}
