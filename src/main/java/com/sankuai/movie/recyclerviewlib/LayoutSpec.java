package com.sankuai.movie.recyclerviewlib;

/**
 * The width and height measure specs for a pinned header.
 */
final class LayoutSpec {
    private final int widthSpec;
    private final int heightSpec;

    LayoutSpec(int widthSpec, int heightSpec) {
        this.widthSpec = widthSpec;
        this.heightSpec = heightSpec;
    }

    int getWidthSpec() {
        return widthSpec;
    }

    int getHeightSpec() {
        return heightSpec;
    }
}
