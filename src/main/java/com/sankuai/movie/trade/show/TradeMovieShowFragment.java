/*
 * Shows one cinema's screenings as a gallery of movies above a horizontal strip of show days, with
 * the sessions of the chosen day listed below. The parent hands data in through setShowList, which
 * gives every movie an entry for today before refreshViews selects the first movie and calls
 * updateShows, which in turn runs updatePreInfo and updateMovieForDate. Picking another movie, day
 * or session goes back through that chain, and every step reads selectedMovieIndex, so it must be
 * set before any of them runs. Buying a session opens SeatInfoActivity with selectedDate, the
 * cinema and an expiry flag from isNotExpired. Detail, VIP and offer clicks go through
 * parentShowFragment.performAction, so onActivityCreated must have run first.
 */
package com.sankuai.movie.trade.show;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.meituan.android.time.SntpClock;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.show.view.MovieInfoBlock;
import com.meituan.android.movie.tradebase.show.view.MovieNoShowView;
import com.meituan.android.movie.tradebase.show.view.MoviePreShowInfoBlock;
import com.meituan.android.movie.tradebase.show.view.MoviePreferentialListDialog;
import com.meituan.android.movie.tradebase.show.view.ShowDateAdapter;
import com.meituan.android.movie.tradebase.show.view.MovieShowItemView;
import com.meituan.android.movie.tradebase.show.view.MovieShowVipCardTipBlock;
import com.meituan.android.movie.tradebase.util.ListUtils2;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.view.WrapContentLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.gallery.library.Gallery;
import com.sankuai.movie.payseat.SeatInfoActivity;
import com.sankuai.movie.trade.TradeConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Actions;

public class TradeMovieShowFragment extends DrareVelBaseFragment {
    /**
     * When this is non-null and PatchProxy.isSupport accepts the call, each method below hands its
     * arguments to PatchProxy and skips its own body; otherwise the body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts from the "choose_seat" argument, defaulting to false, and is replaced by the list's
     * sell flag in setShowList. It picks the empty-list tip text and gates the tips bar in
     * updateTips.
     */
    private boolean chooseSeat;
    private MovieCinema cinema;
    /**
     * Read from the arguments in onCreate and used only as a statistics label and as a constructor
     * value for each session row.
     */
    private long cinemaId;
    private TradeMovieGalleryAdapter dateAdapter;
    /**
     * Although it is named for dates, refreshViews feeds this gallery the movie list, and its
     * positions are movie indexes.
     */
    private Gallery dateGallery;
    private TextView emptyTip;
    private MovieInfoBlock movieInfoBlock;
    private LinearLayout plistContainer;

    /**
     * Checked in onVipInfoClick. When it is null, the login step is skipped and the VIP link opens
     * directly.
     */
    @Inject
    public com.sankuai.movie.account.service.AccountService accountService;
    private TradeShowFragment parentShowFragment;
    /**
     * Date the next updateShows should preselect. It is filled from the KEY_DATE argument or by
     * selectMovie, and updateShows resets it to "" after one use, so it applies only once.
     */
    private String pendingSelection;
    private MoviePreShowInfoBlock preShowInfoBlock;
    private MovieNoShowView noShowView;
    private TextView noShowTip;
    private RecyclerView recyclerView;
    private WrapContentLinearLayoutManager layoutManager;
    private ShowDateAdapter showAdapter;
    /**
     * Date of the day currently on screen, written by updateMovieForDate. openSeatInfo and
     * isNotExpired read it.
     */
    private String selectedDate;
    private MovieShowVipCardTipBlock vipCardTipBlock;
    /**
     * Kept so that updateVipInfo can unsubscribe the previous click stream before subscribing
     * again.
     */
    private Subscription vipClicks;
    /**
     * Index into showList.movies that every show lookup below goes through. It must stay within
     * that list, and refreshViews resets it to 0 whenever a new list arrives.
     */
    private int selectedMovieIndex = 0;
    /**
     * The list after prepareShowList, so each movie with any shows also has an entry for today.
     */
    private MovieCinemaShowList showList;

