/*
 * Builds the movie header used in a share image: a LinearLayout that inflates its own layout,
 * caches its child views, and fills them from a Movie and an optional RecordCount. The
 * constructors funnel into initViews, which must run before bindMovie because every binder reads
 * the cached view fields and the image loader. bindMovie hides the whole view for a null movie.
 * Otherwise it starts an asynchronous poster load, then sets the titles, the info line (series
 * episode details, or film categories with type icon and release/duration), the one-line short
 * comment and the login-dependent wish state. Each method first consults PatchProxy with the
 * shared static redirect and skips its own body when a dispatch is supported.
 */
package com.sankuai.movie.share.moviedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.rest.model.moviedetail.ShortComment;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.text.MessageFormat;
import java.util.Arrays;

public class MovieInfoHeaderShareView extends LinearLayout
{
    /**
     * Shared by every method's PatchProxy check; when isSupport returns true for it,
     * accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Resolved once in initViews from the application context; the poster and short-comment icons
     * both load through it asynchronously, so it must be set before bindMovie runs.
     */
    public ImageLoader imageLoader;
    public ImageView posterImage;
    public TextView titleText;
    public TextView englishTitleText;
    public Space movieSpace;
    public TextView typeText;
    public ImageView typeIcon;
    public TextView episodeText;
    public TextView releaseInfoText;
    public UserWishStateShareView wishStateView;
    public LinearLayout onelineLayout;
    public TextView onelineText;
    public ImageView leftQuotation;
    public ImageView rightQuotation;
    public ImageView onelineIcon;

