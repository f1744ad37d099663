/*
 * Feeds a pinned-header list of overseas movies for one area, where the data list mixes String
 * section titles, Movie rows and FindMoreItem links that getItemViewType sorts into three view
 * types. updateData stores the area and the position where upcoming movies begin, then hands the
 * list to the base adapter; both values are read later, during binding and on find-more taps. For
 * Movie rows, getView calls bindMovieItem, which fills a cached MovieViewHolder and then runs
 * bindTypeLabel, bindHeadlines and bindShowButton, and bindShowButton in turn runs bindScore and
 * bindTrailer. Type icons are cached per position in typeIcons and dropped on every
 * notifyDataSetChanged. Each method first offers its arguments to PatchProxy with the static
 * changeQuickRedirect, and when that call is supported it returns the dispatched result instead of
 * running its own body.
 */
package com.sankuai.movie.movie.oversea.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.Area;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseImageListAdapter;
import com.sankuai.movie.movie.oversea.OverseaDetailActivity;

import java.util.List;

public final class OverseaMovieAdapter extends BaseImageListAdapter<Object> implements PinnedHeaderAdapter {
    /**
     * Shared by every instance; when PatchProxy.isSupport accepts it for a method's numeric id,
     * that method skips its body and uses PatchProxy.accessDispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by updateData; read for the release line of upcoming rows and for the find-more
     * extras, so it must be non-null before such rows are bound or tapped.
     */
    public Area area;
    /**
     * Adapter position that splits the list: Movie rows below it show their category, rows at or
     * after it show their overseas release time.
     */
    public int upcomingStartIndex;
    /**
     * Kept only to build the FragmentWishChecker for the wish button in bindShowButton.
     */
    public Fragment fragment;
    /**
     * Caches the type icon per adapter position, not per movie, so entries are only valid for the
     * current list; notifyDataSetChanged clears it.
     */
    public SparseArray<Drawable> typeIcons;

