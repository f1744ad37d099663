/*
 * Hosts a two-page pager for the video screen: page 0 is a video list and page 1 is a comment list
 * whose tab title shows the comment count. The fragment's arguments carry the video id and name
 * and are handed to both child fragments. onCreateView builds the child fragments, the pager and
 * the tab strip, so updateCommentTab, loadComments and the bus handlers expect the view to exist
 * first. The tab strip stays hidden and swiping stays off until a VideoTabVisibleEvent arrives.
 * Switching pages toggles the comment reply dialog, tells the hosting VideoPlayActivity whether to
 * show its suspend layer, and sends an analytics event. Most methods first offer their call to the
 * patch proxy and skip their own body when a patch handles it.
 */
package com.sankuai.movie.movie.video;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TabItem;
import com.sankuai.common.utils.TabPagerAdapter;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.sankuai.movie.eventbus.events.CommentUpdateEvent;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.eventbus.events.VideoTabVisibleEvent;
import com.sankuai.movie.player.views.VideoViewPager;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayFragment extends DrareVelBaseFragment {
    /**
     * Patch hook checked at the start of most methods; while it offers no patch, the methods run
     * their own bodies.
     */
    public static ChangeQuickRedirect quickRedirect;
    private VideoListFragment listFragment;
    private VideoCommentFragment commentFragment;
    private long videoId;
    private String videoName;
    private VideoViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Tab order matters: index 0 is the video list and index 1 the comments, and updateCommentTab
     * writes its title at index 1.
     */
    public List<TabItem> tabs;

    public VideoPlayFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0d2f85127664366263e677bc955aad76", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0d2f85127664366263e677bc955aad76", new Class[0], Void.TYPE);
        } else {
            // The list is created only when no patch takes the constructor; setupPager clears and
            // refills it.
            this.tabs = new ArrayList();
        }
    }

    /**
     * Static accessor that the page listener in setupPager uses to reach the comment fragment.
     */
    public static VideoCommentFragment getCommentFragment(VideoPlayFragment videoPlayFragment) {
        return videoPlayFragment.commentFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "497cda42a1b0569cdaa6492db6940943", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "497cda42a1b0569cdaa6492db6940943", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Arguments must be set before this runs; extra_id becomes the video id that loadComments
        // forwards, and extra_nm the name that getVideoName returns.
        Bundle arguments = getArguments();
        this.videoId = arguments.getLong("extra_id");
        this.videoName = arguments.getString("extra_nm");
    }

    public final void updateCommentTab(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "121ac847c714e6ddace5b2d811227f6c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "121ac847c714e6ddace5b2d811227f6c", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // A count of 0 blanks the title instead of showing a formatted zero; this needs tabs
        // filled and tabStrip set, so call it only after onCreateView.
        String countText = TimeFormatUtils.formatCount(i);
        if (i == 0) {
            countText = "";
        }
        this.tabs.get(1).setTitle(countText);
        // Redraws the strip so the new title appears.
        this.tabStrip.notifyDataSetChanged();
    }

    public final void loadComments(long commentVideoId) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentVideoId)}, this, quickRedirect, false, "50dd20967c66eb62e548c1990be8ef2a", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(commentVideoId)}, this, quickRedirect, false, "50dd20967c66eb62e548c1990be8ef2a", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Marks the comment page visible and reloads it with the clip id under extra_video_id and
        // this fragment's videoId under extra_id, e.g. loadComments(42) on video 7 sends 42 and 7.
        this.commentFragment.setUserVisibleHint(true);
        Bundle bundle = new Bundle();
        bundle.putLong("extra_video_id", commentVideoId);
        bundle.putLong("extra_id", this.videoId);
        this.commentFragment.reloadWithArguments(bundle);
    }

    /**
     * Does nothing until setupPager has created the list fragment; otherwise asks it to play the
     * next item.
     */
    public final void refreshVideoList() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e19a2ff8944d83cec94e7f3c79ac39a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e19a2ff8944d83cec94e7f3c79ac39a3", new Class[0], Void.TYPE);
        } else if (this.listFragment != null) {
            this.listFragment.playNext();
        }
    }

    /**
     * Does nothing until setupPager has created the list fragment; otherwise asks it to retry
     * loading.
     */
    public final void pauseVideoList() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0d2e6dbd96ceaf8f3ad4d1324312bb43", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0d2e6dbd96ceaf8f3ad4d1324312bb43", new Class[0], Void.TYPE);
        } else if (this.listFragment != null) {
            this.listFragment.retryLoad();
        }
    }

    public final String getVideoName() {
        return this.videoName;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, "44037c578ac6892289315cf75f28f49b", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, "44037c578ac6892289315cf75f28f49b", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflates with no parent, so the container's layout params are not applied; the strip
        // starts hidden until VideoTabVisibleEvent.
        View inflate = layoutInflater.inflate(R.layout.video_fragment_play_view, (ViewGroup) null);
        this.viewPager = (VideoViewPager) inflate.findViewById(R.id.pager);
        this.tabStrip = (PagerSlidingTabStrip) inflate.findViewById(R.id.pager_tab);
        this.tabStrip.setVisibility(View.GONE);
        setupPager();
        return inflate;
    }

    private void setupPager() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "456ac3ec22a1c8b8603d49af3b2bb6f0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "456ac3ec22a1c8b8603d49af3b2bb6f0", new Class[0], Void.TYPE);
            return;
        }
        // Swiping stays off until VideoTabVisibleEvent turns it on.
        this.viewPager.setAllowIntercept(false);
        this.listFragment = new VideoListFragment();
        // The list page receives this fragment's own arguments unchanged.
        this.listFragment.setArguments(getArguments());
        this.commentFragment = new VideoCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_video_id", 0);
        bundle.putLong("extra_id", this.videoId);
        this.commentFragment.setArguments(getArguments());
        // Clearing first keeps a recreated view from adding a second pair of tabs.
        this.tabs.clear();
        this.tabs.add(new TabItem(getString(R.string.video_tab_title), this.listFragment));
        // The comment tab starts with an empty title; updateCommentTab fills in the count later.
        this.tabs.add(new TabItem("", this.commentFragment));
        this.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), this.tabs));
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageSelected(int i) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "40f6329b259a003cec2b18a6f8d1446c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "40f6329b259a003cec2b18a6f8d1446c", new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Selecting the list page closes the reply dialog; any other page opens it.
                if (i == 0) {
                    VideoPlayFragment.getCommentFragment(VideoPlayFragment.this).dismissReplyDialog();
                } else {
                    VideoPlayFragment.getCommentFragment(VideoPlayFragment.this).showReplyDialog();
                }
                // The activity's suspend layer is shown only while the list page is selected.
                if (VideoPlayFragment.this.getActivity() != null) {
                    ((VideoPlayActivity) VideoPlayFragment.this.getActivity()).setSuspendLayerShown(i == 0);
                }
                // Sends one analytics event per selection, with one event for page 0 and another
                // for any other page, each carrying the activity's movie bean id; nothing is sent
                // when no bean is set.
                if (VideoPlayFragment.this.getActivity() instanceof VideoPlayActivity) {
                    MovieVideoBean movieBean = ((VideoPlayActivity) VideoPlayFragment.this.getActivity()).getMovieBean();
                    if (movieBean != null) {
                        if (i == 0) {
                            Analyse.sendEvent("b_berltrs2", new Object[]{"videoId", Long.valueOf(movieBean.getId())});
                        } else {
                            Analyse.sendEvent("b_q19r94lp", new Object[]{"videoId", Long.valueOf(movieBean.getId())});
                        }
                    }
                }
            }
        });
        // Starts on the list page.
        this.viewPager.setCurrentItem(0);
    }

    public final int getPageType() {
        return 1;
    }

    /**
     * Reacts only when bit 4 of the event type is set: type 5 (4|1) passes since 5 & 4 == 4, while
     * type 2 does not. Even then the reply dialog opens only while the comment page is current;
     * before the view exists viewPager is null and the event is ignored.
     */
    public void onEventMainThread(CommentUpdateEvent commentUpdateEvent) {
        if (PatchProxy.isSupport(new Object[]{commentUpdateEvent}, this, quickRedirect, false, "645879028143f9b5abd3cb0b36926023", 4611686018427387904L, new Class[]{CommentUpdateEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentUpdateEvent}, this, quickRedirect, false, "645879028143f9b5abd3cb0b36926023", new Class[]{CommentUpdateEvent.class}, Void.TYPE);
        } else if (this.viewPager != null && (commentUpdateEvent.type & 4) == 4) {
            if (this.viewPager.getCurrentItem() == 1) {
                this.commentFragment.showReplyDialog();
            }
        }
    }

    /**
     * Ignored while the fragment is not attached; otherwise reveals the tab strip, turns on pager
     * swiping and redraws the tabs.
     */
    public void onEventMainThread(VideoTabVisibleEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, "b0cbd19770b80bdf3143f4eadc8fbfc1", 4611686018427387904L, new Class[]{VideoTabVisibleEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, "b0cbd19770b80bdf3143f4eadc8fbfc1", new Class[]{VideoTabVisibleEvent.class}, Void.TYPE);
        } else if (!isAdded()) {
        } else {
            this.tabStrip.setVisibility(View.VISIBLE);
            this.viewPager.setAllowIntercept(true);
            this.tabStrip.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ee62f065b7a207a26a7428f06f799fcb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ee62f065b7a207a26a7428f06f799fcb", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
