package com.meituan.mtmap.rendersdk;

/**
 * Stand-in for the renderer's native map, which its native library (not shipped) makes and draws:
 * the handle that the renderer's parts (indoor display, sources) are created on.
 */
public class NativeMap {
}
