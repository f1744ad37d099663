/*
 * Pairs an int type with its desc. getPhotoTypes emits a list of these.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class PhotoType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
    public int type;
}
