package com.meituan.passport;

/** A page (activity or fragment) that its child fragments register with until they have resumed. */
public interface FragmentListener {
    void register(Object child, PassportDelegate.ResultHandler handler);

    void unregister(Object child);
}
