/*
 * Plays a fixed list of little videos in the LittleVideoFragment pager, taken from the fragment
 * arguments rather than fetched page by page. onCreate fills videoIds and selectedIndex in one of
 * two ways: from a serialized list with a start index and movie id, or from a URI "action" that
 * carries one video id and URL. createPageViewModel maps every id item to a Feed and wraps them
 * all in a single page that reports no more data. onViewCreated disables pull refresh, shows a
 * back button that finishes the activity, and appends an end-of-list footer. getDefaultPosition
 * opens the pager at selectedIndex, and getPageParams reports the movie id.
 */
package com.sankuai.movie.movie.moviedetail.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.littlevideo.LittleVideoFragment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class LittleVideoPlayerFragment extends LittleVideoFragment {
    /**
     * Robust patch hook checked at the start of most methods. Each of those methods hands off to
     * PatchProxy.accessDispatch when a patch claims its id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never null once onCreate finishes, because every failing or missing-argument path ends with
     * an empty list. The page use case and getPagingTotal read it through getVideoIds.
     */
    public List<HotLittleVideoPageVO.HotIdsItem> videoIds;

    /**
     * Pager start position from the arguments. It stays 0 on the URI path and when arguments are
     * missing.
     */
    public int selectedIndex;

    public View footerView;

    /**
     * Set only by the serialized-list path, so URI launches report movie_id 0 from getPageParams.
     */
    public long movieId = 0L;

    public LittleVideoPlayerFragment() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, localChangeQuickRedirect, 15002727)) {
            PatchProxy.accessDispatch(objects, this, localChangeQuickRedirect, 15002727);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] arrayOfObject = {
                savedInstanceState
        };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 10727890)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 10727890);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        try {
            // Both keys must be present. A list without a start index falls through to the URI
            // check.
            if (bundle != null && bundle.containsKey("video_ids") && bundle.containsKey("selected_index")) {
                // A value of another type throws ClassCastException, which is caught below, and
                // the list is then replaced by an empty one.
                this.videoIds = (ArrayList<HotLittleVideoPageVO.HotIdsItem>)bundle.getSerializable("video_ids");
                this.selectedIndex = bundle.getInt("selected_index");
                this.movieId = bundle.getLong("movieId");
            } else if (bundle != null && bundle.containsKey("action")) {
                // opened from a URI carrying a single video
                Uri uri = (Uri)bundle.getParcelable("action");
                // A missing videoId makes Long.parseLong throw, and a missing video_url makes
                // URLDecoder.decode throw. Either failure is caught below before videoIds is
                // assigned.
                long vid = Long.parseLong(uri.getQueryParameter("videoId"));
                String videoUrl = URLDecoder.decode(uri.getQueryParameter("video_url"), "UTF-8");
                this.videoIds = new ArrayList<HotLittleVideoPageVO.HotIdsItem>();
                this.videoIds.add(new HotLittleVideoPageVO.HotIdsItem(vid, videoUrl));
                this.selectedIndex = 0;
                // Returning here skips the empty-list fallback, which does no harm because the
                // list was just given one item.
                return;
            }
        } catch (Exception e) {
            // A failure only prints the stack trace. The fragment still opens, and the fallback
            // below gives it an empty list.
            e.printStackTrace();
        }
        if (this.videoIds == null)
            this.videoIds = new ArrayList<HotLittleVideoPageVO.HotIdsItem>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] arrayOfObject = {
                view, savedInstanceState
        };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 3971373)) {
            PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 3971373);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Pull refresh is switched off because the list is fixed at the ids passed in.
        this.refreshLayout.setEnabled(false);
        View backView = view.findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        // Back goes through BackClickListener to finishFromClick and then setupViewState, which
        // finishes the activity.
        backView.setOnClickListener(new BackClickListener(this));
        HeaderFooterRcview rc = (HeaderFooterRcview)view.findViewById(R.id.rc);
        // The footer is inflated and added once per created view; footerView holds the one added
        // to the current list.
        if (rc != null) {
            // Inflated with rc as parent but not attached to it, so addFooter is what places it at
            // the end of the list.
            this.footerView = LayoutInflater.from(rc.getContext()).inflate(R.layout.drarevel_component_load_more_tips_footer, rc, false);
            rc.addFooter(this.footerView);
            TextView footerText = (TextView)this.footerView.findViewById(R.id.tv_footer);
            footerText.setVisibility(View.VISIBLE);
            // End-of-list text, which fits because buildPage's page always reports no more data.
            footerText.setText("已经到底啦");
            footerText.setEnabled(true);
        }
    }

    /**
     * Ignores the view and finishes the hosting activity. When the fragment is detached,
     * getActivity is null and nothing happens.
     */
    private void setupViewState(View view) {
        Object[] objects = {
                view
        };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, localChangeQuickRedirect, 4856718)) {
            PatchProxy.accessDispatch(objects, this, localChangeQuickRedirect, 4856718);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null)
            activity.finish();
    }

    @Override
    public final PageParams<LittleVideoDataSource.FeedListParams> createDataSource() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, localChangeQuickRedirect, 6488651))
            return (PageParams<LittleVideoDataSource.FeedListParams>)PatchProxy.accessDispatch(objects, this, localChangeQuickRedirect, 6488651);
        // The extra stays null because the use case reads videoIds instead of the params.
        LittleVideoDataSource.FeedListParams params = null;
        return new PageParams<LittleVideoDataSource.FeedListParams>(params);
    }

    @Override
    public final ViewModel createViewModel() {
        // Delegates so both factory methods produce the same list-backed model.
        return createPageViewModel();
    }

    @Override
    public final PageViewModel<LittleVideoDataSource.FeedListParams, Feed, Feed> createPageViewModel() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, localChangeQuickRedirect, 7135561))
            return (PageViewModel<LittleVideoDataSource.FeedListParams, Feed, Feed>)PatchProxy.accessDispatch(objects, this, localChangeQuickRedirect, 7135561);
        return new ListViewModel<>(new PageUseCase<LittleVideoDataSource.FeedListParams, Feed>() {
            @Override
            public final Observable<? extends PageBase<Feed>> createObservable(PageParams<LittleVideoDataSource.FeedListParams> params) {
                // Each id item maps to one Feed, in order, and toList gathers them. Three ids
                // therefore yield a single page of three feeds, and an empty list yields one empty
                // page.
                return Observable.from(LittleVideoPlayerFragment.getVideoIds(LittleVideoPlayerFragment.this)).map(new Func1<HotLittleVideoPageVO.HotIdsItem, Feed>() {
                    @Override
                    public final Feed call(HotLittleVideoPageVO.HotIdsItem item) {
                        return toFeed(item);
                    }

                    private Feed toFeed(HotLittleVideoPageVO.HotIdsItem item) {
                        Feed feed = new Feed();
                        Feed.Video video = new Feed.Video();
                        // The id and URL are copied into both the Feed.Video and the feed's
                        // LittleVideoData.
                        video.videoId = item.id;
                        video.videoUrl = item.url;
                        feed.littleVideoData = new LittleVideoData();
                        feed.littleVideoData.id = item.id;
                        feed.littleVideoData.url = item.url;
                        feed.littleVideoData.contentSource = 14;
                        feed.setVideo(video);
                        return feed;
                    }
                }).toList().map(new Func1<List<Feed>, PageBase<Feed>>() {
                    @Override
                    public final PageBase<Feed> call(List<Feed> videoFeeds) {
                        return toPage(videoFeeds);
                    }

                    private PageBase<Feed> toPage(List<Feed> videoFeeds) {
                        return LittleVideoPlayerFragment.this.buildPage(videoFeeds);
                    }
                });
            }
        });
    }

    private PageBase<Feed> buildPage(List<Feed> videos) {
        Object[] arrayOfObject = {
                videos
        };
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 15500439))
            return (PageBase<Feed>)PatchProxy.accessDispatch(arrayOfObject, this, localChangeQuickRedirect, 15500439);
        // A one-shot page whose hasMore is always false, so it reports no data beyond these items.
        return new PageBase<Feed>() {
            @Override
            public final boolean hasMore() {
                return false;
            }

            @Override
            public final List<Feed> getData() {
                return videos;
            }

            @Override
            public final int getPagingOffest() {
                // Offset and limit both equal the item count: 3 feeds give offset 3 and limit 3,
                // and a null list gives 0.
                return (videos == null) ? 0 : videos.size();
            }

            @Override
            public final int getPagingLimt() {
                return (videos == null) ? 0 : videos.size();
            }

            @Override
            public final int getPagingTotal() {
                // The total counts videoIds rather than videos. The two match because each id
                // becomes exactly one feed.
                return (LittleVideoPlayerFragment.getVideoIds(LittleVideoPlayerFragment.this) == null) ? 0 : LittleVideoPlayerFragment.getVideoIds(LittleVideoPlayerFragment.this).size();
            }
        };
    }

    @Override
    public final int getDefaultPosition() {
        // Returned as given. It is not checked here against the size of videoIds.
        return this.selectedIndex;
    }

    @Override
    public final void showGuide() {}

    @Override
    public final void registerTabClickEvent() {}

    @Override
    public final String getPageName() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, localChangeQuickRedirect, 10976234))
            return (String)PatchProxy.accessDispatch(objects, this, localChangeQuickRedirect, 10976234);
        return "c_movie_zhx1ys4s";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, localChangeQuickRedirect, 6544145))
            return (Map<String, Object>)PatchProxy.accessDispatch(objects, this, localChangeQuickRedirect, 6544145);
        Map<String, Object> map = new HashMap<String, Object>();
        // movie_id is 0 for URI launches, since only the list path sets movieId.
        map.put("movie_id", Long.valueOf(this.movieId));
        return map;
    }

    /**
     * Raw-typed static bridge to the private buildPage.
     */
    public static PageBase buildPageFromList(LittleVideoPlayerFragment fragment, List list) {
        return fragment.buildPage(list);
    }

    /**
     * Static accessor through which the anonymous use case and the page read videoIds.
     */
    public static List<HotLittleVideoPageVO.HotIdsItem> getVideoIds(LittleVideoPlayerFragment fragment) {
        return fragment.videoIds;
    }

    /**
     * Entry point for BackClickListener, which cannot call the private setupViewState directly.
     */
    public static void finishFromClick(LittleVideoPlayerFragment fragment, View v) {
        fragment.setupViewState(v);
    }
}
