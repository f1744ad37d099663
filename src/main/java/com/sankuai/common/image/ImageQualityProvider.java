/*
 * Supplies the image quality factor that the image library asks a QualityProvider for. On the
 * first get, or whenever the cached name is null or empty, get reads the level name from
 * AppPreferences and keeps it in qualityLevel. It then maps the name through parseLevel: HIGH and
 * NORMAL return their enum's scale, and FIT, which is also the result for any other name, returns
 * 1.0. setQualityLevel replaces the cached name, so the next get uses it without reading
 * preferences.
 */
package com.sankuai.common.image;

import android.text.TextUtils;

import com.drarevel.android.image.service.quality.QualityProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AppPreferences;

public final class ImageQualityProvider implements QualityProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ImageQualityProvider INSTANCE = new ImageQualityProvider();
    public AppPreferences prefs;
    public String qualityLevel;

    /**
     * str must be non-null, because its hashCode is taken before any comparison.
     */
    private static QualityLevel parseLevel(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 10871068)) {
            return (QualityLevel) PatchProxy.accessDispatch(objArr, null, redirect, 10871068);
        }
        QualityLevel fallback = QualityLevel.FIT;
        // String switch compiled to hash code comparisons
        int index = -1;
        // Matching is exact and case-sensitive: "HIGH" gives HIGH, "USUAL" gives NORMAL, and
        // "high" or any unknown name falls back to FIT.
        int hashCode = str.hashCode();
        if (hashCode == 2217378) {
            if (str.equals("HIGH")) {
                index = 0;
            }
        } else if (hashCode == 81055714 && str.equals("USUAL")) {
            index = 1;
        }
        switch (index) {
            case 0:
                return QualityLevel.HIGH;
            case 1:
                return QualityLevel.NORMAL;
            default:
                return fallback;
        }
    }

    public ImageQualityProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16568717)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16568717);
            return;
        }
        this.prefs = AppPreferences.getInstance();
        this.qualityLevel = null;
    }

    public static ImageQualityProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public final double get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8638566)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, redirect, 8638566)).doubleValue();
        }
        // Passing null or an empty string to setQualityLevel therefore makes the next call read
        // preferences again.
        if (TextUtils.isEmpty(this.qualityLevel)) {
            this.qualityLevel = this.prefs.getImageOptimizeFlag();
        }
        QualityLevel parseLevel = parseLevel(this.qualityLevel);
        // Example: a stored "HIGH" returns QualityLevel.HIGH.scale, while "FIT" or an unknown name
        // such as "LOW" returns 1.0.
        if (!(parseLevel == QualityLevel.FIT)) {
            return parseLevel.scale;
        }
        return 1.0d;
    }

    public final void setQualityLevel(String str) {
        this.qualityLevel = str;
    }
}
