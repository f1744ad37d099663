/*
 * Base node for definition elements: it has no path (getPath returns null), is not responsible,
 * reports -1 from hitTest for every point and draws nothing. Subclasses override draw and other
 * methods to act on their children instead of painting.
 */
package com.meituan.android.mrn.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefinitionShadowNode extends VirtualNode {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefinitionShadowNode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78670578e8b3492760998bd20dda64c6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78670578e8b3492760998bd20dda64c6", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.mrn.svg.VirtualNode
    public Path getPath(Canvas canvas, Paint paint) {
        return null;
    }

    @Override
    public boolean isResponsible() {
        return false;
    }

    @Override
    public int hitTest(float[] point) {
        return -1;
    }

    @Override // com.meituan.android.mrn.svg.VirtualNode
    public void draw(Canvas canvas, Paint paint, float opacity) {
    }
}
