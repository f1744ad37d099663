/*
 * Connects a list view model to BoardUseCase, which loads each page of the board named by the
 * Integer extra from MMDBService. For each page it loads the net and login services and builds the
 * service with the page's cache policy. It then passes the cursor's offset and limit together with
 * a login token.
 */
package com.sankuai.movie.movieboard;

import android.content.Context;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mmdb.MovieBoard;
import com.drarevel.rest.service.MMDBService;

import rx.Observable;

/**
 * Pages of one movie board; the request's parameter is the board type.
 */
public class MovieBoardViewModel extends ListViewModel<Integer, MovieBoard.Movie> {

    public MovieBoardViewModel(Context context) {
        super(new BoardUseCase(context));
    }

    static final class BoardUseCase extends PageUseCase<Integer, MovieBoard.Movie> {
        private final Context context;

        BoardUseCase(Context context) {
            // The application context is kept, so the use case holds no reference to the context
            // passed in.
            this.context = context.getApplicationContext();
        }

        @Override
        public Observable<MovieBoard> createObservable(PageParams<Integer> params) {
            String cachePolicy = params.schedulers.getKey();
            INetService netService = ServiceLoaderFacade.load(this.context, INetService.class);
            ILoginSession loginSession = ServiceLoaderFacade.load(this.context, ILoginSession.class);
            // The "force_network" policy gets zero cache time, and every other policy caches for
            // half an hour.
            MMDBService service = netService.create(MMDBService.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
            // A missing session or a signed-out user sends an empty token.
            String token = loginSession != null && loginSession.isLogin() ? loginSession.getToken() : "";
            return service.getMovieBoard(params.extra.intValue(), params.cursor.getOffset(), params.cursor.getLimit(), token);
        }
    }
}
