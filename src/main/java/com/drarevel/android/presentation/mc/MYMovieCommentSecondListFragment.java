/*
 * Shows one page of short comments for a movie in a pull-to-refresh list, and reloads it when a
 * hot-word tag is tapped. newInstance packs the movie id, tags and display flags into arguments.
 * onCreateView unpacks them into fields, and initParams and onViewCreated turn them into the
 * request and the sort type. Because autoLoad returns false, onActivityCreated starts the first
 * forced network load itself, and results come back through observeDataChage, which fills the
 * adapter and passes the user's own comment on the first page to the host activity. Nearly every
 * method first asks PatchProxy.isSupport whether the call is redirected; if so, accessDispatch
 * runs in its place and the body is skipped.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.CommentViewModel;
import com.drarevel.android.presentation.comment.MYMovieCommentListActivity;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.PinnedSectionHeaderHelper;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.base.PageAnalyseInfo;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.presentation.mc.utils.ActorFollowBus;
import com.drarevel.android.presentation.mc.utils.FollowActorModel;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action1;

/**
 * Implements View.OnClickListener for the hot-word tags and PageAnalyseInfo, whose getCid and
 * getValLab describe the page handed to AnalyseManager.onPageResume.
 */
public class MYMovieCommentSecondListFragment extends QuickFragment<ShortCommentRepository.MovieCommentParams, MovieCommentList> implements View.OnClickListener, PageAnalyseInfo {
    /**
     * Passed to every PatchProxy check in the outer class; each anonymous listener declares its
     * own field of the same name, which shadows this one inside that listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ID and TAG_TYPE equal the keys newInstance writes, and TAG equals "tag", but most reads and
     * writes spell the keys as literals, so changing a constant would not change the stored keys.
     */
    public static final String ID = "id";
    public static final String TAG = "tag";
    public static final String TAG_TYPE = "TAG_TYPE";
    public MYMovieCommentListAdapter mAdapter;
    public CommentViewModel mItemBasePageViewModel;
    public PullToRefreshViewFactory<HeaderFooterRcview> mPullTofreshRcViewFactory;
    /**
     * Selected hot-word tag: it starts at 0, is replaced by the "tag" argument in onCreateView and
     * by the tapped HotCommentKey in onClick, and is also used as the view model's sort type.
     */
    public int mCurrentTag;
    public FlexboxLayout hotLayout;
    public TextView commentCount;

    /**
     * Read from "production_type" with a default of 1 and passed only to the adapter.
     */
    public int shareCardType;
    public int mLevel;
    /**
     * Copied onto every Comment in setList, including the marker row.
     */
    public boolean isReadyShow;
    /**
     * Last row clicked in the adapter; it is null until the first click, and notifyFollow changes
     * nothing while it is null.
     */
    public com.drarevel.android.presentation.mc.impl.ShortCommentHolder.ShortCommentModel currentModel;
    /**
     * Movie id from the "id" argument, default 0; it goes into the request and is given to the
     * adapter.
     */
    public long itemId;
    /**
     * Created anew on each hot-word tap in onClick and dismissed by the data, error or ERROR-state
     * callbacks; it is null before the first tap, hence the null checks there.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Loaded in initParams only to supply the user id of the request.
     */
    public ILoginSession mILoginSession;
    /**
     * Header tip view, hidden in onViewCreated and never shown again by this class.
     */
    public View vTip;
    /**
     * From the "TAG_TYPE" argument, default 0, and copied into the request.
     */
    public int tagType;

    public MYMovieCommentSecondListFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        // When isSupport reports a redirect, accessDispatch runs instead and the constructor
        // returns without setting the tag or level; the other methods open with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fedcfe374592d2c37e8c81e5a58630f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fedcfe374592d2c37e8c81e5a58630f1");
            return;
        }
        // The tag stays 0 until onCreateView reads the arguments.
        this.mCurrentTag = 0;
        // Sent as the level (param.type) in initParams. Fragments built through newInstance always use 2.
        this.mLevel = 2;
    }

    /**
     * Inputs go into arguments rather than constructor parameters because the framework recreates
     * fragments through the no-argument constructor and restores their arguments. Example:
     * newInstance(true, 42, 3, 5, 1) makes onCreateView set isReadyShow true, itemId 42,
     * shareCardType 3, mCurrentTag 5 and tagType 1.
     */
    public static MYMovieCommentSecondListFragment newInstance(boolean isReadyShow, long movieId, int showType, int tag, int type) {
        // The boolean is boxed as byte 1 or 0 in the dispatch argument array.
        Object[] objArr = new Object[]{isReadyShow ? (byte) 1 : (byte) 0, Long.valueOf(movieId), Integer.valueOf(showType), Integer.valueOf(tag), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "60af63a7f58436d6d33c7dee9ffaed2b", 4611686018427387904L)) {
            return (MYMovieCommentSecondListFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "60af63a7f58436d6d33c7dee9ffaed2b");
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("ready_show", isReadyShow);
        bundle.putLong("id", movieId);
        bundle.putInt("tag", tag);
        bundle.putInt("TAG_TYPE", type);
        bundle.putInt("production_type", showType);

        MYMovieCommentSecondListFragment commentFragment = new MYMovieCommentSecondListFragment();
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba2558ba3f2de80633ca36937276c817", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba2558ba3f2de80633ca36937276c817");
            return;
        }
        super.onCreate(savedInstanceState);

        // Issued once per onCreate, after the base fragment is set up and before any view exists.
        CommentUtils.queryShortComment(getContext(), 11);
    }


    @Override
    public ViewFactory createViewFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8066cbc2935e83816364f530d0579015", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8066cbc2935e83816364f530d0579015");
        }
        // Kept in a field because onViewCreated later takes the HeaderFooterRcview from this
        // factory to attach the layout manager and the adapter.
        mPullTofreshRcViewFactory = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
        return mPullTofreshRcViewFactory;
    }

    @Override
    public BaseViewModel2 createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55bd3d1bc74be65707dca13fbfaae76e", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55bd3d1bc74be65707dca13fbfaae76e");
        }
        // Kept as the concrete CommentViewModel so that setSortType and load can be called on it;
        // observeDataChage reads results through the base class's mBaseViewModel.
        mItemBasePageViewModel = new CommentViewModel(ShortCommentRepositoryProvider.createRepository(getContext()));
        return mItemBasePageViewModel;
    }


    @Override
    public PageRequest<ShortCommentRepository.MovieCommentParams> initParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "359c50e86bc29d39bd865279a365a3d4", 4611686018427387904L)) {
            return (PageRequest<ShortCommentRepository.MovieCommentParams>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "359c50e86bc29d39bd865279a365a3d4");
        }
        // The login session is looked up here so that the request carries the current user's id.
        mILoginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);

        // The request carries the movie id, the current tag, the tag type, the user id and mLevel;
        // pageNum is fixed at 3 and hot is always true.
        ShortCommentRepository.MovieCommentParams param = new ShortCommentRepository.MovieCommentParams();
        param.movieId = itemId;
        param.pageSize = mCurrentTag;
        param.limit = this.tagType;
        param.userId = mILoginSession.getUserId();
        param.type = mLevel;
        param.pageNum = 3;
        param.hot = true;

        // ForceNetWork matches the policy used by every explicit load in this class.
        return new PageRequest<>(param)
                .setCachePolicy(CachePolicy2.ForceNetWork);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Object[] objArr = new Object[]{inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b29d6230da4012928f8f3a7913bc21a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b29d6230da4012928f8f3a7913bc21a");
        }
        // Arguments are read before super.onCreateView so the fields are set when the base builds
        // the view; a fragment created without arguments throws here, so it must come from
        // newInstance or get arguments some other way.
        isReadyShow = getArguments().getBoolean("ready_show");
        itemId = getArguments().getLong("id", 0);
        shareCardType = getArguments().getInt("production_type", 1);
        mCurrentTag = getArguments().getInt("tag", 0);
        this.tagType = getArguments().getInt(TAG_TYPE, 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a9c119681cd37e6d4c6f977e46d2b30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a9c119681cd37e6d4c6f977e46d2b30");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The first load starts here because autoLoad returns false; it reuses the data and paging
        // of mParams and forces the network. onViewCreated runs before onActivityCreated, so the
        // sort type is already set by this point.
        mItemBasePageViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64d428f8e726bda70f47cdac3b7804ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64d428f8e726bda70f47cdac3b7804ef");
            return;
        }
        super.onResume();
        // Reports the page to AnalyseManager, which receives this fragment as its PageAnalyseInfo.
        AnalyseManager.onPageResume(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "341b8d14b84966681c7a724bd82e7d55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "341b8d14b84966681c7a724bd82e7d55");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The sort type is set before the first load in onActivityCreated, so the first page
        // follows the tag taken from the arguments.
        mItemBasePageViewModel.setSortType(mCurrentTag);
        HeaderFooterRcview headerFooterRcview = mPullTofreshRcViewFactory.getView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        headerFooterRcview.setLayoutManager(layoutManager);

        // The adapter gets the fragment's lifecycle through
        // ApproveTransformerProvider.FragmentLifecycle plus the movie id; its cid is the same
        // string that getCid returns.
        mAdapter = new MYMovieCommentListAdapter(getActivity(), new ApproveTransformerProvider.FragmentLifecycle(this), itemId);
        mAdapter.setCid("c_dhv43z71");
        // The listener only remembers the clicked model, so that notifyFollow can later change
        // that row's follow flag.
        mAdapter.setClickItemListener(new MYMovieCommentListNewAdapter.ClickItemListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(ShortCommentHolder.ShortCommentModel shortCommentModel) {
                Object[] objArr2 = {shortCommentModel};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5030f94399905923d5696ed1750f71d0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5030f94399905923d5696ed1750f71d0");
                    return;
                }
                currentModel = shortCommentModel;
            }
        });
        mAdapter.setShareCardType(shareCardType);
        headerFooterRcview.setAdapter(mAdapter);

        // PageableView wraps the same list view and is bound to the view model by PageGuideHelper
        // below.
        PageableView pageableView = new PageableView(headerFooterRcview);
        // Inflated against the root view without attaching it, so the header takes layout params
        // suited to that parent but is added only as an adapter header.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.drarevel_mc_fragment_movie_comment_header, (ViewGroup) view, false);
        hotLayout = headerView.findViewById(R.id.hot_content);
        commentCount = headerView.findViewById(R.id.tv_comment_count);
        // The comment entry, the count and the tip are hidden here and not shown again by this
        // class; hotLayout is left as inflated.
        headerView.findViewById(R.id.comment).setVisibility(View.GONE);
        commentCount.setVisibility(View.GONE);
        vTip = headerView.findViewById(R.id.v_tip);
        vTip.setVisibility(View.GONE);

        mAdapter.addHeader(headerView);
        // Enabled after the header is added, using the same list view and adapter.
        PinnedSectionHeaderHelper.enablePinnedSectionHeader(headerFooterRcview, mAdapter);

        PageGuideHelper.bind(pageableView, mItemBasePageViewModel);

        // 数据变更订阅
        observeDataChage();

    }

    /**
     * Sets up three subscriptions, each passed through bindToLifecycle: the loaded data, the load
     * state and, through notifyFollow, follow events.
     */
    private void observeDataChage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86b3ffaf29346a8887d425b87f0dbd5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86b3ffaf29346a8887d425b87f0dbd5b");
            return;
        }
        mBaseViewModel.observeData()
                .compose(bindToLifecycle())
                .subscribe(new Action1<MovieCommentList>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(MovieCommentList data) {
                        Object[] objArr2 = {data};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "acc62549d07795ae860ac822e45bc880", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "acc62549d07795ae860ac822e45bc880");
                            return;
                        }
                        // Any arriving list ends a progress dialog shown by onClick.
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        // Only the first page (paging offset 0) reaches the host, and only when
                        // the host is MYMovieCommentListActivity; later pages leave the activity's
                        // comment alone.
                        if (data.getPagingOffest() == 0 && getActivity() instanceof MYMovieCommentListActivity) {
                            MYMovieCommentListActivity activity = (MYMovieCommentListActivity) getActivity();
                            activity.setComment(data.myComment);
                        }
                        // Each delivered list goes through setList, which builds the adapter's
                        // rows from this data alone.
                        setList(data);
                    }
                }, new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Throwable throwable) {
                        Object[] objArr2 = {throwable};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ce93b7b9ed21d6e2af003e3dff70fb50", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ce93b7b9ed21d6e2af003e3dff70fb50");
                            return;
                        }
                        // An error also closes the dialog, so a failed reload after a tap does not
                        // leave it open.
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                    }
                });

        mBaseViewModel.observeStates().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<LoadState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(LoadState pageState) {
                Object[] objArr2 = {pageState};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "396701fa2f79af630c47abfca1641c93", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "396701fa2f79af630c47abfca1641c93");
                    return;
                }
                // An ERROR reported as a state closes the dialog too; other states leave it shown
                // until data or an error arrives.
                if (pageState == LoadState.ERROR && mProgressDialog != null)
                    mProgressDialog.dismiss();
            }
        }));
        // Follow events are subscribed here, once per onViewCreated.
        notifyFollow();
    }

    /**
     * Gives the adapter a new list built only from this data instead of adding to the rows already
     * shown.
     */
    private void setList(MovieCommentList data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fcfc872cee4ceac4350b6650e85ba4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fcfc872cee4ceac4350b6650e85ba4a");
            return;
        }
        ArrayList<Comment> list = new ArrayList<>();
        // A list with at least one comment gets a synthetic Comment with content "最新" and typeId
        // -1 in front of it. With no comments the adapter gets an empty list and no marker row.
        // Example: 20 comments give 21 rows.
        if (!CollectionUtils2.isEmpty(data.comments)) {
            Comment fake = new Comment();
            fake.content = "最新";
            fake.typeId = -1;
            list.add(fake);
            list.addAll(data.comments);
        }

        // The flag is set on the marker row too.
        for (Comment it : list) {
            it.isReadyShow = isReadyShow;
        }

        mAdapter.setData(list);
    }

    /**
     * Returning false leaves the first load to onActivityCreated; this method has no PatchProxy
     * guard.
     */
    @Override
    public boolean autoLoad() {
        return false;
    }

    @Override
    public String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d95fce669568104c19c2308117af651", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d95fce669568104c19c2308117af651");
        }
        // The same page id is set on the adapter in onViewCreated.
        return "c_dhv43z71";
    }

    @Override
    public Map<String, Object> getValLab() {
        // No extra labels are supplied for page analysis.
        return null;
    }

    @Override
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53c01f8a5ee5bc2ae8c4ca68568ef868", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "53c01f8a5ee5bc2ae8c4ca68568ef868");
            return;
        }
        // Only hot-word views are handled, and their view tag must be a HotCommentKey or the cast
        // throws.
        if (v.getId() == R.id.hot_word) {
            int tag = ((HotCommentKey) v.getTag()).tag;
            // Tapping the tag that is already selected does nothing: no dialog and no reload.
            if (mCurrentTag == tag) {
                return;
            }
            mCurrentTag = tag;

            // All children of hotLayout are deselected before the tapped one is selected, which
            // keeps exactly one tag selected.
            int count = hotLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                hotLayout.getChildAt(i).setSelected(false);
            }
            v.setSelected(true);

            // A new dialog is created on each tap, and the callbacks in observeDataChage dismiss
            // whichever one the field holds last.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在加载…");
            mProgressDialog.show();

            // The new tag becomes the sort type before the reload, which again forces the network
            // with the data and paging of mParams.
            mItemBasePageViewModel.setSortType(mCurrentTag);
            mItemBasePageViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
        }
    }

    /**
     * Updates the follow flag of the last clicked comment when ActorFollowBus posts a follow
     * change for that comment's author.
     */
    private void notifyFollow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MYMovieCommentSecondListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89314840b8bd0a018a347c466db65681", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89314840b8bd0a018a347c466db65681");
            return;
        }
        ActorFollowBus.getInstance().observe().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<FollowActorModel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(final FollowActorModel followActorModel) {
                Object[] objArr2 = {followActorModel};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d5ff7dae001784a8aafbc7f11b5c832d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d5ff7dae001784a8aafbc7f11b5c832d");
                    return;
                }
                if (followActorModel == null) return;
                // Null events and events from FOLLOWFROM_COMMENTT1ORT2 or FOLLOWFROM_MOVIEDETAIL
                // are ignored, as is any event that arrives before the adapter exists.
                if (followActorModel.followFrom == CommentActorWatchView.FollowFromType.FOLLOWFROM_COMMENTT1ORT2) {
                    return;
                }
                if (followActorModel.followFrom == CommentActorWatchView.FollowFromType.FOLLOWFROM_MOVIEDETAIL) {
                    return;
                }
                if (mAdapter == null) return;
                // A match needs a positive user id on the event and a row that has been clicked;
                // rows never clicked keep their flag here.
                if (followActorModel.userId > 0 && currentModel != null) {
                    int count = mAdapter.getHeaderCount();
                    Comment data = currentModel.comment;

                    // The comment needs a positive user id equal to the event's; then its follow
                    // flag is set and the whole list is redrawn. Example: after a click on a
                    // comment by user 7, an event with userId 7 and follow true marks that comment
                    // as followed, while an event for user 8 changes nothing.
                    if (data != null && data.userId > 0 && data.userId == followActorModel.userId) {
                        data.follow = followActorModel.follow;
                        currentModel.comment = data;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }

}
