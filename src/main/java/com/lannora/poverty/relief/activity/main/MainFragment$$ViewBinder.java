/*
 * Connects MainFragment's view fields to the views in an inflated layout, and sends clicks on four
 * row layouts to the fragment's onClick. bind finds each required view by id through the Finder,
 * casts it into the matching target field, and keeps the four clickable views in an InnerUnbinder.
 * The returned unbinder later clears those listeners and nulls every field. unbind may be called
 * only once, because it drops its target reference after the first call.
 */
package com.lannora.poverty.relief.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be recorded on it as soon as that
    // view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this id, for the Finder to
    // report if the view is not found.
    view = finder.findRequiredView(source, R.id.ll_main_scanning, "field 'llMainScanning' and method 'onClick'");
    target.llMainScanning = finder.castView(view, R.id.ll_main_scanning, "field 'llMainScanning'");
    unbinder.scanningView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // finished posting, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_sign, "field 'llMainSign' and method 'onClick'");
    target.llMainSign = finder.castView(view, R.id.ll_main_sign, "field 'llMainSign'");
    unbinder.signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_tel, "field 'llMainTel' and method 'onClick'");
    target.llMainTel = finder.castView(view, R.id.ll_main_tel, "field 'llMainTel'");
    unbinder.telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mian_message, "field 'llMianMessage' and method 'onClick'");
    target.llMianMessage = finder.castView(view, R.id.ll_mian_message, "field 'llMianMessage'");
    unbinder.messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views are bound as fields only, with no listener, so the unbinder keeps
    // no reference to them and only nulls their fields.
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rl_update_layout, "field 'rlUpdateLayout'");
    target.rlUpdateLayout = finder.castView(view, R.id.rl_update_layout, "field 'rlUpdateLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target fragment and the four views that got click listeners, because those listeners
   * must be removed from the views themselves.
   */
  protected static class InnerUnbinder<T extends MainFragment> implements Unbinder {
    private T target;

    View scanningView;

    View signView;

    View telView;

    View messageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first successful unbind, so a second call ends here
      // with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the stored views so they no longer call into the fragment, then
     * nulls every field that bind filled.
     */
    protected void unbind(T target) {
      scanningView.setOnClickListener(null);
      target.llMainScanning = null;
      signView.setOnClickListener(null);
      target.llMainSign = null;
      telView.setOnClickListener(null);
      target.llMainTel = null;
      messageView.setOnClickListener(null);
      target.llMianMessage = null;

      target.lvMain = null;
      target.tvEmpty = null;
      target.tvProgress = null;
      target.progressBar = null;
      target.rlUpdateLayout = null;
    }
  }
}
