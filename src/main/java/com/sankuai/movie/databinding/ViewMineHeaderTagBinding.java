/*
 * Declares the header-tag binding: an icon ImageView and a title TextView taken from
 * R.layout.view_mine_header_tag, plus static factories for creating it. Each overload without a
 * component fetches DataBindingUtil.getDefaultComponent() and delegates to its deprecated
 * counterpart. That counterpart calls inflateInternal or the base bind with this layout id and
 * casts the result to this type. The fields are filled only by the constructor, which a concrete
 * subclass calls with the views it has mapped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ViewMineHeaderTagBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public ImageView ivIcon;
  @NonNull
  public TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete subclass
   * passes 0.
   */
  public ViewMineHeaderTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvTitle) {
    // Java requires the super call first, so the PatchProxy guard runs after it; if the guard
    // dispatches, ivIcon and tvTitle are left null.
    super(_bindingComponent, _root, _localFieldCount);
      Object[] objs = {_bindingComponent, _root, Integer.valueOf(_localFieldCount), ivIcon, tvTitle};
      if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "528a4299bc00831886f75e699a08e529",4611686018427387904L)){
          PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "528a4299bc00831886f75e699a08e529");
          return ;
      }
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewMineHeaderTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // The boolean is boxed as byte 1 or 0 so that it fits in the Object array passed to the
      // guard.
      Object[] objs = {inflater, root, attachToRoot ? (byte) 1 : (byte) 0};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "ca1ab0af8b5a4bba36799e7545be4b0a",4611686018427387904L)){
          return (ViewMineHeaderTagBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "ca1ab0af8b5a4bba36799e7545be4b0a");
      }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMineHeaderTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      Object[] objs = {inflater, root, attachToRoot ? (byte) 1 : (byte) 0, component};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "7ebb8264702e9696f4b3d2fb171f4b30",4611686018427387904L)){
          return (ViewMineHeaderTagBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "7ebb8264702e9696f4b3d2fb171f4b30");
      }
    // Inflates the layout into root (attached only if attachToRoot) and casts the binding that
    // inflateInternal returns for this layout id.
    return (ViewMineHeaderTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_header_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMineHeaderTagBinding inflate(@NonNull LayoutInflater inflater) {
      Object[] objs = {inflater};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "ca8ec7804c5d0bf0be2347a76d7b4a13",4611686018427387904L)){
          return (ViewMineHeaderTagBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "ca8ec7804c5d0bf0be2347a76d7b4a13");
      }
    // Without a parent, this path behaves like the four-argument inflate with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMineHeaderTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      Object[] objs = {inflater, component};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "bb91be7f0081b18f65fe5eb3cc9a8956",4611686018427387904L)){
          return (ViewMineHeaderTagBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "bb91be7f0081b18f65fe5eb3cc9a8956");
      }
    // With a null root, the returned view is detached, and a parent's layout params are not
    // applied to it.
    return (ViewMineHeaderTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_header_tag, null, false, component);
  }

  public static ViewMineHeaderTagBinding bind(@NonNull View view) {
      Object[] objs = {view};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "2d6ec0a70a998a69350baac9ecc71292",4611686018427387904L)){
          return (ViewMineHeaderTagBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "2d6ec0a70a998a69350baac9ecc71292");
      }
    // For a view that is already inflated; it must come from view_mine_header_tag, because that
    // layout id decides which binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMineHeaderTagBinding bind(@NonNull View view, @Nullable Object component) {
      Object[] objs = {view, component};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "5d24a9aab13a3c8fe2d645aba64b0234",4611686018427387904L)){
          return (ViewMineHeaderTagBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "5d24a9aab13a3c8fe2d645aba64b0234");
      }
    // Delegates to ViewDataBinding.bind with the component, the view and this layout id, then
    // casts the result to this type.
    return (ViewMineHeaderTagBinding)bind(component, view, R.layout.view_mine_header_tag);
  }
}