    /**
     * The fragment's context goes to the base adapter, and the fragment itself is kept for wish
     * checks.
     */
    public OverseaMovieAdapter(Fragment fragment) {
        super(fragment.getContext());
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14027682)) {
            PatchProxy.accessDispatch(args, this, redirect, 14027682);
            return;
        }
        this.fragment = fragment;
        this.typeIcons = new SparseArray<>();
    }

    public final void updateData(Area area, int upcomingStartIndex, List<Object> list) {
        Object[] args = {area, Integer.valueOf(upcomingStartIndex), list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15584456)) {
            PatchProxy.accessDispatch(args, this, redirect, 15584456);
            return;
        }
        // Both fields are assigned before setData, so the list handed over is always paired with
        // its own area and split position.
        this.area = area;
        this.upcomingStartIndex = upcomingStartIndex;
        super.setData(list);
    }

    /**
     * A position is a header only when its item is a String; the getCount() check stops getItem
     * from being called past the end of the list.
     */
    @Override
    public final boolean isHeader(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 1558708) ? ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 1558708)).booleanValue() : i < getCount() && (getItem(i) instanceof String);
    }

    /**
     * Walks back from i to the nearest header at or above it; with titles at 0 and 5, position 7
     * returns 5 and position 3 returns 0.
     */
    @Override
    public final int getHeaderAdapterPosition(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10192163)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 10192163)).intValue();
        }
        while (i >= 0) {
            if (isHeader(i)) {
                return i;
            }
            i--;
        }
        // Reached when no String sits at or before i, for example when the list starts with a
        // Movie; position 0 is then reported as the header.
        return 0;
    }

    /**
     * Header index is the adapter position unchanged.
     */
    @Override
    public final int getHeaderIndex(int i) {
        return i;
    }

    /**
     * The pinned header reuses the given view or inflates the title layout, whose root is cast to
     * a TextView; the item at i must be a String or the cast fails.
     */
    @Override
    public final View getHeaderView(int i, View view, ViewGroup viewGroup) {
        Object[] args = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3651812)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 3651812);
        }
        if (view == null) {
            view = this.inflater.inflate(R.layout.movie_list_title, viewGroup, false);
        }
        ((TextView) view).setText((String) getItem(i));
        return view;
    }

    /**
     * Three types, matching the values 0, 1 and 2 that getItemViewType returns.
     */
    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 252879)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 252879)).intValue();
        }
        Object item = getItem(i);
        if (item instanceof String) {
            return 0;
        }
        // Only a FindMoreItem gives 1; every other non-String item, Movie or not, gives 2 and so
        // goes down the movie binding path in getView.
        return ((item instanceof Movie) || !(item instanceof FindMoreItem)) ? 2 : 1;
    }

    /**
     * The pinned header uses type 0, the same type as in-list title rows, so both share the title
     * layout.
     */
    @Override
    public final int getSectionHeaderViewType(int i) {
        return 0;
    }

    @Override
    public final void notifyDataSetChanged() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1510989)) {
            PatchProxy.accessDispatch(args, this, redirect, 1510989);
            return;
        }
        // Cleared before the base refresh because positions may now hold other movies; without
        // this, a row could show the icon cached for the previous occupant of its position.
        this.typeIcons.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        Object[] args = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4081784)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 4081784);
        }
        // Type 0 binds a title, type 1 a find-more link, type 2 a movie row.
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0) {
            // A recycled view is reused as-is, since type 0 rows always share the title layout.
            if (view == null) {
                view = this.inflater.inflate(R.layout.movie_list_title, viewGroup, false);
            }
            ((TextView) view).setText((String) getItem(i));
        } else if (itemViewType != 1) {
            if (itemViewType == 2) {
                view = bindMovieItem(i, view, viewGroup);
                // A new listener is set on every bind, replacing the one left on a recycled row.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The item is fetched by the captured position when the click happens, not
                        // when the row was bound.
                        Movie movie = (Movie) OverseaMovieAdapter.this.getItem(i);
                        Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                        MovieIntents.startIntentWithCallback(OverseaMovieAdapter.contextForItem(OverseaMovieAdapter.this), intent, null);
                    }
                });
            }
        } else {
            // The find-more row inflates a fresh view on each call and ignores the convertView;
            // its layout root is the TextView that shows the title.
            View findMoreView = this.inflater.inflate(R.layout.movie_detail_findmore, viewGroup, false);
            ((TextView) findMoreView).setText(((FindMoreItem) getItem(i)).title);
            final FindMoreItem item = (FindMoreItem) getItem(i);
            findMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View arg0) {
                    Intent intent = new Intent(OverseaMovieAdapter.contextForFindMoreIntent(OverseaMovieAdapter.this), OverseaDetailActivity.class);
                    // Only the keys "HOT" and "COME" are forwarded; any other key starts the
                    // detail screen with no "key" extra.
                    if (item.key.equals("HOT")) {
                        intent.putExtra("key", "HOT");
                    } else if (item.key.equals("COME")) {
                        intent.putExtra("key", "COME");
                    }
                    // The area's code and name are read when tapped, so they reflect the latest
                    // updateData.
                    intent.putExtra("area", OverseaMovieAdapter.getArea(OverseaMovieAdapter.this).area);
                    intent.putExtra("name", OverseaMovieAdapter.getArea(OverseaMovieAdapter.this).name);
                    OverseaMovieAdapter.contextForFindMoreStart(OverseaMovieAdapter.this).startActivity(intent);
                }
            });
            view = findMoreView;
        }
        return view;
    }

    /**
     * Holds a movie row's subviews so bindMovieItem calls findViewById only once per inflated
     * view; each static setter stores its view and returns it, and each getter returns the stored
     * field.
     */
    public static final class MovieViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView actionButton;
        public TextView commentText;
        public TextView firstSmallText;
        public LinearLayout headlineContainer;
        public ImageView posterImage;
        public ImageView pubImage;
        public LinearLayout showLayout;
        public TextView smallStressText;
        public TextView stressText;
        public TextView title;
        public TextView showingsText;
        public View trailerPlayFrame;
        public View trailerPlayIcon;

        public static View setTrailerPlayIcon(MovieViewHolder holder, View trailerPlayIcon) {
            holder.trailerPlayIcon = trailerPlayIcon;
            return trailerPlayIcon;
        }

        public static ImageView getPosterImage(MovieViewHolder holder) {
            return holder.posterImage;
        }

        public static ImageView setPosterImage(MovieViewHolder holder, ImageView posterImage) {
            holder.posterImage = posterImage;
            return posterImage;
        }

        public static LinearLayout setShowLayout(MovieViewHolder holder, LinearLayout showLayout) {
            holder.showLayout = showLayout;
            return showLayout;
        }

        public static TextView setTitle(MovieViewHolder holder, TextView title) {
            holder.title = title;
            return title;
        }

        public static View setTrailerPlayFrame(MovieViewHolder holder, View trailerPlayFrame) {
            holder.trailerPlayFrame = trailerPlayFrame;
            return trailerPlayFrame;
        }

        public static ImageView setPubImage(MovieViewHolder holder, ImageView pubImage) {
            holder.pubImage = pubImage;
            return pubImage;
        }

        public static LinearLayout setHeadlineContainer(MovieViewHolder holder, LinearLayout headlineContainer) {
            holder.headlineContainer = headlineContainer;
            return headlineContainer;
        }

        public static TextView getTitle(MovieViewHolder holder) {
            return holder.title;
        }

        public static TextView setSmallStressText(MovieViewHolder holder, TextView smallStressText) {
            holder.smallStressText = smallStressText;
            return smallStressText;
        }

        public static TextView getCommentText(MovieViewHolder holder) {
            return holder.commentText;
        }

        public static TextView setStressText(MovieViewHolder holder, TextView stressText) {
            holder.stressText = stressText;
            return stressText;
        }

        public static TextView getActionButton(MovieViewHolder holder) {
            return holder.actionButton;
        }

        public static TextView setFirstSmallText(MovieViewHolder holder, TextView firstSmallText) {
            holder.firstSmallText = firstSmallText;
            return firstSmallText;
        }

        public static LinearLayout getHeadlineContainer(MovieViewHolder holder) {
            return holder.headlineContainer;
        }

        public static TextView setCommentText(MovieViewHolder holder, TextView commentText) {
            holder.commentText = commentText;
            return commentText;
        }

        public static TextView getShowingsText(MovieViewHolder holder) {
            return holder.showingsText;
        }

        public static TextView setShowingsText(MovieViewHolder holder, TextView showingsText) {
            holder.showingsText = showingsText;
            return showingsText;
        }

        public static TextView getFirstSmallText(MovieViewHolder holder) {
            return holder.firstSmallText;
        }

        public static TextView setActionButton(MovieViewHolder holder, TextView actionButton) {
            holder.actionButton = actionButton;
            return actionButton;
        }

        public static TextView getStressText(MovieViewHolder holder) {
            return holder.stressText;
        }

        public static TextView getSmallStressText(MovieViewHolder holder) {
            return holder.smallStressText;
        }

        public static View getTrailerPlayIcon(MovieViewHolder holder) {
            return holder.trailerPlayIcon;
        }

        public static View getTrailerPlayFrame(MovieViewHolder holder) {
            return holder.trailerPlayFrame;
        }

        public static ImageView getPubImage(MovieViewHolder holder) {
            return holder.pubImage;
        }

        public static LinearLayout getShowLayout(MovieViewHolder holder) {
            return holder.showLayout;
        }
    }

    /**
     * Inflates or reuses a movie row, then fills poster, title, type icon, release label,
     * headlines, comment line and action button, in that order.
     */
    private View bindMovieItem(int i, View view, ViewGroup viewGroup) {
        Object[] args = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9302194)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 9302194);
        }
        if (view == null) {
            MovieViewHolder movieViewHolder = new MovieViewHolder();
            view = this.inflater.inflate(R.layout.movie_list_item_with_headline, viewGroup, false);
            MovieViewHolder.setPosterImage(movieViewHolder, (ImageView) view.findViewById(R.id.image));
            MovieViewHolder.setTitle(movieViewHolder, (TextView) view.findViewById(R.id.title));
            MovieViewHolder.setSmallStressText(movieViewHolder, (TextView) view.findViewById(R.id.small_stress));
            MovieViewHolder.setStressText(movieViewHolder, (TextView) view.findViewById(R.id.stress));
            MovieViewHolder.setFirstSmallText(movieViewHolder, (TextView) view.findViewById(R.id.first_small));
            MovieViewHolder.setCommentText(movieViewHolder, (TextView) view.findViewById(R.id.comment));
            MovieViewHolder.setShowingsText(movieViewHolder, (TextView) view.findViewById(R.id.showings));
            MovieViewHolder.setShowLayout(movieViewHolder, (LinearLayout) view.findViewById(R.id.showlayout));
            MovieViewHolder.setActionButton(movieViewHolder, (TextView) view.findViewById(R.id.action));
            MovieViewHolder.setTrailerPlayIcon(movieViewHolder, view.findViewById(R.id.iv_trailer_play));
            MovieViewHolder.setTrailerPlayFrame(movieViewHolder, view.findViewById(R.id.fl_trailer_play));
            // Hidden once at inflation and never shown again by this adapter.
            view.findViewById(R.id.line_one_px_relative).setVisibility(View.GONE);
            MovieViewHolder.setHeadlineContainer(movieViewHolder, (LinearLayout) view.findViewById(R.id.ll_movie_headline_container));
            MovieViewHolder.setPubImage(movieViewHolder, (ImageView) view.findViewById(R.id.pubImage));
            view.setTag(movieViewHolder);
        }
        MovieViewHolder holder = (MovieViewHolder) view.getTag();
        Movie movie = (Movie) getItem(i);
        // A non-empty image URL is resized to 57 by 80 before loading, with separate placeholder
        // and failure drawables; an empty URL just loads the placeholder.
        if (!TextUtils.isEmpty(movie.getImg())) {
            this.imageLoader.loadWithPlaceHoderAndError(MovieViewHolder.getPosterImage(holder), ImageUrlUtils.getResizedUrl(movie.getImg(), 57, 80), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        } else {
            this.imageLoader.load(MovieViewHolder.getPosterImage(holder), R.drawable.bg_default_cat_gray);
        }
        MovieViewHolder.getTitle(holder).setText(movie.getNm());
        // The icon is only computed when none is cached; a null result is not stored, so that
        // position is retried on every later bind.
        if (this.typeIcons.get(i) == null) {
            // The 5 dip value becomes pixels through the display density, e.g. 5 × 2.0 = 10 px;
            // the pre-show drawable id is passed only when getPreShow is true, else 0.
            Drawable typeIcon = MovieUtils.getTypeIconWithLimit(this.context, Integer.MAX_VALUE, true, movie.getMovieType(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, this.resources.getDisplayMetrics()), Integer.MAX_VALUE, movie.getPreShow() ? R.drawable.pre_show : 0);
            if (typeIcon != null) {
                this.typeIcons.put(i, typeIcon);
            }
        }
        bindTypeLabel(movie.getCivilPubSt(), holder);
        // Passing a null cached icon clears any right drawable left over from a recycled row.
        MovieViewHolder.getTitle(holder).setCompoundDrawablesWithIntrinsicBounds(null, null, this.typeIcons.get(i), null);
        bindHeadlines(movie, holder);
        // With upcomingStartIndex 6, position 3 shows the category and position 8 shows the
        // release text built below.
        if (i < this.upcomingStartIndex) {
            MovieViewHolder.getCommentText(holder).setText(!TextUtils.isEmpty(movie.getCat()) ? movie.getCat() : "");
        } else {
            // The line is the overseas time, then the area name, then a fixed suffix, joined with
            // no separator; an empty time leaves the line blank.
            MovieViewHolder.getCommentText(holder).setText(!TextUtils.isEmpty(movie.getOverseaTime()) ? movie.getOverseaTime().concat(this.area.name).concat("上映") : "");
        }
        // Runs last, and it also binds the score and the trailer.
        bindShowButton(holder, movie);
        return view;
    }

    /**
     * Picks the action button by getShowst: 4 opens the schedule in "reserve" mode, 3 opens it in
     * "all" mode, and any other value turns the button into a wish toggle.
     */
    private void bindShowButton(MovieViewHolder movieViewHolder, final Movie movie) {
        Object[] args = {movieViewHolder, movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12962954)) {
            PatchProxy.accessDispatch(args, this, redirect, 12962954);
            return;
        }
        if (movie.getShowst() == 4) {
            // Colour, background, text and listener are all set in each branch, because a recycled
            // row may have come from another branch.
            MovieViewHolder.getActionButton(movieViewHolder).setTextColor(Color.WHITE);
            MovieViewHolder.getActionButton(movieViewHolder).setBackgroundResource(R.drawable.action_movie_list_btn_presell);
            MovieViewHolder.getActionButton(movieViewHolder).setText(R.string.pre_sale);
            MovieViewHolder.getActionButton(movieViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View arg0) {
                    OverseaMovieAdapter.contextForPresale(OverseaMovieAdapter.this).startActivity(MovieIntents.openMovieSchedule(movie.getId(), movie.getNm(), "reserve"));
                }
            });
        } else if (movie.getShowst() == 3) {
            MovieViewHolder.getActionButton(movieViewHolder).setTextColor(Color.WHITE);
            MovieViewHolder.getActionButton(movieViewHolder).setText(R.string.buy_ticket);
            MovieViewHolder.getActionButton(movieViewHolder).setBackgroundResource(R.drawable.action_movie_list_btn_sell);
            MovieViewHolder.getActionButton(movieViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View arg0) {
                    OverseaMovieAdapter.contextForTicket(OverseaMovieAdapter.this).startActivity(MovieIntents.openMovieSchedule(movie.getId(), movie.getNm(), "all"));
                }
            });
        } else {
            // The page name comes from the button's context when that context is a
            // PageInfoProvider; otherwise a fixed page id is used for analytics.
            final String pageName = MovieViewHolder.getActionButton(movieViewHolder).getContext() instanceof PageInfoProvider ? ((PageInfoProvider) MovieViewHolder.getActionButton(movieViewHolder).getContext()).getPageName() : "c_movie_och7vdt6";
            WishUiUtils.bindWishButtonWithCallback(movie.getId(), MovieViewHolder.getActionButton(movieViewHolder), pageName, "b_movie_so2k8w4r_mc", new WishUiUtils.FragmentWishChecker(this.fragment), new WishUiUtils.WishResultCallback() {
                @Override
                public final void onWishResult(boolean wished, boolean changed) {
                    // Same condition under which bindScore shows the wish count, so the count is
                    // refreshed after a wish change only for rows that display it.
                    if (!movie.getGlobalReleased() && movie.getScore() <= 0.0) {
                        OverseaMovieAdapter.this.bindWishCount(OverseaMovieAdapter.contextForScoreUpdate(OverseaMovieAdapter.this), movieViewHolder, movie);
                    }
                }

                @Override
                public final void onWishError(Throwable error, boolean wished) {
                    // On a failed wish request the count is redrawn from the local store under the
                    // same condition.
                    if (!movie.getGlobalReleased() && movie.getScore() <= 0.0) {
                        OverseaMovieAdapter.this.bindWishCount(OverseaMovieAdapter.contextForScoreError(OverseaMovieAdapter.this), movieViewHolder, movie);
                    }
                }
            }, new WishUiUtils.WishClickCallback.EmptyWishClickCallback() {
                @Override
                public final void onWishInit(boolean wished) {
                    // A view event is sent once the wish state is first known.
                    Analyse.sendMge(Analyse.obtainMge().setLabel(pageName).setEventId("b_movie_so2k8w4r_mv").setAction("view").setFlag(true).setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()))));
                }

                @Override
                public final void onWishUpdated(boolean wished) {
                    // The click event's click_type is "want" when wished is false and "cancel"
                    // when it is true.
                    Analyse.sendMge(Analyse.obtainMge().setLabel(pageName).setEventId("b_movie_so2k8w4r_mc").setAction("click").setFlag(true).setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()), "click_type", !wished ? "want" : "cancel")));
                }
            });
        }
        // Score and trailer are bound after every branch, whatever the show state.
        bindScore(this.context, movie, movieViewHolder);
        bindTrailer(this.context, movie, movieViewHolder);
    }

    /**
     * Rebuilds the headline list and chooses what the showings line shows: the movie description,
     * or the last "guide" headline's title as a tappable link.
     */
    private void bindHeadlines(Movie movie, MovieViewHolder movieViewHolder) {
        MovieHeadLine guideHeadLine;
        Object[] args = {movie, movieViewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8509195)) {
            PatchProxy.accessDispatch(args, this, redirect, 8509195);
            return;
        }
        if (!CollectionUtils2.isEmpty(movie.getHeadLinesVO())) {
            MovieViewHolder.getHeadlineContainer(movieViewHolder).setVisibility(View.VISIBLE);
            // Old children are removed first because the container may come from a recycled row.
            MovieViewHolder.getHeadlineContainer(movieViewHolder).removeAllViews();
            guideHeadLine = null;
            // Later guide headlines overwrite earlier ones; for [news, guide A, guide B] the
            // container lists only news and the showings line shows B.
            for (final MovieHeadLine headLine : movie.getHeadLinesVO()) {
                // A "guide" headline replaces the description line instead of being listed.
                if ("guide".equals(headLine.getType())) {
                    guideHeadLine = headLine;
                } else {
                    // Each non-guide headline gets its own inflated item with its type as the tag
                    // text and its title as the label.
                    View headlineView = LayoutInflater.from(this.context).inflate(R.layout.movie_headline_item, MovieViewHolder.getHeadlineContainer(movieViewHolder), false);
                    TextView tagText = (TextView) headlineView.findViewById(R.id.tv_headline_tag);
                    TextView titleText = (TextView) headlineView.findViewById(R.id.tv_headline_title);
                    tagText.setText(headLine.getType());
                    titleText.setText(headLine.getTitle());
                    headlineView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // A tap opens the URL with an ACTION_VIEW intent; a headline with an
                            // empty URL does nothing when tapped.
                            if (!TextUtils.isEmpty(headLine.getUrl())) {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse(headLine.getUrl()));
                                MovieIntents.startIntentWithCallback(OverseaMovieAdapter.contextForHeadlineTap(OverseaMovieAdapter.this), intent, null);
                            }
                        }
                    });
                    MovieViewHolder.getHeadlineContainer(movieViewHolder).addView(headlineView);
                }
            }
        } else {
            // With no headlines the container is hidden; if every headline is a guide, it stays
            // visible with no children.
            MovieViewHolder.getHeadlineContainer(movieViewHolder).setVisibility(View.GONE);
            guideHeadLine = null;
        }
        // Every property the guide branch sets is reset here, so a recycled row does not keep the
        // previous row's arrow, colour or click handler.
        if (guideHeadLine == null) {
            MovieViewHolder.getShowingsText(movieViewHolder).setText(movie.getDesc());
            MovieViewHolder.getShowingsText(movieViewHolder).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            MovieViewHolder.getShowingsText(movieViewHolder).setTextColor(-10066330);
            MovieViewHolder.getShowingsText(movieViewHolder).setOnClickListener(null);
            MovieViewHolder.getShowingsText(movieViewHolder).setClickable(false);
            return;
        }
        // The guide title is shown in a different colour, with a right arrow drawable 6 dp from
        // the text.
        MovieViewHolder.getShowingsText(movieViewHolder).setText(guideHeadLine.getTitle());
        MovieViewHolder.getShowingsText(movieViewHolder).setTextColor(-2277320);
        MovieViewHolder.getShowingsText(movieViewHolder).setCompoundDrawablePadding(DimensionUtils.dpToPx(6.0f));
        MovieViewHolder.getShowingsText(movieViewHolder).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_red, 0);
        MovieViewHolder.getShowingsText(movieViewHolder).setClickable(true);
        // Copied into a final local so the listener can capture it.
        final MovieHeadLine guideLine = guideHeadLine;
        MovieViewHolder.getShowingsText(movieViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!TextUtils.isEmpty(guideLine.getUrl())) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(guideLine.getUrl()));
                    MovieIntents.startIntentWithCallback(OverseaMovieAdapter.contextForGuideTap(OverseaMovieAdapter.this), intent, null);
                }
            }
        });
    }

    /**
     * Shows the local wish count in the score area; it is public so the wish callbacks in
     * bindShowButton can call it after the wish state changes.
     */
    public final void bindWishCount(Context context, MovieViewHolder movieViewHolder, Movie movie) {
        Object[] args = {context, movieViewHolder, movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15203338)) {
            PatchProxy.accessDispatch(args, this, redirect, 15203338);
            return;
        }
        // 8 is View.GONE, hiding the prefix text that only the score display uses.
        MovieViewHolder.getFirstSmallText(movieViewHolder).setVisibility(8);
        // The count comes from the LocalWishProvider service, loaded with the application context,
        // for this movie id.
        int wishCount = ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId());
        // Only when MovieUtils.isShowWishNumOver50 accepts the count is it shown, formatted, with
        // the want-to-see suffix; otherwise both texts are blanked.
        if (MovieUtils.isShowWishNumOver50(wishCount)) {
            MovieViewHolder.getStressText(movieViewHolder).setText(MovieUtils.getWishFormatNum(wishCount));
            MovieViewHolder.getSmallStressText(movieViewHolder).setText(R.string.movie_wantsee_suffix);
            return;
        }
        MovieViewHolder.getStressText(movieViewHolder).setText("");
        MovieViewHolder.getSmallStressText(movieViewHolder).setText("");
    }

    /**
     * Fills the score area in four cases: not globally released with no score shows the wish
     * count; not released with a score shows prefix, score and unit; released with no score shows
     * the no-grade text; released with a score shows score and unit.
     */
    private void bindScore(Context context, Movie movie, MovieViewHolder movieViewHolder) {
        Object[] args = {context, movie, movieViewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2394395)) {
            PatchProxy.accessDispatch(args, this, redirect, 2394395);
        } else if (!movie.getGlobalReleased()) {
            // A score of 0 or less counts as no score.
            if (movie.getScore() <= 0.0) {
                bindWishCount(context, movieViewHolder, movie);
                return;
            }
            // The prefix is shown only in this branch, and bindWishCount and the released branch
            // both hide it.
            MovieViewHolder.getFirstSmallText(movieViewHolder).setVisibility(View.VISIBLE);
            MovieViewHolder.getFirstSmallText(movieViewHolder).setText(R.string.text_dianying);
            MovieViewHolder.getStressText(movieViewHolder).setText(String.valueOf(movie.getScore()));
            MovieViewHolder.getSmallStressText(movieViewHolder).setText(R.string.text_goal);
        } else {
            MovieViewHolder.getFirstSmallText(movieViewHolder).setVisibility(View.GONE);
            if (movie.getScore() <= 0.0) {
                MovieViewHolder.getStressText(movieViewHolder).setText("");
                MovieViewHolder.getSmallStressText(movieViewHolder).setText(R.string.movie_search_not_grade);
                return;
            }
            // The score is printed with String.valueOf, so 8.5 shows as "8.5" and 8.0 as "8.0".
            MovieViewHolder.getStressText(movieViewHolder).setText(String.valueOf(movie.getScore()));
            MovieViewHolder.getSmallStressText(movieViewHolder).setText(R.string.text_goal);
        }
    }

    /**
     * Shows the play icon and makes the trailer frame open the movie's video only when a video URL
     * exists.
     */
    private void bindTrailer(final Context context, Movie movie, MovieViewHolder movieViewHolder) {
        Object[] args = {context, movie, movieViewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8790563)) {
            PatchProxy.accessDispatch(args, this, redirect, 8790563);
        } else if (TextUtils.isEmpty(movie.getVideourl())) {
            // The listener is removed too, so a recycled frame cannot open the previous row's
            // video.
            MovieViewHolder.getTrailerPlayIcon(movieViewHolder).setVisibility(View.GONE);
            MovieViewHolder.getTrailerPlayFrame(movieViewHolder).setOnClickListener(null);
        } else {
            MovieViewHolder.getTrailerPlayIcon(movieViewHolder).setVisibility(View.VISIBLE);
            // The movie is stored as the frame's tag, and the listener reads it back at click
            // time, so it always uses the movie bound last to that frame.
            MovieViewHolder.getTrailerPlayFrame(movieViewHolder).setTag(movie);
            MovieViewHolder.getTrailerPlayFrame(movieViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Movie taggedMovie = (Movie) view.getTag();
                    // Opens the video with the movie's name and id and 0L; the score is added as a
                    // "score" extra in a Bundle.
                    Intent intent = MovieIntents.openMovieVideo(taggedMovie.getNm(), taggedMovie.getId(), 0L);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("score", taggedMovie.getScore());
                    intent.putExtras(bundle);
                    MovieIntents.startIntentWithCallback(context, intent, null);
                }
            });
        }
    }

    /**
     * Maps pubStatus 2, 3 and 4 to one of three release badges; any other value hides the badge
     * and shifts the comment and show layouts.
     */
    private void bindTypeLabel(int pubStatus, MovieViewHolder movieViewHolder) {
        Object[] args = {Integer.valueOf(pubStatus), movieViewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5134328)) {
            PatchProxy.accessDispatch(args, this, redirect, 5134328);
            return;
        }
        // -1 marks that no badge matched.
        int iconRes = -1;
        if (pubStatus != 2) {
            if (pubStatus != 3) {
                if (pubStatus == 4) {
                    iconRes = R.drawable.mainland_hot;
                }
            } else {
                iconRes = R.drawable.mainland_come;
            }
        } else {
            iconRes = R.drawable.mainland_already;
        }
        if (iconRes == -1) {
            MovieViewHolder.getPubImage(movieViewHolder).setVisibility(View.GONE);
            // Without a badge the top margins are 18 dp and 10 dp, and with one they are 23 dp and
            // 5 dp, so both cases add up to 28 dp; only the top margin differs between the two
            // calls.
            DimensionUtils.setMargins(MovieViewHolder.getCommentText(movieViewHolder), -3, DimensionUtils.dpToPx(18.0f), -3, -3);
            DimensionUtils.setMargins(MovieViewHolder.getShowLayout(movieViewHolder), -3, DimensionUtils.dpToPx(10.0f), -3, -3);
            return;
        }
        MovieViewHolder.getPubImage(movieViewHolder).setImageResource(iconRes);
        MovieViewHolder.getPubImage(movieViewHolder).setVisibility(View.VISIBLE);
        DimensionUtils.setMargins(MovieViewHolder.getCommentText(movieViewHolder), -3, DimensionUtils.dpToPx(23.0f), -3, -3);
        DimensionUtils.setMargins(MovieViewHolder.getShowLayout(movieViewHolder), -3, DimensionUtils.dpToPx(5.0f), -3, -3);
    }

    /**
     * A list item for a find-more link: title is its label text, and key is compared with "HOT"
     * and "COME" when the link is tapped.
     */
    public static final class FindMoreItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String key;
        public String title;

        public FindMoreItem(String key, String title) {
            Object[] args = {key, title};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 6525055)) {
                PatchProxy.accessDispatch(args, this, redirect, 6525055);
                return;
            }
            this.key = key;
            this.title = title;
        }
    }

    /**
     * Each of the static accessors below returns the adapter's context or area, and the click
     * listeners and wish callbacks above call them.
     */
    public static Context contextForItem(OverseaMovieAdapter overseaMovieAdapter) {
        return overseaMovieAdapter.context;
    }

    public static Context contextForFindMoreIntent(OverseaMovieAdapter overseaMovieAdapter) {
        return overseaMovieAdapter.context;
    }

    public static Area getArea(OverseaMovieAdapter overseaMovieAdapter) {
        return overseaMovieAdapter.area;
    }

    public static Context contextForFindMoreStart(OverseaMovieAdapter overseaMovieAdapter) {
        return overseaMovieAdapter.context;
    }

    public static Context contextForPresale(OverseaMovieAdapter overseaMovieAdapter) {
        return overseaMovieAdapter.context;
    }

    public static Context contextForTicket(OverseaMovieAdapter overseaMovieAdapter) {
        return overseaMovieAdapter.context;
    }

    public static Context contextForScoreUpdate(OverseaMovieAdapter overseaMovieAdapter) {
        return overseaMovieAdapter.context;
    }

    public static Context contextForScoreError(OverseaMovieAdapter overseaMovieAdapter) {
        return overseaMovieAdapter.context;
    }

    public static Context contextForHeadlineTap(OverseaMovieAdapter overseaMovieAdapter) {
        return overseaMovieAdapter.context;
    }

    public static Context contextForGuideTap(OverseaMovieAdapter overseaMovieAdapter) {
        return overseaMovieAdapter.context;
    }
}
