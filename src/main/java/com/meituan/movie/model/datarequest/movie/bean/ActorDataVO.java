/*
 * Plain data holder that bundles an actor's base info with three item groups, three single item
 * lists and a UGC provider; every field is public, no behavior is attached, and each reference
 * starts as null until something assigns it.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.robust.ChangeQuickRedirect;

public class ActorDataVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorInfo actorInfo;
    public ActorRelatedGroup effectActorRelatedGroup;
    public ActorRelatedVo evaluationActorRelatedVo;
    public ActorRelatedGroup lifeActorRelatedGroup;
    public ActorRelatedVo quotesActorRelatedVo;
    public ActorRelatedVo triviaActorRelatedVo;
    public UGCProviderVo ugcProviderVo;
    public ActorRelatedGroup yearbookActorRelatedGroup;
}
