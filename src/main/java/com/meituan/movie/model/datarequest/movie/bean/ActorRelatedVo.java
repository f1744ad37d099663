/*
 * Wraps one list of actor-related items with an int type tag; ActorDataVO holds one for trivia,
 * quotes and evaluation, matching TYPE_TRIVIA (0), TYPE_QUOTES (1) and TYPE_EVALUATION (2).
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ActorRelatedVo {
    public static final int TYPE_EVALUATION = 2;
    public static final int TYPE_QUOTES = 1;
    public static final int TYPE_TRIVIA = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ActorRelatedItem> items;
    public int type;

    public List<ActorRelatedItem> getItems() {
        return this.items;
    }

    public void setItems(List<ActorRelatedItem> items) {
        this.items = items;
    }
}
