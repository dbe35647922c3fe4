/*
 * Binds the profile screen's views to a MeFragment and clears those bindings again later. bind
 * looks up each required view by id in the source and stores it in the matching target field. It
 * wires the exit button and the avatar image to the fragment's onClick. It returns an unbinder
 * that remembers those two views, so their click listeners can be removed later. The returned
 * unbinder must be called at most once.
 */
package com.lannora.poverty.relief.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;

/**
 * Each field is filled by a lookup that fails when the id is missing from the inflated layout, and
 * by a cast that fails when the view has the wrong type. A layout change must keep every id and
 * type in step with MeFragment's fields.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_schooling, "field 'tvSchooling'");
    target.tvSchooling = finder.castView(view, R.id.tv_schooling, "field 'tvSchooling'");
    view = finder.findRequiredView(source, R.id.tv_professional, "field 'tvProfessional'");
    target.tvProfessional = finder.castView(view, R.id.tv_professional, "field 'tvProfessional'");
    view = finder.findRequiredView(source, R.id.tv_specialty, "field 'tvSpecialty'");
    target.tvSpecialty = finder.castView(view, R.id.tv_specialty, "field 'tvSpecialty'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_units, "field 'tvUnits'");
    target.tvUnits = finder.castView(view, R.id.tv_units, "field 'tvUnits'");
    view = finder.findRequiredView(source, R.id.tv_towns, "field 'tvTowns'");
    target.tvTowns = finder.castView(view, R.id.tv_towns, "field 'tvTowns'");
    // The description names both the field and the click method, so a missing bt_exit is reported
    // as breaking both.
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onClick'");
    target.btExit = finder.castView(view, R.id.bt_exit, "field 'btExit'");
    // Kept on the unbinder because unbind clears target.btExit, and would otherwise have no
    // reference left for removing the listener.
    unbinder.btExitView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = finder.castView(view, R.id.civ, "field 'civ'");
    unbinder.civView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs. A null target marks that the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends MeFragment> implements Unbinder {
    private T target;

    View btExitView;

    View civView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws instead of silently touching views that no longer belong to
      // the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The hook runs before target is nulled, because it needs the live target to clear its
      // fields.
      unbind(target);
      target = null;
    }

    /**
     * Clearing the view fields lets the fragment drop its views once they are destroyed. Removing
     * both listeners stops those views from calling back into the fragment.
     */
    protected void unbind(T target) {
      target.myTitle = null;
      target.tvName = null;
      target.tvPosition = null;
      target.tvSchooling = null;
      target.tvProfessional = null;
      target.tvSpecialty = null;
      target.tvPhone = null;
      target.tvNumber = null;
      target.tvEmail = null;
      target.tvAddress = null;
      target.tvUnits = null;
      target.tvTowns = null;
      btExitView.setOnClickListener(null);
      target.btExit = null;
      civView.setOnClickListener(null);
      target.civ = null;
    }
  }
}
