/*
 * Registers the "MRNTextView" native text component with React Native, creating MRNTextView views
 * and MRNTextShadowNode layout nodes. The constructor copies feature switches from
 * BoxExtensionHolder into fields. createShadowNodeInstance then passes the line-break and
 * mixed-arrangement switches into every shadow node, while mEnableRichTextFeatures gates the
 * rich-text props and the extra events. Rich-text props forward their values to the view only when
 * that switch is on and the view is non-null, and are otherwise dropped. Every method first offers
 * the call to PatchProxy and skips its own body when a dispatch is reported.
 */
package com.meituan.android.mrn.component.mrntextview;

import android.os.Build;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.text.ReactTextViewManager;
import com.facebook.react.views.text.ReactTextView;
import com.meituan.android.mrn.holder.BoxExtensionHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ReactModule(name = MRNTextViewManager.REACT_CLASS)
public class MRNTextViewManager extends ReactTextViewManager {

    public static final String REACT_CLASS = "MRNTextView";
    public boolean mSupportUseMixedArrangement;
    public boolean mEnableUseMixedArrangement;
    public boolean mEnableFixLineBreakWidthPercent;
    public boolean mEnableFixLineBreakWidthZero;
    public boolean mEnableNewLineBreak;
    /**
     * Master switch for the selection, highlight color, image, clickable text, custom menu and
     * rich-text rendering props, and for the three extra direct events.
     */
    public boolean mEnableRichTextFeatures;
    /**
     * Static, so every manager and view in the process shares it: the last clickableTextConfig
     * that carries a "pattern" key sets it, and a config without that key leaves the previous
     * value in place.
     */
    public static String mClickableTextRegex;

