/*
 * Bundles the ActorInfo, UGCSwitchs, HonorAchiveVo, ActorWorkVo and ActorRank values of an actor
 * detail header into one object. The constructor sets all five at once, and each setter replaces
 * one of them later. No checks are made, so any field can be null if the caller passed null.
 */
package com.drarevel.rest.model.actor;

import com.drarevel.rest.model.ActorWorkVo;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;

public class ActorDetailHeaderVo {

    /**
     * Stores each argument by reference without null checks; the parameter order matches the field
     * order below.
     */
    public ActorDetailHeaderVo(ActorInfo actorInfo, UGCSwitchs ugcSwitchs, HonorAchiveVo honorAchiveVo, ActorWorkVo actorWorkVo, ActorRank actorRank) {
        this.actorInfo = actorInfo;
        this.ugcSwitchs = ugcSwitchs;
        this.honorAchiveVo = honorAchiveVo;
        this.actorWorkVo = actorWorkVo;
        this.actorRank = actorRank;
    }

    private ActorInfo actorInfo;
    private UGCSwitchs ugcSwitchs;
    private HonorAchiveVo honorAchiveVo;
    private ActorWorkVo actorWorkVo;
    private ActorRank actorRank;

    public ActorInfo getActorInfo() {
        return actorInfo;
    }

    public void setActorInfo(ActorInfo actorInfo) {
        this.actorInfo = actorInfo;
    }

    public UGCSwitchs getUgcSwitchs() {
        return ugcSwitchs;
    }

    public void setUgcSwitchs(UGCSwitchs ugcSwitchs) {
        this.ugcSwitchs = ugcSwitchs;
    }

    public HonorAchiveVo getHonorAchiveVo() {
        return honorAchiveVo;
    }

    public void setHonorAchiveVo(HonorAchiveVo honorAchiveVo) {
        this.honorAchiveVo = honorAchiveVo;
    }

    public ActorWorkVo getActorWorkVo() {
        return actorWorkVo;
    }

    public void setActorWorkVo(ActorWorkVo actorWorkVo) {
        this.actorWorkVo = actorWorkVo;
    }

    public ActorRank getActorRank() {
        return actorRank;
    }

    public void setActorRank(ActorRank actorRank) {
        this.actorRank = actorRank;
    }
}
