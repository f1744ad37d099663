/*
 * Loads the PageRouteHandler services registered under "movie_page_router_handler" and expects
 * exactly one, then passes it an actor-detail link with actorId=7 and from=feed. interceptRoute
 * must return false while rewriting the intent's data in place to the /mrn path. The rewritten
 * link carries mrn_entry, and actorId's value 7 moves to id, while from is dropped.
 */
package com.sankuai.movie.routerhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
public class MovieHomePageRouterHandlerTest {

    @Test
    public void anActorLinkIsPointedAtTheCelebrityPageWithOnlyItsMappedParameters() {
        List<PageRouteHandler> handlers = ServiceMetaLoader.loadServices(PageRouteHandler.class, "movie_page_router_handler");
        assertEquals(1, handlers.size());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/actordetail?actorId=7&from=feed"));

        // The result is false, yet the rewritten link is read afterwards from the same intent
        // object, so the rewrite must happen on the passed intent.
        assertFalse(handlers.get(0).interceptRoute(RuntimeEnvironment.getApplication(), intent, 0, null));

        Uri routed = intent.getData();
        assertEquals("/mrn", routed.getPath());
        assertEquals("may-movie-celebrity", routed.getQueryParameter("mrn_entry"));
        assertEquals("7", routed.getQueryParameter("id"));
        assertEquals(null, routed.getQueryParameter("from"));
    }
}
