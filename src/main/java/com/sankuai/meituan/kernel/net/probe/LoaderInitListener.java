package com.sankuai.meituan.kernel.net.probe;

/**
 * Stateless singleton passed to DynLoader.registerInitListener. Its callback is what completes NetProbeLoader's
 * initialisation.
 */
public final class LoaderInitListener implements com.meituan.android.loader.DynInitListener {
    public static final LoaderInitListener INSTANCE = new LoaderInitListener();

    @Override
    public final void onInitFinish() {
        NetProbeLoader.onLoaderInit();
    }
}
