/*
 * Serializable wish invitation content: background image, button label, guide title and subtitle,
 * share text, invitation URL and WeChat schema. It also nests a status model with avatars and
 * text.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieMainWishInvitationModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bgImg;
    public String buttonContent;
    public String guideSubTitle;
    public String guideTitle;
    public String invitationUrl;
    public String invitationWechatSchema;
    public String shareContent;
    public MovieMainWishInvitationStatusModel status;
}
