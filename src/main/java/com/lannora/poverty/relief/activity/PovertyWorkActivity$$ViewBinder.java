/*
 * Wires PovertyWorkActivity's views once its layout is inflated. bind looks up the title bar and
 * sixteen cells by id, stores each one in the activity's field, and routes clicks on every cell to
 * the activity's single onClick method. Each cell view is also kept in the InnerUnbinder that bind
 * returns, so unbind can later detach those click listeners and null the activity's fields. bind
 * must run after the content view is set, because every lookup is required. Each unbinder can be
 * used once.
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

public class PovertyWorkActivity$$ViewBinder<T extends PovertyWorkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it can collect each cell view as that view is found.
    // Because createUnbinder is protected, a subclass may supply its own InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the source has no view with this id, so binding stops at the
    // first id the layout lacks. The description string appears only in that error message.
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    // castView assigns the found view to the MyTitleLayout field and raises an error that names
    // the field if the view has a different type.
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01' and method 'onClick'");
    target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
    // The raw view is kept in the unbinder, apart from target.rl01, so that unbind can reach it to
    // clear the listener without going through the activity.
    unbinder.rl01View = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. Every cell's listener
    // passes the clicked view to the same target.onClick, which tells the cells apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same four steps (find, cast, record in the unbinder, attach listener) repeat for each
    // cell from rl_02 to rl_16.
    view = finder.findRequiredView(source, R.id.rl_02, "field 'rl02' and method 'onClick'");
    target.rl02 = finder.castView(view, R.id.rl_02, "field 'rl02'");
    unbinder.rl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_03, "field 'rl03' and method 'onClick'");
    target.rl03 = finder.castView(view, R.id.rl_03, "field 'rl03'");
    unbinder.rl03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_04, "field 'rl04' and method 'onClick'");
    target.rl04 = finder.castView(view, R.id.rl_04, "field 'rl04'");
    unbinder.rl04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_05, "field 'rl05' and method 'onClick'");
    target.rl05 = finder.castView(view, R.id.rl_05, "field 'rl05'");
    unbinder.rl05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_06, "field 'rl06' and method 'onClick'");
    target.rl06 = finder.castView(view, R.id.rl_06, "field 'rl06'");
    unbinder.rl06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_07, "field 'rl07' and method 'onClick'");
    target.rl07 = finder.castView(view, R.id.rl_07, "field 'rl07'");
    unbinder.rl07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_08, "field 'rl08' and method 'onClick'");
    target.rl08 = finder.castView(view, R.id.rl_08, "field 'rl08'");
    unbinder.rl08View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_09, "field 'rl09' and method 'onClick'");
    target.rl09 = finder.castView(view, R.id.rl_09, "field 'rl09'");
    unbinder.rl09View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_10, "field 'rl10' and method 'onClick'");
    target.rl10 = finder.castView(view, R.id.rl_10, "field 'rl10'");
    unbinder.rl10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_11, "field 'rl11' and method 'onClick'");
    target.rl11 = finder.castView(view, R.id.rl_11, "field 'rl11'");
    unbinder.rl11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_12, "field 'rl12' and method 'onClick'");
    target.rl12 = finder.castView(view, R.id.rl_12, "field 'rl12'");
    unbinder.rl12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_13, "field 'rl13' and method 'onClick'");
    target.rl13 = finder.castView(view, R.id.rl_13, "field 'rl13'");
    unbinder.rl13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_14, "field 'rl14' and method 'onClick'");
    target.rl14 = finder.castView(view, R.id.rl_14, "field 'rl14'");
    unbinder.rl14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_15, "field 'rl15' and method 'onClick'");
    target.rl15 = finder.castView(view, R.id.rl_15, "field 'rl15'");
    unbinder.rl15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_16, "field 'rl16' and method 'onClick'");
    target.rl16 = finder.castView(view, R.id.rl_16, "field 'rl16'");
    unbinder.rl16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder holds a reference to the target until its unbind method is called.
    return unbinder;
  }

  /**
   * A new InnerUnbinder is built for each bind call, so each binding has its own one-time
   * unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PovertyWorkActivity> implements Unbinder {
    /**
     * A non-null target means the bindings are still live, and unbind sets it to null. It
     * therefore also serves as the guard against a second unbind.
     */
    private T target;

    /**
     * bind fills these sixteen fields before it returns the unbinder, and unbind(T) reads all of
     * them without checking for null.
     */
    View rl01View;
    View rl02View;
    View rl03View;
    View rl04View;
    View rl05View;
    View rl06View;
    View rl07View;
    View rl08View;
    View rl09View;
    View rl10View;
    View rl11View;
    View rl12View;
    View rl13View;
    View rl14View;
    View rl15View;
    View rl16View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws IllegalStateException. This makes
      // unbind a one-time operation.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after unbind(target) returns. If that call throws, target stays
      // set.
      target = null;
    }

    /**
     * unbind(T) is protected so a subclass can extend the cleanup. For each cell it removes the
     * listener first and then nulls the activity's field.
     */
    protected void unbind(T target) {
      // myTitle never had a listener attached, so only its field is cleared.
      target.myTitle = null;
      // Setting the listener to null drops the anonymous listener, which holds a reference to the
      // activity, from a view that may outlive it.
      rl01View.setOnClickListener(null);
      target.rl01 = null;
      rl02View.setOnClickListener(null);
      target.rl02 = null;
      rl03View.setOnClickListener(null);
      target.rl03 = null;
      rl04View.setOnClickListener(null);
      target.rl04 = null;
      rl05View.setOnClickListener(null);
      target.rl05 = null;
      rl06View.setOnClickListener(null);
      target.rl06 = null;
      rl07View.setOnClickListener(null);
      target.rl07 = null;
      rl08View.setOnClickListener(null);
      target.rl08 = null;
      rl09View.setOnClickListener(null);
      target.rl09 = null;
      rl10View.setOnClickListener(null);
      target.rl10 = null;
      rl11View.setOnClickListener(null);
      target.rl11 = null;
      rl12View.setOnClickListener(null);
      target.rl12 = null;
      rl13View.setOnClickListener(null);
      target.rl13 = null;
      rl14View.setOnClickListener(null);
      target.rl14 = null;
      rl15View.setOnClickListener(null);
      target.rl15 = null;
      rl16View.setOnClickListener(null);
      target.rl16 = null;
    }
  }
}
