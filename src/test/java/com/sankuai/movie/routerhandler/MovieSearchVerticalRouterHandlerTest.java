/*
 * Loads the one handler registered as "movie_search_vertical_router_handler" and routes a search
 * link with searchType=2, scene=cinema and movieId=5 through it. Afterwards the intent's data must
 * set mrn_entry and searchPageType, keep movieId as "5", and no longer carry searchType.
 */
package com.sankuai.movie.routerhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.router.PageRouteHandler;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieSearchVerticalRouterHandlerTest {

    @Test
    public void aCinemaSearchLinkFromTheHomeOpensTheSearchPageOnItsCinemaTab() {
        List<PageRouteHandler> handlers = ServiceMetaLoader.loadServices(PageRouteHandler.class, "movie_search_vertical_router_handler");
        assertEquals(1, handlers.size());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/vertical/search?searchType=2&scene=cinema&movieId=5"));

        // The return value is not checked; only the data rewritten in the passed intent is.
        handlers.get(0).interceptRoute(RuntimeEnvironment.getApplication(), intent, 0, null);

        Uri routed = intent.getData();
        assertEquals("moviechannel-search", routed.getQueryParameter("mrn_entry"));
        assertEquals("homeCinema", routed.getQueryParameter("searchPageType"));
        assertEquals("5", routed.getQueryParameter("movieId"));
        assertNull(routed.getQueryParameter("searchType"));
    }
}
