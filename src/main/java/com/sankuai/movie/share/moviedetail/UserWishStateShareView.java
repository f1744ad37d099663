/*
 * Shows the signed-in user's stance on a movie in a share card: their avatar next to either a
 * score with a star rating or a hint line. The constructor chain ends in the three-argument
 * constructor, which inflates movie_user_wish_state_share, caches the child views and then loads
 * the login session. updateWishState reads the movie's viewed state and score and switches panels
 * through showScore and showWishTips, each of which shows one panel and hides the other.
 */
package com.sankuai.movie.share.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class UserWishStateShareView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AuthorImageView avatarView;

    public ViewGroup scoreLayout;

    public TextView scoreText;

    public RatingBar ratingBar;

    public TextView userMarkInfo;

    /**
     * Source of the avatar URL; it is assigned after initView, so it is available only once
     * construction finishes.
     */
    public ILoginSession loginSession;

    public UserWishStateShareView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 176788)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 176788);
        }
    }

    public UserWishStateShareView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 5044863)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 5044863);
        }
    }

    public UserWishStateShareView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, 11248401)) {
            initView(context);
            this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, 11248401);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7502495)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7502495);
            return;
        }
        inflate(getContext(), R.layout.movie_user_wish_state_share, this);
        this.avatarView = (AuthorImageView) findViewById(R.id.avatar);
        this.scoreLayout = (ViewGroup) findViewById(R.id.score_layout);
        this.scoreText = (TextView) findViewById(R.id.score_text);
        this.ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        this.userMarkInfo = (TextView) findViewById(R.id.user_mark_info);
    }

    public final void updateWishState(Movie movie, int i) {
        if (PatchProxy.isSupport(new Object[]{movie, Integer.valueOf(i)}, this, changeQuickRedirect, 11000140)) {
            PatchProxy.accessDispatch(new Object[]{movie, Integer.valueOf(i)}, this, changeQuickRedirect, 11000140);
        } else if (movie == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            this.avatarView.setImageUrl(ImageUrlUtils.getResizedUrl(this.loginSession.getAvatarUrl(), 37, 37));
            // getMysc is halved for the rating bar and the label doubles it back; e.g. a score of
            // 8 gives 4 stars and the text 8 with the points suffix.
            float mysc = movie.getMysc() / 2.0f;
            // Viewed state 0 shows the mark-tips string formatted with i if the local wish
            // provider reports the movie id as wished, and the recommend-tips string otherwise.
            if (movie.getViewedSt() == 0) {
                showWishTips();
                if (ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).isWished(movie.getId())) {
                    this.userMarkInfo.setText(getResources().getString(R.string.movie_user_wish_state_mark_tips, Integer.valueOf(i)));
                } else {
                    this.userMarkInfo.setText(getResources().getString(R.string.movie_user_wish_state_recommend_tips));
                }
            } else if (movie.getViewedSt() == 1) {
                if (mysc > 0.0f) {
                    showScore();
                    // The int cast truncates, so a halved score of 3.75 prints 7.
                    this.scoreText.setText(((int) (2.0f * mysc)) + "分");
                    this.ratingBar.setRating(mysc);
                    return;
                }
                showWishTips();
                this.userMarkInfo.setText(getResources().getString(R.string.movie_user_wish_state_mark_tips, Integer.valueOf(i)));
            }
        }
    }

    private void showScore() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7704174)) {
            this.scoreLayout.setVisibility(View.VISIBLE);
            this.userMarkInfo.setVisibility(View.GONE);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7704174);
    }

    private void showWishTips() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1629151)) {
            this.scoreLayout.setVisibility(View.GONE);
            this.userMarkInfo.setVisibility(View.VISIBLE);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1629151);
    }
}
