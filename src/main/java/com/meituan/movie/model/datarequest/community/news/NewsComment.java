/*
 * Holds one comment on a news item as a plain data object: ids, text, author, city, up count,
 * creation time, a title and a type, plus an optional nested NewsComment in refComment. Each
 * setter first checks the static changeQuickRedirect hook and, when PatchProxy.isSupport accepts
 * the call, hands it to PatchProxy.accessDispatchVoid instead of writing the field. Getters read
 * fields directly, with no such check. The layout status that CommentRefViewLayoutStatus asks for
 * lives in its own field, apart from the comment data, and only setStatus changes it.
 */
package com.meituan.movie.model.datarequest.community.news;

import com.drarevel.android.common.model.City;
import com.drarevel.android.common.view.refview.RefContent;
import com.meituan.movie.model.datarequest.community.CommentRefViewLayoutStatus;
import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class NewsComment implements CommentRefViewLayoutStatus, RefContent {
  /**
   * Static, so every instance shares it; while it stays null, every setter takes the plain
   * assignment branch.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private long created;
  private long newsId;
  /**
   * Backs getStatus and setStatus; it starts at 0 and keeps that value until setStatus is called.
   */
  private int layout_status = 0;
  private City city;
  private long id;
  private String text;
  private User author;
  private long upCount;
  private int type;
  private String title;
  /**
   * Has the same type as the enclosing class, so references can chain one comment to another; null
   * means there is no referenced comment, and nesting goes only as deep as callers set it.
   */
  private NewsComment refComment;
  /**
   * These two fields are public and have no accessors, so they are read and written directly and
   * never pass through the patch check that the setters use.
   */
  public String ipLocName;
  public boolean deleted;

  public NewsComment() {
  }

  /**
   * Sets only type and title; ids, counts and created stay 0, and every reference field, including
   * author, city and refComment, stays null.
   */
  public NewsComment(int type, String title) {
    this.type = type;
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    // When the hook is set and PatchProxy.isSupport accepts the argument array, the call is
    // dispatched through PatchProxy and title is not assigned here; every other setter in the
    // class follows the same two-branch pattern.
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{title}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{title}, this, changeQuickRedirect, false);
    } else {
      this.title = title;
    }

  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{type}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{type}, this, changeQuickRedirect, false);
    } else {
      this.type = type;
    }

  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{id}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{id}, this, changeQuickRedirect, false);
    } else {
      this.id = id;
    }

  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{text}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{text}, this, changeQuickRedirect, false);
    } else {
      this.text = text;
    }

  }

  public long getUpCount() {
    return upCount;
  }

  public void setUpCount(long upCount) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{upCount}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{upCount}, this, changeQuickRedirect, false);
    } else {
      this.upCount = upCount;
    }

  }

  public long getNewsId() {
    return newsId;
  }

  public void setNewsId(long newsId) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{newsId}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{newsId}, this, changeQuickRedirect, false);
    } else {
      this.newsId = newsId;
    }

  }

  public long getCreated() {
    return created;
  }

  public void setCreated(long created) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{created}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{created}, this, changeQuickRedirect, false);
    } else {
      this.created = created;
    }

  }

  public User getAuthor() {
    return author;
  }

  public void setAuthor(User author) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{author}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{author}, this, changeQuickRedirect, false);
    } else {
      this.author = author;
    }

  }

  public City getCity() {
    return city;
  }

  public void setCity(City city) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{city}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{city}, this, changeQuickRedirect, false);
    } else {
      this.city = city;
    }

  }

  public NewsComment getRefComment() {
    return refComment;
  }

  public void setRefComment(NewsComment refComment) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{refComment}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{refComment}, this, changeQuickRedirect, false);
    } else {
      this.refComment = refComment;
    }

  }

  /**
   * Writes layout_status, not a field named status, and goes through the same patch check as the
   * other setters.
   */
  public void setStatus(int status) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(
        new Object[]{status}, this, changeQuickRedirect, false)) {
      PatchProxy.accessDispatchVoid(new Object[]{status}, this, changeQuickRedirect, false);
    } else {
      this.layout_status = status;
    }

  }

  public int getStatus() {
    return layout_status;
  }
}
