/*
 * Plain holder for one service entry: texts, a link, an integer type, a tracking string and an
 * image list, all public and unchecked.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MineSelectedService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public String description;
    public String link;

    public int type;
    public String eventTracking;
    public String bottomDesc;

    public List<String> images;
}
