/*
 * A page of MessageItem results whose getData returns the public data list itself, so a change
 * made through either one reaches the same list.
 */
package com.meituan.movie.model.dao;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MessageItemVO extends PageBase<MessageItem> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public List<MessageItem> data;


  @Override
  public List<MessageItem> getData() {
    return this.data;
  }
}
