/*
 * Serializable holder of one award entry's celebrity id, rank, title, name and avatar string; the
 * static redirect field is not serialized.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AssistAwardInfo implements Serializable {

    public int celebrityId;
    public int rank;
    public String title;
    public String celebrityName;
    public String avatar;
    public static ChangeQuickRedirect changeQuickRedirect;
}
