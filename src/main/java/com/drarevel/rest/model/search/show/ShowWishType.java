/*
 * Integer codes for four wish card kinds, with Type as a source-only marker annotation for values
 * holding them; WishCityBean.getId uses codes 2 and 3 to choose the drama id.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShowWishType {

    public static final int TYPE_SHOW_WISH = 0;
    public static final int TYPE_SHOW_TOUR = 1;
    public static final int TYPE_DRAMA_TOUR = 2;
    public static final int TYPE_DRAMA_WISH = 3;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }
}
