package com.sankuai.meituan.player.vodlibrary;

/**
 * The view that a VodPlayer renders into; callers hand the player an instance through
 * setRenderView.
 */
public interface RenderView {
}
