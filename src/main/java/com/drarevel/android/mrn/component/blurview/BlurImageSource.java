/*
 * Holds what an RCTBlurImageView should show. setSource sorts a string into either a uri or a
 * drawable resource id, and the other setters record the requested size and the placeholder and
 * error drawable ids. Views read back the result through isResource and the getters.
 */
package com.drarevel.android.mrn.component.blurview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;

/**
 * The source of an RCTBlurImageView: a uri or a drawable resource name, its requested size, and
 * the placeholder and error drawables named by resource.
 */
public final class BlurImageSource {
    private final Context context;
    private String source;
    private Uri uri;
    private int resourceId;
    private double width;
    private double height;
    private int placeholderId;
    private int errorId;

    public BlurImageSource(Context context) {
        this.context = context;
    }

    /**
     * Clears the source, uri, resource id and size, but keeps the placeholder and error ids.
     */
    public void reset() {
        source = null;
        uri = null;
        resourceId = 0;
        width = 0;
        height = 0;
    }

    /**
     * A string with a scheme is a uri; any other is looked up as a drawable resource name.
     */
    public void setSource(String source) {
        this.source = source;
        // An empty or null source gives no parsed uri and falls through to the resource lookup.
        Uri parsed = TextUtils.isEmpty(source) ? null : Uri.parse(source);
        // A string with a scheme, such as file or http, is kept as a uri and clears the resource
        // id. A bare name such as ic_blur is looked up as a drawable instead.
        if (parsed != null && parsed.getScheme() != null) {
            uri = parsed;
            resourceId = 0;
        } else {
            uri = null;
            resourceId = ResourceDrawableIdHelper.getInstance().getResourceDrawableId(context, source);
        }
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setPlaceholder(String name) {
        placeholderId = ResourceDrawableIdHelper.getInstance().getResourceDrawableId(context, name);
    }

    public void setError(String name) {
        errorId = ResourceDrawableIdHelper.getInstance().getResourceDrawableId(context, name);
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * True only when no uri is set and the name lookup produced a non-zero drawable id.
     */
    public boolean isResource() {
        return uri == null && resourceId != 0;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getSource() {
        return source;
    }
}
