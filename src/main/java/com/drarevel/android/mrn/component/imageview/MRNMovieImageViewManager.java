/*
 * Exposes a native image view to React Native under the name "MRNMovieImageView". React creates
 * the view through createViewInstance, then calls the @ReactProp setters for each prop. Those
 * setters only store source, placeholder, scale type, circle flag and corner radii on the view.
 * After each batch of props, onAfterUpdateTransaction calls updateView once on the main thread.
 * Every method first checks the static patch field and, if a patch handles the call, skips its own
 * body.
 */
package com.drarevel.android.mrn.component.imageview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.PixelUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless apart from the patch field, so one manager instance can serve every view it creates.
 */
public class MRNMovieImageViewManager extends SimpleViewManager<MRNMovieImageView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned by getName, so JavaScript must use exactly this string to reach this component.
     */
    public static final String REACT_CLASS = "MRNMovieImageView";

    @Override
    public MRNMovieImageView createViewInstance(ThemedReactContext reactContext) {
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This patch check repeats in every method: when it succeeds, the dispatched result
        // replaces the body below and the method's own logic does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "506a261aff56054ba60edc85d4907f32", 4611686018427387904L)) {
            return (MRNMovieImageView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "506a261aff56054ba60edc85d4907f32");
        }
        return new MRNMovieImageView(reactContext);
    }

    @ReactProp(name = "source")
    public void setSource(MRNMovieImageView imageView, ReadableMap map) {
        Object[] objArr = {imageView, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c33a56ee73a6125dfb606cac608493c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c33a56ee73a6125dfb606cac608493c");
        } else if (map != null && map.hasKey("url")) {
            imageView.setSource(map);
        }
    }

    @ReactProp(name = "defaultResource")
    public void setPlaceHolder(MRNMovieImageView imageView, ReadableMap map) {
        Object[] objArr = {imageView, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f13b29bbd564347be89560792f0b0b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f13b29bbd564347be89560792f0b0b6");
        } else if (map != null && map.hasKey("uri")) {
            String string = map.getString("uri");
            if (!TextUtils.isEmpty(string)) {
                imageView.setPlaceHolder(string);
            }
        }
    }

    @ReactProp(name = "resizeMode")
    public void setResizeMode(MRNMovieImageView imageView, String resizeMode) {
        Object[] objArr = {imageView, resizeMode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9d8b35c5089ec2874cd61bc11f07542", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9d8b35c5089ec2874cd61bc11f07542");
            return;
        }
        // The string prop is translated by ScaleTypeMapper into the view's scale type, and that
        // mapping decides the result for unknown or missing modes.
        imageView.setScaleType(ScaleTypeMapper.fromResizeMode(resizeMode));
    }

    @ReactProp(name = "roundAsCircle")
    public void setRoundAsCircle(MRNMovieImageView imageView, boolean roundAsCircle) {
        // The primitive boolean is packed as a Byte (1 or 0) so it fits in the Object[] handed to
        // the patch check.
        Object[] objArr = {imageView, Byte.valueOf(roundAsCircle ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9b64f792c3dc23f374af40cd5809851", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9b64f792c3dc23f374af40cd5809851");
            return;
        }
        imageView.setRoundAsCircle(roundAsCircle);
    }

    @ReactProp(name = "roundedCornerRadius")
    public void setRoundedCornerRadius(MRNMovieImageView imageView, ReadableMap map) {
        Object[] objArr = {imageView, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63611166eb7d841339eab998e2b5919f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63611166eb7d841339eab998e2b5919f");
        } else if (map != null) {
            if (map.hasKey("cornerRadius")) {
                // Values arrive in density-independent units and are converted to pixels, e.g.
                // cornerRadius 8 on a density-2 screen gives 16px on all four corners.
                float radius = PixelUtil.toPixelFromDIP(map.getDouble("cornerRadius"));
                imageView.setCornerRadii(radius, radius, radius, radius);
                return;
            }
            // Per-corner mode fills any missing corner with 0, e.g. only cornerTopLeftRadius 4 at
            // density 2 gives radii (8, 0, 0, 0) in the order top-left, top-right, bottom-right,
            // bottom-left.
            imageView.setCornerRadii(map.hasKey("cornerTopLeftRadius") ? PixelUtil.toPixelFromDIP(map.getDouble("cornerTopLeftRadius")) : 0.0f, map.hasKey("cornerTopRightRadius") ? PixelUtil.toPixelFromDIP(map.getDouble("cornerTopRightRadius")) : 0.0f, map.hasKey("cornerBottomRightRadius") ? PixelUtil.toPixelFromDIP(map.getDouble("cornerBottomRightRadius")) : 0.0f, map.hasKey("cornerBottomLeftRadius") ? PixelUtil.toPixelFromDIP(map.getDouble("cornerBottomLeftRadius")) : 0.0f);
        }
    }

    /**
     * Runs after all props in one update have been set, so updateView applies them together
     * instead of once per setter.
     */
    @Override
    public void onAfterUpdateTransaction(final MRNMovieImageView imageView) {
        Object[] objArr = {imageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d233ca353fd495f06829ef9699940cbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d233ca353fd495f06829ef9699940cbe");
        } else if (UiThreadUtil.isOnUiThread()) {
            imageView.updateView();
        } else {
            // When called off the UI thread, the update is posted to the main looper, because the
            // view may only be changed on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                // The anonymous Runnable has its own patch field, separate from the manager's.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "16b3cd0872aa603c8b0c2a209b31845a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "16b3cd0872aa603c8b0c2a209b31845a");
                        return;
                    }
                    imageView.updateView();
                }
            });
        }
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "040994e6ddbd69ed973fb0068d63d71d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "040994e6ddbd69ed973fb0068d63d71d");
        }
        return REACT_CLASS;
    }
}
