/*
 * Payload that selects a movie list tab by an int type set in the constructor, with three named
 * values: 0, 2 and 3.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class GoToMovieTabModel implements Serializable {
    public static final int HOT_SHOW_LIST = 3;
    public static final int ONSHOW_LIST = 0;
    public static final int UPCOMMING_LIST = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;

    /**
     * TabType declares no elements and is not applied in this class, so type accepts any int, not
     * just the three constants.
     */
    public @interface TabType {
    }

    public GoToMovieTabModel(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 1978314)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 1978314);
            return;
        }
        this.type = type;
    }
}
