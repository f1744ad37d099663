/*
 * Describes one show by id, image, name, release time as text, link, venue and city, without any
 * parsing or checks.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

public class Show {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String imageUrl;
    public String name;
    public String releaseTime;
    public String url;
    public String venue;
    public String city;//演出城市
}
