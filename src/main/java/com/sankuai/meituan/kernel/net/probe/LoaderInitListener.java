package com.sankuai.meituan.kernel.net.probe;

/**
 * Stateless singleton passed to DynLoader.a. Its callback is what completes NetProbeLoader's
 * initialisation.
 */
public final class LoaderInitListener implements com.meituan.android.loader.b_2 {
    public static final LoaderInitListener INSTANCE = new LoaderInitListener();

    @Override
    public final void onInitFinish() {
        NetProbeLoader.onLoaderInit();
    }
}
