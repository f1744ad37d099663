/*
 * Holds seven lists of ActorRelatedItem entries, one for each category of an actor's life such as
 * business, charity and family, marked for JSON mapping with JsonBean.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.sankuai.model.JsonBean;

import java.util.List;

@JsonBean
public class ActorLifeBean {
    public List<ActorRelatedItem> businessItems;
    public List<ActorRelatedItem> charityItems;
    public List<ActorRelatedItem> endorsementItems;
    public List<ActorRelatedItem> experienceItems;
    public List<ActorRelatedItem> familyItems;
    public List<ActorRelatedItem> feelingItems;
    public List<ActorRelatedItem> societyItems;

}