    /**
     * An id of 0 is replaced by fallbackId. For example, newInstance(7, 0, "", c) stores cinema id
     * 7, and because showDate is empty, no date key is written and onCreate leaves
     * pendingSelection null.
     */
    public static com.sankuai.movie.trade.show.TradeMovieShowFragment newInstance(long fallbackId, long id, String showDate, MovieCinema movieCinema) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(fallbackId), new Long(id), showDate, movieCinema}, null, changeQuickRedirect, true)) {
            return (com.sankuai.movie.trade.show.TradeMovieShowFragment) PatchProxy.accessDispatch(new Object[]{new Long(fallbackId), new Long(id), showDate, movieCinema}, null, changeQuickRedirect, true);
        }
        com.sankuai.movie.trade.show.TradeMovieShowFragment tradeMovieShowFragment = new com.sankuai.movie.trade.show.TradeMovieShowFragment();
        Bundle bundle = new Bundle();
        if (id == 0) {
            id = fallbackId;
        }
        bundle.putLong(TradeConstants.KEY_CINEMA_ID, id);
        // Leaving the key out when the date is empty means onCreate's containsKey check keeps
        // pendingSelection null rather than "".
        if (!TextUtils.isEmpty(showDate)) {
            bundle.putString(TradeConstants.KEY_DATE, showDate);
        }
        bundle.putSerializable(TradeConstants.KEY_CINEMA, movieCinema);
        tradeMovieShowFragment.setArguments(bundle);
        return tradeMovieShowFragment;
    }

    /**
     * Caches the parent fragment that the click paths later pass their actions to.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            super.onActivityCreated(bundle);
            // The parent must be a TradeShowFragment, or this cast throws. The click paths that
            // call parentShowFragment.performAction rely on this having run.
            this.parentShowFragment = (com.sankuai.movie.trade.show.TradeShowFragment) getParentFragment();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
    }

    /**
     * A null list leaves chooseSeat unchanged, but it is still stored, and refreshViews then shows
     * the empty state. The views are refreshed only if the fragment already has a view.
     */
    public final void setShowList(MovieCinemaShowList movieCinemaShowList) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{movieCinemaShowList}, this, changeQuickRedirect, false)) {
            if (movieCinemaShowList != null) {
                this.chooseSeat = movieCinemaShowList.sell;
            }
            this.showList = prepareShowList(movieCinemaShowList);
            refreshViews();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{movieCinemaShowList}, this, changeQuickRedirect, false);
    }

    /**
     * Changes each movie's show list in place through ensureTodayShow and returns the same object.
     * A null list or null movies list passes through untouched.
     */
    private MovieCinemaShowList prepareShowList(MovieCinemaShowList movieCinemaShowList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movieCinemaShowList}, this, changeQuickRedirect, false)) {
            return (MovieCinemaShowList) PatchProxy.accessDispatch(new Object[]{movieCinemaShowList}, this, changeQuickRedirect, false);
        }
        if (movieCinemaShowList != null && movieCinemaShowList.movies != null) {
            for (Movie movie : movieCinemaShowList.movies) {
                movie.shows = ensureTodayShow(movie.getShows());
            }
        }
        return movieCinemaShowList;
    }

    /**
     * An empty or null list is returned as is, so a movie with no shows gets no today entry.
     * Otherwise the list itself is changed with add(0, ...), so it must be mutable, and the same
     * object is returned.
     */
    private List<Show> ensureTodayShow(List<Show> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false);
        } else if (CollectionUtils.isEmpty(list)) {
            return list;
        } else {
            boolean hasToday = false;
            for (Show item : list) {
                // Both sides have their dashes stripped, so "2024-05-01"-style and
                // "20240501"-style show dates match today alike. Today is formatted again on each
                // pass.
                if (item.getShowDate().replace("-", "").equals(formatDate(SntpClock.currentTimeMillis()).replace("-", ""))) {
                    hasToday = true;
                    break;
                }
            }
            if (hasToday) {
                return list;
            }
            // No show for today: put an empty one in front
            Show show = new Show();
            // The padded Show has only its date set. Later, updateShowDetail finds hasShow false
            // on it and shows the no-show view for today.
            show.setShowDate(formatDate(SntpClock.currentTimeMillis()));
            list.add(0, show);
            return list;
        }
    }

    /**
     * Looks up the movie by comparing its numeric id as a string. Nothing happens when movieId is
     * empty or there is no list.
     */
    public final void selectMovie(String movieId, String showDate) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{movieId, showDate}, this, changeQuickRedirect, false)) {
            List<Movie> list = this.showList != null ? this.showList.movies : null;
            if (!TextUtils.isEmpty(movieId) && this.showList != null && !CollectionUtils.isEmpty(list)) {
                int i = 0;
                // Linear search that falls back to index 0 when no id matches. For example, with
                // ids [11, 22, 33], "22" gives 1 and "99" gives 0.
                while (true) {
                    if (i >= list.size()) {
                        i = 0;
                        break;
                    } else if (String.valueOf(list.get(i).getId()).equals(movieId)) {
                        break;
                    } else {
                        i++;
                    }
                }
                // Set before selectMovieIndex so that updateShows preselects this date. If i
                // already equals selectedMovieIndex, selectMovieIndex does nothing, and the date
                // waits for the next updateShows.
                this.pendingSelection = showDate;
                this.dateGallery.setSelection(i);
                selectMovieIndex(i);
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{movieId, showDate}, this, changeQuickRedirect, false);
    }

    /**
     * Without a cinema id, the activity shows a parameter error and finishes, and the rest of the
     * fields stay at their defaults.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            super.onCreate(bundle);
            Bundle arguments = getArguments();
            if (arguments == null || !arguments.containsKey(TradeConstants.KEY_CINEMA_ID)) {
                ToastUtils.show(getActivity(), Integer.valueOf(R.string.common_params_error));
                getActivity().finish();
                return;
            }
            this.cinemaId = arguments.getLong(TradeConstants.KEY_CINEMA_ID);
            this.cinema = (MovieCinema) arguments.getSerializable(TradeConstants.KEY_CINEMA);
            // Fetches the arguments a second time through getArguments(), which is the same bundle
            // as the local one.
            if (arguments.containsKey(TradeConstants.KEY_DATE)) {
                this.pendingSelection = getArguments().getString(TradeConstants.KEY_DATE);
            }
            // This default only lasts until setShowList supplies the list's sell flag.
            this.chooseSeat = arguments.getBoolean("choose_seat", false);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
    }

    /**
     * Inflates the layout and wires only the movie gallery here. The rest of the views are looked
     * up in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false);
        }
        View view = layoutInflater.inflate(R.layout.trade_movie_show_layout_without_date, viewGroup, false);
        this.dateGallery = (Gallery) view.findViewById(R.id.date_gallery);
        this.dateAdapter = new TradeMovieGalleryAdapter(getActivity());
        this.dateGallery.setAdapter(this.dateAdapter);
        // Gallery item clicks arrive as positions and go through onMovieClicked, which drops them
        // once the fragment is detached.
        this.dateGallery.setOnItemClickListener((parent, itemView, position, id) -> onMovieClicked(position));
        this.dateGallery.setOnUpSelct(new GalleryFlingListener(this));
        return view;
    }

    /**
     * The isAdded guard stops clicks that arrive after detaching from reaching code that calls
     * getString or uses the parent.
     */
    final void onMovieClicked(int i) {
        if (isAdded()) {
            handleMovieSelected(i);
        }
    }

    /**
     * True when no list has arrived or it holds no movies. refreshViews uses it to choose between
     * the empty and the filled layout.
     */
    private boolean isShowListEmpty() {
        return this.showList == null || CollectionUtils.isEmpty(this.showList.movies);
    }

    /**
     * Compares the click with selectedMovieIndex, so the first click on a movie switches to it and
     * a repeat click on the same one asks for its detail page.
     */
    private void handleMovieSelected(int i) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false);
        } else if (this.selectedMovieIndex != i) {
            selectMovieIndex(i);
        } else {
            // A second click on the selected movie opens its detail
            this.parentShowFragment.performAction(value -> onMovieDetailClick(i), Integer.valueOf(i));
        }
    }

    final void onMovieDetailClick(int i) {
        openMovieDetail(i);
    }

    /**
     * Indexes showList.movies directly, so it relies on a list being present and on i being a
     * valid gallery position.
     */
    private void openMovieDetail(int i) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false)) {
            if (isAdded()) {
                List<Movie> list = this.showList.movies;
                long id = list.get(i).getId();
                String name = list.get(i).getName();
                Intent intent = MovieIntents.openMovieWithName(String.valueOf(id), name);
                // Logs the detail event with the movie id as the value before starting the
                // activity.
                StatUtils.logEvent(getString(R.string.cat_movie_show), getString(R.string.act_trade_show_movie_detail), "", String.valueOf(id));
                startActivity(intent);
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false);
    }

    /**
     * Does nothing when detached or when i is already selected. For example, calling it with 2
     * while 2 is selected neither logs nor refreshes.
     */
    void selectMovieIndex(int i) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false)) {
            if (isAdded() && this.selectedMovieIndex != i) {
                List<Movie> list = this.showList.movies;
                // The index is stored before updateShows, because updateShows and the methods it
                // calls look movies up through selectedMovieIndex.
                this.selectedMovieIndex = i;
                StatUtils.logEvent(getString(R.string.cat_trade_show), getString(R.string.act_trade_show_movie_switch), String.valueOf(this.cinemaId), String.valueOf(list.get(this.selectedMovieIndex).getId()));
                updateShows(list.get(this.selectedMovieIndex).getShows());
                this.dateAdapter.setSelectedPosition(i);
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false);
    }

    /**
     * Looks up the child views, sets up the horizontal strip of show days and connects its
     * selection listener. It does not load data itself; setShowList does that.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false)) {
            super.onViewCreated(view, bundle);
            // Runs before any data is known, using only the argument value of chooseSeat.
            // refreshViews later calls it again with the real state.
            updateEmptyState(this.chooseSeat);
            this.emptyTip = (TextView) view.findViewById(R.id.movie_empty_tip);
            this.movieInfoBlock = (MovieInfoBlock) view.findViewById(R.id.movie_show_info_block);
            this.plistContainer = (LinearLayout) view.findViewById(R.id.plist_container);
            this.noShowTip = (TextView) view.findViewById(R.id.no_show_tip);
            this.noShowView = (MovieNoShowView) view.findViewById(R.id.no_show_view);
            // The no-show view's date link jumps to the next day that has sessions, as found by
            // nextShowIndex.
            this.noShowView.setOnDateClickListener(v -> onShowDateSelected(nextShowIndex()));
            this.vipCardTipBlock = (MovieShowVipCardTipBlock) view.findViewById(R.id.vip_card_tip_block);
            this.preShowInfoBlock = (MoviePreShowInfoBlock) view.findViewById(R.id.trade_pre_show_info_block);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.movie_show);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the days scroll sideways, and
            // scrollToItem depends on this manager for its visible range.
            this.layoutManager = new WrapContentLinearLayoutManager(getActivity(), 0, false);
            this.recyclerView.setLayoutManager(this.layoutManager);
            // Starts with no shows. updateShows fills it through setShowsAndSelectDate.
            this.showAdapter = new ShowDateAdapter(null, getActivity());
            this.showAdapter.setOnDateSelectListener((index, show) -> onShowItemClick(index, show));
            this.recyclerView.setAdapter(this.showAdapter);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view, bundle}, this, changeQuickRedirect, false);
    }

    /**
     * Used for jumps that do not come from the day strip, so it also calls showAdapter.selectShow
     * to move the strip's highlight to the chosen day.
     */
    private void onShowDateSelected(Integer num) {
        if (isShowAvailable(num.intValue())) {
            updatePreInfo(num.intValue());
            String showDate = this.showList.movies.get(this.selectedMovieIndex).getShows().get(num.intValue()).getShowDate();
            updateMovieForDate(showDate, num.intValue());
            if (this.showAdapter != null) {
                this.showAdapter.selectShow(this.showList.movies.get(this.selectedMovieIndex).getShows().get(num.intValue()));
            }
        }
    }

    /**
     * Called by the strip's own listener, so the adapter already shows the selection. This path
     * only refreshes the content below and logs the one-based position: index 0 is logged as
     * position 1.
     */
    private void onShowItemClick(Integer num, Show show) {
        if (isShowAvailable(num.intValue())) {
            updatePreInfo(num.intValue());
            updateMovieForDate(this.showList.movies.get(this.selectedMovieIndex).getShows().get(num.intValue()).getShowDate(), num.intValue());
            // The last statistics value is one of two strings, chosen by show.isDiscountDate().
            StatUtils.logEvent(getString(R.string.cat_trade_show), getString(R.string.act_trade_show_plist_click), String.format(getString(R.string.desc_show_time), new Object[]{Integer.valueOf(num.intValue() + 1)}), show.isDiscountDate() ? getResources().getString(R.string.gal_title) : getResources().getString(R.string.yes_title));
        }
    }

    @Override
    public void onResume() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            super.onResume();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    @Override
    public void onPause() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            super.onPause();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    /**
     * Does nothing without a view. Otherwise it either shows the empty tip or loads the movies
     * into the gallery and redraws shows, tips and VIP info for the first movie.
     */
    private void refreshViews() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            if (getView() != null) {
                // The empty container is hidden when seats are on sale or when there are no
                // movies; in the remaining case updateEmptyState shows its message block.
                updateEmptyState(this.chooseSeat || isShowListEmpty());
                if (isShowListEmpty()) {
                    getView().findViewById(R.id.trade_movie_show).setVisibility(View.GONE);
                    if (this.chooseSeat) {
                        // The tip text depends on chooseSeat. setTextOrGone is given a non-empty
                        // resource string here.
                        TradeViewUtils.setTextOrGone(this.emptyTip, getString(R.string.choose_seat_no_show_tip));
                    } else {
                        TradeViewUtils.setTextOrGone(this.emptyTip, getString(R.string.no_show_random));
                    }
                } else {
                    List<Movie> list = this.showList.movies;
                    getView().findViewById(R.id.trade_movie_show).setVisibility(View.VISIBLE);
                    this.emptyTip.setVisibility(View.GONE);
                    this.dateAdapter.setMovies(list);
                    // Set directly rather than through selectMovieIndex, which would skip index 0
                    // when it was already selected and so leave the old movie's shows on screen.
                    this.selectedMovieIndex = 0;
                    this.dateAdapter.setSelectedPosition(0);
                    // selectedMovieIndex is reset to the first movie, matching the gallery's
                    // selection in the new movies list.
                    updateShows(list.get(this.selectedMovieIndex).getShows());
                    updateTips();
                    updateVipInfo();
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    /**
     * Passing true hides the whole empty container. Passing false sets the empty message, shows
     * the message view and hides the loading view. It calls getView() without a null check, so it
     * needs a created view.
     */
    private void updateEmptyState(boolean hide) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Boolean(hide)}, this, changeQuickRedirect, false)) {
            if (hide) {
                getView().findViewById(R.id.trade_movie_show_empty_container).setVisibility(View.GONE);
                return;
            }
            ((TextView) getView().findViewById(R.id.cinema_detail_msg)).setText(R.string.global_empty_message);
            getView().findViewById(R.id.cinema_detail_no_network).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.trade_movie_show_empty_container_loading).setVisibility(View.GONE);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Boolean(hide)}, this, changeQuickRedirect, false);
    }

    /**
     * Stores the date for later seat and expiry checks and rebinds the info block to the current
     * movie. It then draws the session list and scrolls the strip to the day, doing nothing when
     * there is no view.
     */
    private void updateMovieForDate(String str, int i) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false)) {
            if (getView() != null) {
                // openSeatInfo copies this value into the intent, so it must match the sessions on
                // screen when a buy button is pressed.
                this.selectedDate = str;
                Movie movie = this.showList.movies.get(this.selectedMovieIndex);
                this.movieInfoBlock.setBlockViewAction(clickedMovie -> loadSells(movie, clickedMovie));
                this.movieInfoBlock.setData(movie);
                updateShowDetail(str, i, movie);
                // Posting defers the scroll until the current work on this thread's looper
                // finishes, which gives the strip a chance to lay out its items. scrollToItem
                // still skips the scroll when no children exist.
                new Handler().post(() -> onScrollTo(i));
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false);
    }

    /**
     * The action opens the movie captured when the block was bound and ignores the value it
     * receives. clickedMovie is only the value handed to performAction.
     */
    private void loadSells(Movie movie, Movie clickedMovie) {
        rx.functions.Action1<Movie> action = value -> openMovie(movie);
        this.parentShowFragment.performAction(action, clickedMovie);
    }

    /**
     * Starts the movie page from the fragment's context and then logs the event with movie id and
     * cinema id.
     */
    private void openMovie(Movie movie) {
        Intent intent = MovieIntents.openMovieWithName(String.valueOf(movie.getId()), movie.getName());
        getContext().startActivity(intent);
        StatUtils.logEvent(getResources().getString(R.string.cat_trade_show), getResources().getString(R.string.act_trade_show_movie_purchase), String.valueOf(movie.getId()), String.valueOf(this.cinemaId));
    }

    final void onScrollTo(int i) {
        scrollToItem(i);
    }

    /**
     * Aims to keep the day before the target in view. For example, with items 0 to 4 visible,
     * target 3 scrolls to 2, and target 7 scrolls to 7. Target 0 is clamped to 0.
     */
    private void scrollToItem(int i) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false)) {
            // A manager with no children has not laid out yet, so the scroll is skipped rather
            // than issued against an empty layout.
            if (this.layoutManager.getChildCount() > 0) {
                if (this.layoutManager.findLastVisibleItemPosition() < i) {
                    this.recyclerView.smoothScrollToPosition(i);
                } else {
                    this.recyclerView.smoothScrollToPosition(Math.max(i - 1, 0));
                }
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false);
    }

    /**
     * Picks one of three states for day i of the selected movie: no show at all, shows without
     * sessions, or a row per session. The container is cleared first so rows from the previous day
     * never remain.
     */
    private void updateShowDetail(String str, int i, Movie movie) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{str, new Integer(i), movie}, this, changeQuickRedirect, false)) {
            // Takes the Show from showList rather than from the movie argument, and both resolve
            // through selectedMovieIndex.
            Show show = this.showList.movies.get(this.selectedMovieIndex).getShows().get(i);
            ((LinearLayout) getView().findViewById(R.id.plist_container)).removeAllViews();
            // A Show without a show, such as the padded today entry, goes to the movie-based
            // no-show message.
            if (!show.hasShow()) {
                this.plistContainer.setVisibility(View.GONE);
                updateNoShowByMovie(movie, str);
            } else if (!show.hasPlist()) {
                this.plistContainer.setVisibility(View.GONE);
                updateNoShowByDate(str);
            } else {
                this.plistContainer.setVisibility(View.VISIBLE);
                this.noShowTip.setVisibility(View.GONE);
                this.noShowView.setVisibility(View.GONE);
                List<PList> plist = show.getPlist();
                for (int i2 = 0; i2 < plist.size(); i2++) {
                    PList pList = plist.get(i2);
                    // Each row receives whether the day has a VIP price and the movie and cinema
                    // ids. show.setMovie is repeated on every pass, with the same movie each time.
                    MovieShowItemView itemView = new MovieShowItemView(getActivity(), show.hasVipPrice(), movie.getId(), this.cinemaId);
                    show.setMovie(movie);
                    itemView.bind(show, pList);
                    // pList is a fresh local on each pass, so every button is bound to its own
                    // session.
                    itemView.setBuyButtonClickListener(v -> onBuyClick(pList, movie));
                    this.plistContainer.addView(itemView);
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{str, new Integer(i), movie}, this, changeQuickRedirect, false);
        }
    }

    /**
     * Sessions that allow selection log an order event and open the seat page. All others show a
     * reason toast instead.
     */
    private void onBuyClick(PList pList, Movie movie) {
        if (pList.allowsSelection()) {
            StatUtils.logEvent(getString(R.string.mc_trade_order), new String[]{getString(R.string.lb_trade_seat)});
            openSeatInfo(pList, movie);
            return;
        }
        showPlistUnavailable(pList);
    }

    /**
     * Picks the toast in order: the session's own forbiddenTip when present, then a fixed message
     * for ticketStatus 3, and otherwise the sold-out message.
     */
    private void showPlistUnavailable(PList pList) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{pList}, this, changeQuickRedirect, false)) {
            String str = pList.forbiddenTip;
            if (!TextUtils.isEmpty(str)) {
                ToastUtils.show(getActivity(), str);
            } else if (3 == pList.ticketStatus) {
                ToastUtils.show(getActivity(), Integer.valueOf(R.string.reserve_not_selected_time_toast));
            } else {
                ToastUtils.show(getActivity(), Integer.valueOf(R.string.seat_sold_all));
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{pList}, this, changeQuickRedirect, false);
        }
    }

    /**
     * On a day other than today, only the short tip is shown. For today, the no-show view is shown
     * in state 3 with a link to the next day that has sessions.
     */
    private void updateNoShowByDate(String str) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false)) {
            // The comparison ignores dashes through isToday, so both date styles count as today.
            if (!isToday(str)) {
                TradeViewUtils.setTextOrGone(this.noShowTip, getString(R.string.no_show_trade_tip));
                return;
            }
            // nextShowDate may return null when no later day has sessions, and the view receives
            // that null as is.
            this.noShowView.setNoShowState(3);
            this.noShowView.showOtherDate(nextShowDate(getShowsAt(this.showList, this.selectedMovieIndex)));
            this.noShowView.setVisibility(View.VISIBLE);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{str}, this, changeQuickRedirect, false);
    }

    /**
     * A null movie or a day other than today falls back to the plain tip. For today, the state is
     * 2 when movie.isShown() and 1 otherwise.
     */
    private void updateNoShowByMovie(Movie movie, String str) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{movie, str}, this, changeQuickRedirect, false)) {
            int i = 1;
            if (!isToday(str) || movie == null) {
                TradeViewUtils.setTextOrGone(this.noShowTip, getString(R.string.no_show));
                return;
            }
            if (movie.isShown()) {
                i = 2;
            }
            this.noShowView.setNoShowState(i);
            this.noShowView.showOtherDate(nextShowDate(getShowsAt(this.showList, this.selectedMovieIndex)));
            this.noShowView.setVisibility(View.VISIBLE);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{movie, str}, this, changeQuickRedirect, false);
    }

    /**
     * Empty or null input is never today. Otherwise both dates are compared with their dashes
     * removed.
     */
    private static boolean isToday(String str) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return str.replace("-", "").equals(formatDate(SntpClock.currentTimeMillis()).replace("-", ""));
        }
    }

    /**
     * Creates a new formatter on each call and formats the moment in the device's default time
     * zone, for example as "2024-05-01".
     */
    private static String formatDate(long time) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(time)}, null, changeQuickRedirect, true)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(time)}, null, changeQuickRedirect, true);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        date.setTime(time);
        return simpleDateFormat.format(date);
    }

    /**
     * Returns null for a null list, an index outside the movies list or a null movie, so callers
     * must accept null.
     */
    private List<Show> getShowsAt(MovieCinemaShowList movieCinemaShowList, int i) {
        List<Show> list = null;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movieCinemaShowList, new Integer(i)}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{movieCinemaShowList, new Integer(i)}, this, changeQuickRedirect, false);
        } else if (movieCinemaShowList == null) {
            return list;
        } else {
            List<Movie> movies = movieCinemaShowList.movies;
            if (!ListUtils2.isValidIndex(movies, i)) {
                return list;
            }
            Movie movie = movies.get(i);
            if (movie != null) {
                return movie.getShows();
            }
            return list;
        }
    }

    /**
     * The address bar shows the list's tips only when seats are on sale and tips is non-empty. In
     * every other case it is hidden.
     */
    private void updateTips() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            if (getView() != null) {
                if (this.showList != null && this.chooseSeat && !TextUtils.isEmpty(this.showList.tips)) {
                    ((TextView) getView().findViewById(R.id.cinema_address_text)).setText(this.showList.tips);
                    getView().findViewById(R.id.cinema_address_layout).setVisibility(View.VISIBLE);
                } else {
                    getView().findViewById(R.id.cinema_address_layout).setVisibility(View.GONE);
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    /**
     * Builds the seat page intent from selectedDate, the session, the cinema and the movie as
     * JSON. The expired flag starts true and is cleared only when isNotExpired passes.
     */
    private void openSeatInfo(PList pList, Movie movie) {
        boolean expired = true;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{pList, movie}, this, changeQuickRedirect, false)) {
            Intent intent = new Intent(getActivity(), SeatInfoActivity.class);
            intent.putExtra(TradeConstants.KEY_DATE, this.selectedDate);
            intent.putExtra(TradeConstants.KEY_PLIST, pList);
            intent.putExtra(TradeConstants.KEY_CINEMA, this.cinema);
            intent.putExtra(TradeConstants.KEY_MOVIE, gsonProvider.get().toJson(movie));
            // The "migrate" extra is added only when the parent exists and reports isMigrating().
            if (isParentReady()) {
                intent.putExtra("migrate", this.parentShowFragment.getMigrateParam());
            }
            // A session counts as expired unless its start, less the reserved minutes, is still
            // ahead of the clock.
            if (isNotExpired(pList)) {
                expired = false;
            }
            intent.putExtra(TradeConstants.KEY_EXPIRED, expired);
            intent.putExtra(TradeConstants.KEY_MOVIE, gsonProvider.get().toJson(movie));
            startActivity(intent);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{pList, movie}, this, changeQuickRedirect, false);
    }

    /**
     * Hides the block when there is no list or view. Otherwise it binds the VIP data and
     * resubscribes to its clicks.
     */
    private void updateVipInfo() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            if (this.showList == null || getView() == null) {
                this.vipCardTipBlock.setVisibility(View.GONE);
                return;
            }
            this.vipCardTipBlock.setData(this.showList.vipInfo);
            // Dropping the old subscription keeps repeated refreshViews calls from stacking
            // handlers that would each react to one click.
            if (this.vipClicks != null) {
                this.vipClicks.unsubscribe();
            }
            // Errors on the click stream are passed to Actions.empty(), so they end the stream
            // without any further handling.
            this.vipClicks = this.vipCardTipBlock.vipInfo().subscribe(info -> loadVipInfo(this.vipCardTipBlock, info), Actions.empty());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    /**
     * Wraps the click handler so that it runs through parentShowFragment.performAction with the
     * clicked VIP info as the value.
     */
    private void loadVipInfo(View view, MovieShowVipInfo movieShowVipInfo) {
        rx.functions.Action1<MovieShowVipInfo> action = info -> onVipInfoClick(view, info);
        this.parentShowFragment.performAction(action, movieShowVipInfo);
    }

    /**
     * After logging, a signed-out user gets the login page with request code 100. Otherwise the
     * VIP url opens if it is non-empty. A null accountService counts as signed in here.
     */
    private void onVipInfoClick(View view, MovieShowVipInfo movieShowVipInfo) {
        StatUtils.logEvent(getResources().getString(R.string.mc_trade_order), new String[]{getResources().getString(R.string.lb_vip_info)});
        if (this.accountService != null && !this.accountService.isLoggedIn()) {
            startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
        } else if (!TextUtils.isEmpty(movieShowVipInfo.url)) {
            view.getContext().startActivity(MovieIntents.openWebUrl(movieShowVipInfo.url));
        }
    }

    /**
     * Binds the offer block to day i of the selected movie, hiding it when there is no list or
     * view. i must be a valid index into that movie's shows.
     */
    private void updatePreInfo(int i) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false)) {
            if (this.showList == null || getView() == null) {
                this.preShowInfoBlock.setVisibility(View.GONE);
                return;
            }
            Show show = this.showList.movies.get(this.selectedMovieIndex).getShows().get(i);
            // A null Show passes null to setData. How the block displays null is left to
            // MoviePreShowInfoBlock.
            this.preShowInfoBlock.setData(show != null ? show.getPreInfo() : null);
            // A new subscription is made on every call and none is kept. Errors go to
            // Actions.empty().
            this.preShowInfoBlock.preInfos().subscribe(preInfos -> loadPreInfos(this.preShowInfoBlock, preInfos), Actions.empty());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false);
    }

    /**
     * Routes the offer click through parentShowFragment.performAction with the offer list as the
     * value.
     */
    private void loadPreInfos(View view, List<PreInfo> list) {
        rx.functions.Action1<List<PreInfo>> action = preInfos -> onPreInfoListClick(view, preInfos);
        this.parentShowFragment.performAction(action, list);
    }

    final void onPreInfoListClick(View view, List<PreInfo> list) {
        showPreInfoList(view, list);
    }

    /**
     * Logs the offer count through a plural string after either the direct open or the dialog.
     */
    private void showPreInfoList(View view, List<PreInfo> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view, list}, this, changeQuickRedirect, false)) {
            // Exactly one offer opens straight away. Any other size, zero included, opens the list
            // dialog.
            if (list.size() == 1) {
                PreInfoHelper.open(view.getContext(), list.get(0));
            } else {
                MoviePreferentialListDialog dialog = new MoviePreferentialListDialog(getActivity(), list);
                dialog.setOnPreInfoClickListener((clickedView, info) -> showPreInfo(clickedView, info));
                dialog.show();
            }
            StatUtils.logEvent(getString(R.string.mc_trade_order), getString(R.string.lb_trade_pre_info), getResources().getString(R.string.plural_movie_vip_preinfo, new Object[]{Integer.valueOf(list.size())}));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view, list}, this, changeQuickRedirect, false);
    }

    /**
     * Opens one offer picked in the dialog and logs its title and tag.
     */
    private void showPreInfo(View view, PreInfo preInfo) {
        PreInfoHelper.open(view.getContext(), preInfo);
        StatUtils.logEvent(getContext().getString(R.string.mc_trade_order), getContext().getString(R.string.lb_trade_pre_info_single), preInfo.title, preInfo.tag);
    }

    /**
     * Loads one movie's show days into the strip, consumes pendingSelection and draws the day the
     * adapter selected. It does nothing when detached.
     */
    private void updateShows(List<Show> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            if (isAdded()) {
                // An empty or null list clears the strip and returns before any index is read, so
                // no day content is drawn.
                if (CollectionUtils.isEmpty(list)) {
                    this.showAdapter.setShowsAndSelectDate(null, null);
                    return;
                }
                // The adapter picks the selected day from pendingSelection. getSelectedIndex then
                // gives the index that the following steps use.
                this.showAdapter.setShowsAndSelectDate(list, this.pendingSelection);
                // Cleared right after use, so a date from the arguments or from selectMovie does
                // not affect later movie switches.
                this.pendingSelection = "";
                // The offer block and the day content must use the same index as the strip, so
                // both read getSelectedIndex.
                updatePreInfo(this.showAdapter.getSelectedIndex());
                updateMovieForDate(this.showList.movies.get(this.selectedMovieIndex).getShows().get(this.showAdapter.getSelectedIndex()).getShowDate(), this.showAdapter.getSelectedIndex());
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
    }

    // True for a show starting between 00:00 and 05:59 whose date lies after the selected date
    private boolean isTimeInRange(String time, String date, String plistDate) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{time, date, plistDate}, this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{time, date, plistDate}, this, changeQuickRedirect, false)).booleanValue();
        }
        try {
            // Only the first two characters are checked. "05:30" passes, since the first digit is
            // 0 and the second is below 6, while "06:00" and "15:00" fail. The dates are compared
            // as strings, so they must share one format for the order to hold.
            if (!(Integer.parseInt(time.substring(0, 1)) == 0 && Integer.parseInt(time.substring(1, 2)) < 6) || date.compareTo(plistDate) >= 0) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The start time is built as selectedDate + " " + time. An early-morning session listed under
     * a later date gets one extra day, and the result must still lie after now once the reserved
     * minutes are taken off.
     */
    private boolean isNotExpired(PList pList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pList}, this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{pList}, this, changeQuickRedirect, false)).booleanValue();
        }
        String str = this.selectedDate + " " + pList.time;
        // For example, with selectedDate D, a time of "01:30" and a later pList.date, the start
        // becomes D 01:30 plus 24 hours. With a time of "19:00", it stays D 19:00.
        long startTime = isTimeInRange(pList.time, this.selectedDate, pList.date) ? TimeUtils.parseDateTime(str).getTime() + TimeUnit.DAYS.toMillis(1) : TimeUtils.parseDateTime(str).getTime();
        // With reservedMin 30, a 19:00 start counts as expired from 18:30 by the SNTP clock.
        return startTime - TimeUnit.MINUTES.toMillis((long) pList.reservedMin) > SntpClock.currentTimeMillis();
    }

    // The first day after the selected one that has shows, which the no-show view offers; -1 if none.
    private int nextShowIndex() {
        List<Show> shows = getShowsAt(this.showList, this.selectedMovieIndex);
        // The scan starts after the strip's current selection and counts only days with sessions.
        // A day with a show but no sessions is skipped.
        for (int i = this.showAdapter.getSelectedIndex() + 1; shows != null && i < shows.size(); i++) {
            if (shows.get(i).hasPlist()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when no later day has sessions. It takes the index from nextShowIndex, which
     * looks the list up again for the selected movie.
     */
    private String nextShowDate(List<Show> shows) {
        int i = nextShowIndex();
        return i >= 0 ? shows.get(i).getShowDate() : null;
    }

    /**
     * Checks, in order, that a list and movies exist, that selectedMovieIndex is in range and that
     * the movie has more than i shows. The lookups that follow rely on these checks.
     */
    private boolean isShowAvailable(int i) {
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false)) ? (this.showList == null || this.showList.movies == null || this.showList.movies.size() <= this.selectedMovieIndex || this.selectedMovieIndex < 0 || this.showList.movies.get(this.selectedMovieIndex).getShows() == null || this.showList.movies.get(this.selectedMovieIndex).getShows().size() <= i) ? false : true : ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false)).booleanValue();
    }

    /**
     * A missing parent counts as not migrating, so openSeatInfo never touches a null parent.
     */
    private boolean isParentReady() {
        return this.parentShowFragment != null && this.parentShowFragment.isMigrating();
    }
}
