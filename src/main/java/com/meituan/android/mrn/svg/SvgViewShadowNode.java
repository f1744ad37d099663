package com.meituan.android.mrn.svg;

import com.facebook.react.uimanager.LayoutShadowNode;

/**
 * The root of an SVG tree: its laid-out size is the canvas that the element nodes under it draw
 * on and measure their percentages against.
 */
public class SvgViewShadowNode extends LayoutShadowNode {

    public void traverseChildren(VirtualNode.NodeRunnable runner) {
        for (int i = 0; i < getChildCount(); i++) {
            runner.run(getChildAt(i));
        }
    }
}
