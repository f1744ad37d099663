/*
 * Four independent integer counts; no total is derived from them, and each starts at 0.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

public class UserTravelsCount {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int collectCount;
    public int movieCount;
    public int serialCount;
    public int showCount;
}
