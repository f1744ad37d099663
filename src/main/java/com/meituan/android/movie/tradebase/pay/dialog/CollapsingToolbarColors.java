/*
 * Collects the color values a collapsing toolbar needs for its expanded and collapsed looks into a
 * map of resolved color ints keyed by string. Seven entries come from fixed color resources. The
 * eighth, collapseStatusBarColor, is read from the activity theme's statusBarColor attribute. Each
 * call builds and returns a new HashMap, so callers may change it freely, and they must look
 * values up by the exact key strings used here.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class CollapsingToolbarColors {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 获取标题以及icon颜色值
   *
   * @param activity 当前页面详情
   * @return 标题、icon颜色值Map
   */
  public static Map<String, Integer> getToolbarColors(Activity activity) {
    Object[]objArr = new Object[]{activity};
    ChangeQuickRedirect changeQuickRedirect = CollapsingToolbarColors.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1817692)) {
      return (Map<String, Integer>) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1817692);
    }
    // The map is filled fresh on every call, so it reflects the activity passed in at that moment
    // rather than any earlier one.
    Map<String, Integer> colorMap = new HashMap<>();
    // appbarLayout收起时背景颜色值
    colorMap.put("collapseTitleBackgroundColor", ContextCompat.getColor(activity, R.color.moviepayseattoolbarbg));
    // appbarLayout展开时toolbar的倒计时图标颜色值
    colorMap.put("expandIconColor", ContextCompat.getColor(activity, R.color.movieCountDownIconColorExpand));
    // appbarLayout收起时toolbar的倒计时图标颜色值
    colorMap.put("collapseIconColor", ContextCompat.getColor(activity, R.color.movieCountDownIconColorCollapse));
    // appbarLayout展开时toolbar的Home图标颜色值
    colorMap.put("expandHomeIconColor", ContextCompat.getColor(activity, R.color.movieHomeIconColorExpand));
    // appbarLayout收起时toolbar的Home图标颜色值
    colorMap.put("collapseHomeIconColor", ContextCompat.getColor(activity, R.color.movieHomeIconColorCollapse));
    // appbarLayout展开时toolbar的标题颜色值
    colorMap.put("expandTitleTextColor", ContextCompat.getColor(activity, R.color.movieTitleTextColorExpand));
    //appbarLayout收起时toolbar的标题颜色值
    colorMap.put("collapseTitleTextColor", ContextCompat.getColor(activity, R.color.movieTitleTextColorCollapse));
    // 获取当前主题statusBarColor色值
    int colorPrimaryDark = Color.BLACK;
    // statusBarColor exists only from Lollipop on. Below that, or when the theme leaves the
    // attribute unset, the value stays Color.BLACK.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
      colorPrimaryDark = typedArray.getColor(0, Color.BLACK);
      // Returns the TypedArray to the shared pool, so it must not be read after this line.
      typedArray.recycle();
    }
    colorMap.put("collapseStatusBarColor", colorPrimaryDark);
    return colorMap;
  }
}
