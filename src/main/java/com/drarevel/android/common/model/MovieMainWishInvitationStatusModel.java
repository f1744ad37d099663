/*
 * Serializable invitation status: a content string plus avatar URLs for the user and for the
 * invitee.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieMainWishInvitationStatusModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public String inviteeAvatar;
    public String userAvatar;
}
