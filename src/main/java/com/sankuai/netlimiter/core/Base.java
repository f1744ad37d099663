/*
 * Abstract named node that links to a parent and a next node of its own type, with subclasses
 * defining handle.
 */
package com.sankuai.netlimiter.core;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class Base<T extends Base, K, I, M> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public T parent;
    public T next;

    public abstract void handle(T t);

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
