/*
 * A Glide stream model loader for String models whose fetchers never produce data, so every image
 * request routed through it ends in a load failure. getResourceFetcher hands each model to
 * createFailingFetcher, which builds a new anonymous fetcher for each request.
 */
package com.sankuai.movie.welcome;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;

/**
 * 强制网络错误加载器
 * 模拟网络加载失败
 */
public final class ForcedFailureModelLoader implements StreamModelLoader<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every model gets a fetcher that fails.
     */
    @Override
    public final DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
        return createFailingFetcher(model, width, height);
    }

    private DataFetcher<InputStream> createFailingFetcher(final String model, int width, int height) {
        // When PatchProxy reports a patch for this method number, the patch's fetcher is returned
        // and no failing fetcher is built.
        Object[] args = {model, width, height};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12648455)) {
            return (DataFetcher<InputStream>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12648455);
        }
        // Every load through this fetcher fails: loadData always throws IOException, getId returns
        // the model string, and cleanup and cancel do nothing.
        return new DataFetcher<InputStream>() {
            @Override
            public final InputStream loadData(Priority priority) throws Exception {
                throw new IOException("Forced Glide network failure");
            }

            @Override
            public final void cleanup() {
            }

            @Override
            public final String getId() {
                // The model string is returned unchanged as the fetcher id, so two requests for
                // the same string share one id.
                return model;
            }

            @Override
            public final void cancel() {
            }
        };
    }
}
