/*
 * Compact drama entry: name, city counts, image, type code, id and page URL. dramaId is an int
 * here but a long in DramaCardItem.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DramaInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public int cityNum;
    public int inPreCityNum;
    public String imageUrl;
    public int stype;
    public int dramaId;
    public String dramaUrl;
}
