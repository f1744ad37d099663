/*
 * Registers a React Native native view under the name MRNSwitchView and maps five JS props (value,
 * disabled and three colours) onto SwitchView setters, creating each instance with a deprecation
 * warning. Every method first asks PatchProxy whether a replacement is installed for its method
 * key under the static changeQuickRedirect. If one is, the call goes to PatchProxy.accessDispatch
 * and the local body is skipped; otherwise the body runs. React Native calls createViewInstance
 * once per mounted switch, and calls the ReactProp setters whenever a prop changes.
 */
package com.meituan.android.mrn.component.switchview;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.android.mrn.component.utils.YellowBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SwitchViewManager extends SimpleViewManager<SwitchView> {

  /**
   * Shared by all instances and read by every method; whenever PatchProxy.isSupport reports no
   * replacement, each method falls through to its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public SwitchViewManager() {
  }

  @Override
  public SwitchView createViewInstance(ThemedReactContext reactContext) {
    // The arguments are boxed into an array in parameter order, because PatchProxy takes them in
    // this form both to check for a replacement and to run it.
    Object[] args = new Object[]{reactContext};
    if (PatchProxy.isSupport(args, this, SwitchViewManager.changeQuickRedirect, false, "6cd5fdb355ed8b0e113cb4ee4dd4bd66", 4611686018427387904L)) {
      return (SwitchView) PatchProxy.accessDispatch(args, this, SwitchViewManager.changeQuickRedirect, false, "6cd5fdb355ed8b0e113cb4ee4dd4bd66");
    } else {
      // showWarning is called for every switch instance created, not once per app run, so a screen
      // with three switches triggers it three times.
      YellowBox.showWarning(reactContext, "MRNComponents 组件库的 Switch 组件已被废弃不再维护，请尽快使用 MTD 中的 Switch 替代");
      return new SwitchView(reactContext);
    }
  }

  /**
   * When JS omits or removes the value prop, React Native calls this with the default false, so
   * the switch turns off instead of keeping its last state.
   */
  @com.facebook.react.uimanager.annotations.ReactProp(
          name = "value",
          defaultBoolean = false
  )
  public void setValue(SwitchView view, boolean value) {
    // The boolean goes to PatchProxy as a byte, 1 for true and 0 for false, not as a Boolean.
    Object[] args = new Object[]{view, value ? (byte) 1 : (byte) 0};
    ChangeQuickRedirect redirect = SwitchViewManager.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "ef4df35298a78ec09ddaa1ced78ca480", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "ef4df35298a78ec09ddaa1ced78ca480");
    } else {
      view.setValue(value);
    }
  }

  /**
   * As with value, removing the prop in JS re-enables the switch through the default false.
   */
  @com.facebook.react.uimanager.annotations.ReactProp(
          name = "disabled",
          defaultBoolean = false
  )
  public void setDisabled(SwitchView view, boolean disabled) {
    Object[] args = new Object[]{view, disabled ? (byte) 1 : (byte) 0};
    ChangeQuickRedirect redirect = SwitchViewManager.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "5528ff31f50317d472d9cc25b5ce9328", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "5528ff31f50317d472d9cc25b5ce9328");
    } else {
      view.setDisabled(disabled);
    }
  }

  /**
   * With customType Color, React Native converts the JS colour into an ARGB int; color is null
   * when the prop is removed, and that null is passed on to the view unchanged.
   */
  @com.facebook.react.uimanager.annotations.ReactProp(
          name = "tintColor",
          customType = "Color"
  )
  public void setTintColor(SwitchView view, Integer color) {
    Object[] args = new Object[]{view, color};
    ChangeQuickRedirect redirect = SwitchViewManager.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "6d28629d4e845d8266eeae5750badf44", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "6d28629d4e845d8266eeae5750badf44");
    } else {
      view.setTintColor(color);
    }
  }

  @com.facebook.react.uimanager.annotations.ReactProp(
          name = "onTintColor",
          customType = "Color"
  )
  public void setOnTintColor(SwitchView view, Integer color) {
    Object[] args = new Object[]{view, color};
    ChangeQuickRedirect redirect = SwitchViewManager.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "3fad139c592996b403033a2b01f320c6", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "3fad139c592996b403033a2b01f320c6");
    } else {
      view.setOnTintColor(color);
    }
  }

  @com.facebook.react.uimanager.annotations.ReactProp(
          name = "thumbTintColor",
          customType = "Color"
  )
  public void setThumbTintColor(SwitchView view, Integer color) {
    Object[] args = new Object[]{view, color};
    ChangeQuickRedirect redirect = SwitchViewManager.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "5322beadfaf17d01176ddf0465180633", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "5322beadfaf17d01176ddf0465180633");
    } else {
      view.setThumbTintColor(color);
    }
  }

  @Override
  public String getName() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = SwitchViewManager.changeQuickRedirect;
    // MRNSwitchView is the name JS code uses to render this view, so renaming it breaks every JS
    // reference that still uses the old name.
    return PatchProxy.isSupport(args, this, redirect, false, "804492cab3afe4f736ffedd7304fb595", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, redirect, false, "804492cab3afe4f736ffedd7304fb595") : "MRNSwitchView";
  }
}
