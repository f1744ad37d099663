/*
 * Plain record of one collected item: entry, object and user ids, like type, title, image URL and
 * a long collect time.
 */
package com.drarevel.rest.model.ugc;

import com.meituan.robust.ChangeQuickRedirect;

public class CollectVO {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long collectTime;
    public long id;
    public int likeType;
    public long objectId;
    public String title;
    public long userId;
    public String img;
}
