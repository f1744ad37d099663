/*
 * Shows movie search results as list rows and sends row taps to a movie page. For view type 0,
 * bindItemView builds a ViewHolder and fills it through bindView. bindItem then sets the poster,
 * highlighted names, tag icons, score or wish count, category, rank badge and action button, and a
 * MovieClickListener is attached. The query is split into the keywords list by the constructor and
 * by setKeyword, and that list drives the highlighting. isTop and isBottom, set through setEdges,
 * choose the background for every row, and wish results from the action button refresh the count
 * through updateWishCount.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.component.MovieActionSellWishView;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.libary.MovieTagActivity;
import com.sankuai.movie.movie.search.MovieSearchActivity;
import com.sankuai.movie.movie.search.SearchHelper;
import com.sankuai.movie.movie.search.SearchTVActivity;
import com.sankuai.movie.movie.search.SearchVerticalActivity;

import java.util.ArrayList;
import java.util.List;

public final class SearchMovieAdapter extends SearchLoadingAdapter implements ItemCallback<SearchMovieAdapter.ViewHolder, Movie> {
    /**
     * Checked at the top of most methods: when PatchProxy.isSupport accepts it for the packed
     * arguments, PatchProxy.accessDispatch runs instead and the rest of the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Emptied by the data observer registered in the constructor whenever items are inserted,
     * removed, moved or changed.
     */
    public SparseArray<Drawable> drawableCache;

    public Resources resources;

    /**
     * Every constructor path ends in the private constructor, which sets this to null, so taps
     * open the movie page unless it is assigned later.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * Adapter-wide flags rather than per-item ones, so bindItem gives every row the same
     * background and divider choice.
     */
    public boolean isBottom;
    public boolean isTop;

    public ImageLoader imageLoader;
    /**
     * Punctuation-stripped words of keyword, rebuilt by the constructor and by setKeyword; when
     * empty, title, English-name and alias highlighting are switched off.
     */
    public List<String> keywords;

    public LocalWishProvider wishProvider;
    /**
     * Raw query text, passed unchanged as the keyword analytics parameter in bindItem.
     */
    public String keyword;
    /**
     * Copied into the analytics categoryId only when non-empty.
     */
    public String source;

    /**
     * When true, the first ten positions get a numbered rank badge.
     */
    public boolean showRank;

    // Entry point for the wish callback to refresh the wish count of an item
    public static void refreshWishCount(SearchMovieAdapter adapter, Movie movie, ViewHolder viewHolder) {
        adapter.updateWishCount(movie, viewHolder);
    }

    /**
     * Only stores the flags; rows already bound keep their old background until they are bound
     * again.
     */
    public final void setEdges(boolean top, boolean bottom) {
        this.isTop = top;
        this.isBottom = bottom;
    }

    /**
     * Every public constructor delegates here, so this body sets all the fields; the listener
     * argument is not used and itemClickListener is set to null.
     */
    private SearchMovieAdapter(Context context, boolean showRank, String keyword, String source, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        Object[] objArr = {context, new Byte(showRank ? (byte) 1 : 0), keyword, source, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5615350)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5615350);
            return;
        }
        this.drawableCache = new SparseArray<>();
        this.keywords = new ArrayList();
        this.source = source;
        this.keyword = keyword;
        this.itemClickListener = null;
        // Both services are looked up with the application context rather than the adapter's own
        // context.
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        this.resources = context.getResources();
        this.showRank = showRank;
        this.wishProvider = ServiceLoaderFacade.load(this.mContext.getApplicationContext(), LocalWishProvider.class);
        // A null or empty keyword leaves keywords empty. Otherwise " star wars " trims to "star
        // wars" and splits into "star" and "wars"; two spaces in a row yield an empty entry, which
        // is kept.
        if (!TextUtils.isEmpty(keyword)) {
            for (String word : keyword.trim().split(" ")) {
                this.keywords.add(TextFormatUtils.removePunctuation(word));
            }
        }
        // Every kind of change, whatever its range, goes through onChanged, so drawableCache is
        // emptied on any data update.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                SearchMovieAdapter.this.drawableCache.clear();
            }

            @Override
            public final void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                onChanged();
            }

            @Override
            public final void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public final void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
    }

    /**
     * Same as the three-argument form with showRank false, which in turn uses an empty keyword.
     */
    public SearchMovieAdapter(Context context, String source) {
        this(context, false, source);
        // The patch check here runs only after the delegated constructor has already built the
        // object.
        Object[] objArr = {context, source};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15613253)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15613253);
        }
    }

    /**
     * Uses an empty keyword, so nothing is highlighted until setKeyword supplies one.
     */
    public SearchMovieAdapter(Context context, boolean showRank, String source) {
        this(context, showRank, "", source);
        Object[] objArr = {context, new Byte(showRank ? (byte) 1 : 0), source};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3887474)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3887474);
        }
    }

    public SearchMovieAdapter(Context context, boolean showRank, String keyword, String source) {
        this(context, showRank, keyword, source, null);
        Object[] objArr = {context, new Byte(showRank ? (byte) 1 : 0), keyword, source};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6604026)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6604026);
        }
    }

    @Override
    public final View createFooterView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12143919)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12143919);
        } else if (i == 0) {
            // View type 0 is a movie row and gets the layout from getLayoutId; every other type is
            // left to SearchLoadingAdapter.
            return this.mInflater.inflate(getLayoutId(), viewGroup, false);
        } else {
            return super.createFooterView(viewGroup, i);
        }
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7754909)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7754909);
        } else if (getItemViewType(i) == 0) {
            // A fresh ViewHolder is built and bindView runs on every bind. The holder is not kept
            // on the view.
            ViewHolder viewHolder = new ViewHolder();
            bindView(viewHolder, chainViewHolder.itemView);
            Movie movie = (Movie) getItem(i);
            bindItem(viewHolder, movie, i);
            // Each bind replaces the row's listener, so the position it carries is the i of the
            // latest bind.
            chainViewHolder.itemView.setOnClickListener(new MovieClickListener(this, i, movie));
        } else {
            super.bindItemView(chainViewHolder, i);
        }
    }

    /**
     * Reached only through onMovieClick when a row is tapped.
     */
    private void jumpToMovieDetail(int position, Movie movie, View view) {
        Object[] objArr = {new Integer(position), movie, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16516199)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16516199);
        } else if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(null, view, position, -1);
        } else {
            // Opens the movie page with the id and both names, then passes the movie id to
            // SearchHelper.loadByMovie.
            MovieIntents.startIntentWithCallback(this.mContext, MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm()), null);
            SearchHelper.loadByMovie(this.mContext, movie.getId());
        }
    }

    @Override
    public final void setKeyword(String keyword) {
        Object[] objArr = {keyword};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5338458)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5338458);
            return;
        }
        this.keyword = keyword;
        // Clearing first keeps words from an earlier query out of the list; nothing is rebound
        // here, so visible rows keep their old highlighting until they are bound again.
        this.keywords.clear();
        if (!TextUtils.isEmpty(keyword)) {
            for (String word : keyword.trim().split(" ")) {
                this.keywords.add(TextFormatUtils.removePunctuation(word));
            }
        }
    }

    /**
     * Plain holder of row views, filled by bindView. It is not a RecyclerView.ViewHolder.
     */
    public static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView actors;
        public MovieActionSellWishView actionView;
        public TextView aliasName;
        public View bottomDivider;
        public TextView category;
        public RelativeLayout container;
        public TextView englishName;
        public TextView hotRank;
        public TextView oneSentence;
        public View oneSentenceContainer;
        public MovieFeatureGroupView preTags;
        public ImageView poster;
        public TextView pubTime;
        /**
         * Shows the rating or, for unreleased movies without a score, the formatted wish count;
         * scoreUnit beside it switches its unit text to match.
         */
        public TextView score;

        public TextView scoreUnit;
        /**
         * Shown only for unreleased movies that already have a positive score.
         */
        public TextView smallLabel;
        public TextView title;
        public TextView typeLabel;
    }

    @Override
    public final int getLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13517866)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13517866)).intValue();
        }
        // The same layout that createFooterView inflates for movie rows.
        return R.layout.bank_list_item;
    }

    @Override
    public final void bindView(ViewHolder viewHolder, View view) {
        Object[] objArr = {viewHolder, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5671350)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5671350);
        } else if (viewHolder != null) {
            // bindItem uses these fields without null checks, so this must run on the same view
            // before it; a null holder is skipped here and in bindItem alike.
            viewHolder.poster = (ImageView) view.findViewById(R.id.image);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.score = (TextView) view.findViewById(R.id.stress);
            viewHolder.scoreUnit = (TextView) view.findViewById(R.id.stress_goal);
            viewHolder.category = (TextView) view.findViewById(R.id.type);
            viewHolder.pubTime = (TextView) view.findViewById(R.id.time);
            viewHolder.smallLabel = (TextView) view.findViewById(R.id.small);
            viewHolder.englishName = (TextView) view.findViewById(R.id.english_name);
            viewHolder.aliasName = (TextView) view.findViewById(R.id.alias_name);
            viewHolder.actionView = (MovieActionSellWishView) view.findViewById(R.id.actionView);
            viewHolder.hotRank = (TextView) view.findViewById(R.id.hot_top);
            viewHolder.typeLabel = (TextView) view.findViewById(R.id.tv_text);
            viewHolder.actors = (TextView) view.findViewById(R.id.tv_actors);
            viewHolder.preTags = (MovieFeatureGroupView) view.findViewById(R.id.preTag);
            viewHolder.container = (RelativeLayout) view.findViewById(R.id.container);
            viewHolder.bottomDivider = view.findViewById(R.id.bottom_divider);
            viewHolder.oneSentenceContainer = view.findViewById(R.id.ll_one_sentence);
            viewHolder.oneSentence = (TextView) view.findViewById(R.id.tv_one_sentence);
        }
    }

    @Override
    public final void bindItem(ViewHolder viewHolder, final Movie movie, final int i) {
        final ViewHolder viewHolder2;
        int i2;
        Object[] objArr = {viewHolder, movie, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15766797)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15766797);
        } else if (viewHolder != null) {
            viewHolder2 = viewHolder;
            // Top and bottom together give the single-row background, top alone the top
            // background, bottom alone the bottom background, and neither plain white; the divider
            // is hidden whenever isBottom is set.
            if (this.isTop && this.isBottom) {
                viewHolder2.container.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.search_item_bg_single));
                viewHolder2.bottomDivider.setVisibility(View.GONE);
            } else if (this.isTop) {
                viewHolder2.container.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.search_item_bg_top));
                viewHolder2.bottomDivider.setVisibility(View.VISIBLE);
            } else if (this.isBottom) {
                viewHolder2.container.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.search_item_bg_bottom));
                viewHolder2.bottomDivider.setVisibility(View.GONE);
            } else {
                viewHolder2.container.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
                viewHolder2.bottomDivider.setVisibility(View.VISIBLE);
            }
            // The container is hidden when there is no one-sentence text, so its text is set only
            // when some exists.
            viewHolder2.oneSentenceContainer.setVisibility(TextUtils.isEmpty(movie.oneSentence) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(movie.oneSentence)) {
                viewHolder2.oneSentence.setText(movie.oneSentence);
            }
            if (TextUtils.isEmpty(movie.getImg())) {
                viewHolder2.poster.setImageResource(R.drawable.movie_avatar_empty);
            } else {
                // Requests the poster resized to 78 by 108, with one image shown while loading and
                // another on failure.
                this.imageLoader.loadWithPlaceHoderAndError(viewHolder2.poster, ImageUrlUtils.getResizedUrl(movie.getImg(), 78, 108), R.drawable.search_img_placeholder, R.drawable.bg_default_load_fail);
            }
            // A plain title is used when there is no name or no keyword to match.
            if (TextUtils.isEmpty(movie.getNm()) || CollectionUtils2.isEmpty(this.keywords)) {
                viewHolder2.title.setText(movie.getNm());
            } else {
                viewHolder2.title.setText(TextFormatUtils.highlightKeywords(movie.getNm(), this.keywords));
            }
            List<Integer> movieNdMaxDrawable = NumberUtils.getVersionResIds(movie.getMovieType());
            // The pre-show icon is appended after the version icons. Since only two icons are
            // drawn, it appears only when the version list has at most one entry and is cut off
            // when it has two.
            if (movie.getPreShow()) {
                movieNdMaxDrawable.add(Integer.valueOf(R.drawable.pre_show));
            }
            // Cleared first because recycled rows would otherwise pile up icons from earlier
            // binds.
            viewHolder2.preTags.removeAllViews();
            // Show at most two tag icons
            for (i2 = 0; i2 < movieNdMaxDrawable.size() && i2 < 2; i2++) {
                int intValue = movieNdMaxDrawable.get(i2).intValue();
                ImageView imageView = new ImageView(viewHolder2.preTags.getContext());
                imageView.setImageResource(intValue);
                // -2 is WRAP_CONTENT for both width and height.
                viewHolder2.preTags.addView(imageView, -2, -2);
            }
            // Released movies show a positive score with its unit and otherwise remove both; the
            // small label stays invisible in either case.
            if (movie.getGlobalReleased()) {
                viewHolder2.smallLabel.setVisibility(View.INVISIBLE);
                if (movie.getScore() > 0.0d) {
                    // String.valueOf on the double gives text such as 8.5, or 9.0 for a whole
                    // score.
                    viewHolder2.score.setText(String.valueOf(movie.getScore()));
                    viewHolder2.scoreUnit.setText(R.string.text_goal);
                    viewHolder2.score.setVisibility(View.VISIBLE);
                    viewHolder2.scoreUnit.setVisibility(View.VISIBLE);
                } else {
                    viewHolder2.score.setVisibility(View.GONE);
                    viewHolder2.scoreUnit.setVisibility(View.GONE);
                }
            } else {
                // Unreleased movies with a positive score also show the small label; without a
                // score, the wish count from wishProvider is tried instead.
                viewHolder2.scoreUnit.setVisibility(View.VISIBLE);
                viewHolder2.score.setVisibility(View.VISIBLE);
                if (movie.getScore() > 0.0d) {
                    viewHolder2.smallLabel.setVisibility(View.VISIBLE);
                    viewHolder2.smallLabel.setText(R.string.text_dianying);
                    viewHolder2.score.setText(String.valueOf(movie.getScore()));
                    viewHolder2.scoreUnit.setText(R.string.text_goal);
                } else {
                    // updateWishCount repeats this branch, so the two must stay in step for a wish
                    // refresh to match a full bind.
                    int wishCount = this.wishProvider.wishCount(movie.getId());
                    if (MovieUtils.isShowWishNumOver50(wishCount)) {
                        viewHolder2.score.setText(MovieUtils.getWishFormatNum(wishCount));
                        viewHolder2.scoreUnit.setText(R.string.text_wish_people);
                        viewHolder2.score.setVisibility(View.VISIBLE);
                        viewHolder2.scoreUnit.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the score's space in the layout while its unit is
                        // removed.
                        viewHolder2.score.setVisibility(View.INVISIBLE);
                        viewHolder2.scoreUnit.setVisibility(View.GONE);
                    }
                    viewHolder2.smallLabel.setVisibility(View.INVISIBLE);
                }
            }
            if (TextUtils.isEmpty(movie.getAct())) {
                viewHolder2.actors.setVisibility(View.GONE);
            } else {
                viewHolder2.actors.setVisibility(View.VISIBLE);
                // Unlike the title, actors are passed to highlightKeywords without first checking
                // for an empty keyword list.
                viewHolder2.actors.setText(TextFormatUtils.highlightKeywords(movie.getAct(), this.keywords));
            }
            viewHolder2.pubTime.setText(movie.getPubDesc());
            viewHolder2.typeLabel.setVisibility(View.VISIBLE);
            // Styles 0, 1, 2, 4 and 5 each get a fixed label; style 3 and any other value hide the
            // label and empty its text, which the category step below depends on.
            switch (movie.getMovieStyle()) {
                case 0:
                    viewHolder2.typeLabel.setText("电影");
                    break;
                case 1:
                    viewHolder2.typeLabel.setText("电视剧");
                    break;
                case 2:
                    viewHolder2.typeLabel.setText("综艺");
                    break;
                case 4:
                    viewHolder2.typeLabel.setText("网络电影");
                    break;
                case 5:
                    viewHolder2.typeLabel.setText("网络剧");
                    break;
                default:
                    viewHolder2.typeLabel.setText("");
                    viewHolder2.typeLabel.setVisibility(View.GONE);
                    break;
            }
            // A missing category hides the view. Otherwise, when the category starts with the
            // current type label, that label and the single separator character after it are cut
            // off before formatting.
            if (TextUtils.isEmpty(movie.getCat())) {
                viewHolder2.category.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(viewHolder2.typeLabel.getText())) {
                // Drop the leading type label (and its separator) from the category text
                if (movie.getCat().indexOf(viewHolder2.typeLabel.getText().toString()) == 0) {
                    if (movie.getCat().length() > viewHolder2.typeLabel.getText().length()) {
                        // With a two-character label and a category made of the label, a comma and
                        // "A,B", the substring starts at index 3 and leaves "A,B", which
                        // formatCategory turns into "A/B".
                        String substring = movie.getCat().substring(viewHolder2.typeLabel.getText().length() + 1);
                        viewHolder2.category.setText(formatCategory(substring));
                        viewHolder2.category.setVisibility(View.VISIBLE);
                    } else {
                        // A category that is only the label leaves nothing to show.
                        viewHolder2.category.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder2.category.setText(formatCategory(movie.getCat()));
                    viewHolder2.category.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder2.category.setText(formatCategory(movie.getCat()));
                viewHolder2.category.setVisibility(View.VISIBLE);
            }
            // A keyword match in the English name wins, then a match in the alias, then the plain
            // English name; at most one of the two views is visible.
            if (!TextUtils.isEmpty(movie.getEnm()) && !CollectionUtils2.isEmpty(this.keywords) && TextFormatUtils.containsKeyword(movie.getEnm(), this.keywords)) {
                viewHolder2.englishName.setText(TextFormatUtils.highlightKeywords(movie.getEnm(), this.keywords));
                viewHolder2.englishName.setVisibility(View.VISIBLE);
                viewHolder2.aliasName.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(movie.getMovieAlias()) && !CollectionUtils2.isEmpty(this.keywords) && TextFormatUtils.containsKeyword(movie.getMovieAlias(), this.keywords)) {
                // The prefix is three characters long, so highlighting starts at offset 3 and
                // never marks the prefix.
                viewHolder2.aliasName.setText(TextFormatUtils.highlightFrom("别名:" + movie.getMovieAlias(), 3, this.keywords));
                viewHolder2.aliasName.setVisibility(View.VISIBLE);
                viewHolder2.englishName.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(movie.getEnm())) {
                    viewHolder2.englishName.setText(movie.getEnm());
                    viewHolder2.englishName.setVisibility(View.VISIBLE);
                } else {
                    viewHolder2.englishName.setVisibility(View.GONE);
                }
                viewHolder2.aliasName.setVisibility(View.GONE);
            }
            // Analytics event names for the action button. MovieTagActivity overrides both wish
            // events and uses its own action events; every other screen adds a type parameter
            // whose value differs for SearchTVActivity.
            MovieItemDetailView.MgeBean mgeBean = new MovieItemDetailView.MgeBean();
            mgeBean.eventNames.put("viewWishBtn", "b_movie_bqse39zn_mv");
            mgeBean.eventNames.put("clickWishBtn", "b_movie_bqse39zn_mc");
            if (this.mContext instanceof MovieTagActivity) {
                mgeBean.eventNames.put("viewWishBtn", "b_movie_o4dpzc22_mv");
                mgeBean.eventNames.put("clickWishBtn", "b_movie_o4dpzc22_mc");
                mgeBean.eventNames.put("movie_action_view", "b_movie_37g8cli0_mv");
                mgeBean.eventNames.put("movie_action_click", "b_movie_37g8cli0_mc");
            } else {
                mgeBean.eventNames.put("movie_action_view", "b_movie_mgklv7q0_mv");
                mgeBean.eventNames.put("movie_action_click", "b_movie_mgklv7q0_mc");
                mgeBean.extraParams.put("type", this.mContext instanceof SearchTVActivity ? "影视综" : "全部");
            }
            mgeBean.eventNames.put("viewPreBtn", "b_movie_iwv188ko_mv");
            mgeBean.eventNames.put("clickPreBtn", "b_movie_iwv188ko_mc");
            mgeBean.eventNames.put("viewSellBtn", "b_movie_0mjehwko_mv");
            mgeBean.eventNames.put("clickSellBtn", "b_movie_0mjehwko_mc");
            mgeBean.eventNames.put("viewPointBtn", "b_movie_jpn8xdct_mv");
            mgeBean.eventNames.put("clickPointBtn", "b_movie_jpn8xdct_mc");
            // The raw keyword is sent, not the split keywords list.
            mgeBean.extraParams.put("keyword", this.keyword);
            if (!TextUtils.isEmpty(this.source)) {
                mgeBean.categoryId = this.source;
            }
            // showst values 3, 4 and 1 become three separate flags; the last two arguments tell
            // whether the context is one of the three search activities and whether it is
            // MovieTagActivity.
            MovieActionSellWishView.MovieActionData movieActionData = new MovieActionSellWishView.MovieActionData(movie.getId(), movie.getShowst() == 3, movie.getShowst() == 4, movie.getShowst() == 1, movie.getNm(), i, movie.vodPlay, "", mgeBean, movie.getShowStateButton(), (this.mContext instanceof MovieSearchActivity) || (this.mContext instanceof SearchTVActivity) || (this.mContext instanceof SearchVerticalActivity), this.mContext instanceof MovieTagActivity);
            // Both success and error re-read the wish count, so the row shows the provider's value
            // either way; the callback holds this row's movie and holder.
            viewHolder2.actionView.setWishResultListener(new WishUiUtils.WishResultCallback() {
                @Override
                public final void onWishResult(boolean state, boolean flag) {
                    SearchMovieAdapter.refreshWishCount(SearchMovieAdapter.this, movie, viewHolder2);
                }

                @Override
                public final void onWishError(Throwable error, boolean flag) {
                    SearchMovieAdapter.refreshWishCount(SearchMovieAdapter.this, movie, viewHolder2);
                }
            }).bind(movieActionData);
            // A GONE action view is turned INVISIBLE so that the row keeps its space in the
            // layout.
            if (viewHolder2.actionView.getVisibility() == View.GONE) {
                viewHolder2.actionView.setVisibility(View.INVISIBLE);
            }
            // The badge appears only for the first ten positions when showRank is set; the early
            // return skips the rest of the method.
            if (!this.showRank || i >= 10) {
                viewHolder2.hotRank.setVisibility(View.GONE);
                return;
            }
            viewHolder2.hotRank.setVisibility(View.VISIBLE);
            // Positions are zero-based: i = 0 shows 1 on yellow, i = 3 shows 4 on gray, and i = 10
            // hides the badge.
            viewHolder2.hotRank.setText(String.valueOf(i + 1));
            if (i < 3) {
                viewHolder2.hotRank.setBackgroundResource(R.drawable.bg_search_movie_hot_yellow);
            } else {
                viewHolder2.hotRank.setBackgroundResource(R.drawable.bg_search_movie_hot_gray);
            }
        }
    }

    /**
     * Acts only on unreleased, unscored movies, the rows where bindItem shows a wish count. All
     * other rows are left untouched.
     */
    private void updateWishCount(Movie movie, ViewHolder viewHolder) {
        Object[] objArr = {movie, viewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2459481)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2459481);
        } else if (!movie.getGlobalReleased() && movie.getScore() <= 0.0d) {
            int wishCount = this.wishProvider.wishCount(movie.getId());
            // A count rejected by isShowWishNumOver50 hides the number but keeps its space, as in
            // bindItem.
            if (MovieUtils.isShowWishNumOver50(wishCount)) {
                viewHolder.score.setText(MovieUtils.getWishFormatNum(wishCount));
                viewHolder.scoreUnit.setText(R.string.text_wish_people);
                viewHolder.score.setVisibility(View.VISIBLE);
                viewHolder.scoreUnit.setVisibility(View.VISIBLE);
            } else {
                viewHolder.score.setVisibility(View.INVISIBLE);
                viewHolder.scoreUnit.setVisibility(View.GONE);
            }
            viewHolder.smallLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Expects a non-null string; bindItem calls it only after checking that the category is
     * non-empty.
     */
    private String formatCategory(String category) {
        Object[] objArr = {category};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6144873)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6144873);
        }
        // Commas become slashes, the result is trimmed, and one leading slash is dropped: ",A,B "
        // becomes "/A/B" and then "A/B".
        String formatted = category.replaceAll(",", "/").trim();
        return formatted.startsWith("/") ? formatted.substring(1).trim() : formatted;
    }

    // Entry point for MovieClickListener
    public static void onMovieClick(SearchMovieAdapter adapter, int position, Movie movie, View view) {
        adapter.jumpToMovieDetail(position, movie, view);
    }
}
