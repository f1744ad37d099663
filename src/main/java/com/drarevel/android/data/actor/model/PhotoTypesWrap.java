/*
 * Holds the list of photo types in a single public field, with no behaviour.
 */
package com.drarevel.android.data.actor.model;

import com.drarevel.android.domain.actor.repository.model.PhotoType;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PhotoTypesWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<PhotoType> types;
}
