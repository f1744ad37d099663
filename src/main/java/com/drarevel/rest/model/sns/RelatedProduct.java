/*
 * Points at one related item by id; relatedType is expected to hold one of the RELATED_TYPE
 * constants declared here.
 */
package com.drarevel.rest.model.sns;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RelatedProduct implements Serializable {

    public static final int RELATED_TYPE_WORKS = 0;// 0 影视作品,
    public static final int RELATED_TYPE_ARTIST = 1; // 1 影人

    public static ChangeQuickRedirect changeQuickRedirect;
    public long relatedId;
    public int relatedType;
}
