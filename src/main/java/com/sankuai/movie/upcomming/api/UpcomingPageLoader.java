/*
 * Builds the upcoming-movie feed page by page. The cursor offset is used as an index into the
 * 12-id chunk strings. The first page zips trailers, most-wished movies and the coming id list;
 * combineMovieList stores that id response in movieIdsBean, and it drives every later page and
 * hasMore. Each page list then gets date titles through insertTitleHeaders, which records seen
 * titles in titleIndexMap across pages. createPage wraps the result, so pages must be requested in
 * order starting from offset 0.
 */
package com.sankuai.movie.upcomming.api;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.rest.model.MostWishVO;
import com.meituan.movie.model.datarequest.movie.bean.MovieWithIdsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.upcomming.UpcomingMovieAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public final class UpcomingPageLoader extends PageUseCase<Long, Object> {
    public Context context;
    /**
     * Set only by combineMovieList. Pages after the first read their id chunk from it.
     */
    public MovieWithIdsBean movieIdsBean;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each coming title already inserted to its position in the list where it was added. It
     * persists across pages and is cleared on every first-page load.
     */
    public Map<String, Object> titleIndexMap;
    public MovieDataRepository dataSource;

    public static MovieWithIdsBean getMovieIdsBean(UpcomingPageLoader loader) {
        return loader.movieIdsBean;
    }

    public UpcomingPageLoader(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4567960)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4567960);
            return;
        }
        this.titleIndexMap = new HashMap();
        this.context = context2;
        this.dataSource = new MovieDataRepository(context2);
    }

    @Override
    public Observable<PageBase<Object>> createObservable(PageParams request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8415694)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8415694);
        }
        ComingServiceImpl provider = ComingServiceImpl.create(this.context, request.schedulers.getKey());
        // The first page (or a page without loaded ids) reloads the whole header data
        boolean firstPage = false;
        // The id chunks come only from the first-page response, so without movieIdsBean no later
        // page can be built.
        if (request.cursor.getOffset() == 0 || this.movieIdsBean == null) {
            firstPage = true;
        }
        Observable observable;
        if (firstPage) {
            // Clearing lets titles be inserted again on a refreshed first page.
            this.titleIndexMap.clear();
            // Trailer and most-wished errors are replaced with empty values, but an error from the
            // id request ends the whole page stream. Both lists are requested with a limit of 50.
            observable = Observable.zip(this.dataSource.loadComingTrailers().onErrorResumeNext(MovieListErrorMapper.INSTANCE), this.dataSource.loadMostExpectedMovies(true, 50, "on", "off").onErrorResumeNext(WishErrorMapper.INSTANCE), provider.getMovieIds(50, ((Long) request.extra).longValue()), new CombinePageDataFunc(this));
        } else {
            // Uses the offset as a chunk index. For example, offset 2 loads the ids of
            // movieIdStr.get(2) for city request.extra.
            observable = provider.getComingMovies(false, ((Long) request.extra).longValue(), this.movieIdsBean.getMovieIdStr().get(request.cursor.getOffset()));
        }
        return observable.map(new InsertTitleHeadersMapper(this)).map(new CreatePageMapper(this, request));
    }

    private static Observable<List<Object>> emptyListOnError(Throwable err) {
        Object[] objArr = {err};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7673493)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7673493);
        }
        // An empty list makes combineMovieList skip the trailer section and its title.
        return Observable.just(new ArrayList(0));
    }

    private static Observable<MostWishVO> emptyWishOnError(Throwable err) {
        Object[] objArr = {err};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3634346)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3634346);
        }
        // An empty MostWishVO whose data is empty makes combineMovieList skip the most-wished
        // section.
        return Observable.just(new MostWishVO());
    }

    private List combineMovieList(List list, MostWishVO mostWish, MovieWithIdsBean requestIds) {
        Object[] objArr = {list, mostWish, requestIds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11639065)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11639065);
        }
        this.movieIdsBean = requestIds;
        // With no movies the page is empty, and trailers and most-wished data are dropped too,
        // even when present.
        if (CollectionUtils2.isListEmpty(requestIds.getMovies())) {
            return new ArrayList(0);
        }
        List<Object> movieList = new ArrayList<>(requestIds.getMovies());
        if (mostWish != null) {
            List<Movie> data = mostWish.getData();
            if (!CollectionUtils2.isListEmpty(data)) {
                // Each insert goes to index 0, so the last added comes first. The result is:
                // trailer title, trailer section, most-wished title, most-wished section, then the
                // movies.
                movieList.add(0, new UpcomingMovieAdapter.UpcomingSection(data, mostWish.recommendAds));
                movieList.add(0, this.context.getString(R.string.most_except));
            }
        }
        if (!CollectionUtils2.isListEmpty(list)) {
            movieList.add(0, new UpcomingMovieAdapter.UpcomingSection(list));
            movieList.add(0, this.context.getString(R.string.latest_trailer_list));
        }
        return movieList;
    }

    // Inserts a title before the first movie of each coming-date group.
    private List<Object> insertTitleHeaders(List<Object> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2492708)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2492708);
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // Only Movie items get titles, so the strings and sections on the first page are
            // skipped.
            if (item instanceof Movie) {
                String comingTitle = ((Movie) item).getComingTitle();
                if (!this.titleIndexMap.containsKey(comingTitle)) {
                    this.titleIndexMap.put(comingTitle, Integer.valueOf(i));
                    // The movie shifts to i + 1, so the increment skips it. For example, [A(Mon),
                    // B(Mon), C(Tue)] becomes [Mon, A, B, Tue, C].
                    list.add(i, comingTitle);
                    i++;
                }
            }
        }
        return list;
    }

    private PageBase<Object> createPage(final PageParams request, final List<Object> list) {
        Object[] objArr = {request, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7802860)) {
            return (PageBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7802860);
        }
        // Merging this page moves the request's cursor on to the next page, so the page's own
        // offset is kept here.
        final int offset = request.cursor.getOffset();
        return new PageBase<Object>() {
            @Override
            public List<Object> getData() {
                return list;
            }

            @Override
            public boolean hasMore() {
                // With 3 chunks, offsets 0 and 1 report more pages and offset 2 does not.
                return UpcomingPageLoader.getMovieIdsBean(UpcomingPageLoader.this) != null && offset + 1 < UpcomingPageLoader.getMovieIdsBean(UpcomingPageLoader.this).getMovieIdStr().size();
            }

            @Override
            public int getPagingTotal() {
                // Counts every id in the full coming list, or only this page's items if no id
                // response is stored.
                return (UpcomingPageLoader.getMovieIdsBean(UpcomingPageLoader.this) == null ? list : UpcomingPageLoader.getMovieIdsBean(UpcomingPageLoader.this).getMovieLongIds()).size();
            }

            @Override
            public int getPagingOffest() {
                // Reads the cursor when called, not the captured offset, so it reflects any later
                // advance of the cursor.
                return request.cursor.getOffset();
            }

            @Override
            public int getPagingLimt() {
                // Each page is one id chunk, so the offset advances by 1 per page.
                return 1;
            }
        };
    }

    public static PageBase createPage(UpcomingPageLoader loader, PageParams request, List list) {
        return loader.createPage(request, list);
    }

    public static List insertTitleHeaders(UpcomingPageLoader loader, List list) {
        return loader.insertTitleHeaders(list);
    }

    public static List combineMovieList(UpcomingPageLoader loader, List list, MostWishVO mostWish, MovieWithIdsBean requestIds) {
        return loader.combineMovieList(list, mostWish, requestIds);
    }

    public static Observable onMovieListError(Throwable th) {
        return emptyListOnError(th);
    }

    public static Observable onWishError(Throwable th) {
        return emptyWishOnError(th);
    }
}
