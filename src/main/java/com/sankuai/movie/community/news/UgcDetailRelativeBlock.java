/*
 * Shows a block of related content that stays hidden until bound: a top section with one related
 * movie, or else one related celebrity, and a bottom list of related articles. bind stores the
 * data, makes the block visible, fills the top section and rebuilds the article list. When its
 * list is empty, each section hides its divider, title and content together. Each article row is
 * tagged with its RelatedArticle and, when tapped, opens the article url through a VIEW intent.
 * Each method other than the constructors first offers its call to PatchProxy.
 */
package com.sankuai.movie.community.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.component.binder.DataBinder;
import com.drarevel.rest.model.sns.RelatedArticle;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeCelebrity;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RelatedActorCellLayout;
import com.sankuai.common.views.RelatedMovieCellLayout;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.ArticleStatsBinder;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

public class UgcDetailRelativeBlock extends LinearLayout implements DataBinder<UgcDetailRelativeBlock.RelativeData> {
    public static ChangeQuickRedirect changeRedirect;
    private TextView bottomTitle;
    /**
     * Last bound data. bindTopMovie reads this field rather than a parameter, so bind has to store
     * it before the top section is filled.
     */
    private RelativeData data;
    private View topDivider;
    private TextView topTitle;
    private RelatedActorCellLayout actorContainer;
    private View bottomDivider;
    private LinearLayout bottomContainer;
    private RelatedMovieCellLayout movieCell;

    public UgcDetailRelativeBlock(Context context) {
        this(context, null);
    }

