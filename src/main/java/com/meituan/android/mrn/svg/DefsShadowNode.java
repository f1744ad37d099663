/*
 * Definitions container that paints nothing itself. draw walks the whole subtree and marks each
 * node's update as seen. saveDefinition asks each direct child that is a VirtualNode to save its
 * own definition. Both use traverseChildren with an anonymous NodeRunnable.
 */
package com.meituan.android.mrn.svg;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.facebook.react.uimanager.ReactShadowNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefsShadowNode extends DefinitionShadowNode {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefsShadowNode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c542eabd7445e43fd2b83a8d2f60447d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c542eabd7445e43fd2b83a8d2f60447d", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.mrn.svg.VirtualNode
    public void draw(Canvas canvas, Paint paint, final float opacity) {
        if (PatchProxy.isSupport(new Object[]{canvas, paint, new Float(opacity)}, this, changeQuickRedirect, false, "1e627d797ed42d46a62aeaec965d5cc4", 4611686018427387904L, new Class[]{Canvas.class, Paint.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, paint, new Float(opacity)}, this, changeQuickRedirect, false, "1e627d797ed42d46a62aeaec965d5cc4", new Class[]{Canvas.class, Paint.class, Float.TYPE}, Void.TYPE);
        } else {
            // The same runnable is passed back into each child's traverseChildren, so the walk
            // recurses depth first. For example, in Defs → Group → Circle, Group is marked, then
            // Circle. Children of nodes that are neither VirtualNode nor SvgViewShadowNode are not
            // visited.
            traverseChildren(new VirtualNode.NodeRunnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.android.mrn.svg.VirtualNode.NodeRunnable
                public void run(ReactShadowNode node) {
                    if (PatchProxy.isSupport(new Object[]{node}, this, changeQuickRedirect, false, "d1be5b99f6182e9fca0abd3081aac035", 4611686018427387904L, new Class[]{ReactShadowNode.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{node}, this, changeQuickRedirect, false, "d1be5b99f6182e9fca0abd3081aac035", new Class[]{ReactShadowNode.class}, Void.TYPE);
                        return;
                    }
                    // markUpdateSeen acknowledges the node's pending update, such as one set by
                    // markUpdated in a prop setter, even though nothing here is drawn.
                    node.markUpdateSeen();
                    if (node instanceof VirtualNode) {
                        ((VirtualNode) node).traverseChildren(this);
                    } else if (node instanceof SvgViewShadowNode) {
                        ((SvgViewShadowNode) node).traverseChildren(this);
                    }
                }
            });
        }
    }

    @Override // com.meituan.android.mrn.svg.VirtualNode
    public void saveDefinition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4e4fd6fc2b3f887caf8e1f5c037a6ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4e4fd6fc2b3f887caf8e1f5c037a6ae", new Class[0], Void.TYPE);
        } else {
            // This runnable does not recurse. Deeper nodes are reached only through each child's
            // own saveDefinition, and children that are not a VirtualNode are skipped.
            traverseChildren(new VirtualNode.NodeRunnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.android.mrn.svg.VirtualNode.NodeRunnable
                public void run(ReactShadowNode node) {
                    if (PatchProxy.isSupport(new Object[]{node}, this, changeQuickRedirect, false, "f9101ee03bba1b3d7ba425ea7bbcb9b7", 4611686018427387904L, new Class[]{ReactShadowNode.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{node}, this, changeQuickRedirect, false, "f9101ee03bba1b3d7ba425ea7bbcb9b7", new Class[]{ReactShadowNode.class}, Void.TYPE);
                    } else if (node instanceof VirtualNode) {
                        ((VirtualNode) node).saveDefinition();
                    }
                }
            });
        }
    }
}
