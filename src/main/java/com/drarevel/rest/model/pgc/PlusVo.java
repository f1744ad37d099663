/*
 * Holds only a message string and, unlike most models here, is not Serializable.
 */
package com.drarevel.rest.model.pgc;

import com.meituan.robust.ChangeQuickRedirect;

public class PlusVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String message;
}
