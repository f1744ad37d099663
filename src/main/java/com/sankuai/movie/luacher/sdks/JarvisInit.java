package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.jarvis.b_2;
import com.sankuai.android.jarvis.d_2;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class JarvisInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        // A registered patch replaces the whole Jarvis setup for this call.
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 5373417)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 5373417);
        } else {
            // The d_2 hands out a new b_2 on every b() call. That b_2 overrides nothing, so b_2's
            // own behaviour applies.
            Jarvis.init(new d_2() {
                @Override
                public final b_2 b() {
                    return new b_2() {
                    };
                }
            });
        }
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10144516)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10144516);
        }
        return "JarvisInit";
    }
}
