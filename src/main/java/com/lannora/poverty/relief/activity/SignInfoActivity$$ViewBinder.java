/*
 * Connects the sign-in detail screen's view fields to views in its layout, and later releases
 * them. bind looks up fifteen views by id: one title bar, ten image views and four text views. It
 * casts each view to its field's type, stores it on the target, and returns an InnerUnbinder that
 * holds that target. Calling unbind on that object nulls the same fifteen fields, so the fields
 * can be read only between bind and unbind.
 */
package com.lannora.poverty.relief.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.view.MyTitleLayout;

public class SignInfoActivity$$ViewBinder<T extends com.lannora.poverty.relief.activity.SignInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and returned at the end; it keeps a reference to target until
    // unbind clears it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id in source, then casts it to the field's declared type. The
    // quoted text names the field in the error raised if the view is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.img_01, "field 'img01'");
    target.img01 = finder.castView(view, R.id.img_01, "field 'img01'");
    view = finder.findRequiredView(source, R.id.img_02, "field 'img02'");
    target.img02 = finder.castView(view, R.id.img_02, "field 'img02'");
    view = finder.findRequiredView(source, R.id.img_03, "field 'img03'");
    target.img03 = finder.castView(view, R.id.img_03, "field 'img03'");
    view = finder.findRequiredView(source, R.id.img_04, "field 'img04'");
    target.img04 = finder.castView(view, R.id.img_04, "field 'img04'");
    view = finder.findRequiredView(source, R.id.img_05, "field 'img05'");
    target.img05 = finder.castView(view, R.id.img_05, "field 'img05'");
    view = finder.findRequiredView(source, R.id.img_06, "field 'img06'");
    target.img06 = finder.castView(view, R.id.img_06, "field 'img06'");
    view = finder.findRequiredView(source, R.id.img_07, "field 'img07'");
    target.img07 = finder.castView(view, R.id.img_07, "field 'img07'");
    view = finder.findRequiredView(source, R.id.img_08, "field 'img08'");
    target.img08 = finder.castView(view, R.id.img_08, "field 'img08'");
    view = finder.findRequiredView(source, R.id.img_09, "field 'img09'");
    target.img09 = finder.castView(view, R.id.img_09, "field 'img09'");
    view = finder.findRequiredView(source, R.id.img_10, "field 'img10'");
    target.img10 = finder.castView(view, R.id.img_10, "field 'img10'");
    view = finder.findRequiredView(source, R.id.tv_sign_info_title, "field 'tvSignInfoTitle'");
    target.tvSignInfoTitle = finder.castView(view, R.id.tv_sign_info_title, "field 'tvSignInfoTitle'");
    view = finder.findRequiredView(source, R.id.tv_sign_info_time, "field 'tvSignInfoTime'");
    target.tvSignInfoTime = finder.castView(view, R.id.tv_sign_info_time, "field 'tvSignInfoTime'");
    view = finder.findRequiredView(source, R.id.tv_sign_info_content, "field 'tvSignInfoContent'");
    target.tvSignInfoContent = finder.castView(view, R.id.tv_sign_info_content, "field 'tvSignInfoContent'");
    view = finder.findRequiredView(source, R.id.tv_sign_info_location, "field 'tvSignInfoLocation'");
    target.tvSignInfoLocation = finder.castView(view, R.id.tv_sign_info_location, "field 'tvSignInfoLocation'");
    return unbinder;
  }

  /**
   * A subclass of this binder can override this method to supply a different InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity so that its view fields can be nulled exactly once.
   */
  protected static class InnerUnbinder<T extends com.lannora.poverty.relief.activity.SignInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Once the reference is dropped, the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Must mirror bind, clearing every field that bind sets; a field set there but left out here
     * would keep pointing at an old view.
     */
    protected void unbind(T target) {
      target.myTitle = null;
      target.img01 = null;
      target.img02 = null;
      target.img03 = null;
      target.img04 = null;
      target.img05 = null;
      target.img06 = null;
      target.img07 = null;
      target.img08 = null;
      target.img09 = null;
      target.img10 = null;
      target.tvSignInfoTitle = null;
      target.tvSignInfoTime = null;
      target.tvSignInfoContent = null;
      target.tvSignInfoLocation = null;
    }
  }
}
