package com.meituan.android.yoda.util;

import com.meituan.android.yoda.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The SDK's live verify pages, each from its attach to its detach (held weakly: a page whose host
 * is gone is not kept). The SDK's recycle
 * ({@code Entrance.recycle}) has each of them let go of its listeners and views.
 */
public final class FragmentManager {
    private static final FragmentManager INSTANCE = new FragmentManager();
    private final Set<BaseFragment> pages = Collections.newSetFromMap(new WeakHashMap<>());

    private FragmentManager() {
    }

    public static FragmentManager singleInstance() {
        return INSTANCE;
    }

    public synchronized void add(BaseFragment page) {
        pages.add(page);
    }

    public synchronized void remove(BaseFragment page) {
        pages.remove(page);
    }

    /** Each live page recycles; none is kept after. */
    public void recycle() {
        List<BaseFragment> live;
        synchronized (this) {
            live = new ArrayList<>(pages);
            pages.clear();
        }
        for (BaseFragment page : live) {
            page.recycle();
        }
    }
}
