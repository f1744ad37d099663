/*
 * Fills four link channels for a show. Each gets the movie name as title, the cinema name as
 * description, the movie's image and the show's seat page address, and ShareDialog shows them. The
 * payload id of every item is the cinemaId argument, not an id read from the show or the cinema.
 */
package com.sankuai.movie.share.helper;

import android.app.Activity;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.datarequest.cinema.bean.Show;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

/**
 * The share sheet of a show's seats: the movie, the cinema, the movie's image and the link to the
 * show's seat page.
 */
public final class ShareHelper extends ShareDialog {

    public ShareHelper(Activity activity, Movie movie, Cinema cinema, Show show, long cinemaId) {
        super(activity);
        this.shareItems.add(fillShareItem(new WxShareWithUrl(), movie, cinema, show, cinemaId));
        this.shareItems.add(fillShareItem(new WxfShareWithUrl(), movie, cinema, show, cinemaId));
        this.shareItems.add(fillShareItem(new WeiboShare(), movie, cinema, show, cinemaId));
        this.shareItems.add(fillShareItem(new ShareCopyLink(), movie, cinema, show, cinemaId));
    }

    /**
     * movie, cinema and show must all be non-null. The movie's image string is used as it is, with
     * no default picture when it is empty.
     */
    private ShareBase fillShareItem(ShareBase share, Movie movie, Cinema cinema, Show show, long cinemaId) {
        share.setShareTitle(movie.getNm());
        share.setShareDesc(cinema.getNm());
        share.setLocalImagePath(movie.getImg());
        // SHARE_URL is a format string; the show's sequence number is filled into it.
        share.setShareUrl(String.format(MovieSeatInfo.SHARE_URL, show.getSeqNo()));
        share.setPayloadId(cinemaId);
        return share;
    }
}
