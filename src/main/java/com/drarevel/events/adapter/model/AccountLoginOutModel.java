/*
 * Field-less serializable payload used purely as a signal with no data.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AccountLoginOutModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
}
