package com.sankuai.common.views.tagView;

/**
 * Rebuilds a TagLayout's rows after the layout pass that found its width changed.
 */
final class RelayoutRunnable implements Runnable {
    private final TagLayout layout;

    RelayoutRunnable(TagLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.relayout();
    }
}
