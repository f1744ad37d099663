/*
 * Renders a cinema's schedule screen: a horizontal gallery of movies, a scrollable strip of date
 * tabs for the chosen movie, and the list of showings for the chosen date with prices and buy
 * buttons. Data arrives through bindShowData, which pads each movie with a today entry and fills
 * the gallery. A gallery page change calls showMovieAt, which rebuilds the date tabs in showDates,
 * and every date choice, automatic or tapped, goes through onShowSelected to bindShowTips and
 * showPreInfos. The fields selectedMovie and selectedDate carry the current choice between these
 * steps, and showShowList sets hasSellClosed for bindShowTips to read right afterwards. Ticket
 * taps go to the ShowFragment registered with setShowFragment, and cinemaInfo, parsed in onCreate,
 * supplies the sellmin that drives both the hint text and the bookable cut-off.
 */
package com.sankuai.movie.cinema.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfo;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowBean;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowBeanMovie;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowBeanShow;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowVipInfo;
import com.meituan.movie.model.datarequest.cinema.bean.PreInfo;
import com.meituan.movie.model.datarequest.cinema.bean.Show;
import com.meituan.android.time.SntpClock;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.TimeUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.common.utils.FormatUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.Login;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.cinema.adapter.MovieGalleryAdapter;
import com.sankuai.movie.gallery.library.Gallery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

public class MovieShowFragment extends DrareVelBaseFragment {

    /**
     * Feeds the movie gallery and is created in onCreateView; showMovieAt reads the movie at a
     * gallery position back from it, so setMovies must have run before a page change is handled.
     */
    MovieGalleryAdapter adapter;
    /**
     * Holds one inflated tab per date of the selected movie, in the same order as
     * selectedMovie.shows; bindShowTips reads the next date from the child after the current
     * index, so that order must be kept.
     */
    @InjectView(R.id.cinema_movie_show_part)
    LinearLayout showContainer;
    @InjectView(R.id.cinema_show_list)
    private LinearLayout showListLayout;
    @InjectView(R.id.no_show_text)
    private TextView noShowText;
    @InjectView(R.id.next_show_date_btn)
    private Button nextDayButton;
    @InjectView(R.id.sell_min_text)
    private TextView sellMinText;
    @InjectView(R.id.movie_vip_info_container)
    private LinearLayout vipInfoContainer;
    /**
     * Last bound response; showShowList reads its sell and hideOriginalPrice flags and selectMovie
     * reads its movie list, so both need bindShowData to have run first.
     */
    private MovieShowBean showData;
    /**
     * Movie whose dates are on screen; showMovieAt compares its id with the newly shown movie to
     * decide whether the chosen date survives.
     */
    MovieShowBeanMovie selectedMovie;
    CinemaInfo cinemaInfo;
    /**
     * Date string of the selected tab; an empty value makes the next showDates pass pick the first
     * date in the list.
     */
    String selectedDate;
    @Inject
    Resources resources;
    ShowFragment showFragment;
    /**
     * showShowList puts the language and the type on separate lines when the type contains this
     * text, and joins them directly otherwise.
     */
    private final String imaxTag = "IMAX";
    /**
     * Set to true at the end of a bindShowTips pass and back to false by reloadSelection.
     */
    private boolean hasLoaded = false;
    /**
     * Number of pre-info rows shown before a single "more" row replaces the rest in collapsible
     * mode.
     */
    private int collapsedCount = 2;
    /**
     * Raised by showShowList when the response is not on sale, and read right after by
     * bindShowTips to choose the hint under the list.
     */
    private boolean hasSellClosed = false;

