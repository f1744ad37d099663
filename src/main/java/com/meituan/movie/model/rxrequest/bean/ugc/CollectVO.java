/*
 * Plain record for one collected item: its id, the user and object ids, title, image, like type
 * and collect time.
 */
package com.meituan.movie.model.rxrequest.bean.ugc;

import com.meituan.robust.ChangeQuickRedirect;

public class CollectVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long collectTime;
    public long id;
    public String img;
    public int likeType;
    public long objectId;
    public String title;
    public long userId;
}
