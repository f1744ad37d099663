/*
 * Integer codes for how map layers are ordered against symbols and where a symbol is anchored,
 * grouped in a class that is not meant to be instantiated.
 */
package com.meituan.mtmap.rendersdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapConstant {
    /**
     * These older ordering codes reuse 0 and 1 with the SymbolUnder/SymbolAbove pair, so a bare
     * value cannot tell the two schemes apart.
     */
    @Deprecated
    public static final int LayerOrderType_Auto = 0;
    @Deprecated
    public static final int LayerOrderType_Order2D = 1;
    @Deprecated
    public static final int LayerOrderType_Order3D = 100;
    @Deprecated
    public static final int LayerOrderType_OrderSymbol = 200;

    public static final int LayerOrderType_SymbolUnder = 0;
    public static final int LayerOrderType_SymbolAbove = 1;

    /**
     * Anchor codes run 0 through 8 with no gaps, the four corners following the center and the
     * four edges.
     */
    public static final int SymbolAnchorType_Center = 0;
    public static final int SymbolAnchorType_Left = 1;
    public static final int SymbolAnchorType_Right = 2;
    public static final int SymbolAnchorType_Top = 3;
    public static final int SymbolAnchorType_Bottom = 4;

    public static final int SymbolAnchorType_TopLeft = 5;
    public static final int SymbolAnchorType_TopRight = 6;
    public static final int SymbolAnchorType_BottomLeft = 7;
    public static final int SymbolAnchorType_BottomRight = 8;

    public static ChangeQuickRedirect changeQuickRedirect;
    
    public MapConstant() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MapConstant.changeQuickRedirect;
        // Unless PatchProxy reports a redirect for this constructor, construction throws;
        // otherwise the call is dispatched to the patch under the same id.
        if (!PatchProxy.isSupport(args, this, redirect, 9666194)) {
            throw new UnsupportedOperationException("Utility classes should not be constructed.");
        }
        PatchProxy.accessDispatch(args, this, redirect, 9666194);
    }
}