    // 点击日期标签：切换选中的日期并显示当天场次
    View.OnClickListener showClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the MovieShowBeanShow stored by showDates, so a tap both reads its date
            // and hands the same object on; indexOfChild gives the position used for highlighting
            // and as the day index, and the loop moves the selected state and indicator to this
            // tab only.
            MovieShowBeanShow show = (MovieShowBeanShow) view.getTag();
            selectedDate = show.showDate;
            int count = showContainer.getChildCount();
            int selected = showContainer.indexOfChild(view);
            for (int i = 0; i < count; i++) {
                View child = showContainer.getChildAt(i);
                child.findViewById(R.id.cinema_show_date_text_view).setSelected(i == selected);
                child.findViewById(R.id.cinema_show_date_indicator_image).setVisibility(i == selected ? View.VISIBLE : View.GONE);
            }
            // fromHeader is true for a preferential date, which only changes the category of the
            // logged event; isAuto false makes this tap get logged.
            onShowSelected(show, selected, count, show.preferential == 1, false);
            centerView(view);
        }
    };

    private View.OnClickListener ticketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rows carry their Show as a tag set at the end of showShowList; nothing happens until
            // a ShowFragment has been registered.
            Show show = (Show) view.getTag();
            if (showFragment != null && show != null) {
                showFragment.onShowClick(selectedMovie, show);
            }
        }
    };

    private View.OnClickListener closedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Toasts whatever label the row's buy button was given, such as the sold-out or closed
            // text set in showShowList.
            Toast.makeText(getActivity(), ((Button) view.findViewById(R.id.btn_buy)).getText(), Toast.LENGTH_SHORT).show();
        }
    };

    private View.OnClickListener soldOutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Attached to rows when the response is not on sale; the toast repeats the label of
            // the row's btn_close view.
            Toast.makeText(getActivity(), ((TextView) view.findViewById(R.id.btn_close)).getText(), Toast.LENGTH_SHORT).show();
        }
    };

    // 延时把选中的日期标签滚动到可见位置
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the date tab that showDates queued after it rebuilt the strip.
            centerView((View) msg.obj);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must hold a "cinema" JSON string; gsonProvider comes from the base class,
        // and the parsed CinemaInfo supplies the sellmin used by bindShowTips and isBookable and
        // the id used in getCinemaQuery.
        this.cinemaInfo = this.gsonProvider.get().fromJson(bundle.getString("cinema"), CinemaInfo.class);
    }

    private void showPreInfos(final List<PreInfo> preInfos, boolean collapsible) {
        LinearLayout preInfoListLayout = (LinearLayout) findViewById(R.id.movie_prepare_info);
        // Rows are rebuilt from scratch on each call, so switching dates or expanding never stacks
        // old rows.
        preInfoListLayout.removeAllViews();

        if (!CollectionUtils.isEmpty(preInfos)) {
            preInfoListLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < preInfos.size(); i++) {
                // Example with collapsedCount 2 and five items: rows 0 and 1 are built, then at i
                // equal to 2 a single "more" row showing the total 5 is added and the loop stops.
                // With two or fewer items, or when collapsible is false, every item gets a row.
                if (collapsible && preInfos.size() > collapsedCount && i >= collapsedCount) {
                    LinearLayout moreLayout =
                            (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.prepare_info_item_full, preInfoListLayout, false);
                    ((TextView) moreLayout.findViewById(R.id.cinema_show_more)).setText(String.format(getString(R.string.cinema_prepare_info_more), preInfos.size()));
                    preInfoListLayout.addView(moreLayout);
                    moreLayout.findViewById(R.id.cinema_show_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Expanding redraws the same list with collapsing turned off, so all
                            // items appear and no "more" row is added.
                            showPreInfos(preInfos, false);
                        }
                    });
                    break;
                }
                final PreInfo preInfo = preInfos.get(i);
                LinearLayout layout =
                        (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.show_prepare_info_item, preInfoListLayout, false);
                ((TextView) layout.findViewById(R.id.cinema_prepare_info_item_tag)).setText(preInfo.getTag());
                ((TextView) layout.findViewById(R.id.cinema_prepare_info_item_title)).setText(preInfo.getTitle());
                preInfoListLayout.addView(layout);
                layout.setTag(preInfo);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPreInfoUrl(preInfo);
                    }
                });
            }
        } else {
            preInfoListLayout.setVisibility(View.GONE);
        }
    }

    private void openPreInfoUrl(PreInfo preInfo) {
        // Items with an empty link do nothing on tap; otherwise the link is wrapped into an in-app
        // "web" URI under the "url" key and opened through MovieIntents.
        if (!TextUtils.isEmpty(preInfo.preInfoUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(MovieIntents.buildUri("web", "url", preInfo.preInfoUrl));
            MovieIntents.startIntent(getActivity(), intent);
        }
    }

    private void showVipInfos(List<MovieShowVipInfo> vipInfos) {

        // Cleared first so a new response replaces rather than adds to the previous vip rows; an
        // empty or null list hides the container.
        vipInfoContainer.removeAllViews();

        if (!CollectionUtils.isEmpty(vipInfos)) {
            vipInfoContainer.setVisibility(View.VISIBLE);
            for (MovieShowVipInfo vipInfo : vipInfos) {
                RelativeLayout layout =
                        (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.show_movie_vip_item, vipInfoContainer, false);
                ((TextView) layout.findViewById(R.id.vip_title)).setText(vipInfo.title);
                ((TextView) layout.findViewById(R.id.vip_flag)).setText(vipInfo.process);
                // onVipInfoClicked reads the item back from this tag.
                layout.setTag(vipInfo);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onVipInfoClicked(v);
                    }
                });
                vipInfoContainer.addView(layout);
            }

        } else {
            vipInfoContainer.setVisibility(View.GONE);
        }
    }

    private void onVipInfoClicked(View v) {
        // Signed-out users are sent to Login with request code 100 instead; the link opens only
        // for signed-in users and only when url is non-empty.
        if (accountService.isLoggedIn()) {
            StatUtils.logEvent(null, "影院排片表页", "点击日期标签下会员卡");
            MovieShowVipInfo vipInfo = (MovieShowVipInfo) v.getTag();
            if (!TextUtils.isEmpty(vipInfo.url)) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(vipInfo.url));
                MovieIntents.startIntent(getActivity(), i);
            }
        } else {
            startActivityForResult(new Intent(getActivity(), Login.class), 100);
        }
    }

    /**
     * Registers the receiver of ticket taps made through ticketClickListener; clearShowFragment
     * drops it so later taps are ignored.
     */
    public final void setShowFragment(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    public final void clearShowFragment() {
        this.showFragment = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the loading text, the back action and the movie gallery are wired here; the date
        // strip, showings and vip rows are filled once bindShowData delivers data.
        View view = inflater.inflate(R.layout.cinema_show_list_new, container, false);
        ((TextView) view.findViewById(R.id.nowLoadingView)).setText("正在加载场次信息...");
        view.findViewById(R.id.pre_sell_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Tapping the pre-sell tag behaves like the system back key.
                MovieShowFragment.this.getActivity().onBackPressed();
            }
        });
        Gallery moviesGallery = (Gallery) view.findViewById(R.id.movie_show_pager);
        adapter = new MovieGalleryAdapter(getActivity(), moviesGallery);
        moviesGallery.setAdapter(adapter);
        // Each gallery page change rebuilds the movie header, dates and showings for the new
        // position through showMovieAt.
        moviesGallery.setOnUpSelct(new Gallery.OnUpSelect() {
            public void onPageChange(Gallery parent, View oldView, int oldPosition, View newView, int newPosition) {
                showMovieAt(newPosition);
            }
        });
        moviesGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a poster only moves the gallery selection to it.
                parent.setSelection(position);
            }
        });

        ((HorizontalScrollView) view.findViewById(R.id.cinema_dates_part)).setSmoothScrollingEnabled(true);
        return view;
    }

    /**
     * Redraws whatever movie the gallery currently shows, falling back to the first movie when the
     * position is negative. Needs bindShowData to have filled the adapter first.
     */
    public final void reloadSelection() {
        this.hasLoaded = false;
        Gallery gallery = (Gallery) getView().findViewById(R.id.movie_show_pager);
        int selected = gallery.getSelectedItemPosition() < 0 ? 0 : gallery.getSelectedItemPosition();
        showMovieAt(selected);
    }

    /**
     * Moves the gallery to the movie with the given id and remembers the requested date. When no
     * movie matches, position stays 0 and selectedMovie is left as it was; a non-positive id or an
     * empty list does nothing at all.
     */
    public final void selectMovie(long movieId, String date) {
        List<MovieShowBeanMovie> movies = this.showData.movies;
        int position = 0;
        if (movieId > 0L && !CollectionUtils.isEmpty(movies)) {
            int len = movies.size();
            for (int i = 0; i < len; i++) {
                if (movies.get(i).id == movieId) {
                    position = i;
                    // Setting selectedMovie before the gallery moves means that when showMovieAt
                    // later runs for this same movie it sees an equal id and keeps the date set
                    // below instead of clearing it.
                    this.selectedMovie = movies.get(position);
                    break;
                }
            }
            this.selectedDate = date;
            ((Gallery) this.getView().findViewById(R.id.movie_show_pager)).setSelection(position);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives every movie a date entry for today at the front, so the date strip starts with today
     * even when the first real showing is later. Dates are compared as strings against
     * TimeFormatUtils.getToday, so they must use that same format to match.
     */
    private static void ensureTodayShow(List<MovieShowBeanMovie> movies) {
        for (MovieShowBeanMovie movie : movies) {
            boolean hasTodayShow = false;
            for (MovieShowBeanShow show : movie.shows) {
                if (TimeFormatUtils.getToday().compareTo(show.showDate) == 0) {
                    hasTodayShow = true;
                    break;
                }
            }
            if (!hasTodayShow) {
                // 没有今天的排期时在最前面补一个空的今天
                MovieShowBeanShow todayShow = new MovieShowBeanShow();
                todayShow.showDate = TimeFormatUtils.getToday();
                // Only showDate is set on the padding entry, and inserting at index 0 keeps the
                // other dates in their order.
                movie.shows.add(0, todayShow);
            }
        }
    }

    /**
     * Entry point for a loaded response: the today padding runs before showMovies so the adapter
     * and every later date strip see the padded lists. The gallery keeps its current position when
     * it is above 0 and goes to 0 otherwise; an empty movie list switches to the empty state
     * instead.
     */
    public final void bindShowData(MovieShowBean data) {
        getView().findViewById(R.id.nowLoadingView).setVisibility(View.GONE);
        this.showData = data;
        int selected = 0;
        if (!CollectionUtils.isEmpty(data.movies)) {
            ensureTodayShow(data.movies);
            this.showMovies(data.movies);
            this.showVipInfos(data.vipInfo);
            Gallery gallery = (Gallery) this.getView().findViewById(R.id.movie_show_pager);
            selected = gallery.getSelectedItemPosition() > 0 ? gallery.getSelectedItemPosition() : 0;
            gallery.setSelection(selected);
        } else {
            this.showEmptyState();
        }
    }

    /**
     * Shows the no-data view and hides both the schedule block and the sellmin hint.
     */
    private void showEmptyState() {
        this.getView().findViewById(R.id.load_no_data).setVisibility(View.VISIBLE);
        this.getView().findViewById(R.id.layout_movie_show).setVisibility(View.GONE);
        this.sellMinText.setVisibility(View.GONE);
    }

    /**
     * Fills the header for the movie at a gallery position, then rebuilds its dates. Not globally
     * released with sc above 0: follow label, sc and the mark unit. Not released with sc of 0 or
     * less: star label hidden, wish count with the hot unit. Released: sc with mark when above 0,
     * otherwise an empty score with the upcoming label.
     */
    private void showMovieAt(int selected) {
        MovieShowBeanMovie movie = this.adapter.getMovie(selected);
        TextView movieNameTextView = (TextView) this.getView().findViewById(R.id.datetime_movie_name);
        TextView movieStarView = (TextView) this.getView().findViewById(R.id.datetime_star);
        TextView sc = (TextView) this.getView().findViewById(R.id.sc);
        TextView scUnit = (TextView) this.getView().findViewById(R.id.sc_unit);
        movieNameTextView.setText(movie.nm);
        if (!movie.globalReleased) {
            if (movie.sc > 0.0F) {
                movieStarView.setVisibility(View.VISIBLE);
                movieStarView.setText(R.string.cinema_follow);
                sc.setText(String.valueOf(movie.sc));
                scUnit.setText(R.string.mark);
            } else {
                movieStarView.setVisibility(View.GONE);
                sc.setText(String.valueOf(movie.wish));
                scUnit.setText(R.string.cinema_movie_hot);
            }
        } else {
            movieStarView.setVisibility(View.GONE);
            if (movie.sc > 0.0F) {
                sc.setText(String.valueOf(movie.sc));
                scUnit.setText(R.string.mark);
            } else {
                sc.setText("");
                scUnit.setText(R.string.select_movie_upcoming_now);
            }
        }
        ((TextView) this.getView().findViewById(R.id.cinema_movie_show_part_duration)).setText(getString(R.string.cinema_minute, movie.dur));
        // The chosen date is kept only while the same movie stays selected; for a different movie
        // it is cleared so showDates picks that movie's first date.
        if (this.selectedMovie == null || this.selectedMovie.id != movie.id) {
            this.selectedDate = "";
        }
        this.selectedMovie = movie;
        this.showDates();
    }

    private void showMovies(List<MovieShowBeanMovie> movies) {
        // Skipped when the view is gone, and the adapter then keeps its old movies.
        if(getView()!=null){
        this.getView().findViewById(R.id.load_no_data).setVisibility(View.GONE);
        this.getView().findViewById(R.id.movie_show_pager).setVisibility(View.VISIBLE);
        this.getView().findViewById(R.id.pre_sell_tag).setVisibility(View.VISIBLE);
            this.adapter.setMovies(movies);
        }
    }

    /**
     * Rebuilds the date strip for selectedMovie and selects one tab: the tab whose date equals
     * selectedDate, or the first when selectedDate is empty. A null shows list leaves the strip
     * empty and returns before any showings are bound.
     */
    private void showDates() {
        showContainer.removeAllViews();
        List<MovieShowBeanShow> shows = selectedMovie.shows;
        if (shows == null)
            return;
        getView().findViewById(R.id.cinema_dates_part).setVisibility(View.VISIBLE);

        int selected = 0;
        for (int i = 0, count = shows.size(); i < count; i++) {
            MovieShowBeanShow show = shows.get(i);
            LinearLayout layout =
                    (LinearLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.cinema_dates_item_new, showContainer, false);
            TextView dateText = (TextView) layout.findViewById(R.id.cinema_show_date_text_view);
            dateText.setText(TimeFormatUtils.formatFriendlyDate(show.showDate));
            layout.setTag(show);
            // With an empty selectedDate the first tab takes the date, and later tabs match only
            // if they repeat it. Example: dates today and tomorrow with selectedDate set to
            // tomorrow gives selected 1.
            if (show.showDate.equals(this.selectedDate) || TextUtils.isEmpty(this.selectedDate)) {
                this.selectedDate = show.showDate;
                selected = i;
                dateText.setSelected(true);
                layout.findViewById(R.id.cinema_show_date_indicator_image).setVisibility(View.VISIBLE);
            } else {
                dateText.setSelected(false);
            }
            setPreferentialIcon(show.preferential == 1, dateText);
            layout.setOnClickListener(showClickListener);
            showContainer.addView(layout);
        }
        // If no tab matched the stored date, selected is still 0 and nothing is marked yet, so the
        // first tab is highlighted here.
        if (selected == 0 && showContainer.getChildCount() > 0) {
            showContainer.getChildAt(0).findViewById(R.id.cinema_show_date_text_view).setSelected(true);
            showContainer.getChildAt(0).findViewById(R.id.cinema_show_date_indicator_image).setVisibility(View.VISIBLE);
        }
        // isAuto true keeps this programmatic selection out of the event log, and fromHeader is
        // false for it.
        this.onShowSelected(shows.get(selected), selected, shows.size(), false, true);
        Message msg = new Message();
        msg.obj = showContainer.getChildAt(selected);
        // Centering runs 50 ms later because tabs added in this pass have not been laid out yet
        // and would report zero left and width.
        this.delayHandler.sendMessageDelayed(msg, 50);
    }

    /**
     * Puts the preferential drawable on the right of the date text, or clears the right drawable
     * when preferential is false; views that are not TextViews are left untouched.
     */
    private static void setPreferentialIcon(final boolean preferential, final View target) {
        if (target != null && target instanceof TextView) {
            TextView targetText = (TextView) target;
            targetText.setCompoundDrawablesWithIntrinsicBounds(0, 0, preferential ? R.drawable.cinema_show_preferential_tag : 0, 0);
        }

    }

    /**
     * 显示所选日期的场次列表；没有可售场次时显示提示，后面还有日期时显示跳到下一天的按钮
     *
     * @param day   所选日期的位置
     * @param count 日期的总数
     */
    private void bindShowTips(MovieShowBeanShow show, final int day, int count) {
        // Any exception inside the body stops binding silently, leaving the views in whatever
        // state they had reached.
        try {
            // Reset before showShowList can set it again for this date.
            this.hasSellClosed = false;
            this.noShowText.setVisibility(View.GONE);
            this.nextDayButton.setVisibility(View.GONE);
            // Default spacing around the no-show text is 40 dp above and 50 dp below; branches
            // that also show the next-day button tighten it to 30 dp and 16 dp.
            DimensionUtils.setMargins(noShowText, 0, DimensionUtils.dpToPx(40.0F), 0, DimensionUtils.dpToPx(50.0F));
            if (show != null && show.plist != null && !show.plist.isEmpty()) {
                // Only showings that start after the current clock time are listed; a date whose
                // showings have all started gets the departed text instead of an empty list.
                List<Show> media = filterUpcoming(show.plist);
                if (media.isEmpty()) {
                    this.noShowText.setVisibility(View.VISIBLE);
                    this.noShowText.setText(getString(R.string.cinema_departMovie));

                    // A next day exists only when this tab is not the last one. Example: day 2 of
                    // count 4 offers tab 3, while day 3 of count 4 offers none.
                    if (count > 1 && day < count - 1) {
                        DimensionUtils.setMargins(noShowText, 0, DimensionUtils.dpToPx(30.0F), 0, DimensionUtils.dpToPx(16.0F));
                        this.nextDayButton.setVisibility(View.VISIBLE);
                        // The next date comes from the tab's tag rather than from the shows list,
                        // which works because showDates adds tabs in list order.
                        MovieShowBeanShow nextDay = (MovieShowBeanShow) this.showContainer.getChildAt(day + 1).getTag();
                        this.nextDayButton.setText(String.format(getString(R.string.cinema_show_next_day_hint), TimeFormatUtils.formatFriendlyDate(nextDay.showDate)));
                        this.nextDayButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicking the next tab runs the normal tap path, so selection,
                                // logging and centering happen as if the user had tapped it.
                                showContainer.getChildAt(day + 1).performClick();
                            }
                        });
                    }
                    this.showListLayout.setVisibility(View.GONE);
                } else {
                    this.showListLayout.setVisibility(View.VISIBLE);
                    this.showShowList(this.selectedMovie.dur, media, show.showDate);
                }
            } else {
                // No showing list at all for this date. The message depends on the movie's release
                // state only when a later date exists; otherwise the no-hope text is used.
                this.noShowText.setVisibility(View.VISIBLE);
                if (count > 1 && day < count - 1) {
                    MovieShowBeanShow nextDay = (MovieShowBeanShow) this.showContainer.getChildAt(day + 1).getTag();
                    if (!this.selectedMovie.globalReleased) {
                        this.noShowText.setText(getString(R.string.cinema_departRelease_show));
                    } else {
                        this.noShowText.setText(getString(R.string.cinema_depart_movie_nohope_new));
                    }
                    DimensionUtils.setMargins(noShowText, 0, DimensionUtils.dpToPx(30.0F), 0, DimensionUtils.dpToPx(16.0F));

                    this.nextDayButton.setVisibility(View.VISIBLE);
                    this.nextDayButton.setText(String.format(getString(R.string.cinema_show_next_day_hint), TimeFormatUtils.formatFriendlyDate(nextDay.showDate)));
                    this.nextDayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showContainer.getChildAt(day + 1).performClick();
                        }
                    });
                } else {
                    this.noShowText.setText(getString(R.string.cinema_depart_movie_nohope_new));
                }
                this.showListLayout.setVisibility(View.GONE);
            }
            // The hint is made visible first and hidden again below if neither case applies.
            // Example: with sellmin 15 and no closed list, it shows the sellmin hint with 15.
            this.sellMinText.setVisibility(View.VISIBLE);
            // hasSellClosed takes priority over the sellmin hint. It is cleared at the top of each
            // pass, so only this date's list can set it.
            if (this.hasSellClosed) {
                this.sellMinText.setText(getString(R.string.cinema_sellout_hint));
            } else if (this.cinemaInfo.getSellmin() > 0) {
                this.sellMinText.setText(getString(R.string.cinema_sellmin_hint, Integer.valueOf(this.cinemaInfo.getSellmin())));
            } else {
                this.sellMinText.setVisibility(View.GONE);
            }
            if (!this.hasLoaded) {
                this.hasLoaded = true;
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Parses each showing's dt and tm joined by a space and keeps those strictly later than the
     * SNTP-corrected now, in input order; a showing starting exactly now is dropped.
     */
    private static List<Show> filterUpcoming(List<Show> shows) {
        long time = SntpClock.currentTimeMillis();
        List<Show> ret = new ArrayList<Show>();
        for (Show show : shows) {
            Date date = TimeUtils.parseDateTime(show.getDt() + " " + show.getTm());
            if (date.getTime() > time) {
                ret.add(show);
            }
        }
        return ret;
    }

    /**
     * Builds one row per upcoming showing of the selected date. dur is added to the start minutes
     * to get the end time, and showDate is the tab's date, which can differ from a showing's own
     * dt.
     */
    private void showShowList(final int dur, List<Show> shows, String showDate) {
        this.showListLayout.removeAllViews();
        for (Show show : shows) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.cinema_show_list_item2, this.showListLayout, false);
            TextView tvStart = (TextView) view.findViewById(R.id.cinema_start_time);
            // Showings that MovieUtils.isNextShow flags get the next-day mark and a 15 dp top
            // margin on the start time; others keep the mark's space with INVISIBLE and use 5 dp.
            if (MovieUtils.isNextShow(show.getTm(), showDate, show.getDt()))
            {
                view.findViewById(R.id.next_day_mark).setVisibility(View.VISIBLE);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvStart.getLayoutParams();
                layoutParams.topMargin = DimensionUtils.dpToPx(15.0F);

                tvStart.setLayoutParams(layoutParams);
            }
            else{
                view.findViewById(R.id.next_day_mark).setVisibility(View.INVISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvStart.getLayoutParams();
                layoutParams.topMargin = DimensionUtils.dpToPx(5.0F);

                tvStart.setLayoutParams(layoutParams);
            }
            tvStart.setText(show.getTm());

            // End time from tm and dur. Example: tm 23:40 with dur 100 gives 140 minutes, so 2
            // extra hours and minute 20, then (23 + 2) % 24 = 1, shown as 1:20 followed by the
            // arrival text. Minutes are zero padded, hours are not.
            String[] times = show.getTm().split(":");
            int endHour = (Integer.parseInt(times[1]) + dur) / 60;
            int endMinute_tmp = (Integer.parseInt(times[1]) + dur) % 60;
            String endMinute = endMinute_tmp < 10 ? "0" + String.valueOf(endMinute_tmp) : String.valueOf(endMinute_tmp);
            endHour = (Integer.parseInt(times[0]) + endHour) % 24;
            ((TextView) view.findViewById(R.id.cinema_end_time)).setText(String.format("%d:%s%s", endHour, endMinute, getString(R.string.cinema_arrived)));

            String flag = show.getLang();
            // A type containing IMAX goes on a second line under the language; any other type is
            // appended directly after it.
            if(show.getTp().contains(imaxTag)){
                flag = flag + "\n" + show.getTp();
            }else{
                flag = flag + show.getTp();
            }
            ((TextView) view.findViewById(R.id.show_lang_or_threed)).setText(flag);
            ((TextView) view.findViewById(R.id.cinema_show_place)).setText(show.getTh());
            if (!TextUtils.isEmpty(show.getShowTag())) {
                ((TextView) view.findViewById(R.id.show_price_tag)).setText(show.getShowTag());
                view.findViewById(R.id.show_price_tag).setVisibility(View.VISIBLE);
            }
            float sellPr = show.getSellPr();
            TextView sellText = (TextView) view.findViewById(R.id.show_price_text);
            TextView prePrice = (TextView) view.findViewById(R.id.show_pre_price);

            // When the response is on sale, rows show a price, a discount line chosen by disType
            // and a buy button styled by ticket status; otherwise the else branch shows a plain
            // price and marks the list as closed.
            if (showData.sell) {
                sellText.setVisibility(View.VISIBLE);
                sellText.setText(sellPr > 0.0F ? FormatUtils.formatPrice(sellPr) : "");
                // disType 1 and 2 pass disDesc to MovieUtils.setTextIfNullHide; 3 shows disDesc,
                // disPrice and the currency text; 4 builds the struck-through comparison below;
                // any other value hides the line.
                switch (show.disType) {
                    case 1:
                    case 2:
                        prePrice.setTextColor(getResources().getColor(R.color.coupon_color));
                        MovieUtils.setTextIfNullHide(prePrice, show.disDesc);
                        break;
                    case 3:
                        prePrice.setTextColor(getResources().getColor(R.color.coupon_color));
                        prePrice.setText(show.disDesc + ":" + show.disPrice + getContext().getString(R.string.yuan));
                        prePrice.setVisibility(View.VISIBLE);

                        break;
                    case 4:
                        prePrice.setTextColor(getResources().getColor(R.color.primary_orange));
                        // No comparison is drawn when either price is zero or less or both are
                        // equal. Example: sellPr 0 with disPrice 30 puts 30 into the sell price
                        // text instead; sellPr 45 with disPrice 30 shows the struck-through line
                        // built from disPrice.
                        if (show.getSellPr() <= 0 || show.disPrice <= 0
                                || show.disPrice == show.getSellPr()) {
                            if (show.getSellPr() <= 0 && show.disPrice > 0) {
                                sellText.setText(show.disPrice > 0.0F ? FormatUtils.formatPrice(show.disPrice) : "");
                            }
                            prePrice.setVisibility(View.GONE);
                        } else {
                            // Without disDesc the label comes from a format string that takes
                            // disPrice; the strikethrough then covers the whole text, currency
                            // suffix included.
                            String text = TextUtils.isEmpty(show.disDesc) ? getContext().getString(R.string.movie_special_preferential_activities, show.disPrice) + ":" :
                                    show.disDesc + ":" + show.disPrice;
                            SpannableString str = new SpannableString(text + getContext().getString(R.string.yuan));
                            StrikethroughSpan span = new StrikethroughSpan();
                            str.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            prePrice.setVisibility(View.VISIBLE);
                            prePrice.setText(str);
                        }
                        break;
                    default:
                        prePrice.setVisibility(View.GONE);
                }


                final View layoutSub = view.findViewById(R.id.layout_sub);
                // When the discount line is visible the block aligns to the baseline of the
                // language text, otherwise it is centered vertically; addRule with 0 removes the
                // other rule so the two never apply together. Rows whose block is not in a
                // RelativeLayout keep their inflated layout.
                if (layoutSub.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutSub.getLayoutParams();
                    if (prePrice.getVisibility() == View.VISIBLE) {
                        params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                        params.addRule(RelativeLayout.ALIGN_BASELINE, R.id.show_lang_or_threed);
                    } else {
                        params.addRule(RelativeLayout.ALIGN_BASELINE, 0);
                        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    }
                }
                // The tag next to the sell price appears only when a price text was set above,
                // including the disPrice fallback.
                if (!TextUtils.isEmpty(sellText.getText())) {
                    view.findViewById(R.id.sell_price_tag).setVisibility(View.VISIBLE);
                }
                // A pre tag overrides whatever the discount switch put in the line, with its own
                // color and smaller size, and shows the line even if the switch hid it.
                if (!TextUtils.isEmpty(show.getPreTag())) {
                    prePrice.setVisibility(View.VISIBLE);
                    prePrice.setText(show.getPreTag());
                    prePrice.setTextColor(getResources().getColor(R.color.cinema_show_cardinfo));
                    prePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cinema_show_preprice_small));
                }

                view.findViewById(R.id.btn_buy).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_close).setVisibility(View.GONE);
                // Bookability only matters for status 0: when false the button keeps its inflated
                // look and the row gets no click listener.
                boolean bookable = this.isBookable(show, showDate);
                Button btBuy = (Button) view.findViewById(R.id.btn_buy);
                // Status 1 opens the ticket flow regardless of time; status 2 does so only when
                // getShowClosedSeat is 1 and otherwise toasts the label; status 3 always toasts.
                // Other values leave the button as inflated with no listener.
                switch (show.getTicketStatus()) {
                    case 0:
                        if (bookable) {
                            if (show.getPreferential() == 1) {
                                btBuy.setBackgroundResource(R.drawable.show_preferential_button);
                                btBuy.setText(getString(R.string.cinema_button_preferential));
                                btBuy.setTextColor(resources.getColorStateList(R.color.red));
                            } else {
                                btBuy.setBackgroundResource(R.drawable.show_normal_button);
                                btBuy.setText(getString(R.string.cinema_button_buy));
                                btBuy.setTextColor(resources.getColorStateList(R.color.white));
                            }
                            view.setOnClickListener(ticketClickListener);
                        }
                        break;
                    case 1:
                        btBuy.setText(getString(R.string.cinema_pre_sale));
                        btBuy.setBackgroundResource(R.drawable.show_presale_button);
                        btBuy.setTextColor(resources.getColorStateList(R.color.show_presale_text));
                        view.setOnClickListener(ticketClickListener);
                        break;
                    case 2:
                        btBuy.setText(getString(R.string.select_movie_sold_out));
                        btBuy.setTextColor(resources.getColorStateList(R.color.half_trans_white));
                        btBuy.setBackgroundResource(R.drawable.show_disable_button);
                        view.findViewById(R.id.show_price_tag).setVisibility(View.GONE);
                        if (show.getShowClosedSeat() == 1) {
                            view.setOnClickListener(ticketClickListener);
                        } else {
                            view.setOnClickListener(closedClickListener);
                        }
                        break;
                    case 3:
                        btBuy.setText(getString(R.string.select_movie_close));
                        view.findViewById(R.id.show_price_tag).setVisibility(View.GONE);
                        btBuy.setTextColor(resources.getColorStateList(R.color.half_trans_white));
                        btBuy.setBackgroundResource(R.drawable.show_disable_button);
                        view.setOnClickListener(closedClickListener);
                        break;
                }
            } else {
                // Not on sale: the price goes into the discount line with its own color, the close
                // view replaces the buy button, and hasSellClosed makes bindShowTips show the
                // sell-out hint.
                sellText.setVisibility(View.GONE);
                view.findViewById(R.id.sell_price_tag).setVisibility(View.GONE);
                prePrice.setVisibility(View.VISIBLE);
                if (sellPr > 0) {
                    String price = FormatUtils.formatPriceWithUnit(sellPr);
                    SpannableString priceSpan = new SpannableString(price);
                    // The 20 sp size covers every character except the last one of the formatted
                    // string.
                    priceSpan.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(20.0F)), 0, price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    prePrice.setText(priceSpan);
                } else {
                    prePrice.setText("");
                }
                prePrice.setTextColor(resources.getColor(R.color.cinema_show_testcolor));
                view.findViewById(R.id.btn_buy).setVisibility(View.GONE);
                view.findViewById(R.id.btn_close).setVisibility(View.VISIBLE);
                view.setOnClickListener(soldOutClickListener);
                this.hasSellClosed = true;
            }
            // Checked after every other step, so it hides the discount line whatever the branches
            // above decided.
            if(showData.hideOriginalPrice==1){
                prePrice.setVisibility(View.GONE);
            }
            // ticketClickListener reads the Show back from this tag.
            view.setTag(show);
            this.showListLayout.addView(view);
        }
    }

    /**
     * A showing stays bookable until sellmin minutes before its start. The start is built from the
     * tab's showDate and tm, plus 24 hours when isNextShow flags it. Example: sellmin 15 and a
     * start of 20:00 means bookable while the clock reads before 19:45.
     */
    private boolean isBookable(Show show, String showDate) {
        String showStartTime = showDate + " " + show.getTm();
        return (MovieUtils.isNextShow(show.getTm(), showDate, show.getDt()) ? (TimeUtils.parseDateTime(showStartTime).getTime() + 1000 * 60 * 60 * 24) : TimeUtils.parseDateTime(showStartTime).getTime())
                - this.cinemaInfo.getSellmin() * 60 * 1000 > SntpClock.currentTimeMillis();
    }

    /**
     * Shared by tab taps and showDates: binds the showings and hint, then the pre-info list in
     * collapsed form; only user taps, where isAuto is false, are logged with the date.
     */
    final void onShowSelected(MovieShowBeanShow show, int selected, int count, boolean fromHeader, boolean isAuto) {
        bindShowTips(show, selected, count);
        showPreInfos(show.preInfo, true);
        if (!isAuto) {
            StatUtils.logEvent(fromHeader ? "特惠" : "非特惠", "影院排片表页", "点击日期切换", show.showDate);
        }
    }

    /**
     * Scrolls the date strip with respect to a tab. viewCenterX is the tab's center relative to
     * the visible left edge. If that is negative, the strip scrolls left by that amount plus half
     * a width plus one width; otherwise it scrolls so the tab's right edge lands one tab width
     * inside the screen's right edge, which can mean scrolling left.
     */
    private void centerView(View view) {
        if (view != null) {
            HorizontalScrollView scroll = (HorizontalScrollView) this.getView().findViewById(R.id.cinema_dates_part);
            int viewCenterX = view.getLeft() + view.getWidth() / 2 - scroll.getScrollX();
            int viewWidth = view.getWidth();
            if (viewCenterX < 0) {
                // Example: left 50, width 100, scrollX 300 gives center -200 and a scroll of -200
                // - 50 - 100 = -350; HorizontalScrollView stops at 0.
                scroll.smoothScrollBy(viewCenterX - view.getWidth() / 2 - viewWidth, 0);
            } else {
                // Example: screen width 1080, left 1000, width 100, scrollX 0 gives center 1050
                // and a scroll of 1050 - 1080 + 50 + 100 = 120, leaving the tab's right edge at
                // 980.
                scroll.smoothScrollBy(viewCenterX - DeviceInfo2.screenWidth + view.getWidth() / 2 + viewWidth, 0);
            }
        }
    }

    /**
     * Example: a cinema id of 123 yields cinemaId=123.
     */
    protected final String getCinemaQuery() {
        return "cinemaId=" + this.cinemaInfo.getId();
    }
}
