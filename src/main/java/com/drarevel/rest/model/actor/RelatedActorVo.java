/*
 * Wraps the list of actors related to one actor. The accessors store and return the list exactly
 * as given, so it may be null.
 */
package com.drarevel.rest.model.actor;

import com.meituan.movie.model.datarequest.movie.bean.RelatedActor;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RelatedActorVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<RelatedActor> relations;

    public List<RelatedActor> getRelations() {
        return relations;
    }

    public void setRelations(List<RelatedActor> relations) {
        this.relations = relations;
    }
}
