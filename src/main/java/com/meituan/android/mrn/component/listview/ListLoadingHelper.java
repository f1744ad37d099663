/*
 * Builds up to four header drawables and a pixel size from the loadingData map, all fixed at
 * construction; the getters hand them out for each stage of a pull. Each image list becomes null,
 * a single drawable, or an AnimationDrawable of the frames that loaded. Each source resolves
 * either to a named drawable resource or to a file path. getRotateAnimation gives a fresh endless
 * spin whenever a refreshing image exists.
 */
package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;

/**
 * The images of an MRN list's pull-to-refresh header, from the list's "loadingData" prop:
 * "pullImages", "releaseImages", "refreshingImages" and "completeImages", each a list of image
 * sources ({uri}: a drawable name, or a file uri); several images play as frames of
 * "frameDuration" ms. "width" and "height" (dp) size the images. A single refreshing image spins.
 * Without data the header shows no image in a 21 dp box.
 */
public class ListLoadingHelper {
    public Drawable pullDrawable;
    public Drawable releaseDrawable;
    public Drawable refreshingDrawable;
    public Drawable completeDrawable;
    public int drawableWidth;
    public int drawableHeight;

    public ListLoadingHelper() {
        // Uses the system density because no context is available here; 21 dp at density 3 gives
        // 63 px for both sides.
        drawableWidth = drawableHeight = (int) (21 * Resources.getSystem().getDisplayMetrics().density);
    }

    public ListLoadingHelper(Context context, ReadableMap data) {
        this();
        // Without "frameDuration", every frame gets 0 ms.
        int frameDuration = data.hasKey("frameDuration") ? data.getInt("frameDuration") : 0;
        pullDrawable = frames(context, data, "pullImages", frameDuration);
        releaseDrawable = frames(context, data, "releaseImages", frameDuration);
        refreshingDrawable = frames(context, data, "refreshingImages", frameDuration);
        completeDrawable = frames(context, data, "completeImages", frameDuration);
        // Width and height are scaled by the context's density and truncated: a width of 30.5 at
        // density 2.75 gives (int) 83.875 = 83 px.
        float density = context.getResources().getDisplayMetrics().density;
        if (data.hasKey("width")) {
            drawableWidth = (int) (data.getDouble("width") * density);
        }
        if (data.hasKey("height")) {
            drawableHeight = (int) (data.getDouble("height") * density);
        }
    }

    private static Drawable frames(Context context, ReadableMap data, String key, int frameDuration) {
        ReadableArray sources = data.hasKey(key) ? data.getArray(key) : null;
        // A missing, null or empty list leaves that stage without an image.
        if (sources == null || sources.size() == 0) {
            return null;
        }
        // A lone source is returned as a plain drawable, not wrapped in an animation, so it never
        // counts as an AnimationDrawable.
        if (sources.size() == 1) {
            return load(context, sources.getMap(0));
        }
        AnimationDrawable animation = new AnimationDrawable();
        for (int i = 0; i < sources.size(); i++) {
            Drawable frame = load(context, sources.getMap(i));
            // Sources that fail to load are skipped, so the animation can have fewer frames than
            // sources, or none at all.
            if (frame != null) {
                animation.addFrame(frame, frameDuration);
            }
        }
        return animation;
    }

    private static Drawable load(Context context, ReadableMap source) {
        String uri = source != null && source.hasKey("uri") ? source.getString("uri") : null;
        // A null map, or a uri that is missing or empty, yields null.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Uri parsed = Uri.parse(uri);
        // A uri with no scheme is treated as a drawable name and looked up through
        // ResourceDrawableIdHelper; an id of 0 or less means there is no such resource.
        if (TextUtils.isEmpty(parsed.getScheme())) {
            int id = ResourceDrawableIdHelper.getInstance().getResourceDrawableId(context, uri);
            return id > 0 ? context.getResources().getDrawable(id) : null;
        }
        // Among uris with a scheme, only file uris load, read from the uri's path; any other
        // scheme gives null.
        return "file".equals(parsed.getScheme()) ? Drawable.createFromPath(parsed.getPath()) : null;
    }

    public Drawable getPullDrawable() {
        return pullDrawable;
    }

    public Drawable getReleaseDrawable() {
        return releaseDrawable;
    }

    public Drawable getRefreshingDrawable() {
        return refreshingDrawable;
    }

    public Drawable getCompleteDrawable() {
        return completeDrawable;
    }

    /**
     * True only when the complete images had two or more sources, because frames() wraps only
     * those in an AnimationDrawable.
     */
    public boolean hasCompleteAnimation() {
        return completeDrawable instanceof AnimationDrawable;
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public RotateAnimation getRotateAnimation() {
        // There is no spin without a refreshing image. Otherwise each call builds a new animation
        // pivoting at the view's centre, turning once per 1000 ms at linear speed and repeating
        // forever.
        if (refreshingDrawable == null) {
            return null;
        }
        RotateAnimation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        return rotation;
    }
}