    /**
     * Delegates down the constructor chain with null attributes, so initViews has normally already
     * run by the time this check executes.
     */
    public MovieInfoHeaderShareView(final Context context) {
        this(context, null);
        if(PatchProxy.isSupport(new Object[]{context}, this, MovieInfoHeaderShareView.changeQuickRedirect, 6006658)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, MovieInfoHeaderShareView.changeQuickRedirect, 6006658);
        }
    }
    
    public MovieInfoHeaderShareView(final Context context, final AttributeSet set) {
        this(context, set, 0);
        if(PatchProxy.isSupport(new Object[]{context, set}, this, MovieInfoHeaderShareView.changeQuickRedirect, 15895859)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, MovieInfoHeaderShareView.changeQuickRedirect, 15895859);
        }
    }
    
    /**
     * Only this constructor calls initViews, and only when no patch dispatch is supported; the
     * shorter constructors reach it through the this(...) chain.
     */
    public MovieInfoHeaderShareView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        if(PatchProxy.isSupport(new Object[]{context, set, n}, this, MovieInfoHeaderShareView.changeQuickRedirect, 13858063)) {
            PatchProxy.accessDispatch(new Object[]{context, set, n}, this, MovieInfoHeaderShareView.changeQuickRedirect, 13858063);
        }
        else
            this.initViews(context);
    }
    
    private void initViews(final Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, MovieInfoHeaderShareView.changeQuickRedirect, 15321476)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, MovieInfoHeaderShareView.changeQuickRedirect, 15321476);
        }
        else {
            this.context = context;
            this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            // Inflates the layout into this view itself, so the findViewById lookups below search
            // the inflated children; they must come after this call or they return null.
            inflate(context, R.layout.movie_info_share_view, (ViewGroup)this);
            this.posterImage = (ImageView)this.findViewById(R.id.iv_poster);
            this.titleText = (TextView)this.findViewById(R.id.tv_cnm);
            this.englishTitleText = (TextView)this.findViewById(R.id.tv_enm);
            this.movieSpace = (Space)this.findViewById(R.id.movie_space);
            this.typeText = (TextView)this.findViewById(R.id.tv_type);
            this.typeIcon = (ImageView)this.findViewById(R.id.iv_type_icon);
            this.episodeText = (TextView)this.findViewById(R.id.tv_episode);
            this.releaseInfoText = (TextView)this.findViewById(R.id.tv_release_date_location_duration);
            this.episodeText = (TextView)this.findViewById(R.id.tv_episode);
            this.wishStateView = (UserWishStateShareView)this.findViewById(R.id.user_wish_state);
            this.onelineLayout = (LinearLayout)this.findViewById(R.id.ll_oneline);
            this.onelineText = (TextView)this.findViewById(R.id.oneline);
            this.onelineIcon = (ImageView)this.findViewById(R.id.oneline_icon);
            this.leftQuotation = (ImageView)this.findViewById(R.id.left_quotation);
            this.rightQuotation = (ImageView)this.findViewById(R.id.right_quotation);
        }
    }
    
    /**
     * Entry point for callers; it can be called again to rebind, because the binders set the
     * visibility of each view they touch instead of relying on the state left by an earlier bind.
     */
    public final void bindMovie(final Movie movie, final RecordCount recordCount) {
        if(PatchProxy.isSupport(new Object[]{movie, recordCount}, this, MovieInfoHeaderShareView.changeQuickRedirect, 13430963)) {
            PatchProxy.accessDispatch(new Object[]{movie, recordCount}, this, MovieInfoHeaderShareView.changeQuickRedirect, 13430963);
        }
        else if (movie == null) {
            this.setVisibility(View.GONE);
        }
        else {
            this.setVisibility(View.VISIBLE);
            // Only starts the poster request; the bitmap arrives later through the callback, while
            // the text fields below are set synchronously.
            this.loadPoster(movie);
            this.bindMovieInfo(movie, recordCount);
        }
    }
    
    private void loadPoster(final Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 10084167)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 10084167);
        }
        else if (!TextUtils.isEmpty(movie.getImg())) {
            // Requests the image resized to 107 by 149 through ImageUrlUtils; the callback writes
            // into posterImage whenever the load finishes, which may be after later binds.
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movie.getImg(), 107, 149), new BitmapCallback() {
                @Override
                public final void onSuccess(final Bitmap bitmap) {
                    // Any exception thrown while setting the bitmap is swallowed, leaving whatever
                    // the poster showed before.
                    try {
                        MovieInfoHeaderShareView.this.posterImage.setImageBitmap(bitmap);
                    }
                    catch (Exception ex) {}
                }
                
                @Override
                public final void onError(final Exception ex) {
                    // A failed load shows the large load-failure drawable instead of leaving the
                    // poster empty.
                    MovieInfoHeaderShareView.this.posterImage.setImageResource(R.drawable.bg_default_load_fail_big);
                }
            });
        }
        else {
            // A null or empty image URL skips the network entirely and shows the no-movie
            // placeholder.
            this.posterImage.setImageResource(R.drawable.bg_temp_no_movie);
        }
    }
    
    private void bindMovieInfo(final Movie movie, final RecordCount recordCount) {
        if(PatchProxy.isSupport(new Object[]{movie, recordCount}, this, MovieInfoHeaderShareView.changeQuickRedirect, 2398652)) {
            PatchProxy.accessDispatch(new Object[]{movie, recordCount}, this, MovieInfoHeaderShareView.changeQuickRedirect, 2398652);
        }
        else {
            this.titleText.setText(movie.getNm());
            // INVISIBLE rather than GONE keeps the English title's line height, so the rows below
            // stay in place when a movie has no English name.
            if (TextUtils.isEmpty(movie.getEnm())) {
                this.englishTitleText.setVisibility(View.INVISIBLE);
            }
            else {
                this.englishTitleText.setVisibility(View.VISIBLE);
                this.englishTitleText.setText(movie.getEnm());
            }
            // The spacer is kept only for non-series titles; teleplays and variety shows drop it.
            this.movieSpace.setVisibility((this.isSeries(movie) ? View.GONE : View.VISIBLE));
            // The info line, short comment and wish state are independent of each other; each
            // binder owns its own set of views.
            this.bindInfoLine(movie);
            this.bindShortComment(movie);
            this.bindWishState(movie, recordCount);
        }
    }
    
    private void bindShortComment(final Movie movie) {

        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 14142174)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 14142174);
            return;
        }
        // Everything starts hidden so a rebind never leaves an earlier comment on screen; only the
        // branches below turn views back on.
        this.leftQuotation.setVisibility(View.GONE);
        this.rightQuotation.setVisibility(View.GONE);
        this.onelineText.setVisibility(View.GONE);
        this.onelineIcon.setVisibility(View.GONE);
        this.onelineLayout.setVisibility(View.GONE);
        // The short comment lives on MovieFake, so the movie passed to bindMovie must be that
        // subtype for this cast to succeed.
        final ShortComment shortComment = ((MovieFake)movie).shortComment;

        if (shortComment == null) {
            return ;
        }
        // Two shapes are displayable: an inline comment (location 0 with non-empty text) or an
        // icon with a URL. Anything else, such as a non-zero location with text but no icon,
        // returns with everything still hidden.
        if (shortComment.location == 0 && !TextUtils.isEmpty(shortComment.content) ||(shortComment.icon!=null&&!TextUtils.isEmpty(shortComment.icon.url))) {

            if (shortComment.location == 0 && !TextUtils.isEmpty(shortComment.content)) {
                if (shortComment.icon != null && !TextUtils.isEmpty(shortComment.icon.url)) {
                    // The icon URL is resized to the width and height that the comment itself
                    // declares.
                    this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(shortComment.icon.url, shortComment.icon.width, shortComment.icon.height), new BitmapCallback() {
                        @Override
                        public final void onSuccess(Bitmap bitmap) {
                            // On success the icon, text and layout appear together with the
                            // one-line background; until the load completes the whole block stays
                            // hidden.
                            MovieInfoHeaderShareView.this.onelineIcon.setVisibility(View.VISIBLE);
                            MovieInfoHeaderShareView.this.onelineIcon.setImageBitmap(bitmap);
                            MovieInfoHeaderShareView.this.onelineText.setVisibility(View.VISIBLE);
                            MovieInfoHeaderShareView.this.onelineText.setText(shortComment.content);
                            MovieInfoHeaderShareView.this.onelineLayout.setVisibility(View.VISIBLE);
                            MovieInfoHeaderShareView.this.onelineLayout.setBackgroundResource(R.drawable.movie_detail_oneline_bg);
                        }
                        
                        @Override
                        public final void onError(final Exception ex) {
                            // A failed icon falls back to the quoted-text style: text plus both
                            // quotation marks and no background, the same look as the no-icon
                            // branch below.
                            MovieInfoHeaderShareView.this.onelineText.setVisibility(View.VISIBLE);
                            MovieInfoHeaderShareView.this.onelineText.setText(shortComment.content);
                            MovieInfoHeaderShareView.this.leftQuotation.setVisibility(View.VISIBLE);
                            MovieInfoHeaderShareView.this.rightQuotation.setVisibility(View.VISIBLE);
                            MovieInfoHeaderShareView.this.onelineLayout.setVisibility(View.VISIBLE);
                            MovieInfoHeaderShareView.this.onelineLayout.setBackgroundResource(0);
                        }
                    });
                }

                else {
                    // Inline comment without an icon: shown immediately in the quoted style with
                    // no background and no network request.
                    this.onelineText.setVisibility(View.VISIBLE);
                    this.onelineText.setText(shortComment.content);
                    this.leftQuotation.setVisibility(View.VISIBLE);
                    this.rightQuotation.setVisibility(View.VISIBLE);
                    this.onelineLayout.setVisibility(View.VISIBLE);
                    this.onelineLayout.setBackgroundResource(0);
                }
            }
            else if (shortComment.icon != null && !TextUtils.isEmpty(shortComment.icon.url)) {
                // Icon-only case: the background is cleared up front, and the layout appears only
                // once the icon loads; on error it stays hidden from the reset above.
                this.onelineLayout.setBackgroundResource(0);
                this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(shortComment.icon.url, shortComment.icon.width, shortComment.icon.height), new BitmapCallback() {
                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        MovieInfoHeaderShareView.this.onelineIcon.setVisibility(View.VISIBLE);
                        MovieInfoHeaderShareView.this.onelineIcon.setImageBitmap(bitmap);
                        MovieInfoHeaderShareView.this.onelineLayout.setVisibility(View.VISIBLE);
                    }
                    
                    @Override
                    public final void onError(final Exception ex) {
                    }
                });
            }
        }

    
    }
    
    private void bindWishState(final Movie movie, final RecordCount recordCount) {
        if(PatchProxy.isSupport(new Object[]{movie, recordCount}, this, MovieInfoHeaderShareView.changeQuickRedirect, 15867209)) {
            PatchProxy.accessDispatch(new Object[]{movie, recordCount}, this, MovieInfoHeaderShareView.changeQuickRedirect, 15867209);
        }
        else {
            // The wish state needs a logged-in session; a missing login service or a logged-out
            // user both fall through to hiding the view.
            final ILoginSession illoginsession = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ILoginSession.class);
            if (illoginsession != null && illoginsession.isLogin()) {
                this.wishStateView.setVisibility(View.VISIBLE);
                // A null RecordCount is treated as zero marked users.
                this.wishStateView.updateWishState(movie, (recordCount != null)?recordCount.markedCount:0);
                return ;
            }
            this.wishStateView.setVisibility(View.GONE);
        }
    }
    
    /**
     * isSeries picks the binder: series get episode details, everything else gets categories, type
     * icon and release/duration.
     */
    private void bindInfoLine(final Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 4654626)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 4654626);
        }

        else if (this.isSeries(movie)) {
            this.bindEpisodeInfo(movie);
        }
        else {
            this.bindCategoryLine(movie);
        }
    }
    
    private void bindCategoryLine(final Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 16649196)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 16649196);
            return;
        }
        // All four info-line views start hidden; each is shown below only when it has content, so
        // stale values from an earlier bind never remain visible.
        this.episodeText.setVisibility(View.GONE);
        this.typeText.setVisibility(View.GONE);
        this.typeIcon.setVisibility(View.GONE);
        this.releaseInfoText.setVisibility(View.GONE);


        // Release description and duration share one text; it stays hidden when
        // formatReleaseDuration returns an empty string.
        final String formatReleaseDuration = formatReleaseDuration(movie);
        if (!TextUtils.isEmpty(formatReleaseDuration)) {
            this.releaseInfoText.setText(formatReleaseDuration);
            this.releaseInfoText.setVisibility(View.VISIBLE);
        }



        // Width budget for the category text plus type icon. Example: a 1080 px screen at density
        // 3 loses 145 dp = 435 px, leaving n = 645 px.
        final int n = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(145.0f);
        final String formatCategories = this.formatCategories(movie);
        final String movieTypeText = this.getMovieTypeText(movie);
        if (!TextUtils.isEmpty(formatCategories)) {
            if (!TextUtils.isEmpty(movieTypeText)) {
                // Probe call with no width limit, used only to learn whether this type has an icon
                // at all; if so, the category text is capped at 190 dp so room remains for the
                // icon.
                if (MovieUtils.getTypeIconWithLimit(this.getContext(), Integer.MAX_VALUE, true, movieTypeText, DimensionUtils.dpToPx(5.0f), Integer.MAX_VALUE) != null) {
                    this.typeText.setMaxWidth(DimensionUtils.dpToPx(190.0f));
                }
                // Text is set before measuring below, and the max width set above bounds the
                // measured width used in the icon budget.
                this.typeText.setText(formatCategories);
                this.typeText.setVisibility(View.VISIBLE);
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams)this.typeText.getLayoutParams();
                final MarginLayoutParams marginLayoutParams2 = (MarginLayoutParams)this.typeIcon.getLayoutParams();
                // Width left for the type icon after the category text and both margins
                int min = n - (int)Math.min(this.typeText.getPaint().measureText(formatCategories), (float)this.typeText.getMaxWidth()) - marginLayoutParams.rightMargin - marginLayoutParams2.rightMargin;
                // The icon gets whatever width is left. Example: n = 645, text measuring 300 px
                // (under the cap), margins of 15 px each gives a limit of 645 - 300 - 15 - 15 =
                // 315 px.
                final Drawable movieDetailTypeIcon = MovieUtils.getTypeIconWithLimit(this.getContext(), Integer.MAX_VALUE, true, movieTypeText, DimensionUtils.dpToPx(5.0f), min);
                // A null drawable means no icon fits or exists for the type; the icon then stays
                // hidden from the reset above.
                if (movieDetailTypeIcon != null) {
                    this.typeIcon.setImageDrawable(movieDetailTypeIcon);
                    this.typeIcon.setVisibility(View.VISIBLE);
                }
            }

            else {
                // Categories without a movie type show text only and leave the icon hidden.
                this.typeText.setText(formatCategories);
                this.typeText.setVisibility(View.VISIBLE);
            }
        }
        else if (!TextUtils.isEmpty(movieTypeText)) {
            // With no category text, the icon may use all of n minus its own right margin.
            int n2 = n - ((MarginLayoutParams)this.typeIcon.getLayoutParams()).rightMargin;
            final Drawable movieDetailTypeIcon2 = MovieUtils.getTypeIconWithLimit(this.getContext(), Integer.MAX_VALUE, true, movieTypeText, DimensionUtils.dpToPx(5.0f), n2);
            if (movieDetailTypeIcon2 != null) {
                this.typeIcon.setImageDrawable(movieDetailTypeIcon2);
                this.typeIcon.setVisibility(View.VISIBLE);
            }
        }
    }
    
    private void bindEpisodeInfo(final Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 9415063)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 9415063);
            return;
        }
        // Same MovieFake precondition as bindShortComment: the short comment is read from the
        // subtype.
        final MovieFake movieFake = (MovieFake)movie;
        // With an inline short comment the episode info shares the release line
        final boolean mergeEpisodeInfo = movieFake.shortComment != null && movieFake.shortComment.location == 0;
        final String formatCategories = this.formatCategories(movie);
        final String pubDate = this.formatPubDate(movie);
        final String formatEpisodeInfo = this.formatEpisodeInfo(movie);
        // Series never show the type icon; the category text takes its place on the line.
        this.typeIcon.setVisibility(View.GONE);
        this.typeText.setText(formatCategories);
        // INVISIBLE keeps the row's height when a series has no categories.
        this.typeText.setVisibility(TextUtils.isEmpty(formatCategories) ? View.INVISIBLE : View.VISIBLE);
        int visibility = View.VISIBLE;
        TextView textView;
        // Example for the merged case: pub date "P" and episode info "E" give a release line of "P
        // E", with E alone when P is empty; the separate episode line is hidden with INVISIBLE so
        // its space is kept.
        if (mergeEpisodeInfo) {
            if (!TextUtils.isEmpty(formatEpisodeInfo)) {
                if (!TextUtils.isEmpty(pubDate)) {
                    this.releaseInfoText.setText(pubDate + " " + formatEpisodeInfo);
                }
                else {
                    this.releaseInfoText.setText(formatEpisodeInfo);
                }
                this.releaseInfoText.setVisibility(View.VISIBLE);
                textView = this.episodeText;
            }
            else {
                // Merged case without episode info: the release line carries only the date,
                // invisible when that is empty too.
                this.releaseInfoText.setText(pubDate);
                this.releaseInfoText.setVisibility(TextUtils.isEmpty(pubDate) ? View.INVISIBLE : View.VISIBLE);
                textView = this.episodeText;
            }
            visibility = View.INVISIBLE;
        }
        else {
            // Separate case: date and episode info go on their own lines, each invisible when
            // empty.
            this.releaseInfoText.setText(pubDate);
            this.releaseInfoText.setVisibility(TextUtils.isEmpty(pubDate) ? View.INVISIBLE : View.VISIBLE);
            this.episodeText.setText(formatEpisodeInfo);
            textView = this.episodeText;
            if (TextUtils.isEmpty(formatEpisodeInfo)) {
                visibility = View.INVISIBLE;
            }
        }
        // The episode line's visibility is applied once here after both branches have chosen it.
        textView.setVisibility(visibility);
    }
    
    /**
     * Returns an empty string for a null or empty category list, so callers can test with
     * TextUtils.isEmpty.
     */
    private String formatCategories(final Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 226293)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 226293);
        }

        String s = "";
        if (!TextUtils.isEmpty(movie.getCat())) {
            final String[] split = movie.getCat().split(",");
            // More than three comma-separated entries keep only the first three, space-joined:
            // "Drama,Romance,Comedy,Action" becomes "Drama Romance Comedy".
            if (split != null && split.length > 3) {
                final StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 3; ++i) {
                    sb.append(split[i]);
                    if (i < 2) {
                        sb.append(' ');
                    }
                }

                s = sb.toString();
            }
            else {
                // Three or fewer keep every entry, each comma turned into a space: "Drama,Romance"
                // gives "Drama Romance".
                s = movie.getCat().replace(",", " ");
            }
        }
        return s;
    }
    
    /**
     * Normalises a null movie type to an empty string so the category-line checks only need
     * TextUtils.isEmpty.
     */
    private String getMovieTypeText(final Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 11544236)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 11544236);
        }
        String s = "";
        if (!TextUtils.isEmpty(movie.getMovieType())) {
            s = movie.getMovieType();
        }
        return s;
    }
    
    /**
     * A duration of zero or less counts as unknown. Example: pub description "X-Y" with duration
     * 120 gives "X.Y / 120" plus the minutes suffix; duration alone gives "120" plus the suffix;
     * neither gives an empty string.
     */
    private String formatReleaseDuration(final Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 9899889)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 9899889);
        }
        String s;
        if (!TextUtils.isEmpty(movie.getPubDesc())) {
            if (movie.getDur() <= 0) {
                s = movie.getPubDesc().replace("-", ".");
            }
            else {
                s = MessageFormat.format("{0} / {1}分钟", movie.getPubDesc().replace("-", "."), movie.getDur());
            }
        }
        else if (movie.getDur() > 0) {
            s = movie.getDur() + "分钟";
        }
        else {
            s = "";
        }
        return s;
    }
    
    /**
     * Same hyphen-to-dot rewrite as formatReleaseDuration, without any duration; empty when there
     * is no pub description.
     */
    private String formatPubDate(final Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 16466150)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 16466150);
        }
        String replace = "";
        if (!TextUtils.isEmpty(movie.getPubDesc())) {
            replace = movie.getPubDesc().replace("-", ".");
        }
        return replace;
    }
    
    /**
     * Builds up to three parts (total count, per-episode duration, latest episode), each worded
     * differently for teleplays and variety shows and empty for any other kind or for a
     * non-positive number.
     */
    private String formatEpisodeInfo(final Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 14561636)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 14561636);
        }
        String s3;
        if (movie.getEpisodes() > 0) {
            if (movie.isAbsTeleplay()) {
                s3 = MessageFormat.format("共{0}集", movie.getEpisodes());
            }
            else if (movie.isAbsVariety()) {
                s3 = MessageFormat.format("共{0}期", movie.getEpisodes());
            }
            else {
                s3 = "";
            }
        }
        else {
            s3 = "";
        }
        String s5;
        if (movie.getEpisodeDur() > 0) {
            if (movie.isAbsTeleplay()) {
                s5 = MessageFormat.format("每集{0}分钟", movie.getEpisodeDur());
            }
            else if (movie.isAbsVariety()) {
                s5 = MessageFormat.format("每期{0}分钟", movie.getEpisodeDur());
            }
            else {
                s5 = "";
            }
        }
        else {
            s5 = "";
        }
        String s7;
        // The latest-episode part also requires getGlobalReleased to be true; a positive latest
        // episode alone is not enough.
        if (movie.getGlobalReleased() && movie.getLatestEpisode() > 0) {
            if (movie.isAbsTeleplay()) {
                s7 = MessageFormat.format("更新至{0}集", movie.getLatestEpisode());
            }
            else if (movie.isAbsVariety()) {
                s7 = MessageFormat.format("更新至{0}期", movie.getLatestEpisode());
            }
            else {
                s7 = "";
            }
        }

        else {
            s7 = "";
        }

        final StringBuilder sb = new StringBuilder();
        // Joins the non-empty parts with single spaces and no leading or trailing space; for
        // example, a total and a latest-episode part with no duration give "total latest".
        for (final String s8 : Arrays.asList(new String[] { s3, s5, s7 })) {
            if (s8.length() != 0) {
                if (sb.length() == 0) {
                    sb.append(s8);
                }
                else {
                    sb.append(' ');
                    sb.append(s8);
                }
            }
        }
        // MessageFormat formats integer arguments with locale grouping, so 1200 can come out as
        // "1,200"; removing commas turns it back into "1200", and the fixed wording contains no
        // ASCII commas to lose.
        return sb.toString().replace(",", "");
    }
    
    /**
     * A title counts as a series when it is a teleplay or a variety show; this drives both the
     * spacer visibility and which info-line binder runs.
     */
    private boolean isSeries(final Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 8174344)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{movie}, this, MovieInfoHeaderShareView.changeQuickRedirect, 8174344);
        }
        return movie.isAbsTeleplay() || movie.isAbsVariety();
    }
}
