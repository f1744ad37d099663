/*
 * Turns skin image files and skin text color strings into Android drawables and color lists with a
 * selected and an unselected state. createStateListDrawable loads two files through loadDrawable,
 * which reaches decodeBitmap by way of loadBitmapDrawable; loadSizedDrawable follows the parallel
 * path through loadScaledDrawable to decodeThumbnail, which also crops to a fixed size. In the
 * shown calls every decode treats the file as 320 dpi art and scales it to the screen density.
 * createTextColorList falls back to createDefaultTextColorList when a skin color string cannot be
 * parsed. Each method first asks PatchProxy.isSupport and, when it returns true, returns the
 * result of accessDispatch instead of running its own body.
 */
package com.sankuai.movie.skin;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.io.File;
import java.io.FileNotFoundException;

public final class SkinDrawableFactory {
    /**
     * Static and shared by all methods of the class; it is the redirect object that each
     * PatchProxy.isSupport and accessDispatch call receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static StateListDrawable createStateListDrawable(File selectedFile, File normalFile, Resources resources) {
        Object[] objArr = {selectedFile, normalFile, resources};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14257057)) {
            return (StateListDrawable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14257057);
        }
        try {
            StateListDrawable drawable = new StateListDrawable();
            Drawable selectDrawable = loadDrawable(selectedFile, resources);
            // State order matters: the drawable uses the first entry whose state set matches, and
            // the empty set added next matches every state. The 16842913 entry must therefore come
            // first, or it would never be chosen.
            drawable.addState(new int[]{16842913}, selectDrawable);
            drawable.addState(new int[0], loadDrawable(normalFile, resources));
            return drawable;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The BitmapDrawable is bound to resources, so its intrinsic size follows the already scaled
     * bitmap and those resources' display metrics.
     */
    private static Drawable loadBitmapDrawable(File file, Resources resources, int density) throws FileNotFoundException {
        Object[] objArr = {file, resources, 320};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8385686)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8385686);
        }
        return new BitmapDrawable(resources, decodeBitmap(file, resources, 320));
    }

    private static Drawable loadScaledDrawable(File file, Resources resources, int density, int width, int height) throws FileNotFoundException {
        Object[] objArr = {file, resources, 320, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2964273)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2964273);
        }
        return new BitmapDrawable(resources, decodeThumbnail(file, resources, 320, width, height));
    }

    public static Drawable loadDrawable(File file, Resources resources) throws FileNotFoundException {
        Object[] objArr = {file, resources};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2414266)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2414266);
        }
        return loadBitmapDrawable(file, resources, 320);
    }

    public static Drawable loadSizedDrawable(File file, Resources resources, int width, int height) throws FileNotFoundException {
        Object[] objArr = {file, resources, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12853656)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12853656);
        }
        return loadScaledDrawable(file, resources, 320, width, height);
    }

    /**
     * With inDensity as the source density and inTargetDensity as the screen density,
     * BitmapFactory scales the pixels by their ratio. For example, a 100 by 100 file decoded at
     * 320 becomes 150 by 150 on a 480 dpi screen and 50 by 50 on a 160 dpi screen. decodeFile
     * returns null when the file is absent or cannot be decoded, and that null is returned as is.
     */
    private static Bitmap decodeBitmap(File file, Resources resources, int inDensity) {
        Object[] objArr = {file, resources, Integer.valueOf(inDensity)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13707360)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13707360);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = inDensity;
        options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Decodes with the same density scaling as decodeBitmap, then extractThumbnail scales and
     * center-crops the result to exactly outWidth by outHeight. For example, a 300 by 200 bitmap
     * asked for 100 by 100 is scaled to 150 by 100, and its middle 100 columns are kept.
     */
    private static Bitmap decodeThumbnail(File file, Resources resources, int inDensity, int outWidth, int outHeight) throws FileNotFoundException {
        Object[] objArr = {file, resources, Integer.valueOf(inDensity), Integer.valueOf(outWidth), Integer.valueOf(outHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3909182)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3909182);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = outWidth;
        options.outHeight = outHeight;
        options.inDensity = inDensity;
        options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
        Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(decodeFile, outWidth, outHeight);
        // extractThumbnail yields null when decodeFile returned null, so an absent or unreadable
        // file surfaces as a FileNotFoundException carrying its path rather than as a null bitmap.
        if (extractThumbnail != null) {
            return extractThumbnail;
        }
        throw new FileNotFoundException(file.getAbsolutePath());
    }

    /**
     * Starts each color at its resource default and replaces it only when the skin supplies a
     * non-empty string; TextUtils.isEmpty treats null as empty too. If either supplied string
     * fails Color.parseColor, the whole default list is returned and a valid color in the other
     * field is dropped. For example, normal "#333333" with selected "redd" gives both resource
     * defaults.
     */
    public static ColorStateList createTextColorList(Skin skin) {
        Object[] objArr = {skin};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11847766)) {
            return (ColorStateList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11847766);
        }
        int normalColor = ContextCompat.getColor(MovieApplication.getInstance(), R.color.hex_696969);
        if (!TextUtils.isEmpty(skin.getNormalTextColor())) {
            try {
                normalColor = Color.parseColor(skin.getNormalTextColor());
            } catch (Exception e) {
                return createDefaultTextColorList();
            }
        }
        int selectedColor = ContextCompat.getColor(MovieApplication.getInstance(), R.color.hex_d54544);
        if (!TextUtils.isEmpty(skin.getSelectedTextColor())) {
            try {
                selectedColor = Color.parseColor(skin.getSelectedTextColor());
            } catch (Exception e) {
                return createDefaultTextColorList();
            }
        }
        // Entries pair by index: the selected color goes with the 16842913 state set, and the
        // normal color goes with the empty set, which matches any state and is checked last as the
        // fallback.
        return new ColorStateList(new int[][]{new int[]{16842913}, new int[0]}, new int[]{selectedColor, normalColor});
    }

    /**
     * Yields the same list that createTextColorList builds when both skin strings are empty, with
     * the same state order.
     */
    public static ColorStateList createDefaultTextColorList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8138922)) {
            return (ColorStateList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8138922);
        }
        return new ColorStateList(new int[][]{new int[]{16842913}, new int[0]}, new int[]{ContextCompat.getColor(MovieApplication.getInstance(), R.color.hex_d54544), ContextCompat.getColor(MovieApplication.getInstance(), R.color.hex_696969)});
    }
}
