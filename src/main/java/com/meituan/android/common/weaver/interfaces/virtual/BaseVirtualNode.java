package com.meituan.android.common.weaver.interfaces.virtual;

import android.content.Context;
import android.graphics.Rect;

/**
 * A node that a view draws itself rather than as a child view (a virtual view tree): the page's
 * render checks count it as they count views. The view that draws it gives its bounds, in that
 * view's coordinates.
 */
public abstract class BaseVirtualNode {

    public abstract int getLeft();

    public abstract int getTop();

    public abstract int getRight();

    public abstract int getBottom();

    /**
     * The context of the view that draws the node.
     */
    public abstract Context getContext();

    /**
     * The part of the node that is visible, in screen coordinates: false where none of it is.
     */
    public abstract boolean getGlobalVisibleRect(Rect outRect);

    /**
     * The number of the node's child nodes: none unless the node holds others.
     */
    public int getChildCount() {
        return 0;
    }

    public BaseVirtualNode getChildAt(int index) {
        throw new IndexOutOfBoundsException("no child node " + index);
    }

    /**
     * The node's bounds in the coordinates of the view that draws it.
     */
    public void getHitRect(Rect outRect) {
        outRect.set(getLeft(), getTop(), getRight(), getBottom());
    }
}
