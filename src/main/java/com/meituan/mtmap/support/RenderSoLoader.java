/*
 * Forwards whether the render native library loaded and met its requirements to RenderInitializer.
 */
package com.meituan.mtmap.support;

import com.meituan.mtmap.rendersdk.RenderInitializer;

public final class RenderSoLoader {

    public static void markSoLoaded(boolean satisfyRequirements) {
        RenderInitializer.setSoLoaded(satisfyRequirements);
    }

}
