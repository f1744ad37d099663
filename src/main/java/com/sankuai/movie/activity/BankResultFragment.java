/*
 * Runs one network search for the word in the "search" argument when the fragment's activity is
 * created, keeps the movies of the answer and lists their names. The ProgressTask's load collects
 * movies from the answer's sections. Its callback hides the list while loading, then fills both
 * the movies list and the adapter, so a row's position indexes the same movie. A tapped row opens
 * that movie's page. onDestroy detaches the callback and cancels the task so a late answer does
 * not reach a destroyed fragment.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.drarevel.android.common.model.Movie;
import com.drarevel.utils.MovieIntents;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.movie.MovieVerticalSearchRequest;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.sankuai.common.net.ProgressTask;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.model.Request;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The film bank's results: the movies that the movie search finds for the search word, which is
 * a typed keyword (type 1), a country (type 2) or a genre (type 3). A tapped movie opens its
 * detail page.
 */
public class BankResultFragment extends ListFragment {

    /**
     * At most this many results are asked for in the single request; no further pages are loaded.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Kept in the same order as the adapter's names, so onListItemClick can index it by list
     * position.
     */
    private final List<Movie> movies = new ArrayList<>();
    private ProgressTask<List<Movie>> task;

    /**
     * Stores type and search in the arguments, which the system keeps when it recreates the
     * fragment.
     */
    public static BankResultFragment newInstance(int type, String search) {
        BankResultFragment fragment = new BankResultFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("search", search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.error_title_no_result));
        // Read once here; the anonymous load method captures this final copy.
        final String search = getArguments().getString("search");
        task = new ProgressTask<List<Movie>>() {
            @Override
            protected List<Movie> load() throws Exception {
                MovieVerticalSearchRequest request = new MovieVerticalSearchRequest(search, false, 0);
                request.setLimit(PAGE_SIZE);
                // Asks the network origin directly rather than any local one.
                List<MovieIntegratedResult> sections = request.execute(Request.Origin.NET);
                List<Movie> found = new ArrayList<>();
                if (sections != null) {
                    for (MovieIntegratedResult section : sections) {
                        // Section type 0 holds the movies.
                        if (section.getType() == 0 && section.getList() != null) {
                            // Gson parses the section's list into a List<Movie> through the
                            // TypeToken's generic type; a null result is skipped.
                            List<Movie> items = new Gson().fromJson(section.getList(), new TypeToken<List<Movie>>() {
                            }.getType());
                            if (items != null) {
                                found.addAll(items);
                            }
                        }
                    }
                }
                return found;
            }
        };
        task.setCallback(new RequestCallback<List<Movie>>() {
            @Override
            public void start() {
                setListShown(false);
            }

            @Override
            public void done(List<Movie> result) {
                // A null activity means the fragment was detached before the answer came, so the
                // views must not be touched.
                if (getActivity() == null) {
                    return;
                }
                // Replaces earlier contents so positions match the new adapter built below.
                movies.clear();
                movies.addAll(result);
                List<String> names = new ArrayList<>();
                for (Movie movie : result) {
                    names.add(movie.getNm());
                }
                setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
                setListShown(true);
            }

            @Override
            public void error(Throwable ex, boolean isCallbackError) {
                if (getActivity() == null) {
                    return;
                }
                // On failure the empty text becomes the network message and the adapter is
                // removed, so the list shows that message instead of the no-result text.
                setEmptyText(getString(R.string.network_error_msg));
                setListAdapter(null);
                setListShown(true);
            }
        }).execute();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes movies, which done filled in the adapter's order.
        Movie movie = movies.get(position);
        startActivity(MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until onActivityCreated has run; clearing the callback first keeps a finishing load
        // from calling into this fragment.
        if (task != null) {
            task.setCallback(null);
            task.cancel(true);
        }
    }
}
