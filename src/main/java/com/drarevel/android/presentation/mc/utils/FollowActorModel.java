/*
 * Plain data holder pairing a user id with a follow flag and the origin type defined by
 * CommentActorWatchView.
 */
package com.drarevel.android.presentation.mc.utils;

import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.meituan.robust.ChangeQuickRedirect;

public class FollowActorModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long userId;
    public boolean follow;
    public CommentActorWatchView.FollowFromType followFrom;
}
