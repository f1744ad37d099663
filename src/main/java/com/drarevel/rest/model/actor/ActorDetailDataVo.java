/*
 * Bundles three actor detail results, news list, related actors and hot topics, into one object.
 * Each part has a plain getter and setter, so any part can be swapped after construction.
 */
package com.drarevel.rest.model.actor;

import com.drarevel.rest.model.NewsSimpleListVo;
import com.drarevel.rest.model.community.HotTopicResult;

public class ActorDetailDataVo {
    private NewsSimpleListVo newsSimpleListVo;
    private RelatedActorVo relatedActorVo;
    private HotTopicResult hotTopicResult;

    /**
     * Stores the three parts as passed with no checks, so a null part stays null until its setter
     * replaces it.
     */
    public ActorDetailDataVo(NewsSimpleListVo newsSimpleListVo, RelatedActorVo relatedActorVo, HotTopicResult hotTopicResult) {
        this.newsSimpleListVo = newsSimpleListVo;
        this.relatedActorVo = relatedActorVo;
        this.hotTopicResult = hotTopicResult;
    }

    public NewsSimpleListVo getNewsSimpleListVo() {
        return newsSimpleListVo;
    }

    public void setNewsSimpleListVo(NewsSimpleListVo newsSimpleListVo) {
        this.newsSimpleListVo = newsSimpleListVo;
    }

    public HotTopicResult getHotTopicResult() {
        return hotTopicResult;
    }

    public void setHotTopicResult(HotTopicResult hotTopicResult) {
        this.hotTopicResult = hotTopicResult;
    }

    public RelatedActorVo getRelatedActorVo() {
        return relatedActorVo;
    }

    public void setRelatedActorVo(RelatedActorVo relatedActorVo) {
        this.relatedActorVo = relatedActorVo;
    }
}
