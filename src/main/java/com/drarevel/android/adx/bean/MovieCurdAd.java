/*
 * Holds a movie ad's display material on top of the shared ad configuration, where raw
 * materialItems become a typed Material on the first getMaterial call and are then cached. Each
 * constructor and method first asks Robust's PatchProxy whether a hot patch is installed and, if
 * so, runs the patch instead of its own body.
 */
package com.drarevel.android.adx.bean;

import com.drarevel.android.adx.util.MaterialUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieCurdAd extends BaseAdConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Material {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String mainTitle;

        public String borderColor;

        public String backgroundColor;

        public String mainTitleImage;

        public String subTitle;

        public String tagTitle;

        public String tagImageUrl;

        @Deprecated
        public String bgImageUrl;

        public String rightBottomImageUrl;

        public Material(){
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15685083)){
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15685083);
            }else {
                // Fields start as empty strings rather than null; if a patch handles construction,
                // this branch is skipped and they stay null.
                mainTitle = "";
                mainTitleImage = "";
                subTitle = "";
                tagTitle = "";
                tagImageUrl = "";
                backgroundColor = "";
                borderColor = "";
                bgImageUrl = "";
                rightBottomImageUrl = "";
            }
        }
    }

    public Material material;

    public List<CustomizeMaterialItemVO> materialItems;

    public Material getMaterial() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4086568)){
            return (Material) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4086568);
        }
        // Lazily built from the raw material items
        if (material == null) {
            material = MaterialUtil.parse(materialItems, Material.class);
        }
        return material;
    }
}
