/*
 * Shows one movie search result. The layout is inflated once; then bindMovie fills, from a
 * SearchMovieBean, the title, an English-name or alias line, an optional one-sentence line, a
 * score or wish-count area, categories, format tags, the release text and the actor list,
 * highlighting the search keywords where they are given. bindMovie also configures the sell/wish
 * action view with analytics names and state flags. It registers a callback that re-reads the
 * local wish count through refreshWishCount after a wish succeeds or fails. Because the view is
 * rebound for different movies, each section sets its visibility in every branch and the actor
 * list is cleared first.
 */
package com.sankuai.movie.movie.search.adapter.movie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.component.MovieActionSellWishView;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.SearchMovieBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.MovieFormatParser;
import com.sankuai.movie.movie.libary.MovieTagActivity;
import com.sankuai.movie.movie.search.MovieSearchActivity;
import com.sankuai.movie.movie.search.SearchTVActivity;
import com.sankuai.movie.movie.search.SearchVerticalActivity;
import com.sankuai.movie.span.SeparatorSpan;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchInfoView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieActionSellWishView actionView;
    public LinearLayout actorsContainer;
    public TextView catText;
    public TextView englishName;
    public ConstraintLayout oneSentenceLayout;
    public TextView oneSentenceText;
    public TextView scoreGoalText;
    public TextView scoreText;
    public TextView smallText;
    public TextView timeText;
    public TextView titleView;
    public MovieAutoFitTextViewContainer typeContainer;
    public Typeface typeface;
    public LocalWishProvider wishProvider;

    /**
     * Static forwarder that the anonymous wish callback in bindMovie calls to reach the private
     * refreshWishCount.
     */
    public static void refreshWishView(MovieSearchInfoView movieSearchInfoView, SearchMovieBean searchMovieBean) {
        movieSearchInfoView.refreshWishCount(searchMovieBean);
    }

    /**
     * The one- and two-argument constructors chain to the three-argument one, so initViews runs
     * once on every path; their own patch check runs only after the chained constructor has
     * finished.
     */
    public MovieSearchInfoView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchInfoView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7369971)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7369971);
        }
    }

    public MovieSearchInfoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchInfoView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7743381)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7743381);
        }
    }

    public MovieSearchInfoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchInfoView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8133174)) {
            initViews(context);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8133174);
        }
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchInfoView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13287990)) {
            // Inflating with this as the root attaches the layout's views to this
            // ConstraintLayout, which must happen before the findViewById calls below.
            inflate(context, R.layout.search_movie_info_view, this);
            this.titleView = (TextView) findViewById(R.id.title);
            this.smallText = (TextView) findViewById(R.id.small);
            this.scoreText = (TextView) findViewById(R.id.stress);
            this.scoreGoalText = (TextView) findViewById(R.id.stress_goal);
            this.actionView = (MovieActionSellWishView) findViewById(R.id.actionView);
            this.englishName = (TextView) findViewById(R.id.english_name);
            this.oneSentenceLayout = (ConstraintLayout) findViewById(R.id.ll_one_sentence);
            this.oneSentenceText = (TextView) findViewById(R.id.tv_one_sentence);
            this.catText = (TextView) findViewById(R.id.tv_cat);
            this.typeContainer = (MovieAutoFitTextViewContainer) findViewById(R.id.type_container_view);
            this.actorsContainer = (LinearLayout) findViewById(R.id.actors_container);
            this.timeText = (TextView) findViewById(R.id.tv_time);
            this.wishProvider = ServiceLoaderFacade.load(getContext(), LocalWishProvider.class);
            // A missing or unreadable font asset throws here and the default typeface is used
            // instead, so typeface is set in both cases before bindMovie applies it.
            try {
                this.typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
            } catch (Exception e) {
                this.typeface = Typeface.DEFAULT;
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13287990);
        }
    }

    public final void bindMovie(SearchMovieBean searchMovieBean, List<String> list, String str, int i) {
        Object[] objArr = {searchMovieBean, list, str, i};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchInfoView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13859778)) {
            String cat;
            // Keyword highlighting needs both a non-empty name and a non-empty keyword list;
            // otherwise the raw name, possibly null or empty, is set.
            if (TextUtils.isEmpty(searchMovieBean.getNm()) || CollectionUtils2.isEmpty(list)) {
                this.titleView.setText(searchMovieBean.getNm());
            } else {
                this.titleView.setText(TextFormatUtils.highlightKeywords(searchMovieBean.getNm(), list));
            }
            // The second line is chosen in this order: an English name containing a keyword,
            // highlighted; else an alias containing a keyword; else the plain English name; else
            // the line is hidden. An alias is therefore shown only when it matches and the English
            // name does not.
            if (!TextUtils.isEmpty(searchMovieBean.getEnm()) && !CollectionUtils2.isEmpty(list) && TextFormatUtils.containsKeyword(searchMovieBean.getEnm(), list)) {
                this.englishName.setVisibility(View.VISIBLE);
                this.englishName.setText(TextFormatUtils.highlightKeywords(searchMovieBean.getEnm(), list));
            } else if (!TextUtils.isEmpty(searchMovieBean.getMovieAlias()) && !CollectionUtils2.isEmpty(list) && TextFormatUtils.containsKeyword(searchMovieBean.getMovieAlias(), list)) {
                this.englishName.setVisibility(View.VISIBLE);
                // The alias gets a three-character prefix, so the offset passed for highlighting
                // is 3, the length of that prefix.
                this.englishName.setText(TextFormatUtils.highlightFrom("别名:" + searchMovieBean.getMovieAlias(), 3, list));
            } else if (!TextUtils.isEmpty(searchMovieBean.getEnm())) {
                this.englishName.setVisibility(View.VISIBLE);
                this.englishName.setText(searchMovieBean.getEnm());
            } else {
                this.englishName.setVisibility(View.GONE);
            }
            // A renderStyle of 1 hides this line even when text exists.
            if (searchMovieBean.renderStyle == 1 || TextUtils.isEmpty(searchMovieBean.oneSentence)) {
                this.oneSentenceLayout.setVisibility(View.GONE);
            } else {
                this.oneSentenceLayout.setVisibility(View.VISIBLE);
                this.oneSentenceText.setText(searchMovieBean.oneSentence);
            }
            this.smallText.setTypeface(this.typeface);
            this.scoreText.setTypeface(this.typeface);
            // The score area has three cases. Released: smallText is hidden, and the score and its
            // suffix are shown only when the score is above zero. Unreleased with a score:
            // smallText, score and suffix are all shown. Unreleased and unscored: the local wish
            // count is shown instead when MovieUtils.isShowWishNumOver50 accepts it; otherwise the
            // area is hidden.
            if (searchMovieBean.getGlobalReleased()) {
                this.smallText.setVisibility(View.GONE);
                if (searchMovieBean.getScore() > 0.0d) {
                    this.scoreText.setVisibility(View.VISIBLE);
                    this.scoreText.setText(String.valueOf(searchMovieBean.getScore()));
                    this.scoreGoalText.setVisibility(View.VISIBLE);
                    this.scoreGoalText.setText(R.string.text_goal);
                } else {
                    this.scoreText.setVisibility(View.GONE);
                    this.scoreGoalText.setVisibility(View.GONE);
                }
            } else if (searchMovieBean.getScore() > 0.0d) {
                this.smallText.setVisibility(View.VISIBLE);
                this.smallText.setText(R.string.text_dianying);
                this.scoreText.setVisibility(View.VISIBLE);
                this.scoreText.setText(String.valueOf(searchMovieBean.getScore()));
                this.scoreGoalText.setVisibility(View.VISIBLE);
                this.scoreGoalText.setText(R.string.text_goal);
            } else {
                this.smallText.setVisibility(View.GONE);
                int wishCount = this.wishProvider.wishCount(searchMovieBean.getId());
                if (MovieUtils.isShowWishNumOver50(wishCount)) {
                    // The formatted array holds the number first; when it has a second element,
                    // that element is placed in front of the wish-people string in the suffix
                    // view.
                    String[] wishFormatNumArray = MovieUtils.getWishFormatNumArray(wishCount);
                    this.scoreText.setText(wishFormatNumArray[0]);
                    String string = getResources().getString(R.string.text_wish_people);
                    TextView textView = this.scoreGoalText;
                    if (wishFormatNumArray.length == 2) {
                        string = wishFormatNumArray[1] + string;
                    }
                    textView.setText(string);
                    this.scoreText.setVisibility(View.VISIBLE);
                    this.scoreGoalText.setVisibility(View.VISIBLE);
                } else {
                    this.scoreText.setVisibility(View.GONE);
                    this.scoreGoalText.setVisibility(View.GONE);
                }
            }
            // Commas become spaces and the result is trimmed, so "Drama,Comedy" shows as "Drama
            // Comedy". The emptiness check is repeated because a value such as "," trims to an
            // empty string and must hide the view.
            cat = searchMovieBean.getCat();
            if (!TextUtils.isEmpty(cat)) {
                cat = cat.replace(",", " ").trim();
            }
            if (!TextUtils.isEmpty(cat)) {
                this.catText.setVisibility(View.VISIBLE);
                this.catText.setText(cat);
            } else {
                this.catText.setVisibility(View.GONE);
            }
            // When labels exist, the item paddings and spacing are set before setTexts, because
            // setTexts triggers the layout pass in which the tag views read them.
            List<String> topFormatLabels = MovieFormatParser.INSTANCE.getTopFormatLabels(searchMovieBean.getMovieType(), 2);
            if (!topFormatLabels.isEmpty()) {
                this.typeContainer.setVisibility(View.VISIBLE);
                // Tag padding is 3 dp left and right, 0.5 dp top and 0.75 dp bottom, with 4 dp
                // between tags, each converted to pixels for the current screen.
                int dpToPx = DimensionUtils.dpToPx(3.0f);
                int dpToPx2 = DimensionUtils.dpToPx(0.5f);
                int dpToPx3 = DimensionUtils.dpToPx(0.75f);
                int dpToPx4 = DimensionUtils.dpToPx(4.0f);
                this.typeContainer.setItemPaddingAndSpacing(dpToPx, dpToPx2, dpToPx, dpToPx3, dpToPx4);
                this.typeContainer.setTexts(topFormatLabels, 9.0f, Color.parseColor("#666666"));
            } else {
                // clearItems removes stale tags from a previous bind as well as hiding the
                // container.
                this.typeContainer.clearItems();
                this.typeContainer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(searchMovieBean.getPubDesc())) {
                this.timeText.setText(searchMovieBean.getPubDesc());
                this.timeText.setVisibility(View.VISIBLE);
            } else {
                this.timeText.setVisibility(View.GONE);
            }
            List<String> parseActors;
            cat = searchMovieBean.getAct();
            // Old actor rows are removed on every bind because the view is reused; without this,
            // the actors of earlier movies would stay in the list.
            this.actorsContainer.removeAllViews();
            if (!TextUtils.isEmpty(cat)) {
                parseActors = parseActors(cat);
                // Each actor row is inflated without attaching, then added, and its divider is
                // shown on every row but the last; with actors "A" and "B", only the divider under
                // A is visible.
                for (int i2 = 0; i2 < parseActors.size(); i2++) {
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.search_movie_info_actor_view, this.actorsContainer, false);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_actor);
                    View findViewById = inflate.findViewById(R.id.divider);
                    textView2.setText(TextFormatUtils.highlightSpans(SeparatorSpan.Companion.createSeparatedText(parseActors.get(i2)), list));
                    this.actorsContainer.addView(inflate);
                    findViewById.setVisibility(i2 < parseActors.size() - 1 ? View.VISIBLE : View.GONE);
                }
            }
            LinearLayout linearLayout = this.actorsContainer;
            // Visibility follows the actual child count, so an actor string made only of bars and
            // spaces, which parses to no names, hides the container just as an empty string does.
            linearLayout.setVisibility(linearLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            // Analytics data for the action view: view and click event names keyed per button
            // kind, a fixed type parameter, the search keyword and a page category id.
            MovieItemDetailView.MgeBean mgeBean = new MovieItemDetailView.MgeBean();
            mgeBean.eventNames.put("viewWishBtn", "b_movie_bqse39zn_mv");
            mgeBean.eventNames.put("clickWishBtn", "b_movie_bqse39zn_mc");
            mgeBean.extraParams.put("type", "全部");
            mgeBean.eventNames.put("viewPreBtn", "b_movie_iwv188ko_mv");
            mgeBean.eventNames.put("clickPreBtn", "b_movie_iwv188ko_mc");
            mgeBean.eventNames.put("viewSellBtn", "b_movie_0mjehwko_mv");
            mgeBean.eventNames.put("clickSellBtn", "b_movie_0mjehwko_mc");
            mgeBean.eventNames.put("viewPointBtn", "b_movie_jpn8xdct_mv");
            mgeBean.eventNames.put("clickPointBtn", "b_movie_jpn8xdct_mc");
            mgeBean.eventNames.put("movie_action_view", "b_movie_mgklv7q0_mv");
            mgeBean.eventNames.put("movie_action_click", "b_movie_mgklv7q0_mc");
            mgeBean.extraParams.put("keyword", str);
            mgeBean.categoryId = "c_j12hn5s3";
            // Three flags compare getShowst() with 3, 4 and 1, and the raw value is also passed
            // last. The search flag is true when getContext() is one of the three search
            // activities, and a separate flag marks MovieTagActivity.
            MovieActionSellWishView.MovieActionData movieActionData = new MovieActionSellWishView.MovieActionData(searchMovieBean.getId(), searchMovieBean.getShowst() == 3, searchMovieBean.getShowst() == 4, searchMovieBean.getShowst() == 1, searchMovieBean.getNm(), i, searchMovieBean.vodPlay, "", mgeBean, searchMovieBean.getShowStateButton(), getContext() instanceof MovieSearchActivity || (getContext() instanceof SearchTVActivity) || (getContext() instanceof SearchVerticalActivity), getContext() instanceof MovieTagActivity, searchMovieBean.getShowst());
            // Both the success and the error callbacks re-read the wish count, so the shown number
            // is refreshed from the local provider after a wish action whether it succeeded or
            // failed.
            this.actionView.setWishResultListener(new WishUiUtils.WishResultCallback() {
                @Override
                public final void onWishResult(boolean z, boolean z2) {
                    MovieSearchInfoView.refreshWishView(MovieSearchInfoView.this, searchMovieBean);
                }

                @Override
                public final void onWishError(Throwable th, boolean z) {
                    MovieSearchInfoView.refreshWishView(MovieSearchInfoView.this, searchMovieBean);
                }
            }).bind(movieActionData);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13859778);
    }

    // Splits the '|'-separated actor names, dropping blank entries.
    private List<String> parseActors(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchInfoView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7216761)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7216761);
        }
        List<String> arrayList = new ArrayList<>();
        // split takes a regular expression, so the bar is escaped. For example, "A | B||" yields
        // "A" and "B", because trimming empties blank pieces and split drops trailing empty ones.
        for (String trim : str.split("\\|")) {
            String trim2 = trim.trim();
            if (!TextUtils.isEmpty(trim2)) {
                arrayList.add(trim2);
            }
        }
        return arrayList;
    }

    // Updates the wish count for movies that are neither released nor scored.
    private void refreshWishCount(SearchMovieBean searchMovieBean) {
        Object[] objArr = {searchMovieBean};
        ChangeQuickRedirect changeQuickRedirect = MovieSearchInfoView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10040462)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10040462);
            return;
        }
        // The guard matches the unreleased-and-unscored case of bindMovie, so a wish action never
        // replaces a shown score. The body repeats that case's wish-count logic and must be kept
        // in step with it.
        if (!searchMovieBean.getGlobalReleased() && searchMovieBean.getScore() <= 0.0d) {
            int wishCount = this.wishProvider.wishCount(searchMovieBean.getId());
            if (MovieUtils.isShowWishNumOver50(wishCount)) {
                String[] wishFormatNumArray = MovieUtils.getWishFormatNumArray(wishCount);
                this.scoreText.setText(wishFormatNumArray[0]);
                String string = getResources().getString(R.string.text_wish_people);
                TextView textView = this.scoreGoalText;
                if (wishFormatNumArray.length == 2) {
                    string = wishFormatNumArray[1] + string;
                }
                textView.setText(string);
                this.scoreText.setVisibility(View.VISIBLE);
                this.scoreGoalText.setVisibility(View.VISIBLE);
            } else {
                this.scoreText.setVisibility(View.GONE);
                this.scoreGoalText.setVisibility(View.GONE);
            }
            this.smallText.setVisibility(View.GONE);
        }
    }
}
