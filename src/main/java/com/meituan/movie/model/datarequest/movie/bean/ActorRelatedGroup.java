/*
 * Sorts an actor's related items into separate category lists plus an int type tag; ActorDataVO
 * keeps one group each for life, effect and yearbook.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ActorRelatedGroup {
    public static final int TYPE_EFFECT = 1;
    public static final int TYPE_LIFE = 0;
    public static final int TYPE_YEARBOOK = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ActorRelatedItem> businessItems;
    public List<ActorRelatedItem> charityItems;
    public List<ActorRelatedItem> endorsementItems;
    public List<ActorRelatedItem> experienceItems;
    public List<ActorRelatedItem> familyItems;
    public List<ActorRelatedItem> feelingItems;
    public List<ActorRelatedItem> movieItems;
    public List<ActorRelatedItem> musicItems;
    public List<ActorRelatedItem> prestigeItems;
    public List<ActorRelatedItem> showItems;
    public List<ActorRelatedItem> societyItems;
    /**
     * Compare against TYPE_LIFE (0), TYPE_EFFECT (1) or TYPE_YEARBOOK (2); nothing here checks
     * that the value is one of them.
     */
    public int type;
}
