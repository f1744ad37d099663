/*
 * Shows a ranking screen of hot trailers: a collapsing header with the ranking's title, text and
 * update line above a paged RecyclerView of trailers, with share, like, play and movie-detail
 * actions. The view model is assigned only in createViewModel, and onViewCreated reads it, so that
 * call has to come first. onCreate loads the share, router, analytics and login services that the
 * click handlers use. onViewCreated looks up the header views, then subscribes to list pages (sent
 * to the adapter), rank info (sent through bindRankInfo into rankInfo, which shareRank reads) and
 * like-sync events that patch adapter rows. Each method first offers its call to PatchProxy and
 * runs its own body only when no redirect is supported.
 */
package com.sankuai.movie.rankings;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.sync.DataSyncManager;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.base.CidProvider;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.model.TrailerApproveSyncData;
import com.drarevel.rest.model.ranking.HotTrailer;
import com.drarevel.rest.model.ranking.HotTrailerRank;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the adapter's action listener, so each row's share, like, play, related-movie and
 * comment taps land in the on...Clicked methods below.
 */
public class HotTrailerRankFragment extends QuickFragment<Void, HotTrailerRank> implements HotTrailerAdapter.OnTrailerActionListener {
    /**
     * Path segment removed from trailer share image URLs in onSharedClicked, for example
     * ".../w.h/a.jpg" becomes ".../a.jpg".
     */
    public static final String V1_FORMATTER = "/w.h/";
    public static ChangeQuickRedirect changeQuickRedirect;
    public HotTrailerAdapter adapter;
    /**
     * One drawable is reused as the toolbar background, and only its alpha is changed as the
     * header scrolls.
     */
    public ColorDrawable colorDrawable;
    public IAnalyseClient analyseClient;
    /**
     * Keys for the per-trailer share map, used in this order by onSharedClicked; the switch there
     * picks title and content per key.
     */
    public int[] channel;
    public TextView mContent;
    public HeaderFooterRcview mRecyclerView;
    public TextView mTime;
    public TextView mTitle;
    public MediumRouter mediumRouter;
    public ILoginSession loginSession;
    public IShareBridge iShareBridge;
    /**
     * Set only by bindRankInfo and read by shareRank; it stays null until the first rank info
     * arrives.
     */
    public HotTrailerRank rankInfo;
    public View share;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    /**
     * Assigned in createViewModel and used by onViewCreated and onApproveClicked.
     */
    public HotTrailerRankViewModel vm;

