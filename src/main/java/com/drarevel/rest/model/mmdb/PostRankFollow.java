/*
 * Holds only a success flag and no logic.
 */
package com.drarevel.rest.model.mmdb;

import com.meituan.robust.ChangeQuickRedirect;

public class PostRankFollow {
  public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
}