    /**
     * Delegates with supportMixedArrangement false, so shadow nodes from this manager ignore
     * useMixedArrangement and never apply the spacing pass.
     */
    public MRNTextViewManager() {
        this(false);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8436116)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8436116);
            return;
        }
    }

    public MRNTextViewManager(boolean supportMixedArrangement) {
        if (PatchProxy.isSupport(new Object[]{supportMixedArrangement ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11113545)) {
            PatchProxy.accessDispatch(new Object[]{supportMixedArrangement ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11113545);
            return;
        }
        mSupportUseMixedArrangement = supportMixedArrangement;
        // The switches are read once here and held as plain booleans, so later changes reported by
        // BoxExtensionHolder do not affect this manager or any shadow node it creates.
        mEnableUseMixedArrangement = BoxExtensionHolder.getInstance().isUseMixedArrangementEnabled();
        mEnableFixLineBreakWidthPercent = BoxExtensionHolder.getInstance().isFixLineBreakWidthPercentEnabled();
        mEnableFixLineBreakWidthZero = BoxExtensionHolder.getInstance().isFixLineBreakWidthZeroEnabled();
        mEnableNewLineBreak = BoxExtensionHolder.getInstance().isNewLineBreakEnabled();
        mEnableRichTextFeatures = BoxExtensionHolder.getInstance().isRichTextFeaturesEnabled();
        FLog.i("MRNTextViewUtils",
                 "MRNTextViewManager mEnableRichTextFeature: " + mEnableRichTextFeatures);
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10649752)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10649752);
        }
        return REACT_CLASS;
    }

    @Override
    public MRNTextView createViewInstance(ThemedReactContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1347286)) {
            return (MRNTextView) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1347286);
        }
        return new MRNTextView(context);
    }

    @Override
    public MRNTextShadowNode createShadowNodeInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12213340)) {
            return (MRNTextShadowNode) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12213340);
        }
        // Each node receives the flags as they stood when the manager was built. The argument
        // order must match the MRNTextShadowNode constructor, whose parameters are all booleans,
        // so the compiler would not catch a swap.
        return new MRNTextShadowNode(mEnableFixLineBreakWidthPercent, mEnableFixLineBreakWidthZero, mEnableNewLineBreak,
                mSupportUseMixedArrangement, mEnableUseMixedArrangement);
    }

    @Override
    public Class getShadowNodeClass() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16553826)) {
            return (Class<MRNTextShadowNode>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16553826);
        }
        return MRNTextShadowNode.class;
    }

    @Override
    @ReactProp(name = "ellipsizeMode")
    public void setEllipsizeMode(ReactTextView view, String ellipsizeMode) {
        if (PatchProxy.isSupport(new Object[]{view, ellipsizeMode}, this, changeQuickRedirect, 697587)) {
            PatchProxy.accessDispatch(new Object[]{view, ellipsizeMode}, this, changeQuickRedirect, 697587);
            return;
        }
        // "wordWrapping" is handled here instead of by the base manager: the ellipsize location is
        // cleared and word-wrapping ellipsis is turned on. Any other value, or a view that is not
        // an MRNTextView, takes the base behaviour.
        if ("wordWrapping".equals(ellipsizeMode) && view instanceof MRNTextView) {
            MRNTextView mrnText = (MRNTextView) view;
            mrnText.setEllipsizeLocation(null);
            mrnText.setEllipsizeSupportWordWrapping(true);
        } else {
            super.setEllipsizeMode(view, ellipsizeMode);
        }
    }

    @ReactProp(name = "useFallbackLineSpacing")
    public void setFallbackLineSpacing(ReactTextView view, boolean useFallbackLineSpacing) {
        if (PatchProxy.isSupport(new Object[]{view, useFallbackLineSpacing ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3990763)) {
            PatchProxy.accessDispatch(new Object[]{view, useFallbackLineSpacing ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3990763);
            return;
        }
        // setFallbackLineSpacing exists on TextView only from API 28, so older releases and views
        // that are not MRNTextView skip the call and are left unchanged.
        if (view instanceof MRNTextView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setFallbackLineSpacing(useFallbackLineSpacing);
        }
    }

    @ReactProp(name = "textSelectionEnabled")
    public void setTextSelectionEnabled(MRNTextView view, boolean textSelectionEnabled) {
        if (PatchProxy.isSupport(new Object[]{view, textSelectionEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14933237)) {
            PatchProxy.accessDispatch(new Object[]{view, textSelectionEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14933237);
            return;
        }
        FLog.i("MRNTextViewUtils", "MRNTextViewManager: setTextSelectionEnabled is " + textSelectionEnabled);
        if (mEnableRichTextFeatures && view != null) {
            view.setTextSelectionEnabled(textSelectionEnabled);
        }
    }


    @ReactProp(name = "selectionHighlightColor", customType = "Color")
    public void setSelectionHighlightColor(MRNTextView view, Integer color) {
        if (PatchProxy.isSupport(new Object[]{view, color}, this, changeQuickRedirect, 15948889)) {
            PatchProxy.accessDispatch(new Object[]{view, color}, this, changeQuickRedirect, 15948889);
            return;
        }
        FLog.i("MRNTextViewUtils", "MRNTextViewManager: setSelectionHighlightColor called with color: " + color +
                (color != null ? " (0x" + Integer.toHexString(color) + ")" : " (null)"));
        // A null color is not forwarded, so the view keeps whatever highlight color it had; when
        // the feature switch is off, only a log line is written.
        if (mEnableRichTextFeatures) {
            if (color != null && view != null) {
                view.setSelectionHighlightColor(color);
            }
        } else
            FLog.i("MRNTextViewUtils", "MRNTextViewManager: Selection highlight color not set - mEnableRichTextFeatures: " + mEnableRichTextFeatures +
                    ", color: " + color);
    }

    @ReactProp(name = "richTextRenderingEnabled")
    public void setRichTextRenderingEnabled(MRNTextView view, boolean richTextRenderingEnabled) {
        if (PatchProxy.isSupport(new Object[]{view, richTextRenderingEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7654302)) {
            PatchProxy.accessDispatch(new Object[]{view, richTextRenderingEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7654302);
            return;
        }
        FLog.i("MRNTextViewUtils", "MRNTextViewManager: setRichTextRenderingEnabled is " + richTextRenderingEnabled);
        if (mEnableRichTextFeatures && view != null) {
            view.setRichTextRenderingEnabled(richTextRenderingEnabled);
        }
    }

    @ReactProp(name = "imageConfig")
    public void setImageConfig(MRNTextView view, ReadableMap imageConfig) {
        if (PatchProxy.isSupport(new Object[]{view, imageConfig}, this, changeQuickRedirect, 9366046)) {
            PatchProxy.accessDispatch(new Object[]{view, imageConfig}, this, changeQuickRedirect, 9366046);
            return;
        }
        FLog.i("MRNTextViewUtils", "MRNTextViewManager: setImageConfig");
        // Returns without touching the view when rich-text features are off or either argument is
        // null, so removing the prop from JS does not clear earlier image data.
        if (!mEnableRichTextFeatures || imageConfig == null || view == null)
            return;
        // Copies each entry of the nested "imageMap" as key to string; when that key or map is
        // absent, an empty map is still passed on below.
        Map<String, String> imageMap = new HashMap<>();
        if (imageConfig.hasKey("imageMap")) {
            ReadableMap readableMap = imageConfig.getMap("imageMap");
            if (readableMap != null) {
                ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
                while (iterator != null && iterator.hasNextKey()) {
                    String key = iterator.nextKey();
                    imageMap.put(key, readableMap.getString(key));
                }
            }
        }
        // Each side defaults to 20, and imageWidth and imageHeight override their own side.
        // imageSize is read last and overrides both, so {imageWidth: 30, imageHeight: 40,
        // imageSize: 24} yields 24 by 24.
        int imageWidth = 20, imageHeight = 20;
        if (imageConfig.hasKey("imageWidth")) {
            imageWidth = imageConfig.getInt("imageWidth");
        }
        if (imageConfig.hasKey("imageHeight")) {
            imageHeight = imageConfig.getInt("imageHeight");
        }
        String pattern = "";
        if (imageConfig.hasKey("pattern")) {
            pattern = imageConfig.getString("pattern");
        }
        if (imageConfig.hasKey("imageSize")) {
            imageWidth = imageConfig.getInt("imageSize");
            imageHeight = imageWidth;
        }
        view.setRichTextData(imageMap, imageWidth, imageHeight, pattern);
    }

    @ReactProp(name = "clickableTextConfig")
    public void setClickableTextConfig(MRNTextView view, ReadableMap clickableConfig) {
        if (PatchProxy.isSupport(new Object[]{view, clickableConfig}, this, changeQuickRedirect, 1154189)) {
            PatchProxy.accessDispatch(new Object[]{view, clickableConfig}, this, changeQuickRedirect, 1154189);
            return;
        }
        FLog.i("MRNTextViewUtils", "MRNTextViewManager: setClickableTextConfig,clickableTexts is " + clickableConfig);
        if (!mEnableRichTextFeatures || clickableConfig == null || view == null)
            return;
        if (clickableConfig.hasKey("pattern")) {
            mClickableTextRegex = clickableConfig.getString("pattern");
        }
        ReadableArray clickableTexts = null;
        if (clickableConfig.hasKey("items"))
            clickableTexts = clickableConfig.getArray("items");
        List<MRNTextViewConfig.ClickableTextConfig> clickableTextList = new ArrayList<>();
        if (clickableTexts != null) {
            // Null item maps are skipped, and each remaining map is converted by
            // ClickableTextConfig.fromReadableMap in array order. An absent "items" key yields an
            // empty list.
            for (int i = 0; i < clickableTexts.size(); i++) {
                ReadableMap textItem = clickableTexts.getMap(i);
                if (textItem != null) {
                    clickableTextList.add(MRNTextViewConfig.ClickableTextConfig.fromReadableMap(textItem));
                }
            }
        }
        // Applying a clickable config also switches rich-text rendering on for the view,
        // regardless of the richTextRenderingEnabled prop.
        view.setRichTextRenderingEnabled(true);
        view.setClickableTextConfig(clickableTextList);
    }

    @ReactProp(name = "customMenuConfig")
    public void setCustomMenuConfig(MRNTextView view, ReadableMap customMenuConfig) {
        if (PatchProxy.isSupport(new Object[]{view, customMenuConfig}, this, changeQuickRedirect, 15440007)) {
            PatchProxy.accessDispatch(new Object[]{view, customMenuConfig}, this, changeQuickRedirect, 15440007);
            return;
        }
        // Only whether the config is present is logged. Unlike the other rich-text setters, this
        // one passes a null config through to the view when the switch is on.
        FLog.i("MRNTextViewUtils", "MRNTextViewManager: setCustomMenuConfig called with config: "
                + (customMenuConfig != null));
        if (mEnableRichTextFeatures && view != null)
            view.setCustomMenuConfig(customMenuConfig);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14748623)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14748623);
        }
        // With rich-text features off, the base event map is returned untouched.
        if (!mEnableRichTextFeatures)
            return super.getExportedCustomDirectEventTypeConstants();
        Map map = super.getExportedCustomDirectEventTypeConstants();
        // Falls back to a new map if the base returns none, so the three entries can always be
        // added.
        if (map == null) {
            map = MapBuilder.newHashMap();
        }
        // Each native event name on the left is delivered to the JS prop named by
        // registrationName; for example, topClickableTextPress reaches onClickableTextPress.
        map.put("topClickableTextPress", MapBuilder.of("registrationName", "onClickableTextPress"));
        map.put("topBubbleMenuAction", MapBuilder.of("registrationName", "onBubbleMenuAction"));
        map.put("topRichTextLayout", MapBuilder.of("registrationName", "onRichTextLayout"));
        return map;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
