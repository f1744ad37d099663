/*
 * Shows one festival's awards as a paged list beneath a header that describes the festival. Once
 * the view exists, requestForFestival fetches the festival info. If the info has content, the
 * header is filled and a session is chosen. refreshSession then reloads the pages, and the
 * activity is told which session is selected. If the info is empty, the header is removed. Each
 * page is fetched by the field sessionId, pruned by dataFilter and prefixed by formatData with the
 * activity's current session. The shownHeader flag links these steps: it is what autoLoad reports,
 * and while it is false, refresh fetches the festival again instead of reloading pages.
 */
package com.sankuai.movie.movie.award;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.image.service.BitmapCallback;
import com.meituan.movie.model.dao.FestivalInfo;
import com.meituan.movie.model.dao.FestivalSession;
import com.meituan.movie.model.dao.FestivalAward;
import com.meituan.movie.model.dao.FestivalCelebrity;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;
import com.sankuai.movie.movie.award.adapter.MovieAwardListAdapter;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MovieAwardListFragment extends DrareVelPageRcFragment<FestivalAward> {
    public static final String SESSION_ID = "sessionId";
    public static final String FESTIVAL_ID = "festivalId";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Session whose awards are paged. 0 means no session is chosen yet, and the festival callback
     * then picks the first session of the festival.
     */
    public long sessionId;
    public long festivalId;
    /**
     * Set to true by the first refresh and by a non-empty festival response, and reset to false
     * when the response is empty. autoLoad returns it, and refresh branches on it.
     */
    public boolean shownHeader;
    public View headerView;
    /**
     * Assigned in onActivityCreated. formatData and the festival callback dereference it without a
     * null check, so they depend on that step having run.
     */
    public MovieAwardListActivity mActivity;
    public MovieDataRepository mmdbService;

    public MovieAwardListFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect, accessDispatch runs and the rest of the
        // body is skipped. Most methods below open with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a220dad695cbbabe7a5c6afbdd861d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a220dad695cbbabe7a5c6afbdd861d2");
            return;
        }
        this.shownHeader = false;
    }

    /**
     * Stores both ids in the arguments Bundle, where onCreate reads them back. An id that is
     * absent there comes back as 0.
     */
    public static MovieAwardListFragment newInstance(long festivalId2, long sessionId2) {
        Object[] objArr = {new Long(festivalId2), new Long(sessionId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8bb66566979272e8218b2be1c40c7f88", 4611686018427387904L)) {
            return (MovieAwardListFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8bb66566979272e8218b2be1c40c7f88");
        }
        Bundle args = new Bundle();
        args.putLong(SESSION_ID, sessionId2);
        args.putLong(FESTIVAL_ID, festivalId2);
        MovieAwardListFragment fragment = new MovieAwardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRequestCacheTime() {
        // Returned to the base class as the request cache time. The award type list returns 300
        // for the same setting.
        return 1800;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80df8153702497a2d91e18364b7944c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80df8153702497a2d91e18364b7944c2");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments, both ids keep their default of 0. A sessionId of 0 lets the festival
        // callback pick the first session.
        if (getArguments() != null) {
            this.sessionId = getArguments().getLong(SESSION_ID, 0);
            this.festivalId = getArguments().getLong(FESTIVAL_ID, 0);
        }
        this.mmdbService = new MovieDataRepository(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f10939f377553c2bfe43f4e3aed28acc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f10939f377553c2bfe43f4e3aed28acc");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The header is inflated against the list but not attached. It is added here only if
        // shownHeader is already true; otherwise updateHeaderView attaches it later.
        this.headerView = layoutInflater.inflate(R.layout.award_list_title, getRcView(), false);
        if (this.shownHeader) {
            getRcView().addHeader(this.headerView);
        }
        requestForFestival();
    }

    @Override
    public boolean isPageEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32aff3cbdcea91ae6c772c1755b3a9cc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32aff3cbdcea91ae6c772c1755b3a9cc")).booleanValue();
        }
        // The adapter data includes the session item that formatData prepends, so the page counts
        // as non-empty whenever that item is present, even if no awards are.
        if (CollectionUtils2.isEmpty(getAdapter().getData())) {
            return super.isPageEmpty();
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e692750390e45de4eada756a80b4d0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e692750390e45de4eada756a80b4d0d");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        this.mActivity = (MovieAwardListActivity) getActivity();
    }

    @Override
    public int getPagingLimit() {
        // Page size of 10 reported to the paging base class.
        return 10;
    }

    @Override
    public Observable<? extends PageBase<FestivalAward>> doLoadPage(int offset, int limit, long sessionId2, String keyword) {
        Object[] objArr = {Integer.valueOf(offset), Integer.valueOf(limit), new Long(sessionId2), keyword};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1fc5dfa3132a67a7228eff9d18a6b3b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1fc5dfa3132a67a7228eff9d18a6b3b");
        }
        // Queries with the field sessionId, which the festival callback may have just set, not
        // with the sessionId2 argument.
        return this.mmdbService.loadFestivalAwards(this.sessionId, offset, limit, keyword);
    }

    @Override
    public HeaderFooterAdapter<Object> createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d2781c79a0ebcbdf872bd8d65074184", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d2781c79a0ebcbdf872bd8d65074184");
        }
        return new MovieAwardListAdapter(getActivity());
    }

    @Override
    public List<Object> formatData(List<FestivalAward> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "675772764744cf1575ea94045ab724ce", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "675772764744cf1575ea94045ab724ce");
        }
        // Awards are pruned first, then placed after the activity's current session. The adapter
        // therefore receives a mixed list: one session object, if there is one, followed by
        // FestivalAward items.
        List<FestivalAward> newData = dataFilter(list);
        List<Object> data = new ArrayList<>();
        if (this.mActivity.getCurrentSession() != null) {
            data.add(this.mActivity.getCurrentSession());
        }
        for (FestivalAward s : newData) {
            data.add(s);
        }
        return data;
    }

    // Removes prize type 1 awards without a usable first celebrity, and celebrities without an id from prize type 2 awards.
    private List<FestivalAward> dataFilter(List<FestivalAward> data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "357492bb1f6790ef216b4787b197cfe3", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "357492bb1f6790ef216b4787b197cfe3");
        } else if (data == null || data.isEmpty()) {
            return data;
        } else {
            // Index i advances only when the award at i is kept. After a removal, the next award
            // shifts into slot i and is checked there. The list and the celebrity lists are
            // changed in place, and the same list is returned.
            int i = 0;
            while (i < data.size()) {
                FestivalAward festivalAward = data.get(i);
                List<FestivalCelebrity> celebrities = festivalAward.getCelebrityList();
                switch (festivalAward.getPrizeType()) {
                    case 1:
                        // Example: a type 1 award whose first celebrity has id 5 but an empty
                        // Chinese name and an empty English name is dropped. One with id 5 and a
                        // non-empty English name is kept.
                        if (celebrities == null || celebrities.isEmpty() || celebrities.get(0).getCelebrityId() == 0 || (TextUtils.isEmpty(celebrities.get(0).getCelebrityCnm()) && TextUtils.isEmpty(celebrities.get(0).getCelebrityEnm()))) {
                            data.remove(festivalAward);
                            continue;
                        }
                        break;
                    case 2:
                        if (celebrities == null || celebrities.isEmpty()) {
                            break;
                        } else {
                            // Example: celebrity ids [0, 7, 0] become [7]. j stays put after each
                            // removal so that the shifted element is not skipped. Awards of any
                            // other prize type pass through unchanged.
                            int j = 0;
                            while (j < celebrities.size()) {
                                if (celebrities.get(j).getCelebrityId() == 0) {
                                    celebrities.remove(celebrities.get(j));
                                } else {
                                    j++;
                                }
                            }
                            break;
                        }
                }
                i++;
            }
            return data;
        }
    }

    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13c8cadb151370af8bb15f037c63d3db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13c8cadb151370af8bb15f037c63d3db");
        } else if (!this.shownHeader) {
            this.shownHeader = true;
            freshNewFestivalById(this.festivalId);
        } else {
            super.refresh();
        }
    }

    public boolean refreshSession() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b72909489aaf94d53a96c279bc29cfa", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b72909489aaf94d53a96c279bc29cfa")).booleanValue();
        } else if (this.isNextPageLoading) {
            return false;
        } else {
            setPageStatus(1);
            if (getRcView() != null) {
                getRcView().scrollToPosition(0);
            }
            refresh();
            return true;
        }
    }

    @Override
    public boolean autoLoad() {
        // Reports shownHeader, so until the festival info has loaded or refresh has run once, this
        // returns false.
        return this.shownHeader;
    }

    private void updateHeaderView(FestivalInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "698e23ac27bc32e79d7bbc2f6b926e2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "698e23ac27bc32e79d7bbc2f6b926e2b");
        } else if (this.headerView != null && getRcView() != null && getAdapter() != null) {
            getRcView().removeHeader(this.headerView);
            getRcView().addHeader(this.headerView);
            BitmapCallback imageLoadCallback = new BitmapCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    Object[] objArr = {bitmap};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "953e5f5e7add42426d4036b86663850d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "953e5f5e7add42426d4036b86663850d");
                        return;
                    }
                    // Blurs the loaded icon into the header's img_bg view, passing a colour
                    // overlay, 30 and a key built from the icon URL to BitmapBlurUtils.
                    BitmapBlurUtils.setBlurBackground(MovieAwardListFragment.this.getActivity(), MovieAwardListFragment.this.headerView.findViewById(R.id.img_bg), bitmap, R.color.hex_4c000000, 30, info.getIcon() + "_trick_url");
                }

                @Override
                public final void onError(Exception e) {
                }
            };
            // The same resized icon URL feeds both the blur callback and the header's
            // AuthorImageView.
            String url = ImageUrlUtils.getResizedUrl(info.getIcon(), ImageConfig.LOGO_SIZE);
            this.imageLoader.loadTarget(url, imageLoadCallback);
            ((AuthorImageView) this.headerView.findViewById(R.id.img)).setImageUrl(url);
            ((TextView) this.headerView.findViewById(R.id.title)).setText(info.getCnm());
            ((TextView) this.headerView.findViewById(R.id.detail)).setText(info.getIntro());
        }
    }

    public void freshNewFestivalById(long festivalId2) {
        Object[] objArr = {new Long(festivalId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dbcde101b3432dee99af4fad79453074", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dbcde101b3432dee99af4fad79453074");
            return;
        }
        // sessionId is reset to 0 so that the response for the new festival selects that
        // festival's first session.
        this.festivalId = festivalId2;
        this.sessionId = 0;
        requestForFestival();
    }

    public void requestForFestival() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "449de0b9f13065118bed6b8b739d82da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "449de0b9f13065118bed6b8b739d82da");
            return;
        }
        // Requests the festival info with "force_network". The success callback drives the header,
        // the session choice and the reload, and the error callback sets page status 3.
        RxUtils.subscribe(this.mmdbService.loadFestivalFeature(this.festivalId, "force_network"), new Action1<FestivalInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(FestivalInfo info) {
                Object[] objArr = {info};
                int i = 0;
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7400c4ac050763d509b5d6ed9cf8d19e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7400c4ac050763d509b5d6ed9cf8d19e");
                } else if (info != null && !info.isEmpty()) {
                    MovieAwardListFragment.this.shownHeader = true;
                    // The id is taken from the response, so it may replace the id that was
                    // requested.
                    MovieAwardListFragment.this.festivalId = info.getId();
                    MovieAwardListFragment.this.updateHeaderView(info);
                    if (info.getFestSessions().size() != 0) {
                        // Example: session ids [101, 102] with sessionId 0 select 101 and pass
                        // index 0 to showSessions. With sessionId 102 from the arguments, index 1
                        // is passed. With 999, the awards for 999 still reload, but showSessions
                        // is never called.
                        if (MovieAwardListFragment.this.sessionId == 0) {
                            MovieAwardListFragment.this.sessionId = info.getFestSessions().get(0).getFestSessionId();
                        }
                        // The reload runs before the loop below. If refreshSession declines
                        // because a next page is loading, no reload happens, but the activity is
                        // still told about the sessions.
                        MovieAwardListFragment.this.refreshSession();
                        while (i < info.getFestSessions().size()) {
                            if (MovieAwardListFragment.this.sessionId == info.getFestSessions().get(i).getFestSessionId()) {
                                MovieAwardListFragment.this.mActivity.showSessions(info.getFestSessions(), i);
                                return;
                            }
                            i++;
                        }
                    }
                } else {
                    // With null or empty info, the header is detached and shownHeader is cleared,
                    // so autoLoad returns false and the next refresh fetches the festival again.
                    if (!(MovieAwardListFragment.this.headerView == null || MovieAwardListFragment.this.getRcView() == null)) {
                        MovieAwardListFragment.this.getRcView().removeHeader(MovieAwardListFragment.this.headerView);
                    }
                    MovieAwardListFragment.this.shownHeader = false;
                }
            }
        }, e -> {
            Object[] errorArgs = {e};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(errorArgs, this, changeQuickRedirect3, false, "7a35cb556d0a8bb20db0f7d14942f465", 4611686018427387904L)) {
                PatchProxy.accessDispatch(errorArgs, this, changeQuickRedirect3, false, "7a35cb556d0a8bb20db0f7d14942f465");
                return;
            }
            setPageStatus(3);
        }, null, this);
    }
}
