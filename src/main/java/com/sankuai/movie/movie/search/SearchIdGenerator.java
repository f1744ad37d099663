package com.sankuai.movie.movie.search;

import android.text.TextUtils;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.dao.SearchVideoResult;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids of the search results that a view report lists, and the report's "return_list" text.
 */
public final class SearchIdGenerator {

    private SearchIdGenerator() {
    }

    /**
     * The first page reports every section. A later page carries the paging of its last section
     * only (the page is built from the last entry of "data"), so only that section is new.
     */
    public static boolean shouldReport(boolean isFirstPage, boolean isLast) {
        return isFirstPage || isLast;
    }

    public static List<String> getMovieIds(List<Movie> movies) {
        List<String> ids = new ArrayList<>();
        if (movies != null) {
            for (Movie movie : movies) {
                ids.add(String.valueOf(movie.getId()));
            }
        }
        return ids;
    }

    public static List<String> getActorIds(List<ActorInfo> actors) {
        List<String> ids = new ArrayList<>();
        if (actors != null) {
            for (ActorInfo actor : actors) {
                ids.add(String.valueOf(actor.getId()));
            }
        }
        return ids;
    }

    public static List<String> getCinemaIds(List<CinemaInfoSearch> cinemas) {
        List<String> ids = new ArrayList<>();
        if (cinemas != null) {
            for (CinemaInfoSearch cinema : cinemas) {
                ids.add(String.valueOf(cinema.getId()));
            }
        }
        return ids;
    }

    public static List<String> getShowIds(List<ShowInfo> shows) {
        List<String> ids = new ArrayList<>();
        if (shows != null) {
            for (ShowInfo show : shows) {
                ids.add(String.valueOf(show.id));
            }
        }
        return ids;
    }

    public static List<String> getNewsIds(List<NewsSearchInfo> news) {
        List<String> ids = new ArrayList<>();
        if (news != null) {
            for (NewsSearchInfo item : news) {
                ids.add(String.valueOf(item.getId()));
            }
        }
        return ids;
    }

    public static List<String> getVideoIds(List<SearchVideoResult> videos) {
        List<String> ids = new ArrayList<>();
        if (videos != null) {
            for (SearchVideoResult video : videos) {
                ids.add(String.valueOf(video.id));
            }
        }
        return ids;
    }

    /**
     * The ids as a JSON array of numbers, e.g. "[12,34]".
     */
    public static String join(List<String> ids) {
        if (ids == null) {
            return "[]";
        }
        return "[" + TextUtils.join(",", ids) + "]";
    }
}
