/*
 * Holds a charitable activity entry from the combination response: id, text, donation count and
 * status.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class CharitableActivityModel {
    public long id;
    public String content;
    public int donateNum;
    public int status;
    public static ChangeQuickRedirect changeQuickRedirect;
}
