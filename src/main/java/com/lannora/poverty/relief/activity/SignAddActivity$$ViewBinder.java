/*
 * Binds the views of SignAddActivity's layout to its fields and wires its click handlers. bind
 * looks up each id in the source through the Finder, casts the view to the field's type and
 * assigns it. Five of the views also get a click listener that forwards to onClick or
 * onViewClicked. bind returns an InnerUnbinder that keeps those five views, so a later unbind can
 * detach their listeners and null every bound field. unbind may run only once; a second call
 * throws.
 */
package com.lannora.poverty.relief.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class SignAddActivity$$ViewBinder<T extends SignAddActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair is given a text naming the field, and the Finder uses
   * it in its error when the id is absent or the view has the wrong type. So any missing view
   * fails the whole bind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each clickable view can be stored on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.tv_sign_add_time, "field 'tvSignAddTime'");
    target.tvSignAddTime = finder.castView(view, R.id.tv_sign_add_time, "field 'tvSignAddTime'");
    view = finder.findRequiredView(source, R.id.et_sign_add_title, "field 'etSignAddTitle'");
    target.etSignAddTitle = finder.castView(view, R.id.et_sign_add_title, "field 'etSignAddTitle'");
    view = finder.findRequiredView(source, R.id.et_sign_add_content, "field 'etSignAddContent'");
    target.etSignAddContent = finder.castView(view, R.id.et_sign_add_content, "field 'etSignAddContent'");
    view = finder.findRequiredView(source, R.id.iv_sign_1, "field 'ivSign1'");
    target.ivSign1 = finder.castView(view, R.id.iv_sign_1, "field 'ivSign1'");
    view = finder.findRequiredView(source, R.id.iv_sign_2, "field 'ivSign2'");
    target.ivSign2 = finder.castView(view, R.id.iv_sign_2, "field 'ivSign2'");
    view = finder.findRequiredView(source, R.id.iv_sign_3, "field 'ivSign3'");
    target.ivSign3 = finder.castView(view, R.id.iv_sign_3, "field 'ivSign3'");
    view = finder.findRequiredView(source, R.id.iv_sign_4, "field 'ivSign4'");
    target.ivSign4 = finder.castView(view, R.id.iv_sign_4, "field 'ivSign4'");
    view = finder.findRequiredView(source, R.id.iv_sign_5, "field 'ivSign5'");
    target.ivSign5 = finder.castView(view, R.id.iv_sign_5, "field 'ivSign5'");
    view = finder.findRequiredView(source, R.id.iv_sign_add1, "field 'ivSignAdd1' and method 'onClick'");
    target.ivSignAdd1 = finder.castView(view, R.id.iv_sign_add1, "field 'ivSignAdd1'");
    // The view is kept on the unbinder, not read back from the target, so unbind can still reach
    // it to clear its listener.
    unbinder.ivSignAdd1View = view;
    // A debouncing listener drops further taps until the main thread has run again. A quick double
    // tap on an add button, for example, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sign_6, "field 'ivSign6'");
    target.ivSign6 = finder.castView(view, R.id.iv_sign_6, "field 'ivSign6'");
    view = finder.findRequiredView(source, R.id.iv_sign_7, "field 'ivSign7'");
    target.ivSign7 = finder.castView(view, R.id.iv_sign_7, "field 'ivSign7'");
    view = finder.findRequiredView(source, R.id.iv_sign_8, "field 'ivSign8'");
    target.ivSign8 = finder.castView(view, R.id.iv_sign_8, "field 'ivSign8'");
    view = finder.findRequiredView(source, R.id.iv_sign_9, "field 'ivSign9'");
    target.ivSign9 = finder.castView(view, R.id.iv_sign_9, "field 'ivSign9'");
    view = finder.findRequiredView(source, R.id.iv_sign_10, "field 'ivSign10'");
    target.ivSign10 = finder.castView(view, R.id.iv_sign_10, "field 'ivSign10'");
    view = finder.findRequiredView(source, R.id.iv_sign_add_2, "field 'ivSignAdd2' and method 'onClick'");
    target.ivSignAdd2 = finder.castView(view, R.id.iv_sign_add_2, "field 'ivSignAdd2'");
    unbinder.ivSignAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_location, "field 'tvSignLocation'");
    target.tvSignLocation = finder.castView(view, R.id.tv_sign_location, "field 'tvSignLocation'");
    view = finder.findRequiredView(source, R.id.bt_sign_save, "field 'btSignSave' and method 'onClick'");
    target.btSignSave = finder.castView(view, R.id.bt_sign_save, "field 'btSignSave'");
    unbinder.btSignSaveView = view;
    // Save and submit both go to the same onClick; that method tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_sign_submit, "field 'btSignSubmit' and method 'onClick'");
    target.btSignSubmit = finder.castView(view, R.id.bt_sign_submit, "field 'btSignSubmit'");
    unbinder.btSignSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sign_location, "field 'rlSignLocation' and method 'onViewClicked'");
    target.rlSignLocation = finder.castView(view, R.id.rl_sign_location, "field 'rlSignLocation'");
    unbinder.rlSignLocationView = view;
    // This handler takes no view argument, so it calls onViewClicked() instead of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The root layout is bound as well, because the picture popup uses its id as an anchor.
    view = finder.findRequiredView(source, R.id.activity_sign_add, "field 'activitySignAdd'");
    target.activitySignAdd = finder.castView(view, R.id.activity_sign_add, "field 'activitySignAdd'");
    return unbinder;
  }

  /**
   * This is a protected hook: a subclass of this binder can return its own InnerUnbinder for extra
   * bindings while keeping bind unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * It holds the target until unbind and one reference to each view that was given a listener.
   */
  protected static class InnerUnbinder<T extends SignAddActivity> implements Unbinder {
    private T target;

    View ivSignAdd1View;

    View ivSignAdd2View;

    View btSignSaveView;

    View btSignSubmitView;

    View rlSignLocationView;

    /**
     * The target must be the same activity passed to bind, since unbind nulls fields on it.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This is final so that the single-use rule cannot be overridden: a null target means unbind
     * already ran, and the call throws IllegalStateException. The target is cleared only after the
     * field reset succeeds.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled in the order they were bound. Each clickable view has its listener set to
     * null before its field is cleared, using the reference stored on this unbinder. The stored
     * view references themselves are left as they are.
     */
    protected void unbind(T target) {
      target.myTitle = null;
      target.tvSignAddTime = null;
      target.etSignAddTitle = null;
      target.etSignAddContent = null;
      target.ivSign1 = null;
      target.ivSign2 = null;
      target.ivSign3 = null;
      target.ivSign4 = null;
      target.ivSign5 = null;
      ivSignAdd1View.setOnClickListener(null);
      target.ivSignAdd1 = null;
      target.ivSign6 = null;
      target.ivSign7 = null;
      target.ivSign8 = null;
      target.ivSign9 = null;
      target.ivSign10 = null;
      ivSignAdd2View.setOnClickListener(null);
      target.ivSignAdd2 = null;
      target.tvSignLocation = null;
      btSignSaveView.setOnClickListener(null);
      target.btSignSave = null;
      btSignSubmitView.setOnClickListener(null);
      target.btSignSubmit = null;
      rlSignLocationView.setOnClickListener(null);
      target.rlSignLocation = null;
      target.activitySignAdd = null;
    }
  }
}
