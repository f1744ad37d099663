/*
 * Startup step that initialises the Jarvis library with a JarvisConfig whose only override is
 * getDefaultExecutorConfig. init and tag each check PatchProxy first and run their own body only
 * when no replacement is dispatched.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.ExecutorConfig;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.jarvis.JarvisConfig;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class JarvisInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        // When PatchProxy reports support, accessDispatch runs in place of the body, so
        // Jarvis.init is skipped entirely in that case.
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 5373417)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 5373417);
        } else {
            // The config hands out a new ExecutorConfig on every getDefaultExecutorConfig() call. That
            // ExecutorConfig overrides nothing, so ExecutorConfig's own behaviour applies.
            Jarvis.init(new JarvisConfig() {
                @Override
                public final ExecutorConfig getDefaultExecutorConfig() {
                    return new ExecutorConfig() {
                    };
                }
            });
        }
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10144516)) {
            // A dispatched tag() returns whatever accessDispatch gives back, cast to String,
            // instead of the literal below.
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10144516);
        }
        return "JarvisInit";
    }
}