    public UgcDetailRelativeBlock(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The shorter constructors pass null attrs and -1 as defStyle down to this one, so each path
     * runs initViews.
     */
    public UgcDetailRelativeBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 26581, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 26581, new Class[0], Void.TYPE);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // Starts GONE so the block takes no space until bind is called.
        setVisibility(GONE);
        inflate(getContext(), R.layout.block_ugc_detail_relative, this);
        topDivider = findViewById(R.id.up_top_div);
        topTitle = (TextView) findViewById(R.id.up_title);
        actorContainer = (RelatedActorCellLayout) findViewById(R.id.up_container);
        movieCell = (RelatedMovieCellLayout) findViewById(R.id.movie_cell);
        bottomDivider = findViewById(R.id.bottom_top_div);
        bottomTitle = (TextView) findViewById(R.id.bottom_title);
        bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);
    }

    @Override
    public final void bind(RelativeData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeRedirect, false, 26582, new Class[]{RelativeData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeRedirect, false, 26582, new Class[]{RelativeData.class}, Void.TYPE);
            return;
        }
        // Must come before bindRelativeSection, which calls bindTopMovie, and bindTopMovie reads
        // this.data.
        this.data = data;
        setVisibility(VISIBLE);
        bindRelativeSection(data);
        bindArticles(data);
    }

    /**
     * Both lists empty hides the top section. If movies are present, the first movie is shown
     * under the related-television title, and movies win when both lists have items. If only
     * celebrities are present, the first celebrity is shown under the related-actor title.
     * Example: no movies and two celebrities gives the actor title, a hidden movie cell and the
     * first celebrity bound.
     */
    private void bindRelativeSection(RelativeData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeRedirect, false, 26583, new Class[]{RelativeData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeRedirect, false, 26583, new Class[]{RelativeData.class}, Void.TYPE);
        } else if (CollectionUtils.isEmpty(data.mSNSRelativeMovies) && CollectionUtils.isEmpty(data.mSNSRelativeCelebrities)) {
            setUpRelativeVisibility(false);
        } else {
            setUpRelativeVisibility(true);
            // bindTopMovie does nothing when the movie list is empty, which leaves the
            // celebrity-only case below to set the title and cells.
            bindTopMovie();
            // Only celebrities available: show the first one instead of a movie
            if (CollectionUtils.isEmpty(this.data.mSNSRelativeMovies) && !CollectionUtils.isEmpty(this.data.mSNSRelativeCelebrities)) {
                this.topTitle.setText(R.string.related_actor);
                this.movieCell.setVisibility(GONE);
                SNSRelativeCelebrity celebrity = data.mSNSRelativeCelebrities.get(0);
                // Passes the celebrity, the celebrity's string form and a fixed page label to the
                // actor cell.
                this.actorContainer.bind(celebrity, String.valueOf(celebrity), "资讯详情页");
            }
        }
    }

    /**
     * Public, and it reads this.data, so a call before bind does nothing. It hides the actor
     * container and binds only the first movie.
     */
    public final void bindTopMovie() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 26584, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 26584, new Class[0], Void.TYPE);
        } else if (this.data != null && !CollectionUtils.isEmpty(this.data.mSNSRelativeMovies)) {
            this.topTitle.setText(R.string.related_television);
            this.actorContainer.setVisibility(GONE);
            this.movieCell.call(this.data.mSNSRelativeMovies.get(0));
        }
    }

    private void bindArticles(RelativeData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeRedirect, false, 26585, new Class[]{RelativeData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeRedirect, false, 26585, new Class[]{RelativeData.class}, Void.TYPE);
        } else if (CollectionUtils.isEmpty(data.mRelatedArticles)) {
            // Hides the bottom divider, title and container; rows from an earlier bind stay inside
            // the hidden container.
            setBottomRelativeVisibility(false);
        } else {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            setBottomRelativeVisibility(true);
            // Clearing first makes a re-bind replace the rows instead of appending to them.
            this.bottomContainer.removeAllViews();
            for (RelatedArticle article : data.mRelatedArticles) {
                // attachToRoot false gives the row layout params from bottomContainer without
                // adding it; addView below adds it.
                View itemView = inflater.inflate(R.layout.feed_stream_pure_text, this.bottomContainer, false);
                RecyclerViewHolder viewHolder = new RecyclerViewHolder(itemView);
                viewHolder.setText(R.id.tv_title, article.title);
                // A null author becomes empty, and a name longer than 10 characters is cut to its
                // first 10 plus "…". Example: a 12-character name keeps characters 0 to 9 and then
                // the ellipsis.
                String author = article.author == null ? "" : article.author;
                if (author.length() > 10) {
                    author = author.substring(0, 10) + "…";
                }
                // With an author the line reads author, two spaces, then the relative time; with
                // no author it is only the relative time.
                viewHolder.setText(R.id.user, (author.length() > 0 ? author + "  " : "") + RelativeTimeFormatter.getRelativeTime(article.created));
                ArticleStatsBinder.bind(viewHolder, article.viewCount, article.commentCount);
                // The tag is the only link from the static click handler back to this row's
                // article.
                itemView.setTag(article);
                itemView.setOnClickListener(UgcDetailRelativeBlock::onArticleClick);
                this.bottomContainer.addView(itemView);
            }
            // Set once after the loop, since the rows do not touch the title.
            this.bottomTitle.setText(R.string.related_article);
        }
    }

    /**
     * Static, so it reads the article only from the view's tag. A view with no tag, or with an
     * empty url, does nothing.
     */
    private static void onArticleClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeRedirect, true, 26588, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeRedirect, true, 26588, new Class[]{View.class}, Void.TYPE);
            return;
        }
        RelatedArticle article = (RelatedArticle) view.getTag();
        if (article != null && !TextUtils.isEmpty(article.url)) {
            // The action string equals Intent.ACTION_VIEW. The intent is handed to
            // MovieIntents.startIntent with the row's context.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(article.url));
            MovieIntents.startIntent(view.getContext(), intent);
        }
    }

    /**
     * Shows or hides the divider, title, actor cell and movie cell together. i starts as 8
     * (View.GONE) and becomes 0 (View.VISIBLE) when shown. After showing all four,
     * bindRelativeSection hides one of the two cells again.
     */
    private void setUpRelativeVisibility(boolean isShow) {
        int i = 8;
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 26586, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 26586, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.topDivider.setVisibility(isShow ? VISIBLE : GONE);
        this.topTitle.setVisibility(isShow ? VISIBLE : GONE);
        this.actorContainer.setVisibility(isShow ? VISIBLE : GONE);
        RelatedMovieCellLayout relatedMovieCellLayout = this.movieCell;
        if (isShow) {
            i = 0;
        }
        relatedMovieCellLayout.setVisibility(i);
    }

    /**
     * Same pattern for the bottom divider, title and article container, with 8 for GONE and 0 for
     * VISIBLE.
     */
    private void setBottomRelativeVisibility(boolean isShow) {
        int i = 8;
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 26587, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 26587, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.bottomDivider.setVisibility(isShow ? VISIBLE : GONE);
        this.bottomTitle.setVisibility(isShow ? VISIBLE : GONE);
        LinearLayout linearLayout = this.bottomContainer;
        if (isShow) {
            i = 0;
        }
        linearLayout.setVisibility(i);
    }

    /**
     * The constructor takes articles, celebrities, movies, an order that differs from the field
     * order. Each list is checked with CollectionUtils.isEmpty before any element is read.
     */
    public static class RelativeData {
        public List<SNSRelativeCelebrity> mSNSRelativeCelebrities;
        public List<RelatedArticle> mRelatedArticles;
        public List<SNSRelativeMovie> mSNSRelativeMovies;

        public RelativeData(List<RelatedArticle> relatedArticles, List<SNSRelativeCelebrity> celebrities, List<SNSRelativeMovie> movies) {
            this.mSNSRelativeCelebrities = celebrities;
            this.mRelatedArticles = relatedArticles;
            this.mSNSRelativeMovies = movies;
        }
    }
}
