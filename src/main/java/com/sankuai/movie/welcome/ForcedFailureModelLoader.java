package com.sankuai.movie.welcome;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;

/**
 * 强制网络错误加载器
 * 模拟网络加载失败
 */
public final class ForcedFailureModelLoader implements com.bumptech.glide.load.b.b.e_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The model is cast to String, so any other model type throws ClassCastException before a
     * fetcher exists.
     */
    @Override
    public final com.bumptech.glide.load.a.c_2 a(final Object model, int width, int height) {
        return createFailingFetcher((String) model, width, height);
    }

    private com.bumptech.glide.load.a.c_2<InputStream> createFailingFetcher(final String model, int width, int height) {
        Object[] args = {model, width, height};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12648455)) {
            return (com.bumptech.glide.load.a.c_2) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12648455);
        }
        // Every load through this fetcher fails: a(priority) always throws IOException, b()
        // returns the model string, and the other two hooks do nothing.
        return new com.bumptech.glide.load.a.c_2<InputStream>() {
            @Override
            public final InputStream a(com.bumptech.glide.o priority) throws Exception {
                throw new IOException("Forced Glide network failure");
            }

            @Override
            public final void a() {
            }

            @Override
            public final String b() {
                return model;
            }

            @Override
            public final void c() {
            }
        };
    }
}