    public HotTrailerRankFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, it is dispatched there and the normal
        // body is skipped; every method here follows the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48081045855ac7fb5cb1332ea614aacf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48081045855ac7fb5cb1332ea614aacf");
        } else {
            // The channel array is filled only on the normal path, so a redirected constructor
            // leaves it unset.
            this.channel = new int[]{5, 4, 1, 2, 3, 6, 8, 7};
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52d3c4e5193b36ea021ad394615fa657", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52d3c4e5193b36ea021ad394615fa657");
            return;
        }
        super.onCreate(bundle);
        // These services are loaded once per fragment here and are read later by the click
        // handlers and shareRank.
        this.iShareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
        this.mediumRouter = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        this.colorDrawable = new ColorDrawable(-13630460);
        this.analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77c190ccce92805adec592d865dcd8b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77c190ccce92805adec592d865dcd8b5");
            return;
        }
        super.onViewCreated(view, bundle);
        // The header views have to be found before the rank-info subscription below can call
        // bindRankInfo, which writes into them.
        initRankInfoView(view);
        this.mRecyclerView = (HeaderFooterRcview) view.findViewById(R.id.recycler_view);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new HotTrailerAdapter(getContext(), this.mRecyclerView);
        this.adapter.setListener(this);
        this.mRecyclerView.setAdapter(this.adapter);
        // Connects the list's paging UI to vm so that scrolling can drive page loads from the view
        // model.
        PageGuideHelper.bind(new PageableView(this.mRecyclerView), this.vm);
        // Keeps only HotTrailerRank emissions and unsubscribes at DESTROY_VIEW, so a recreated
        // view subscribes again on a fresh adapter.
        this.mBaseViewModel.observeData().compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).ofType(HotTrailerRank.class).subscribe(SubscriberWrapper.wrap(new Action1<HotTrailerRank>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(HotTrailerRank hotTrailerRank) {
                Object[] objArr2 = {hotTrailerRank};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "2903067e9ee649e31c3c8ca25cd6d777", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "2903067e9ee649e31c3c8ca25cd6d777");
                } else {
                    // The adapter gets a read-only view of the page list: structural changes
                    // through it throw, but the trailer objects inside can still be changed, which
                    // the sync handler below relies on.
                    HotTrailerRankFragment.this.adapter.setData(Collections.unmodifiableList(hotTrailerRank.getData()));
                }
            }
        }));
        // Header data arrives on its own stream from the view model, separate from the list pages
        // above.
        this.vm.getRankInfo().subscribe(SubscriberWrapper.wrap(new Action1<HotTrailerRank>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(HotTrailerRank hotTrailerRankInfo) {
                Object[] objArr2 = {hotTrailerRankInfo};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7211a0985f10820bcda07bd79a3cfc4d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7211a0985f10820bcda07bd79a3cfc4d");
                } else {
                    HotTrailerRankFragment.this.bindRankInfo(hotTrailerRankInfo);
                }
            }
        }));
        // Like changes published elsewhere through DataSyncManager are applied to this list; they
        // are moved to the main thread first because the handler calls notifyItemChanged.
        DataSyncManager.getInstance(getContext()).observe(TrailerApproveSyncData.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<TrailerApproveSyncData>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(SubscriberWrapper.wrap(new Action1<TrailerApproveSyncData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(TrailerApproveSyncData trailerApproveSyncData) {
                Object[] objArr2 = {trailerApproveSyncData};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "390c073e3867b1c8939768db94bcfb20", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "390c073e3867b1c8939768db94bcfb20");
                    return;
                }
                // Scans the whole list, so every row with the matching id is updated until one
                // that already matches is reached.
                List<HotTrailer> data = HotTrailerRankFragment.this.adapter.getData();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        HotTrailer hotTrailer = data.get(i);
                        if (hotTrailer.id == trailerApproveSyncData.trailerId) {
                            // The first matching trailer already in sync ends the update
                            if (hotTrailer.like == trailerApproveSyncData.isApproved && hotTrailer.likeCount == trailerApproveSyncData.approveCount) {
                                return;
                            }
                            // Copies both the like flag and the count, then redraws only that
                            // position; for example, with a match at index 3 only item 3 is
                            // rebound.
                            hotTrailer.like = trailerApproveSyncData.isApproved;
                            hotTrailer.likeCount = trailerApproveSyncData.approveCount;
                            HotTrailerRankFragment.this.adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }));
    }

    @Override
    public ViewFactory createViewFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "732a86056c16802c11ba9d5c7b89a705", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "732a86056c16802c11ba9d5c7b89a705");
        }
        return new ResourceViewFactory(R.layout.hot_trailer_rank_fragment);
    }

    @Override
    public BaseViewModel2 createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3da96cc963db3027b1704a1311f3f42c", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3da96cc963db3027b1704a1311f3f42c");
        }
        // The instance is returned to the base class and also kept in vm so this fragment can call
        // its own methods, such as getRankInfo and approve.
        this.vm = new HotTrailerRankViewModel(getContext());
        return this.vm;
    }

    @Override
    public PageRequest<Void> initParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b4b61ea8141ab6650d1ec704686a6626", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b4b61ea8141ab6650d1ec704686a6626");
        }
        // Builds a request with no parameters (null) and a PageCursor created with 10.
        return new PageRequest<Void>(null).setPaging(new PageCursor(10));
    }

    public void initRankInfoView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "afff2aa70bd316fabba17a42ffad841d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "afff2aa70bd316fabba17a42ffad841d");
            return;
        }
        // Every header view is looked up inside the AppBarLayout, so the layout must put the
        // toolbar, title, content, time, back and share views inside the view with id header.
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.header);
        this.toolbar = (Toolbar) appBarLayout.findViewById(R.id.toolbar);
        this.toolbarTitle = (TextView) this.toolbar.findViewById(R.id.toolbar_title);
        this.mTitle = (TextView) appBarLayout.findViewById(R.id.title);
        this.mContent = (TextView) appBarLayout.findViewById(R.id.content);
        this.mTime = (TextView) appBarLayout.findViewById(R.id.time);
        appBarLayout.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view2) {
                Object[] objArr2 = {view2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "dddc7471b440a51d7f0ad57d4f6e3dfe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "dddc7471b440a51d7f0ad57d4f6e3dfe");
                } else {
                    HotTrailerRankFragment.this.getActivity().onBackPressed();
                }
            }
        });
        // Kept in a field so that bindRankInfo can hide it when the ranking has no share info.
        this.share = appBarLayout.findViewById(R.id.share);
        this.share.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view2) {
                Object[] objArr2 = {view2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "09b083cd4ee95be653446da85571cccc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "09b083cd4ee95be653446da85571cccc");
                } else {
                    HotTrailerRankFragment.this.shareRank();
                }
            }
        });
        // Fades the toolbar background and title in while the header collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout2, int i) {
                float f;
                Object[] objArr2 = {appBarLayout2, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bd68206cafd4659f5e72bef553a5310a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bd68206cafd4659f5e72bef553a5310a");
                    return;
                }
                // AppBarLayout reports offsets from 0 when fully expanded to negative values as it
                // collapses, so height is the (negative) offset at full collapse; for example, a
                // 150 px toolbar in a 550 px bar gives height -400 and i2 -200.
                int height = HotTrailerRankFragment.this.toolbar.getHeight() - appBarLayout2.getHeight();
                int i2 = (height / 2) + 0;
                // At or beyond full collapse, the background and title are fully opaque.
                if (i <= height) {
                    HotTrailerRankFragment.this.colorDrawable.setAlpha(255);
                    HotTrailerRankFragment.this.toolbarTitle.setAlpha(1.0f);
                    HotTrailerRankFragment.this.toolbarTitle.setVisibility(View.VISIBLE);
                } else if (i > i2) {
                    HotTrailerRankFragment.this.colorDrawable.setAlpha(0);
                    HotTrailerRankFragment.this.toolbarTitle.setVisibility(View.INVISIBLE);
                } else {
                    // Between the two thresholds the fade is linear: with i3 = -200, an offset of
                    // -300 gives f = (-300 + 200) / -200 = 0.5, so alpha is 127; -200 gives 0 and
                    // -400 gives 1.
                    int i3 = height - i2;
                    // i3 is 0 only when height is 0, and this guard avoids dividing by zero then.
                    if (i3 == 0) {
                        f = 1.0f;
                    } else {
                        f = (((i * 1.0f) - i2) / i3) * 1.0f;
                    }
                    HotTrailerRankFragment.this.colorDrawable.setAlpha((int) (f * 255.0f));
                    HotTrailerRankFragment.this.toolbarTitle.setAlpha(f);
                    HotTrailerRankFragment.this.toolbarTitle.setVisibility(View.VISIBLE);
                }
                // Setting the same drawable again after each change makes the toolbar pick up the
                // new alpha.
                HotTrailerRankFragment.this.toolbar.setBackground(HotTrailerRankFragment.this.colorDrawable);
            }
        });
    }

    private void shareRank() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "760d8020c5be26a33426715dd7b3ea25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "760d8020c5be26a33426715dd7b3ea25");
            return;
        }
        // Shares the whole ranking using rankInfo.shareInfo; bindRankInfo shows the share button
        // only when that object is non-null.
        this.analyseClient.logMge("b_movie_en24pxpr_mc");
        // The page name falls back to an empty string when the host activity does not provide a
        // cid.
        String cid = getActivity() instanceof CidProvider ? ((CidProvider) getActivity()).getCid() : "";
        Set<Integer> hostAppChannelSet = this.iShareBridge.getHostAppChannelSet();
        SparseArray<ShareData> sparseArray = new SparseArray<>(hostAppChannelSet.size());
        // Builds one separate ShareData per channel reported by the share bridge, and every entry
        // carries the same title, content and URL.
        for (Integer num : hostAppChannelSet) {
            ShareData shareParams = new ShareData();
            shareParams.pageName = cid;
            shareParams.title = this.rankInfo.shareInfo.title;
            shareParams.content = this.rankInfo.shareInfo.content;
            // When the ranking has no share URL, a web page URL is built instead, with this
            // screen's inner route "/board/hottrailers" passed in its url query parameter.
            if (!TextUtils.isEmpty(this.rankInfo.shareInfo.url)) {
                shareParams.url = this.rankInfo.shareInfo.url;
            } else {
                shareParams.url = Uri.parse("https://h5.example/asgard/app").buildUpon().appendQueryParameter("url", this.mediumRouter.createInnerUri("/board/hottrailers").toString()).toString();
            }
            sparseArray.put(num.intValue(), shareParams);
        }
        this.iShareBridge.share(getActivity(), sparseArray);
    }

    public void bindRankInfo(HotTrailerRank hotTrailerRankInfo) {
        Object[] objArr = {hotTrailerRankInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3a7ec79517be3ce3dcff484644b3d89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3a7ec79517be3ce3dcff484644b3d89");
            return;
        }
        // Stored before the views are updated so that a later share tap reads the latest ranking.
        this.rankInfo = hotTrailerRankInfo;
        this.mTitle.setText(hotTrailerRankInfo.title);
        this.toolbarTitle.setText(hotTrailerRankInfo.title);
        this.mContent.setText(hotTrailerRankInfo.content);
        this.mTime.setText(hotTrailerRankInfo.updateInfo);
        // The share button is VISIBLE (0) when shareInfo exists and GONE (8) when it is null.
        View view = this.share;
        int i = 0;
        if (hotTrailerRankInfo.shareInfo == null) {
            i = 8;
        }
        view.setVisibility(i);
    }

    @Override
    public void onSharedClicked(HotTrailer hotTrailer, int i) {
        Object[] objArr = {hotTrailer, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec48de32603ad36102bbd00c54be5345", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec48de32603ad36102bbd00c54be5345");
        } else if (hotTrailer != null && hotTrailer.shareInfo != null) {
            // Reached only when the trailer and its shareInfo are both non-null; otherwise the
            // else branch shows a toast instead of sharing.
            this.analyseClient.logMge("b_movie_12evjgc1_mc");
            String str = hotTrailer.shareInfo.img;
            // String.replace removes every occurrence of the segment, not only the first.
            if (str.contains(V1_FORMATTER)) {
                str = str.replace(V1_FORMATTER, "/");
            }
            String cid = getActivity() instanceof CidProvider ? ((CidProvider) getActivity()).getCid() : "";
            // Sized to the fixed channel list, not to the bridge's host channel set that shareRank
            // uses.
            SparseArray<ShareData> sparseArray = new SparseArray<>(this.channel.length);
            for (int i2 = 0; i2 < this.channel.length; i2++) {
                ShareData shareParams = new ShareData();
                shareParams.imageUrl = str;
                shareParams.url = hotTrailer.shareInfo.url;
                shareParams.pageName = cid;
                // Every entry gets the image, URL and page name; the switch only decides title and
                // content: keys 1 and 2 get both, 3 and 4 get the title with empty content, and
                // keys with no case of their own get content only.
                switch (this.channel[i2]) {
                    case 1:
                    case 2:
                        shareParams.title = hotTrailer.shareInfo.title;
                        shareParams.content = hotTrailer.shareInfo.content;
                        break;
                    case 3:
                        shareParams.title = hotTrailer.shareInfo.title;
                        shareParams.content = "";
                        break;
                    case 4:
                        shareParams.title = hotTrailer.shareInfo.title;
                        shareParams.content = "";
                        break;
                    // Case 5 has no break, so it falls into default and also gets the content,
                    // ending up with both title and content.
                    case 5:
                        shareParams.title = hotTrailer.shareInfo.title;
                    default:
                        shareParams.content = hotTrailer.shareInfo.content;
                        break;
                }
                // SparseArray.append keeps keys sorted, so keys that come out of order here, such
                // as 4 after 5, are inserted in their place rather than added at the end.
                sparseArray.append(this.channel[i2], shareParams);
            }
            this.iShareBridge.share(getActivity(), sparseArray);
        } else {
            // Shown when the trailer or its share info is missing, and nothing is shared then.
            ToastUtils.show(getContext(), "分享失败，请稍候或尝试刷新");
        }
    }

    @Override
    public void onApproveClicked(HotTrailer hotTrailer, int i) {
        Object[] objArr = {hotTrailer, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b92740cf9a1f4042886ce230bc336cb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b92740cf9a1f4042886ce230bc336cb0");
            return;
        }
        // The click is logged before the login check, so taps from logged-out users are counted
        // too.
        this.analyseClient.logMge("b_movie_iec2vgwf_mc");
        // When logged out, this tap only starts login and does not approve; vm.approve runs only
        // for a session that is already logged in.
        if (!this.loginSession.isLogin()) {
            this.loginSession.login(getContext(), null);
        } else {
            this.vm.approve(hotTrailer);
        }
    }

    @Override
    public void onTrailerClicked(HotTrailer hotTrailer, int i) {
        Object[] objArr = {hotTrailer, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28b7415c54f1f4ec497574e6585fe9bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28b7415c54f1f4ec497574e6585fe9bc");
            return;
        }
        // The trailer id is sent as the event's single parameter, under the key prevue_id.
        Map<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("prevue_id", hotTrailer.id);
        this.analyseClient.logMge("b_movie_qsaib8a1_mc", hashMap);
        // Opens the "/video" route with the movie id as id and this trailer's id as videoId.
        Intent createInnerIntent = this.mediumRouter.createInnerIntent("/video", "id", String.valueOf(hotTrailer.movieId), "videoId", String.valueOf(hotTrailer.id));
        ActivityLauncher.startActivitySafely(getActivity(), createInnerIntent);
    }

    @Override
    public void onRelatedClicked(HotTrailer hotTrailer, int i) {
        Object[] objArr = {hotTrailer, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fe8c943825898f3bb404a3afb867091", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fe8c943825898f3bb404a3afb867091");
            return;
        }
        // Opens the movie's detail page from the trailer's movie id and name; unlike the other row
        // actions, this one logs no event.
        MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
        params.movieId = hotTrailer.movieId;
        params.movieName = hotTrailer.movieName;
        Intent movieDetail = this.mediumRouter.movieDetail(params);
        ActivityLauncher.startActivitySafely(getActivity(), movieDetail);
    }

    @Override
    public void onCommentClicked(HotTrailer hotTrailer, int i) {
        Object[] objArr = {hotTrailer, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13371c5cf3815229d667e75d386eee99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13371c5cf3815229d667e75d386eee99");
            return;
        }
        this.analyseClient.logMge("b_movie_ov4j88gc_mc");
        // Goes to the same "/video" destination as onTrailerClicked and differs only in the event
        // it logs, which has no parameters.
        Intent createInnerIntent = this.mediumRouter.createInnerIntent("/video", "id", String.valueOf(hotTrailer.movieId), "videoId", String.valueOf(hotTrailer.id));
        ActivityLauncher.startActivitySafely(getActivity(), createInnerIntent);
    }
}
