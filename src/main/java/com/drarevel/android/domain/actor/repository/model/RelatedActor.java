/*
 * Public fields for one related actor: id, name, avatar and a relation String.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class RelatedActor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatar;
    public long id;
    public String name;
    public String relation;
}
