/*
 * Supplies the DataLoader with the first page of community home feeds, fetched through
 * MovieSnsRepository and reduced from its page wrapper to the plain Feed list.
 */
package com.sankuai.movie.community;

import android.content.Context;

import com.drarevel.rest.model.community.Feed;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.net.loader.DataLoader;

import java.util.List;

import rx.Observable;

/**
 * The main page's feed: the first page of the community home feeds.
 */
public class MainFeedProvider implements DataLoader.Provider<Feed> {
    private final MovieSnsRepository snsService;

    public MainFeedProvider(Context context) {
        this.snsService = new MovieSnsRepository(context);
    }

    @Override
    public Observable<List<Feed>> load() {
        // Only the page's data list is passed on; the page's other fields are dropped. The request
        // asks for 10 items and forces the network path.
        return snsService.getCommunityHomeFeeds(0, 0, 10, 0, "force_network").map(page -> page.getData());
    }
}
