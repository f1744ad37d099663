package com.sankuai.meituan.mapsdk.core.render;

/**
 * Stand-in for the map's render engine, which its native library (not shipped) carries out: the
 * object that the engine's methods are called on, on the render thread, through
 * {@link com.sankuai.meituan.mapsdk.core.render.annotation.RenderEngineMethodCallable}.
 */
public class RenderEngine {
}
