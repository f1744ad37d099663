// Stand-in for the Picasso controller SDK: keeps which view controllers are attached to which activity.
package com.dianping.picassocontroller.vc;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class VCManager {
    private static final List<Handle> HANDLES = new ArrayList<>();

    private VCManager() {
    }

    public static synchronized Handle attach(Activity activity, VCWaterfallHost host) {
        Handle handle = new Handle(activity, host);
        HANDLES.add(handle);
        return handle;
    }

    public static synchronized void detach(Handle handle) {
        HANDLES.remove(handle);
    }

    public static final class Handle {
        public final Activity activity;
        public final VCWaterfallHost host;

        Handle(Activity activity, VCWaterfallHost host) {
            this.activity = activity;
            this.host = host;
        }
    }
}
