/*
 * Shows a vertical list of cinemas recommended alongside a given cinema, fetched for the current
 * city and rendered into a container built in code. newInstance stores the cinema, POI and movie
 * ids plus a date as arguments; onCreate reads them, onCreateView builds the empty container,
 * onViewCreated starts the request, and refresh repeats it. Each result either replaces the list
 * or, when null or empty, clears it. Tapping a cinema opens its page through TradeNavigator,
 * carrying the movie and date when a movie id is set, and logs a click event.
 */
package com.sankuai.movie.cinema.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.inject.Inject;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.movie.model.rxrequest.bean.cinema.RecommendCinemaList;
import com.meituan.movie.model.rxrequest.bean.cinema.RecommendCinemaList.RecommendCinema;
import com.meituan.movie.model.rxrequest.service.MMCSService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.cinema.CinemaItemBinder;
import com.sankuai.movie.citylist.CityController;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.trade.TradeNavigator;
import com.sankuai.movie.recyclerviewlib.holder.CinemaViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendCinemaFragment extends DrareVelBaseFragment {

    /**
     * When this is set and PatchProxy reports support, each method below hands its call to
     * PatchProxy and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Injected fields: cityController supplies the current city and mmcsService the recommendation
     * request.
     */
    @Inject
    private CityController cityController;
    private long cinemaId;
    private LinearLayout cinemaContainer;
    /**
     * Forwarded as scheduleDate when a cinema is opened, but only when movieId is positive.
     */
    private String date;
    @Inject
    private MMCSService mmcsService;
    /**
     * A value of 0 or less means no movie, so openCinemaPage then sends neither movieId nor
     * scheduleDate.
     */
    private long movieId;
    private long poiId;

    public static RecommendCinemaFragment newInstance(long cinemaId, long poiId, long movieId, String date) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(cinemaId), new Long(poiId), new Long(movieId), date}, null, changeQuickRedirect, true)) {
            return (RecommendCinemaFragment) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), new Long(poiId), new Long(movieId), date}, null, changeQuickRedirect, true);
        }
        Bundle args = new Bundle();
        RecommendCinemaFragment f = new RecommendCinemaFragment();
        args.putLong("cinemaId", cinemaId);
        args.putLong("poiId", poiId);
        args.putLong("movieId", movieId);
        args.putString("date", date);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.cinemaId = args.getLong("cinemaId");
        this.poiId = args.getLong("poiId");
        this.movieId = args.getLong("movieId");
        this.date = args.getString("date");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false);
        }
        // Built in code rather than inflated; renderCinemas and handleCinemaListResult fill and
        // clear this container, so it must exist before any result arrives.
        this.cinemaContainer = new LinearLayout(getContext());
        this.cinemaContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.cinemaContainer.setOrientation(LinearLayout.VERTICAL);
        this.cinemaContainer.setBackgroundColor(getResources().getColor(R.color.black_10));
        return this.cinemaContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            super.onViewCreated(view, savedInstanceState);
            // The request starts only here, after onCreateView has created cinemaContainer,
            // because the result handler writes into it.
            loadRecommendCinemas();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
    }

    private void loadRecommendCinemas() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // Requests recommendations for the current city's id, this cinema and this POI, and
            // each result is delivered to handleCinemaListResult.
            RxUtils.subscribe(this.mmcsService.getRecommendCinemas(this.cityController.getCurrentCity().getId(), this.cinemaId, this.poiId, 1, Boolean.valueOf(true)), this::handleCinemaListResult, this);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    private void handleCinemaListResult(RecommendCinemaList recommendCinemaList) {
        if (recommendCinemaList != null && !CollectionUtils.isEmpty(recommendCinemaList.cinemas)) {
            renderCinemas(recommendCinemaList.cinemas);
        } else {
            // Clearing stops rows from an earlier load, such as one before refresh, from staying
            // on screen when the new result is empty.
            this.cinemaContainer.removeAllViews();
        }
    }

    /**
     * Reloads with the same arguments; the new result replaces or clears the current rows.
     */
    public final void refresh() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            loadRecommendCinemas();
        }
    }

    private void renderCinemas(List<RecommendCinema> cinemas) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cinemas}, this, changeQuickRedirect, false)) {
            // One binder fills every row.
            CinemaItemBinder cinemaItemBinder = new CinemaItemBinder(getActivity(), null, null);
            if (!CollectionUtils.isEmpty(cinemas)) {
                // Rebuilds from scratch so repeated loads never stack rows. Children go in this
                // order: a short divider, a long divider, the title, a long divider, one row per
                // cinema, then a long and a short divider after the last row; three cinemas give 4
                // + 3 + 2 = 9 children.
                this.cinemaContainer.removeAllViews();
                this.layoutInflater.inflate(R.layout.item_short_divider, this.cinemaContainer, true);
                this.layoutInflater.inflate(R.layout.item_long_divider, this.cinemaContainer, true);
                this.layoutInflater.inflate(R.layout.item_recommend_title, this.cinemaContainer, true);
                this.layoutInflater.inflate(R.layout.item_long_divider, this.cinemaContainer, true);
                int i = 0;
                while (i < cinemas.size()) {
                    RecommendCinema cinema = cinemas.get(i);
                    // attachToRoot is false so that inflate returns the row itself rather than the
                    // container, which lets the binder and the click listener target it before
                    // addView.
                    View view = this.layoutInflater.inflate(R.layout.item_recommend_cinema, this.cinemaContainer, false);
                    cinemaItemBinder.bind(cinema, new CinemaViewHolder(view));
                    // cinema is a fresh local on each pass, so each row's listener opens its own
                    // cinema.
                    view.setOnClickListener(v -> openCinemaPage(cinema));
                    this.cinemaContainer.addView(view);
                    if (i == cinemas.size() - 1) {
                        // The last row hides its own long_divider because the footer's long
                        // divider follows it directly.
                        view.findViewById(R.id.long_divider).setVisibility(View.GONE);
                        this.layoutInflater.inflate(R.layout.item_long_divider, this.cinemaContainer, true);
                        this.layoutInflater.inflate(R.layout.item_short_divider, this.cinemaContainer, true);
                    }
                    i++;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{cinemas}, this, changeQuickRedirect, false);
    }

    private void openCinemaPage(RecommendCinema cinema) {
        Map<String, String> params = new HashMap<>();
        if (this.movieId > 0) {
            params.put("movieId", String.valueOf(this.movieId));
            params.put("scheduleDate", this.date);
        }
        Intent intent = TradeNavigator.cinemaIntent(params);
        // Only the id, POI id and follow state are copied into a new MovieCinema, which is
        // serialized to JSON with the base class's Gson provider and passed as the cinema extra.
        MovieCinema cinema1 = new MovieCinema();
        cinema1.cinemaId = cinema.getId();
        cinema1.poiId = cinema.getPoiId();
        cinema1.follow = cinema.getFollow();
        intent.putExtra("cinema", this.gsonProvider.get().toJson(cinema1));
        startActivity(intent);
        // The event is logged under this page's cinema id, not the tapped cinema's.
        StatUtils.logEvent(String.valueOf(this.cinemaId), "影院排片表页", "点击推荐影院");
    }
}
