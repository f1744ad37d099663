/*
 * Declares the routing contract for building Intents and Uris that point at inner screens, and any
 * of them can be passed to ActivityLauncher.startActivitySafely. Each method takes nothing, a raw
 * id, a URI string with optional strings, or a params holder. The nested holders are bags of
 * public fields with no constructors or validation. Callers fill them field by field and
 * implementations read them back. Every nested class carries its own static changeQuickRedirect
 * hook for Robust.
 */
package com.drarevel.android.router.medium;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.robust.ChangeQuickRedirect;

public interface MediumRouter extends IProvider {
    //<editor-fold desc="activity inner uris & intents">
    Intent actorDetail(ActorDetailParams params);

    Intent createEditBookComment(EditBookCommentParams params);

    /**
     * The varargs may be empty, leaving only uriString. The interface sets no rule on how many
     * strings an implementation expects.
     */
    Intent createInnerIntent(String uriString, String... params);

    /**
     * Takes the same arguments as createInnerIntent but yields a Uri rather than an Intent.
     */
    Uri createInnerUri(String uriString, String... params);

    Intent createTopicShareCard(TopicShareCardParams params);

    Intent editMovieShortComment(EditMovieShortCommentParams params);

    Intent galleryImage(GalleryImageParams params);

    Intent galleryTypes(GalleryTypesParams params);

    /**
     * Takes no arguments, so the returned Intent carries no data from the caller.
     */
    Intent mineCoupon();

    Intent movieCommentShare(MovieCommentShareParams params);

    /**
     * Unlike its neighbours, this takes the raw movie id instead of a params holder.
     */
    Intent movieComments(long movieId);

    Intent movieDetail(MovieDetailParams params);

    Intent movieDetailBuy(MovieDetailBuyParams params);

    Intent movieVideo(MovieVideoParams params);

    Intent newsDetail(NewsDetailParams params);

    Intent onlineExclusiveVideo(OnlineExclusiveVideoParams params);

    Intent onlineMovieComment(OnlineMovieCommentParams params);

    Intent onlineMovieDetail(OnlineMovieDetailParams params);

    Intent openThridPartPlayer(OpenThirdPartPlayerParams params);

    Intent relativeNewsList(RelativeNewsListParams params);

    Intent search(SearchParams params);

    Intent shareCard(ShareCardParams params);

    Intent submitDeal(SubmitDealParams params);

    Intent web(WebParams params);

    //</editor-fold>

    //<editor-fold desc="params defined">
    final class ActorDetailParams {
        /**
         * The hook is static, so all instances of a holder share it, and it holds nothing about
         * any one instance's values.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Primitive fields start at 0, and booleans at false, when left unset. An implementation
         * therefore cannot tell an omitted id from an explicit zero.
         */
        public long actorId;
    }

    final class EditBookCommentParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long bookId;
        public boolean isEdit;
        public boolean isSpoiler;
    }

    final class EditMovieShortCommentParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int source;
        public long movieId;
        public String movieName;
        public int score;
        public String content;
    }

    /**
     * Left non-final so GalleryImageParams can extend it, which also lets galleryTypes accept a
     * GalleryImageParams. Neither class declares data fields.
     */
    class GalleryTypesParams {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    final class GalleryImageParams extends GalleryTypesParams {
        /**
         * Redeclaring the static field hides the parent's, so the two classes hold separate
         * changeQuickRedirect values.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    final class MovieCommentShareParams {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    final class MovieDetailBuyParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
        public String movieName;
        public String source;
    }

    final class MovieDetailParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
        public String movieName;
    }

    final class MovieVideoParams {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    final class NewsDetailParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long newsId;
    }

    final class OnlineExclusiveVideoParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long videoId;
        public int videoType;
    }

    final class OnlineMovieCommentParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
    }

    final class OnlineMovieDetailParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
    }

    final class OpenThirdPartPlayerParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
    }

    final class RelativeNewsListParams {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    final class SearchParams {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * String fields such as content, nickName, avatarUrl, title and imageUrl stay null unless set,
     * so readers must handle null.
     */
    final class ShareCardParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
        public long commentId;
        public long userId;
        public int score;
        public int replyCount;
        public String content;
        public int upCount;
        public boolean spoiler;
        public boolean purchased;
        public String nickName;
        public String avatarUrl;
        public int type;
        public int shareType;
        public int from;
        public String title;
        public String imageUrl;
        public boolean allowNoComment;
        public boolean allowNoScore;
        public int source;
    }

    final class SubmitDealParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String dealName;
        public long dealId;
        public int quantity;
        public long cinemaId;
        public long movieId;
        public String dealUrl;
        public int dealType;
    }

    final class TopicShareCardParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long topicId;
        public int topicType;
        public long postId;
        public long userId;
        public int upCount;
        public int replyCount;
        public long endTime;
        public long startTime;
        public int shareType;
        public int width;
        public int height;
    }

    final class WebParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until assigned, and the holder does no check on the URL's form.
         */
        public String url;
    }
    //</editor-fold>
}
