/*
 * Shows a festival header (icon, blurred backdrop, name and intro) above a paged list of one
 * session's awards. loadFestival fetches the festival first. Its success callback records the
 * returned festival id, binds the header, and keeps the given session or picks the first one. It
 * then calls resetAndReload, which pages awards through doLoadPage keyed by sessionId. headerAdded
 * is shared state: it drives autoLoad and decides whether refresh reloads the festival or only the
 * award pages. Each page is trimmed in place by filterAwards, and formatData puts the activity's
 * current session ahead of it before it reaches the adapter.
 */
package com.sankuai.movie.movie.award;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.movie.model.dao.FestivalInfo;
import com.meituan.movie.model.dao.FestivalSession;
import com.meituan.movie.model.dao.FestivalAward;
import com.meituan.movie.model.dao.FestivalCelebrity;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.movie.award.adapter.FestivalAwardAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class FestivalAwardFragment extends DrareVelPageRcFragment<FestivalAward> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Session whose awards are paged; 0 means none chosen yet, and loadFestival then takes the
     * festival's first session.
     */
    public long sessionId;
    /**
     * Festival to fetch; loadFestival overwrites it with the id the server returns.
     */
    public long festivalId;
    /**
     * True once a festival has loaded, or while refresh reloads one; read by autoLoad and by
     * refresh to choose its path.
     */
    public boolean headerAdded;
    /**
     * Null until onViewCreated inflates it, which bindHeader checks before touching it.
     */
    public View headerView;
    /**
     * Assigned in onActivityCreated; formatData and the festival callback dereference it, so both
     * must run after that.
     */
    public MovieAwardListActivity activity;
    public MovieDataRepository repository;

    public FestivalAwardFragment() {
        Object[] args = new Object[0];
        // When PatchProxy reports support for this method id, it handles the call and the body
        // below is skipped; the other methods follow the same pattern.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10323915)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10323915);
        } else {
            this.headerAdded = false;
        }
    }

    /**
     * The first argument is the festival id and the second the session id; passing 0 as the
     * session lets the festival's first session be chosen.
     */
    public static FestivalAwardFragment newInstance(long j, long j2) {
        Object[] args = {new Long(j), new Long(j2)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11156814)) {
            return (FestivalAwardFragment) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11156814);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", j2);
        bundle.putLong("festivalId", j);
        FestivalAwardFragment festivalAwardFragment = new FestivalAwardFragment();
        festivalAwardFragment.setArguments(bundle);
        return festivalAwardFragment;
    }

    @Override
    public final int getPagingLimit() {
        return 10;
    }

    @Override
    public final int getRequestCacheTime() {
        return 1800;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5882265)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5882265);
            return;
        }
        super.onCreate(bundle);
        // Missing arguments leave both ids at 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.sessionId = arguments.getLong("sessionId", 0L);
            this.festivalId = arguments.getLong("festivalId", 0L);
        }
        this.repository = new MovieDataRepository(MovieApplication.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1002189)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1002189);
            return;
        }
        super.onViewCreated(view, bundle);
        // Inflated with the list as parent but not attached; it is attached here only if
        // headerAdded is already true, otherwise bindHeader attaches it once the festival arrives.
        this.headerView = this.layoutInflater.inflate(R.layout.award_list_title, getRcView(), false);
        if (this.headerAdded) {
            getRcView().addHeader(this.headerView);
        }
        // The festival must load first, because award paging uses sessionId, which its callback
        // may set.
        loadFestival();
    }

    @Override
    public final boolean isPageEmpty() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6215903)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6215903)).booleanValue();
        }
        // With items present, including the session entry formatData adds, the page is never
        // empty; otherwise the base class decides.
        if (CollectionUtils2.isEmpty(getAdapter().getData())) {
            return super.isPageEmpty();
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] args = {bundle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5293184)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5293184);
            return;
        }
        super.onActivityCreated(bundle);
        this.activity = (MovieAwardListActivity) getActivity();
    }

    @Override
    public final Observable<? extends PageBase<FestivalAward>> doLoadPage(int i, int i2, long j, String str) {
        Object[] args = {i, i2, new Long(j), str};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11785394)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11785394);
        }
        // Keyed by the current sessionId, so changing sessionId before a refresh switches which
        // session's awards are paged.
        return this.repository.loadFestivalAwards(this.sessionId, i, i2, str);
    }

    @Override
    public final RecyclerAdapter<Object> createAdapter() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6640956)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6640956);
        }
        return new FestivalAwardAdapter(getActivity());
    }

    @Override
    public final List<Object> formatData(List<FestivalAward> list) {
        Object[] args = {list};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1228262)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1228262);
        }
        // filterAwards edits the incoming list in place.
        List<FestivalAward> filterAwards = filterAwards(list);
        ArrayList arrayList = new ArrayList();
        // The current session, when present, becomes the first adapter item, so the adapter gets a
        // mixed list: a session plus 3 kept awards yields 4 items with the session at index 0.
        if (this.activity.getCurrentSession() != null) {
            arrayList.add(this.activity.getCurrentSession());
        }
        Iterator it = filterAwards.iterator();
        while (it.hasNext()) {
            arrayList.add((FestivalAward) it.next());
        }
        return arrayList;
    }

    // Drops type-1 awards without a usable celebrity and removes celebrities without an id from type-2 awards.
    private List<FestivalAward> filterAwards(List<FestivalAward> list) {
        Object[] args = {list};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1318869)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1318869);
        }
        if (list != null && !list.isEmpty()) {
            int i = 0;
            // The index advances only when nothing is removed, since a removal shifts the next
            // award into slot i. For [A type 1 with no celebrities, B type 2], A is removed at
            // i=0, B is then checked at i=0, and i becomes 1.
            while (i < list.size()) {
                FestivalAward festivalAward = list.get(i);
                List<FestivalCelebrity> celebrityList = festivalAward.getCelebrityList();
                switch (festivalAward.getPrizeType()) {
                    case 1:
                        if (celebrityList == null || celebrityList.isEmpty()) {
                            list.remove(festivalAward);
                            continue;
                        }
                        // Only the first celebrity is checked: it needs a non-zero id and a
                        // non-empty getCelebrityCnm or getCelebrityEnm.
                        FestivalCelebrity festivalCelebrity = celebrityList.get(0);
                        if (festivalCelebrity.getCelebrityId() == 0 || (TextUtils.isEmpty(festivalCelebrity.getCelebrityCnm()) && TextUtils.isEmpty(festivalCelebrity.getCelebrityEnm()))) {
                            list.remove(festivalAward);
                            continue;
                        }
                        break;
                    case 2:
                        // Type-2 awards are kept even if every celebrity is removed; i2 likewise
                        // advances only past kept entries.
                        if (celebrityList != null && !celebrityList.isEmpty()) {
                            int i2 = 0;
                            while (i2 < celebrityList.size()) {
                                FestivalCelebrity festivalCelebrity2 = celebrityList.get(i2);
                                if (festivalCelebrity2.getCelebrityId() == 0) {
                                    celebrityList.remove(festivalCelebrity2);
                                    continue;
                                }
                                i2++;
                            }
                        }
                        break;
                    // Other prize types pass through untouched.
                    default:
                        break;
                }
                i++;
            }
        }
        // The same list instance is returned; null or empty input comes back as is.
        return list;
    }

    @Override
    public final void refresh() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9992597)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9992597);
        } else if (!this.headerAdded) {
            this.headerAdded = true;
            selectFestival(this.festivalId);
        } else {
            super.refresh();
        }
    }

    public final boolean resetAndReload() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5823484)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5823484)).booleanValue();
        }
        // Refused while a next page is loading; false tells the caller nothing was reset.
        if (this.isNextPageLoading) {
            return false;
        }
        setPageStatus(1);
        if (getRcView() != null) {
            getRcView().scrollToPosition(0);
        }
        refresh();
        return true;
    }

    @Override
    public final boolean autoLoad() {
        return this.headerAdded;
    }

    private void bindHeader(FestivalInfo festivalInfo) {
        Object[] args = {festivalInfo};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16053663)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16053663);
        } else if (this.headerView == null || getRcView() == null || getAdapter() == null) {
        } else {
            // Removing before adding leaves exactly one header attached across repeated binds.
            getRcView().removeHeader(this.headerView);
            getRcView().addHeader(this.headerView);
            BitmapCallback bitmapCallback = new BitmapCallback() {
                @Override
                public final void onSuccess(Bitmap bitmap) {
                    // Runs only after the bitmap arrives; the blurred icon is applied to img_bg,
                    // keyed by the icon URL with a fixed suffix.
                    PickImageUtils.applyBlurBackground(FestivalAwardFragment.this.getActivity(), FestivalAwardFragment.this.headerView.findViewById(R.id.img_bg), bitmap, R.color.hex_4c000000, 30, festivalInfo.getIcon() + "_trick_url");
                }

                @Override
                public final void onError(Exception exc) {
                }
            };
            // The same 60x60 resized URL feeds both the blur and the avatar image.
            String resizedUrl = ImageUrlUtils.getResizedUrl(festivalInfo.getIcon(), 60, 60);
            this.imageLoader.loadTarget(resizedUrl, bitmapCallback);
            ((AuthorImageView) this.headerView.findViewById(R.id.img)).setImageUrl(resizedUrl);
            ((TextView) this.headerView.findViewById(R.id.title)).setText(festivalInfo.getCnm());
            ((TextView) this.headerView.findViewById(R.id.detail)).setText(festivalInfo.getIntro());
        }
    }

    private void selectFestival(long j) {
        Object[] args = {new Long(j)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4350638)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4350638);
            return;
        }
        this.festivalId = j;
        // Clearing sessionId makes loadFestival pick the festival's first session.
        this.sessionId = 0L;
        loadFestival();
    }

    private void loadFestival() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13594763)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13594763);
        } else {
            // Forces a network fetch of the festival; results go to the callback below and
            // failures to FestivalErrorHandler.
            RxUtils.subscribe(this.repository.loadFestivalFeature(this.festivalId, "force_network"), new Action1<FestivalInfo>() {
                @Override
                public final void call(FestivalInfo festivalInfo) {
                    // An empty festival detaches the header and clears headerAdded, so autoLoad
                    // reports false and the next refresh reloads the festival.
                    if (festivalInfo == null || festivalInfo.isEmpty()) {
                        if (FestivalAwardFragment.this.headerView != null && FestivalAwardFragment.this.getRcView() != null) {
                            FestivalAwardFragment.this.getRcView().removeHeader(FestivalAwardFragment.this.headerView);
                        }
                        FestivalAwardFragment.this.headerAdded = false;
                    } else {
                        // Set before resetAndReload so that its refresh goes to super.refresh
                        // rather than back into selectFestival.
                        FestivalAwardFragment.this.headerAdded = true;
                        FestivalAwardFragment.this.festivalId = festivalInfo.getId();
                        FestivalAwardFragment.this.bindHeader(festivalInfo);
                        // With no sessions the header still shows, but no award load starts.
                        if (festivalInfo.getFestSessions().size() == 0) {
                            return;
                        }
                        // A session passed to newInstance is kept; otherwise the first is used.
                        // For sessions with ids 7 and 9 and sessionId 0, 7 is selected.
                        if (FestivalAwardFragment.this.sessionId == 0) {
                            FestivalAwardFragment.this.sessionId = festivalInfo.getFestSessions().get(0).getFestSessionId();
                        }
                        FestivalAwardFragment.this.resetAndReload();
                        // Gives the activity the index of the selected session; if sessionId
                        // matches none, showSessions is not called.
                        for (int i = 0; i < festivalInfo.getFestSessions().size(); i++) {
                            if (FestivalAwardFragment.this.sessionId == festivalInfo.getFestSessions().get(i).getFestSessionId()) {
                                FestivalAwardFragment.this.activity.showSessions(festivalInfo.getFestSessions(), i);
                                return;
                            }
                        }
                    }
                }
            }, new FestivalErrorHandler(this), null, this);
        }
    }

    private void onFestivalError(Throwable th) {
        Object[] args = {th};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15201028)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15201028);
        } else {
            // A failed festival fetch sets page status 3 and starts no award load.
            setPageStatus(3);
        }
    }

    /**
     * Lets FestivalErrorHandler reach the private onFestivalError.
     */
    public static void handleError(FestivalAwardFragment festivalAwardFragment, Throwable th) {
        festivalAwardFragment.onFestivalError(th);
    }

    public static void applyFestivalInfo(FestivalAwardFragment festivalAwardFragment, FestivalInfo festivalInfo) {
        festivalAwardFragment.bindHeader(festivalInfo);
    }

    public static View getHeaderView(FestivalAwardFragment festivalAwardFragment) {
        return festivalAwardFragment.headerView;
    }

    /**
     * Returns the value it stores.
     */
    public static boolean setHeaderAdded(FestivalAwardFragment festivalAwardFragment, boolean z) {
        festivalAwardFragment.headerAdded = z;
        return z;
    }

    public static MovieAwardListActivity getAwardActivity(FestivalAwardFragment festivalAwardFragment) {
        return festivalAwardFragment.activity;
    }

    /**
     * getListView and getHeaderListView both return the same getRcView list.
     */
    public static HeaderFooterRcview getListView(FestivalAwardFragment festivalAwardFragment) {
        return festivalAwardFragment.getRcView();
    }

    public static HeaderFooterRcview getHeaderListView(FestivalAwardFragment festivalAwardFragment) {
        return festivalAwardFragment.getRcView();
    }
}
