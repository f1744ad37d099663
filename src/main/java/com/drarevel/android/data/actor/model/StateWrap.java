/*
 * Wraps a single integer state value, with no logic.
 */
package com.drarevel.android.data.actor.model;

import com.meituan.robust.ChangeQuickRedirect;

public class StateWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int state;
}
