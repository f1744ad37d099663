/*
 * Groups a title and a tag string with a MovieTagListBean payload as a plain data object. Setters
 * first offer the call to PatchProxy through the static changeQuickRedirect hook and assign the
 * field only when that hook is null or the call is not supported; getters read fields directly.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class TagResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  private String title;
  private String tag;
  private MovieTagListBean data;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{title}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{title}, this, changeQuickRedirect, false);
    } else {
      this.title = title;
    }

  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{tag}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{tag}, this, changeQuickRedirect, false);
    } else {
      this.tag = tag;
    }

  }

  public MovieTagListBean getData() {
    return data;
  }

  /**
   * data starts null and stays null until this setter assigns it, so callers of getData must
   * handle null.
   */
  public void setData(MovieTagListBean data) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{data}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
    } else {
      this.data = data;
    }

  }
}
