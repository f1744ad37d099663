package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.BindClickAction;

/** A request about one item, named by its id. */
public class IdRequest<T> {
    public final BindClickAction<T> id;

    public IdRequest(BindClickAction<T> id) {
        this.id = id;
    }

    public T getId() {
        return id == null ? null : id.getValue();
    }
}
