/*
 * Builds a text from the movie name, cinema name and show date and time, and sends it through the
 * system chooser. The seat screenshot is attached when it can be stored in the media library.
 * setContent replaces the movie and supplies the screenshot, so a picture is sent only if
 * setContent is called before share.
 */
package com.sankuai.movie.share.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.drarevel.android.common.model.Movie;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.model.PList;

/**
 * Shares a screenshot of the seat map with the movie, cinema and show time through the system share sheet.
 */
public class SeatShareHelper {
    private final Activity activity;
    private final MovieCinema cinema;
    private final PList pList;
    private Movie movie;
    /**
     * Null until setContent is called. While it is null, share sends text only.
     */
    private Bitmap screenShot;

    public SeatShareHelper(Activity activity, Movie movie, MovieCinema cinema, PList pList) {
        this.activity = activity;
        this.movie = movie;
        this.cinema = cinema;
        this.pList = pList;
    }

    public void setContent(Movie movie, Bitmap screenShot) {
        this.movie = movie;
        this.screenShot = screenShot;
    }

    public void share() {
        // A null movie adds an empty name, which leaves a leading space: cinema X gives " X date
        // time", and the trim below turns that into "X date time". cinema and pList must be
        // non-null.
        String text = (movie != null ? movie.getNm() : "") + " " + cinema.name + " " + pList.date + " " + pList.time;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text.trim());
        // insertImage stores the bitmap in the media library, using the untrimmed text as its
        // title. It returns a content uri string, or null when storing fails, in which case the
        // share falls back to plain text.
        String image = screenShot != null ? MediaStore.Images.Media.insertImage(activity.getContentResolver(), screenShot, text, null) : null;
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
