/*
 * Fills the dialog's item list for either a movie or an actor, with one constructor for each. Both
 * add the same eight share targets in the same order, and a null movie or actor leaves the list
 * empty. fillMovieItem and fillActorItem set common fields first, then override some of them by
 * channelId. setStillView later points every item's local image path at a chosen still, and also
 * the share URL for channels 4, 32 and 64. It keeps the still so getShareBitmap can return its
 * bitmap.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.still.StillView;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

public final class ShareHelper2 extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setStillView is called; getShareBitmap reads it.
     */
    public StillView stillView;

    public ShareHelper2(Activity activity, Movie movie) {
        super(activity);
        Object[] args = {activity, movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9759760)) {
            PatchProxy.accessDispatch(args, this, redirect, 9759760);
        } else if (movie != null) {
            this.shareItems.add(fillMovieItem(new WxShareWithImg(), movie));
            this.shareItems.add(fillMovieItem(new WxfShareWithImg(), movie));
            this.shareItems.add(fillMovieItem(new QqFriendImageShareType(), movie));
            this.shareItems.add(fillMovieItem(new QzoneShareType(), movie));
            this.shareItems.add(fillMovieItem(new WeiboShare(), movie));
            this.shareItems.add(fillMovieItem(new SmsShare(), movie));
            this.shareItems.add(fillMovieItem(new ShareSaveImage(), movie));
            this.shareItems.add(fillMovieItem(new ShareText(), movie));
        }
    }

    /**
     * Every channel starts with the movie id as payload, the name as title, buildMovieTag as
     * description and a movie page URL built from the id. Channels 4, 8, 32 and 64 then replace
     * some of these values.
     */
    private ShareBase fillMovieItem(ShareBase shareBase, Movie movie) {
        Object[] args = {shareBase, movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7422224)) {
            return (ShareBase) PatchProxy.accessDispatch(args, this, redirect, 7422224);
        }
        shareBase.setPayloadId(movie.getId());
        shareBase.setShareTitle(movie.getNm());
        shareBase.setShareDesc(buildMovieTag(movie));
        // %d formats the boxed long id, so an id of 42 ends the URL in /s/movie/42.
        shareBase.setShareUrl(String.format("http://movies.example/s/movie/%d", new Object[]{Long.valueOf(movie.getId())}));
        int i = shareBase.channelId;
        // Channel 4 replaces only the description, and 8 also replaces the title. Channels 32 and
        // 64 replace the description and copy the current local image path into the share URL.
        // Other channels keep the starting values.
        if (i != 4) {
            if (i != 8) {
                if (i == 32 || i == 64) {
                    shareBase.setShareDesc(String.format("分享示例影院中《%s》的剧照给你", new Object[]{movie.getNm()}));
                    // Nothing in this method sets the local image path, so this copies whatever
                    // the new item already held. setStillView later overwrites both values for
                    // these channels.
                    shareBase.setShareUrl(shareBase.getLocalImagePath());
                }
            } else {
                shareBase.setShareTitle("推荐《" + movie.getNm() + "》");
                // Already released movies show their release date, upcoming ones the expected one
                if (movie.getReleaseTime().compareTo(TimeFormatUtils.getToday()) <= 0) {
                    // The scm content is read only from a MovieFake. For any other movie the text
                    // starts with the bare 。 separator.
                    shareBase.setShareDesc((movie instanceof MovieFake ? ((MovieFake) movie).getScmContent() : "") + "。" + TimeFormatUtils.appendBeijingSuffix(movie.getReleaseTime()) + "上映");
                } else {
                    shareBase.setShareDesc((movie instanceof MovieFake ? ((MovieFake) movie).getScmContent() : "") + "。" + TimeFormatUtils.formatReleaseDate(movie.getReleaseTime(), movie.getFuzzyTime()));
                }
            }
        } else {
            shareBase.setShareDesc((movie instanceof MovieFake ? ((MovieFake) movie).getScmContent() : "") + "。" + TimeFormatUtils.formatReleaseDate(movie.getReleaseTime(), movie.getFuzzyTime()));
        }
        return shareBase;
    }

    /**
     * Once the list has items, stillView must not be null, because getShareUrl is called for each
     * item. With an empty list the still is only stored.
     */
    public final void setStillView(StillView stillView) {
        Object[] args = {stillView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16214983)) {
            PatchProxy.accessDispatch(args, this, redirect, 16214983);
            return;
        }
        this.stillView = stillView;
        for (ShareBase shareBase : this.shareItems) {
            // Channels 4, 32 and 64 take the still's URL as their share URL, in line with the fill
            // methods pointing their URL at the local image path.
            if (shareBase.channelId == 32 || shareBase.channelId == 64 || shareBase.channelId == 4) {
                shareBase.setShareUrl(stillView.getShareUrl());
            }
            shareBase.setLocalImagePath(stillView.getShareUrl());
        }
    }

    @Override
    public final Bitmap getShareBitmap() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16311845)) {
            return (Bitmap) PatchProxy.accessDispatch(args, this, redirect, 16311845);
        }
        // Returns null when setStillView has not been called.
        StillView view = this.stillView;
        if (view != null) {
            return view.getBitmap();
        }
        return null;
    }

    public ShareHelper2(Activity activity, ActorInfo actorInfo) {
        super(activity);
        Object[] args = {activity, actorInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4462388)) {
            PatchProxy.accessDispatch(args, this, redirect, 4462388);
        } else if (actorInfo != null) {
            this.shareItems.add(fillActorItem(new WxShareWithImg(), actorInfo));
            this.shareItems.add(fillActorItem(new WxfShareWithImg(), actorInfo));
            this.shareItems.add(fillActorItem(new QqFriendImageShareType(), actorInfo));
            this.shareItems.add(fillActorItem(new QzoneShareType(), actorInfo));
            this.shareItems.add(fillActorItem(new WeiboShare(), actorInfo));
            this.shareItems.add(fillActorItem(new SmsShare(), actorInfo));
            this.shareItems.add(fillActorItem(new ShareSaveImage(), actorInfo));
            this.shareItems.add(fillActorItem(new ShareText(), actorInfo));
        }
    }

    /**
     * Every channel gets the actor id as payload and the name wrapped in # as description, and
     * only channel 4 gets a title. For the name "A", channel 8 gets the description “A” and a
     * fixed site URL, and 16 gets a celebrity page URL built from the id. Channels 4, 32 and 64
     * get a sentence containing the name, with the local image path as their URL.
     */
    private ShareBase fillActorItem(ShareBase shareBase, ActorInfo actorInfo) {
        Object[] args = {shareBase, actorInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 994787)) {
            return (ShareBase) PatchProxy.accessDispatch(args, this, redirect, 994787);
        }
        shareBase.setPayloadId(actorInfo.getId());
        shareBase.setShareDesc("#" + actorInfo.getCnm() + "#");
        int i = shareBase.channelId;
        if (i != 4) {
            if (i != 8) {
                if (i != 16) {
                    if (i == 32 || i == 64) {
                        shareBase.setShareDesc(String.format("分享示例影院中%s的照片给你", new Object[]{actorInfo.getCnm()}));
                        shareBase.setShareUrl(shareBase.getLocalImagePath());
                    }
                } else {
                    shareBase.setShareUrl(String.format("http://m.movies.example/movie/celebrity/%s", new Object[]{Long.valueOf(actorInfo.getId())}));
                }
            } else {
                shareBase.setShareDesc("“" + actorInfo.getCnm() + "”");
                shareBase.setShareUrl("http://i.movies.example/");
            }
        } else {
            shareBase.setShareTitle(actorInfo.getCnm());
            shareBase.setShareDesc(String.format("分享示例影院中%s的照片给你", new Object[]{actorInfo.getCnm()}));
            shareBase.setShareUrl(shareBase.getLocalImagePath());
        }
        return shareBase;
    }

    /**
     * For the name "N" and a MovieFake whose scm content is "S", this returns #N#，S. A plain
     * Movie, or empty scm content, gives just #N#.
     */
    private String buildMovieTag(Movie movie) {
        Object[] args = {movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3789716)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 3789716);
        }
        StringBuilder builder = new StringBuilder();
        builder.append('#');
        builder.append(movie.getNm());
        builder.append('#');
        if (movie instanceof MovieFake) {
            MovieFake movieFake = (MovieFake) movie;
            if (!TextUtils.isEmpty(movieFake.getScmContent())) {
                builder.append('，');
                builder.append(movieFake.getScmContent());
            }
        }
        return builder.toString();
    }
}
