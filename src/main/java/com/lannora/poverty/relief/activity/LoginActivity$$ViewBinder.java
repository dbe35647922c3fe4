/*
 * Binds LoginActivity's two text fields and two buttons, and sends clicks on both buttons to the
 * activity's onClick through debouncing listeners. bind keeps each button view in the unbinder so
 * unbind can detach its click listener before clearing the fields. After unbind the unbinder drops
 * its target, and a second call throws.
 */
package com.lannora.poverty.relief.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.bt_login_get_code, "field 'btLoginGetCode' and method 'onClick'");
    target.btLoginGetCode = finder.castView(view, R.id.bt_login_get_code, "field 'btLoginGetCode'");
    // Kept so unbind can remove this button's click listener later.
    unbinder.view2131624077 = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread pass, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves both buttons; the activity tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_code, "field 'etLoginCode'");
    target.etLoginCode = finder.castView(view, R.id.et_login_code, "field 'etLoginCode'");
    view = finder.findRequiredView(source, R.id.bt_login_submit, "field 'btLoginSubmit' and method 'onClick'");
    target.btLoginSubmit = finder.castView(view, R.id.bt_login_submit, "field 'btLoginSubmit'");
    unbinder.view2131624079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View view2131624077;

    View view2131624079;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etLoginPhone = null;
      // The anonymous listener refers to the activity, so it is removed before the fields are
      // cleared to drop that reference from the view.
      view2131624077.setOnClickListener(null);
      target.btLoginGetCode = null;
      target.etLoginCode = null;
      view2131624079.setOnClickListener(null);
      target.btLoginSubmit = null;
    }
  }
}
