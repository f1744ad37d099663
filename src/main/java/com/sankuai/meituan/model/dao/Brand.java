/*
 * Holds one brand's values: a nullable Long brandId, name, logo, story and featureMenus strings,
 * and primitive counts and an average score. The eight-argument constructor fills every field, the
 * no-argument one leaves them at their defaults, and each field then has a plain final getter and
 * setter. Both constructors first ask PatchProxy whether a patch handles the call and return early
 * if so.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Brand {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Leaves brandId and the strings null and poiCounts, avgScore and markNumbers at zero.
     */
    public Brand(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af178face7fe96466dd8cf57cf3bb800", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af178face7fe96466dd8cf57cf3bb800", new Class[0], Void.TYPE);
            return;
        }
    }

    /**
     * Parameter names differ from the fields they fill: _logoUrl sets brandLogo, _markNumsCount
     * sets markNumbers and _featureMenu sets featureMenus. For the patch check the int and float
     * arguments are boxed into Integer and Float, while Integer.TYPE and Float.TYPE in the class
     * array keep the primitive signature.
     */
    public Brand(final Long _brandId, final String _brandName, final String _logoUrl, final String _brandStory, final int _poiCounts, final float _avgScore, final int _markNumsCount, final String _featureMenu) {
        if (PatchProxy.isSupport(new Object[]{_brandId, _brandName, _logoUrl, _brandStory, new Integer(_poiCounts), new Float(_avgScore), new Integer(_markNumsCount), _featureMenu}, this, changeQuickRedirect, false, "fc282563d96e58844d2203999470f8a6", 4611686018427387904L, new Class[]{Long.class, String.class, String.class, String.class, Integer.TYPE, Float.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{_brandId, _brandName, _logoUrl, _brandStory, new Integer(_poiCounts), new Float(_avgScore), new Integer(_markNumsCount), _featureMenu}, this, changeQuickRedirect, false, "fc282563d96e58844d2203999470f8a6", new Class[]{Long.class, String.class, String.class, String.class, Integer.TYPE, Float.TYPE, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Field declarations come after the constructors, but Java gives them their defaults
        // before any constructor body runs, so these assignments are valid.
        brandId = _brandId;
        brandName = _brandName;
        brandLogo = _logoUrl;
        brandStory = _brandStory;
        poiCounts = _poiCounts;
        avgScore = _avgScore;
        markNumbers = _markNumsCount;
        featureMenus = _featureMenu;
    }

    private Long brandId;
    private String brandName;
    private String brandLogo;
    private String brandStory;
    /**
     * Primitive, so unlike brandId this count cannot be null and reads 0 when never set.
     */
    private int poiCounts;
    /**
     * A float, so an average such as 4.35 is kept only to float precision.
     */
    private float avgScore;
    private int markNumbers;
    /**
     * Kept as a single string, unlike the separate count fields.
     */
    private String featureMenus;

    public final Long getBrandId() {
        return brandId;
    }
    public final void setBrandId(final Long brandId) {
        this.brandId = brandId;}
    public final String getBrandName() {
        return brandName;
    }
    public final void setBrandName(final String brandName) {
        this.brandName = brandName;
    }
    public final String getBrandLogo() {
        return brandLogo;
    }
    public final void setBrandLogo(final String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public final String getBrandStory() {
        return brandStory;
    }
    public final void setBrandStory(final String brandStory) {
        this.brandStory = brandStory;
    }
    public final int getPoiCounts() {
        return poiCounts;
    }
    public final void setPoiCounts(final int poiCounts) {
        this.poiCounts = poiCounts;
    }
    public final float getAvgScore() {
        return avgScore;
    }
    public final void setAvgScore(final float avgScore) {
        this.avgScore = avgScore;
    }
    public final int getMarkNumbers() {
        return markNumbers;
    }
    public final void setMarkNumbers(final int markNumbers) {
        this.markNumbers = markNumbers;
    }
    public final String getFeatureMenus() {
        return featureMenus;
    }
    public final void setFeatureMenus(final String featureMenus) {
        this.featureMenus = featureMenus;
    }


}
