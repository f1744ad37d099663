package com.drarevel.android.video;

import com.drarevel.android.video.layer.Layer;

/**
 * Supplies the layers that PlayerView inflates into its stubs, one per slot.
 */
public interface HandlerProvider {

    Layer getControlHandler();

    Layer getDefaultHandler();

    Layer getFullscreenHandler();

    Layer getHandlerByType(int type);

    Layer getNetworkHandler();
}
