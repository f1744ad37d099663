/*
 * Holds one promotion entry with a title, rule, image, links and an optional button, plus an int
 * typeIcon that picks its category. The hasType predicates compare typeIcon with TYPE_HUI (1),
 * TYPE_CU (2) and TYPE_QUAN (3). getTypeText uses those predicates to choose one of the TYPE_TEXT
 * constants, and getTypeIconResId maps the same code to a drawable. The fields are public and also
 * reachable through plain getters and setters; setId and the type methods first consult the
 * PatchProxy hook.
 */
package com.drarevel.android.cinema.model;

import com.drarevel.android.cinema.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class PreInfo implements Serializable {
    /**
     * These are the typeIcon codes; in getTypeText each one maps to the TYPE_TEXT constant with
     * the same suffix.
     */
    public static final int TYPE_CU = 2;
    public static final int TYPE_HUI = 1;
    public static final int TYPE_QUAN = 3;
    public static final String TYPE_TEXT_CU = "\u4fc3";
    public static final String TYPE_TEXT_HUI = "\u60e0";
    public static final String TYPE_TEXT_QUAN = "\u5238";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String btnName;
    public String btnUrl;
    public boolean hasBtn;
    public long id;
    public String image;
    public int landingPageType;
    public String preInfoUrl;
    public String rule;
    public String tag;
    public String title;
    public int typeIcon;

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        Object[] params = {new Long(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "ae61d77b2ad48fa7a608d05468ae6ae4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "ae61d77b2ad48fa7a608d05468ae6ae4");
        } else {
            // The assignment sits in the else branch, so it is skipped whenever PatchProxy
            // dispatches the call.
            this.id = id;
        }
    }

    public int getTypeIcon() {
        return this.typeIcon;
    }

    public int getTypeIconResId() {
        int typeIcon = this.typeIcon;
        // 2 maps to the sales icon and 3 to the coupon icon. 1 and any unknown code, such as the
        // default 0, both fall through to the favour icon, so every typeIcon yields a drawable.
        return typeIcon != 1 ? typeIcon != 2 ? typeIcon != 3 ? R.drawable.movie_cinema_preferential_icon_favour : R.drawable.movie_cinema_preferential_icon_coupon : R.drawable.movie_cinema_preferential_icon_sales : R.drawable.movie_cinema_preferential_icon_favour;
    }

    public String getTypeText() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // typeIcon holds one value, so at most one check is true, and the order cu, hui, quan does
        // not change the result. Codes outside 1 to 3 give an empty string, unlike
        // getTypeIconResId, which falls back to a drawable.
        return (String) ((PatchProxy.isSupport(params, this, redirect, false, "f4ca6721986aa74b9474a9d1b65ecc9e", 4611686018427387904L)) ? PatchProxy.accessDispatch(params, this, redirect, false, "f4ca6721986aa74b9474a9d1b65ecc9e") : hasTypeCu() ? "\u4fc3" : hasTypeHui() ? "\u60e0" : hasTypeQuan() ? "\u5238" : "");
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getRule() {
        return this.rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPreInfoUrl() {
        return this.preInfoUrl;
    }

    public void setPreInfoUrl(String preInfoUrl) {
        this.preInfoUrl = preInfoUrl;
    }

    public boolean hasTypeHui() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return (PatchProxy.isSupport(params, this, redirect, false, "1ce8dc7b92435c2b2c83eac6a9f2be7d", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "1ce8dc7b92435c2b2c83eac6a9f2be7d")).booleanValue() : this.typeIcon == 1;
    }

    public boolean hasTypeCu() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return (PatchProxy.isSupport(params, this, redirect, false, "a6b5c3f97c1af699b7cd31d6e47cc57f", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "a6b5c3f97c1af699b7cd31d6e47cc57f")).booleanValue() : this.typeIcon == 2;
    }

    public boolean hasTypeQuan() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return (PatchProxy.isSupport(params, this, redirect, false, "cd832639e006bcc1819d0fb93a991b15", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "cd832639e006bcc1819d0fb93a991b15")).booleanValue() : this.typeIcon == 3;
    }
}
