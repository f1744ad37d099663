/*
 * Drives a bottom search sheet. show sets the search kind, title and result callback and reveals
 * the sheet; each submitted keyword starts a network search whose results become poster cells; a
 * tapped poster is handed to the callback after the sheet hides. The results list and the
 * adapter's posters are built in the same order, so a cell's position indexes its search result.
 * Only one search runs at a time, because a new submit, a content detach or release ends the
 * previous subscription.
 */
package com.drarevel.android.vpublish.search;

import android.app.Activity;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.vpublish.search.model.SeekSearchPoster;
import com.drarevel.android.vpublish.search.model.SeekSearchResult;
import com.drarevel.android.vpublish.search.view.SearchBottomSheet;
import com.drarevel.android.vpublish.search.view.SeekSearchPostersAdapter;
import com.drarevel.rest.model.mmdb.SeekSearch;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Opens the search sheet over the publish page for one kind of product (SeekSearch.SEEK_TYPE_WORKS
 * or SEEK_TYPE_ACTOR), searches each submitted keyword and hands the picked entry back. A tap on
 * the dimmed outside view or the close button hides the sheet.
 */
public final class SeekSearchHelper implements SearchBottomSheet.ContentCallback {
    /**
     * Sent as the limit query of each search.
     */
    public static final int SEARCH_LIMIT = 30;

    public final Activity activity;
    public final View outside;
    public final SearchBottomSheet sheet;
    public final SeekSearchPostersAdapter adapter;
    /**
     * Starts empty, so a tap before any search fails the bounds check instead of indexing null.
     */
    public List<SeekSearch> results;
    public Action1<SeekSearchResult> callback;
    public int seekType;
    /**
     * The keyword of the last submitted search, copied into the result handed back on a tap.
     */
    public String keyword;
    public Subscription subscription;

    public SeekSearchHelper(Activity activity, View outside, SearchBottomSheet sheet) {
        this.activity = activity;
        this.outside = outside;
        this.sheet = sheet;
        this.results = Collections.emptyList();
        this.adapter = new SeekSearchPostersAdapter();
        this.adapter.setOnItemClickListener(this::onPosterClick);
        if (outside != null) {
            outside.setOnClickListener(v -> hide());
        }
        if (sheet != null) {
            sheet.setOnCloseClickListener(v -> hide());
        }
    }

    public void show(int seekType, Action1<SeekSearchResult> callback) {
        if (sheet == null) {
            return;
        }
        // Switching kinds clears the grid so posters of the other kind do not stay on screen;
        // showing the same kind again keeps the last results.
        if (this.seekType != seekType) {
            showResults(Collections.<SeekSearch>emptyList());
        }
        this.seekType = seekType;
        this.callback = callback;
        sheet.setTitle(activity.getString(seekType == SeekSearch.SEEK_TYPE_WORKS ? R.string.vpublish_related_works : R.string.vpublish_search_artist));
        sheet.setContentView(this);
        if (outside != null) {
            outside.setVisibility(View.VISIBLE);
        }
        sheet.setVisibility(View.VISIBLE);
    }

    /**
     * Returns whether the sheet was showing (and so a back press was used up).
     */
    public boolean hide() {
        // A null or already hidden sheet returns false, so the caller knows nothing was hidden.
        if (sheet == null || sheet.getVisibility() != View.VISIBLE) {
            return false;
        }
        sheet.hideKeyboardAndFocus(true);
        sheet.setContentView(null);
        sheet.setVisibility(View.GONE);
        if (outside != null) {
            outside.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Ends any running search and drops the callback, but does not hide the sheet.
     */
    public void release() {
        unsubscribe();
        callback = null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, SearchBottomSheet sheet) {
        // Each call builds a new three-column grid on the one shared adapter, so posters already
        // loaded show again.
        RecyclerView list = new RecyclerView(container.getContext());
        list.setLayoutManager(new GridLayoutManager(container.getContext(), 3));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onContentAttached(View view) {
    }

    @Override
    public void onContentDetached() {
        unsubscribe();
    }

    @Override
    public void onEditStateChanged(int editState) {
    }

    @Override
    public void onSearchSubmitted(String searchKeyword) {
        // The previous search is ended first, so a slow older answer cannot replace the results
        // for this keyword.
        unsubscribe();
        keyword = searchKeyword;
        // Results and errors are both handled on the main thread, and a failed request shows an
        // empty grid rather than keeping the old posters.
        subscription = ServiceLoaderFacade.load(activity, INetService.class)
                .create(Api.class, "force_network", NetCacheTime.ZERO)
                .seekSearch(searchKeyword, seekType, SEARCH_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, error -> showResults(Collections.<SeekSearch>emptyList()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void showResults(List<SeekSearch> list) {
        // A null answer counts as no results.
        results = list != null ? list : Collections.<SeekSearch>emptyList();
        List<SeekSearchPoster> posters = new ArrayList<>(results.size());
        for (SeekSearch item : results) {
            SeekSearchPoster poster = new SeekSearchPoster();
            // Actor searches take the celebrity id and any other kind takes the movie id, each
            // read with 0L passed as its fallback.
            poster.id = seekType == SeekSearch.SEEK_TYPE_ACTOR ? item.getCelebrityIdValue(0L) : item.getMovieIdValue(0L);
            // image is preferred and photo is used when it is null; score and wish number become
            // strings, or null when absent.
            poster.image = item.image != null ? item.image : item.photo;
            poster.name = item.name;
            poster.score = item.score != null ? String.valueOf(item.score) : null;
            poster.info = item.magnumOpus;
            poster.wishNumber = item.wishNumber != null ? String.valueOf(item.wishNumber) : null;
            posters.add(poster);
        }
        adapter.setData(posters, 0, posters.size());
    }

    private void onPosterClick(View view, SeekSearchPoster poster, int position) {
        // The position must fall within results, which runs parallel to the adapter's posters.
        if (position < 0 || position >= results.size()) {
            return;
        }
        SeekSearchResult result = new SeekSearchResult();
        result.keyword = keyword;
        result.seekType = seekType;
        result.seekSearch = results.get(position);
        // The callback is read before hide and called after it, so the receiver sees the sheet
        // already gone.
        Action1<SeekSearchResult> target = callback;
        hide();
        if (target != null) {
            target.call(result);
        }
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Nulling the field makes a repeated call do nothing.
        subscription = null;
    }

    interface Api {
        @GET("mmdb/search/seek.json")
        Observable<List<SeekSearch>> seekSearch(@Query("keyword") String keyword, @Query("type") int type, @Query("limit") int limit);
    }
}
