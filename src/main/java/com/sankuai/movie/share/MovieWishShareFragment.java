/*
 * Fills the wish share card from a movie-detail request: the id comes from the arguments, the
 * detail is loaded, a QR code is drawn and the card is filled once data is present. The link in
 * the QR code is the same one handed to share channels.
 */
package com.sankuai.movie.share;

import android.os.Bundle;
import android.view.View;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.share.type.ShareBase;

import rx.Observable;

/**
 * Share card of the user's wish for one movie: poster, name, score and a QR code of the movie page.
 */
public class MovieWishShareFragment extends AbstractShareWishFragment<MovieFake> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;

    @Override
    public final void parseArguments(Bundle bundle) {
        // Defaults to 0 when the argument is missing; the request and the link then use id 0.
        movieId = bundle.getLong("movieId", 0);
    }

    @Override
    public final Observable<MovieFake> createDataSource() {
        // Uses movieId as parsed, so the arguments must be read before this.
        return new MovieDetailApi(getContext()).loadMovieDetail(movieId, "1800");
    }

    @Override
    public final void initContent() {
        // Encodes getShareContent into a square of 57dp converted to pixels.
        qrcodeImage.setImageBitmap(QrCodeUtils.createQrCodeBitmap(getShareContent(), DimensionUtils.dpToPx(57.0f), DimensionUtils.dpToPx(57.0f)));
    }

    @Override
    public final void showContent() {
        // Nothing is drawn until the detail has loaded.
        if (data == null) {
            return;
        }
        imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(data.getImg(), ImageConfig.DETAIL_POSTER), new BitmapLoadCallback());
        wishLayout.setVisibility(View.VISIBLE);
        userAvatar.loadImage(0, accountService.getAvatarUrl()).loadImage();
        userTitle.setText(accountService.getUsername());
        movieName.setText(data.getNm());
        movieName.setVisibility(View.VISIBLE);
        wishIcon.setImageResource(R.drawable.drarevel_sc_icon_wish_share_wish);
        // A score of 0 or less hides the score block and leaves the wish label as it was.
        if (data.getScore() > 0) {
            wishLabel.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.VISIBLE);
            tv_detail_score.setText(String.valueOf(data.getScore()));
            score.setText(getString(R.string.text_movie_wish_share_aud_scorenum));
            scoreCount.setText(getResources().getString(R.string.text_movie_wish_share_scorenum, TimeFormatUtils.formatCount(data.getScoreNum())));
            // The count line is hidden when scoreNum is 0.
            scoreCount.setVisibility(data.getScoreNum() == 0 ? View.GONE : View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getShareContent() {
        // For example, movieId 123 gives .../movie/123?_v_=yes.
        return String.format("http://m.cinema.example/movie/%d?_v_=yes", movieId);
    }

    @Override
    public final void onShareTypeSelected(ShareBase share) {
        // Channel 32 keeps whatever URL it already has; every other channel gets the movie link.
        if (share.channelId != 32) {
            share.setShareUrl(getShareContent());
        }
        share.setPayloadId(movieId);
        share.setExtras(AnalyseMapUtils.buildMap("movieId", movieId));
        // The title is set only once the detail has loaded; before that the channel keeps its own.
        if (data != null) {
            share.setShareTitle(data.getNm());
        }
    }
}
