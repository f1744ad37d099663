/*
 * Carries one feedback record: a numeric id, content text, a creation time, a name and a type held
 * as a string. The class has only the default constructor, so every field starts at 0 or null
 * until the setters fill it. Each setter lets PatchProxy handle the call first when the static
 * changeQuickRedirect is set and isSupport accepts it, and writes the field only otherwise.
 */
package com.meituan.movie.model.datarequest.options.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedbackBean {
  public static ChangeQuickRedirect changeQuickRedirect;
  private long id;
  private String content;
  /**
   * A long whose unit this class does not fix; it is stored and returned unchanged.
   */
  private long createTime;
  private String name;
  /**
   * Kept as a free-form String, unlike the int type in NewsComment; no values are checked, so null
   * or any text is accepted.
   */
  private String type;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    // Object[]{id} boxes the long into a Long before PatchProxy sees it; the same boxing happens
    // in every setter that takes a primitive.
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{id}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{id}, this, changeQuickRedirect, false);
    } else {
      this.id = id;
    }

  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{content}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{content}, this, changeQuickRedirect, false);
    } else {
      this.content = content;
    }

  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{createTime}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{createTime}, this, changeQuickRedirect, false);
    } else {
      this.createTime = createTime;
    }

  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{name}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{name}, this, changeQuickRedirect, false);
    } else {
      this.name = name;
    }

  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{type}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{type}, this, changeQuickRedirect, false);
    } else {
      this.type = type;
    }

  }
}
