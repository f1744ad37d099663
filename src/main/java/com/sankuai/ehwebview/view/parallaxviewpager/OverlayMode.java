package com.sankuai.ehwebview.view.parallaxviewpager;

/**
 * Which page slides over the other while the pager moves: with RIGHT_OVERLAY the page on the
 * right covers the one on its left, which falls back only by the outset fraction; with
 * LEFT_OVERLAY the other way round.
 */
public enum OverlayMode {
    LEFT_OVERLAY,
    RIGHT_OVERLAY
}
