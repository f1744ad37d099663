/*
 * Declares the member-center binding for R.layout.view_mine_member_center. It holds an icon, a
 * divider, a MineMemberCenterValueView and two title and subtitle TextViews that may be null. It
 * also carries a bindable Boolean login flag. getIsLogin reads mIsLogin, and the abstract
 * setIsLogin leaves storing it to a subclass. The static inflate and bind overloads follow the
 * same pattern: the non-deprecated ones fetch DataBindingUtil.getDefaultComponent(), and the
 * deprecated ones inflate or bind with this layout id and cast the result to this type.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.view.MineMemberCenterValueView;

public abstract class ViewMineMemberCenterBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Nullable Boolean, so it has three states: null until a subclass's setIsLogin stores a value,
   * then TRUE or FALSE.
   */
  @Bindable
  public Boolean mIsLogin;
  @NonNull
  public ImageView ivIcon;
  @Nullable
  public TextView referencedTvSubtitle;
  @Nullable
  public TextView referencedTvTitle;
  @NonNull
  public View viewDivider;
  @NonNull
  public MineMemberCenterValueView viewValue;

  /**
   * The view parameters arrive in this order and are stored one-to-one in the fields of the same
   * name.
   */
  public ViewMineMemberCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView referencedTvSubtitle, TextView referencedTvTitle,
      View viewDivider, MineMemberCenterValueView viewValue) {
    // The super call must come first; if the PatchProxy guard below dispatches, all five view
    // fields are left null.
    super(_bindingComponent, _root, _localFieldCount);
      Object[] objs = {_bindingComponent, _root, Integer.valueOf(_localFieldCount), ivIcon, referencedTvSubtitle, referencedTvTitle, viewDivider, viewValue};
      if (PatchProxy.isSupport(objs, this, changeQuickRedirect, false, "784ecb299dc870aeae8cd30561c40a9e",4611686018427387904L)){
          PatchProxy.accessDispatch(objs, this, changeQuickRedirect, false, "784ecb299dc870aeae8cd30561c40a9e");
          return ;
      }
    this.ivIcon = ivIcon;
    this.referencedTvSubtitle = referencedTvSubtitle;
    this.referencedTvTitle = referencedTvTitle;
    this.viewDivider = viewDivider;
    this.viewValue = viewValue;
  }

  /**
   * Takes null as well as TRUE or FALSE; how the value reaches mIsLogin and the views is decided
   * by the subclass.
   */
  public abstract void setIsLogin(@Nullable Boolean isLogin);

  @Nullable
  public Boolean getIsLogin() {
    return mIsLogin;
  }

  @NonNull
  public static ViewMineMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // attachToRoot is boxed as byte 1 or 0 to fit the Object array passed to the guard.
      Object[] objs = {inflater, root, attachToRoot ? (byte) 1 : (byte) 0};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "3cc7f3ab3535c0e25c2afdf98040dddf",4611686018427387904L)){
          return (ViewMineMemberCenterBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "3cc7f3ab3535c0e25c2afdf98040dddf");
      }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMineMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      Object[] objs = {inflater, root, attachToRoot ? (byte) 1 : (byte) 0, component};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "bcd66ba4b0ea6b17d1c29247589fdd7e",4611686018427387904L)){
          return (ViewMineMemberCenterBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "bcd66ba4b0ea6b17d1c29247589fdd7e");
      }
    // Inflates the layout into root, attaching it only if attachToRoot, and casts the binding
    // returned for this layout id.
    return (ViewMineMemberCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_member_center, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMineMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
      Object[] objs = {inflater};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "edb3160702b071656740741e97ca5df6",4611686018427387904L)){
          return (ViewMineMemberCenterBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "edb3160702b071656740741e97ca5df6");
      }
    // Without a parent, this path behaves like the four-argument inflate with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMineMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      Object[] objs = {inflater, component};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "0ea145d2d7efafe486adb8d918d3711c",4611686018427387904L)){
          return (ViewMineMemberCenterBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "0ea145d2d7efafe486adb8d918d3711c");
      }
    // With a null root, the view comes back detached, and no parent layout params are applied.
    return (ViewMineMemberCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_member_center, null, false, component);
  }

  public static ViewMineMemberCenterBinding bind(@NonNull View view) {
      Object[] objs = {view};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "b01c8c9c49b028988ee4b317aa236be7",4611686018427387904L)){
          return (ViewMineMemberCenterBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "b01c8c9c49b028988ee4b317aa236be7");
      }
    // The view must already be inflated from view_mine_member_center, because that layout id
    // decides which binding is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMineMemberCenterBinding bind(@NonNull View view, @Nullable Object component) {
      Object[] objs = {view, component};
      if (PatchProxy.isSupport(objs, null, changeQuickRedirect, true, "0d482d41f90a88653824a39cab6703dd",4611686018427387904L)){
          return (ViewMineMemberCenterBinding)PatchProxy.accessDispatch(objs, null, changeQuickRedirect, true, "0d482d41f90a88653824a39cab6703dd");
      }
    // Delegates to ViewDataBinding.bind with the component, the view and this layout id, then
    // casts the result.
    return (ViewMineMemberCenterBinding)bind(component, view, R.layout.view_mine_member_center);
  }
}
