/*
 * Serializable container that groups the extra display pieces of a movie, each a model from this
 * package. These are the envelope, live comment, posters, poster animation, road show, sub image,
 * wish animation, wish invitation and wish status icon.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieExtraVOModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieEnvelopeModel envelope;
    public MovieLiveCommentModel liveComment;
    public MovieMainPosterVOModel mainPoster;
    public MoviePosterAnVOModel posterAnimation;
    public MovieExtraRoadShowVOModel roadShow;
    public long subImageId;
    public String subImageUrl;
    public MovieExtraImageVOModel subImageVO;
    public MovieTopHPosterVOModel topHorizontalPoster;
    public MovieMainWishAnVOModel wishAnimation;
    public MovieMainWishInvitationModel wishInvitation;
    public MovieMainWishStatusIconModel wishStatusIcon;
}
