/*
 * Provider contract that builds share targets for the seat-purchase flow. Each screen (showtime
 * list, cinema movie list, seat selection) has a plain method and a WXCard method. Both return a
 * ShareInfo2 pairing a share URL with a mini-program path. A separate call shares a red-envelope
 * float using parameters from the order detail.
 */
package com.meituan.android.movie.tradebase.bridge;

import android.app.Activity;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopFloat;

public interface MovieShareConfig extends IProvider {


     /**
      * Plain holder with public mutable fields. The constructor checks nothing, so either value
      * may be null.
      */
     final class ShareInfo2 {
        public String shareUrl;
        public String miniProgramPath;

        public ShareInfo2(String shareUrl, String miniProgramPath) {
            this.shareUrl = shareUrl;
            this.miniProgramPath = miniProgramPath;
        }
    }

    //场次列表->选座
    ShareInfo2 poiCinema(int accessFrom, long cinemaId, long showTime, long movieId, String movieName, long fansMeetingId, String activityName);

    ShareInfo2 poiCinemaWXCard(int accessFrom, long cinemaId, long showTime, long movieId, String movieName, long fansMeetingId, String activityName);

    //电影列表
    ShareInfo2 cinemaList(long cinemaId);

    ShareInfo2 cinemaListWXCard(long cinemaId);

    //选座->购票
    ShareInfo2 selectSeat(int seatCount, MovieSeatInfo seatInfo);

    ShareInfo2 selectSeatWXCard(int seatCount, MovieSeatInfo seatInfo);

    //拼手气红包
    void shareRedEnvelop(Activity context, RedEnvelopFloat redEnvelopFloat, OrderDetailPresenter.RedEnvelopParams mRedEnvelopParams);

}
