/*
 * Carries the related actors in one public list field; there is no logic here.
 */
package com.drarevel.android.data.actor.model;

import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RelatedActorList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<RelatedActor> relations;
}
