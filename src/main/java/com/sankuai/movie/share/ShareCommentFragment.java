/*
 * Builds the share page for one movie comment. onCreate parses the comment argument from JSON into
 * a MovieComment and copies its text, score and id into fields inherited from BaseShareFragment.
 * loadShareContent then fills the share layout with the poster, score, comment text and movie
 * title. It reads the inherited movie field, so that field has to be set before it runs. Poster
 * loading goes through an ImageTarget, and scrolling of the TouchableView is reported to a
 * CommentScrollListener built for this fragment.
 */
package com.sankuai.movie.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.movie.model.dao.MovieComment;
import com.sankuai.common.utils.ImageUrlUtils;
import com.sankuai.common.utils.TextViewUtils;
import com.sankuai.common.views.TouchableView;
import com.sankuai.movie.AppConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseShareFragment;

import roboguice.inject.InjectView;

public class ShareCommentFragment extends BaseShareFragment {
    @InjectView(R.id.essay_container)
    private LinearLayout container2;
    private MovieComment movieComment;
    ImageView posterView;
    private TouchableView scrollView;
    private ImageTarget imageTarget;
    private float score;
    private TouchableView.OnScrolledListener scrollListener = new CommentScrollListener(this);

    /**
     * Returns the raw score on the five-star scale, before the doubling used for the numeric
     * label.
     */
    public final float getRating() {
        return this.score;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no arguments, which happens when the activity's movieId is 0, movieComment stays
        // null, the score stays 0 and the comment and reply id are left as the base class set
        // them.
        if (getArguments() != null) {
            this.pageType = getResources().getString(R.string.share_comment_page);
            this.movieComment = this.gsonProvider.get().fromJson(getArguments().getString("comment"), MovieComment.class);
            this.comment = this.movieComment.getContent();
            this.score = this.movieComment.getScore();
            this.replyId = this.movieComment.getId();
        }
    }

    @Override
    public final View createShareView() {
        return this.layoutInflater.inflate(R.layout.essay_share_content, null);
    }

    @Override
    public final void loadShareContent() {
        // Nothing injects the @InjectView field, so the container is looked up in the page's view.
        this.container2 = (LinearLayout) findViewById(R.id.essay_container);
        this.posterView = (ImageView) this.container2.findViewById(R.id.poster2);
        this.scrollView = (TouchableView) this.container2.findViewById(R.id.scroll_view);
        RatingBar ratingBar = (RatingBar) this.container2.findViewById(R.id.movie_score2);
        TextView textView = (TextView) this.container2.findViewById(R.id.movie_score_text2);
        TextView textView2 = (TextView) this.container2.findViewById(R.id.movie_score_for);
        TextView textView3 = (TextView) this.container2.findViewById(R.id.essay_comment2);
        RelativeLayout relativeLayout = (RelativeLayout) this.container2.findViewById(R.id.essay_layout);
        TextView textView4 = (TextView) this.container2.findViewById(R.id.movie_title);
        this.imageTarget = new ImageTarget(this, (byte) 0);
        this.imageLoader.loadTarget(ImageUrlUtils.formatUrl(this.movie.getImg(), AppConfig.getPosterSize()), this.imageTarget);
        // One listener instance, created with the fragment, serves every call to loadShareContent.
        this.scrollView.setOnScrolledListener(this.scrollListener);
        // The score is shown on a ten-point scale
        if (this.score > 0.0f) {
            // E.g. a score of 4.5 shows 9 with four and a half stars; 3.7 gives 7.4, which the int
            // cast truncates to 7.
            textView.setText(String.valueOf((int) (this.score * 2.0f)));
            ratingBar.setRating(this.score);
        } else {
            // A score of 0 or below hides the stars, the number and its label.
            ratingBar.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        }
        // A null or empty comment hides the whole comment block, and a non-empty one shows it
        // again.
        if (TextUtils.isEmpty(this.comment)) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            TextViewUtils.setText(getActivity(), this.comment, textView3);
        }
        // The title is wrapped in Chinese book-title brackets.
        textView4.setText("《" + this.movie.getNm() + "》");
    }
}
