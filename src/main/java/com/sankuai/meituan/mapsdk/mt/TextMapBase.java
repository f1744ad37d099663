/*
 * Adds text overlays for map subclasses that supply the native engine. addText returns null for
 * null options or when the engine creates no text. Otherwise it wraps the MTText in an IText proxy
 * from UIThreadInsurer and returns it as a Text.
 */
package com.sankuai.meituan.mapsdk.mt;

import com.sankuai.meituan.mapsdk.maps.AbsMTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.IText;
import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;
import com.sankuai.meituan.mapsdk.mt.engine.INativeEngine;
import com.sankuai.meituan.mapsdk.mt.overlay.MTText;

public abstract class TextMapBase extends AbsMTMap {

    @Override
    public Text addText(TextOptions textOptions) {
        if (textOptions == null) {
            return null;
        }
        // mOverlayKeeper is inherited from AbsMTMap and passed to the engine with the options.
        MTText text = getNativeEngine().addText(textOptions, mOverlayKeeper);
        if (text == null) {
            return null;
        }
        // Callers receive the proxy inside Text, never the MTText itself.
        IText proxy = (IText) UIThreadInsurer.createProxy(text, IText.class);
        return new Text(proxy);
    }

    public abstract INativeEngine getNativeEngine();

}
