/*
 * Shows a paged list of users for one user id and lets the signed-in user follow or unfollow each
 * entry. List type 0 loads through getUserFansList2 and any other type through getUserFollowList2.
 * PagedListFragment drives loading through fetchPage and passes each page to showPage, which also
 * pushes the page total into a CounterViewModel taken from the host activity's store. A tap on a
 * row's follow button goes from the adapter through UserStatsListener.onFollowChanged to the
 * repository. When the result succeeds, the row's followStatus is edited in place, the counter
 * moves by one, and a MasterFounderModel is posted on the event bus. Each instance of this
 * fragment observes that stream and reloads when its dataDirty flag is set; the posting fragment
 * clears its own flag first so it keeps its in-place edit.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.author.AuthorInfo2;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.user.HandleResult;
import com.meituan.movie.model.datarequest.mine.bean.FansAndFollowBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The fragment is its own UserStatsListener, so follow-button taps reported by the adapter come
 * back to onFollowChanged in this class.
 */
public class FansFollowFragment extends PagedListFragment implements UserStatsListener {
    /**
     * Many methods first pass their arguments to PatchProxy.isSupport; when it returns true, the
     * call goes to PatchProxy.accessDispatch and the method's own body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "type" argument in onCreate. Type 0 selects the fans fetch, the first page id
     * and the first event ids. In showPage, type 1 selects setCount, and every other type, 0
     * included, selects setPosition.
     */
    public int listType;
    /**
     * Assigned only in createAdapter. getAdapter and the follow callbacks read it, so it is null
     * until the base class has asked for an adapter.
     */
    public FansAndFollowAdapter adapter;
    public MovieSnsRepository repository;
    public Subscription subscription;
    private final CompositeSubscription followSubscriptions = new CompositeSubscription();
    /**
     * Id of the user whose list is fetched. onFollowSuccess compares it with the signed-in id to
     * decide between status 1 and 2.
     */
    public long userId;
    /**
     * Assigned in onViewCreated. Because the store and factory come from the host activity, every
     * fragment of this class in the same activity gets the same CounterViewModel from getValue.
     */
    public Lazy<CounterViewModel> viewModel;
    // Cleared after a follow change made here, so the bus event it posts does not reload this list.
    public boolean dataDirty;

    /**
     * Non-static inner class, so bindItemView can reach the fragment's accountService and
     * getPageCid directly.
     */
    public final class FansAndFollowAdapter extends RecyclerAdapter<FansAndFollowBean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public UserStatsListener listener;

        public FansAndFollowAdapter(Context context, UserStatsListener userStatsListener) {
            super(context);
            Object[] objArr = {FansFollowFragment.this, context, userStatsListener};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, 15731449)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, 15731449);
            } else {
                // Kept so the click handler can report follow taps without holding the fragment
                // type itself.
                this.listener = userStatsListener;
            }
        }

        @Override
        public final View createItemView(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1192657)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1192657);
            }
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return this.mInflater.inflate(R.layout.user_fans_and_follow_item, viewGroup, false);
        }

        @Override
        public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
            Object[] objArr = {chainViewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7971619)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7971619);
                return;
            }
            FansAndFollowBean item = getItem(i);
            // A null item returns early, so the row keeps whatever it showed when last bound.
            if (item == null) {
                return;
            }
            AvatarView avatarView = (AvatarView) chainViewHolder.findView(R.id.pic);
            AuthorInfo2 authorInfo2 = new AuthorInfo2();
            authorInfo2.userId = item.id;
            // The avatar URL is rewritten to request a 50 by 50 image before it reaches
            // AvatarView.
            authorInfo2.avatarUrl = ImageUrlUtils.getResizedUrl(item.avatarurl, 50, 50);
            avatarView.setUser(authorInfo2);
            // Null or empty text is replaced with "", so a recycled row never keeps the previous
            // user's name or signature.
            if (!TextUtils.isEmpty(item.nickName)) {
                chainViewHolder.setContentText(R.id.user_name, item.nickName);
            } else {
                chainViewHolder.setContentText(R.id.user_name, "");
            }
            if (!TextUtils.isEmpty(item.signature)) {
                chainViewHolder.setContentText(R.id.signature, item.signature);
            } else {
                chainViewHolder.setContentText(R.id.signature, "");
            }
            // vipType 0 hides the badge. Any other value shows it (0 is
            // View.VISIBLE).
            if (item.vipType == 0) {
                chainViewHolder.setVisibility(R.id.vip_img, View.GONE);
            } else {
                chainViewHolder.setVisibility(R.id.vip_img, View.VISIBLE);
            }
            // No follow button on the signed-in user's own entry.
            if (FansFollowFragment.this.accountService.getUserId() == item.id) {
                chainViewHolder.setVisibility(R.id.tv_follow_status, View.GONE);
            } else {
                chainViewHolder.setVisibility(R.id.tv_follow_status, View.VISIBLE);
            }
            // Status 0 shows the first label with the unfollowed style. Status 1 shows the second
            // label with the followed style. Any other value, including the 2 set by
            // onFollowSuccess, shows the third label with the followed style.
            if (item.followStatus == 0) {
                chainViewHolder.setContentText(R.id.tv_follow_status, "关注");
                TextView textView = (TextView) chainViewHolder.findView(R.id.tv_follow_status);
                updateFollowStyle(textView, false);
            } else if (item.followStatus == 1) {
                chainViewHolder.setContentText(R.id.tv_follow_status, "已关注");
                TextView textView2 = (TextView) chainViewHolder.findView(R.id.tv_follow_status);
                updateFollowStyle(textView2, true);
            } else {
                chainViewHolder.setContentText(R.id.tv_follow_status, "互相关注");
                TextView textView3 = (TextView) chainViewHolder.findView(R.id.tv_follow_status);
                updateFollowStyle(textView3, true);
            }
            // The listener captures this row's item and position. A signed-out user is sent to
            // DrarevelLoginActivity, with no request and no analytics event.
            chainViewHolder.setOnItemClickListener(R.id.tv_follow_status, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if (FansFollowFragment.this.accountService.isLoggedIn()) {
                        // Status 0 asks to follow. Any other status, 1 or 2, asks to unfollow, and
                        // the position i is passed on so the result can edit this row.
                        if (item.followStatus == 0) {
                            hashMap.put("follow", "yes");
                            FansAndFollowAdapter.this.listener.onFollowChanged(true, i, item.id);
                        } else {
                            hashMap.put("follow", "no");
                            FansAndFollowAdapter.this.listener.onFollowChanged(false, i, item.id);
                        }
                        // The event id is chosen by listType. The label comes from getPageCid,
                        // which also switches on listType.
                        if (FansFollowFragment.getListType(FansFollowFragment.this) == 0) {
                            Analyse.sendMge(Analyse.obtainMge().setLabel(FansFollowFragment.this.getPageCid()).setEventId("b_movie_z8me0yvv_mc").setExtras(hashMap).setAction("click"));
                            return;
                        } else {
                            Analyse.sendMge(Analyse.obtainMge().setLabel(FansFollowFragment.this.getPageCid()).setEventId("b_movie_90ttkdre_mc").setExtras(hashMap).setAction("click"));
                            return;
                        }
                    }
                    FansAndFollowAdapter.this.mContext.startActivity(new Intent(FansAndFollowAdapter.this.mContext, DrarevelLoginActivity.class));
                }
            });
        }

        /**
         * true gives the followed look (hex_f03d37 text on bg_follow), false the other look
         * (hex_ffffff text on bg_unfollow). The flag is boxed as a Byte only for the dispatch
         * arguments.
         */
        private void updateFollowStyle(TextView textView, boolean z) {
            Object[] objArr = {textView, new Byte(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3755845)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3755845);
            } else if (z) {
                textView.setTextColor(this.mContext.getResources().getColor(R.color.hex_f03d37));
                textView.setBackgroundResource(R.drawable.bg_follow);
            } else {
                textView.setTextColor(this.mContext.getResources().getColor(R.color.hex_ffffff));
                textView.setBackgroundResource(R.drawable.bg_unfollow);
            }
        }
    }

    @Override
    public final void onNext(Object pageBase) {
        showPage((PageBase) pageBase);
    }

    public FansFollowFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4121512)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4121512);
            return;
        }
        // Starts dirty, so the first bus event after creation reloads the list.
        this.dataDirty = true;
    }

    /**
     * Static forwarders to private or instance members. The two view model provider classes, the
     * bus observer and the adapter call them.
     */
    public static final ViewModelProvider.Factory getActivityViewModelFactory(FansFollowFragment fansFollowFragment) {
        return fansFollowFragment.getActivityViewModelFactory();
    }

    public static final ViewModelStore getActivityViewModelStore(FansFollowFragment fansFollowFragment) {
        return fansFollowFragment.getActivityViewModelStore();
    }

    public static final int getListType(FansFollowFragment fansFollowFragment) {
        return fansFollowFragment.listType;
    }

    public static final boolean isDataDirty(FansFollowFragment fansFollowFragment) {
        return fansFollowFragment.dataDirty;
    }

    public static final void dispatchFollowSuccess(FansFollowFragment fansFollowFragment, int i, long j, HandleResult handleResult) {
        fansFollowFragment.onFollowSuccess(i, j, handleResult);
    }

    public static final void dispatchUnfollowSuccess(FansFollowFragment fansFollowFragment, int i, long j, HandleResult handleResult) {
        fansFollowFragment.onUnfollowSuccess(i, j, handleResult);
    }

    public static final void dispatchRefresh(FansFollowFragment fansFollowFragment) {
        fansFollowFragment.refresh();
    }

    /**
     * The "type" and "user_id" keys must match the ones read back in onCreate.
     */
    public static FansFollowFragment newInstance(int i, long j) {
        Object[] objArr = {Integer.valueOf(i), Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = FansFollowFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8182666)) {
            return (FansFollowFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8182666);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        bundle.putLong("user_id", j);
        FansFollowFragment fansFollowFragment = new FansFollowFragment();
        fansFollowFragment.setArguments(bundle);
        return fansFollowFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7435442)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7435442);
            return;
        }
        super.onCreate(bundle);
        // Each fragment builds its own repository on the application instance, not on the
        // activity.
        this.repository = new MovieSnsRepository(MovieApplication.getInstance());
        Bundle arguments = getArguments();
        // Without arguments, listType and userId stay 0, so the list fetches type 0 for user id 0.
        if (arguments != null) {
            this.listType = arguments.getInt("type");
            this.userId = arguments.getLong("user_id");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2633257)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2633257);
            return;
        }
        super.onViewCreated(view, bundle);
        // Nothing is built until getValue is first called. ViewModelStoreProvider and
        // ViewModelFactoryProvider supply the host activity's store and factory, so the counter
        // outlives this fragment.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(CounterViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
        // Observed with the view as lifecycle owner. Any posted change reloads the list
        // unless this fragment's own follow change has just cleared dataDirty.
        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe(getViewLifecycleOwner(), new Observer<MasterFounderModel>() {
            @Override
            public final void onChanged(MasterFounderModel masterFounderModel) {
                // A bus event posted while the flag is false only clears nothing; the list stays
                // as edited.
                if (FansFollowFragment.isDataDirty(FansFollowFragment.this)) {
                    FansFollowFragment.dispatchRefresh(FansFollowFragment.this);
                }
            }
        });
    }

    private ViewModelStore getActivityViewModelStore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16497810)) {
            return (ViewModelStore) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16497810);
        }
        // requireActivity throws IllegalStateException when the fragment is not attached. Any
        // getValue on viewModel therefore needs an attached fragment.
        return requireActivity().getViewModelStore();
    }

    private ViewModelProvider.Factory getActivityViewModelFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 18720)) {
            return (ViewModelProvider.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 18720);
        }
        return requireActivity().getDefaultViewModelProviderFactory();
    }

    @Override
    public final com.handmark.pulltorefresh.library.PullToRefreshBase createPullToRefreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6408368)) {
            // Without a dispatch the base class builds the pull-to-refresh view unchanged.
            return super.createPullToRefreshView();
        }
        return (com.handmark.pulltorefresh.library.PullToRefreshBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6408368);
    }

    private FansAndFollowAdapter getFansAndFollowAdapter() {
        return this.adapter;
    }

    @Override
    public final RecyclerAdapter getAdapter() {
        return getFansAndFollowAdapter();
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The new adapter is stored in the field before it is returned, which is what getAdapter
        // and the follow callbacks depend on.
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1080594)) ? (this.adapter = new FansAndFollowAdapter(getActivity(), this)) : (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1080594);
    }

    @Override
    public final String getEmptyText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14108947) ? "暂无内容" : (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14108947);
    }

    @Override
    public final void showPage(PageBase pageBase) {
        Object[] objArr = {pageBase};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12443102)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12443102);
            return;
        }
        // The base class displays the page first; the counter update below only reports its total.
        super.showPage(pageBase);
        // Skipped while detached, because the view model lookup goes through requireActivity.
        if (getActivity() != null) {
            // Example: a type 1 page with a paging total of 37 calls setCount(37), while a type 0
            // page with the same total calls setPosition(37).
            if (this.listType == 1) {
                this.viewModel.getValue().setCount(pageBase.getPagingTotal());
            } else {
                this.viewModel.getValue().setPosition(pageBase.getPagingTotal());
            }
        }
    }

    @Override
    public final void onFollowChanged(boolean z, final int i, final long j) {
        // i is the adapter position later used to edit the row, and j is the target user id sent
        // to the repository.
        Object[] objArr = {z ? (byte) 1 : (byte) 0, Integer.valueOf(i), Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13653020)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13653020);
        } else if (z) {
            // The latest request is kept in subscription, and every request is also held in
            // followSubscriptions, so onDestroy cancels all of them. Results arrive on the main
            // thread because they touch the adapter.
            this.subscription = this.repository.followUser(j).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new PresenterErrorAction(this, i, j)));
        } else {
            this.subscription = this.repository.unfollowUser(j).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new UnfollowAction(this, i, j)));
        }
        // Every request is added to the composite, whichever of the two branches created it.
        this.followSubscriptions.add(this.subscription);
    }

    private final void onFollowSuccess(int i, long j, HandleResult handleResult) {
        Object[] objArr = {Integer.valueOf(i), Long.valueOf(j), handleResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14583012)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14583012);
        } else if (handleResult.result) {
            List<FansAndFollowBean> list = this.adapter.getData();
            // Following back one of the signed-in user's own fans makes the follow mutual (2).
            if (this.listType == 0) {
                // The check uses the list owner's id, so following someone from another user's
                // fans list sets status 1.
                if (this.userId == this.accountService.getUserId()) {
                    list.get(i).followStatus = 2;
                } else {
                    list.get(i).followStatus = 1;
                }
            } else {
                list.get(i).followStatus = 1;
            }
            // The whole data set is redrawn, so the edited row rebinds with its new label and
            // style.
            this.adapter.notifyDataSetChanged();
            // The shared counter moves by one without reloading the page total.
            this.viewModel.getValue().increaseCount();
            // The flag stays false until onPause or onResume sets it again, so other bus events in
            // that window do not reload this list either.
            this.dataDirty = false;
            BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(new MasterFounderModel(j, true));
        }
    }

    private final void onUnfollowSuccess(int i, long j, HandleResult handleResult) {
        Object[] objArr = {Integer.valueOf(i), Long.valueOf(j), handleResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13946841)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13946841);
        } else if (handleResult.result) {
            // Status 0 is set whether the row showed 1 or 2, so the row goes back to the
            // unfollowed label and style.
            this.adapter.getData().get(i).followStatus = 0;
            this.adapter.notifyDataSetChanged();
            // Mirrors increaseCount in onFollowSuccess; only a successful result moves the
            // counter.
            this.viewModel.getValue().decreaseCount();
            this.dataDirty = false;
            BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(new MasterFounderModel(j, false));
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13431278)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13431278);
            return;
        }
        // Set before super.onResume, so a bus event delivered while resuming reloads the list.
        this.dataDirty = true;
        super.onResume();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The page id in the view event is chosen by listType, type 0 getting the first id and any
        // other type the second.
        if (this.listType == 0) {
            hashMap.put("page_id", "41992234");
            Analyse.sendMge(Analyse.obtainMge().setLabel(getPageCid()).setExtras(hashMap).setAction("view"));
            return;
        }
        hashMap.put("page_id", "41992235");
        Analyse.sendMge(Analyse.obtainMge().setLabel(getPageCid()).setExtras(hashMap).setAction("view"));
    }

    public final String getPageCid() {
        // Type 0 maps to the first cid and every other type to the second. The adapter's click
        // events use this cid as their label.
        return this.listType == 0 ? "c_movie_4nuwfceq" : "c_movie_5aejj3qx";
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7748556)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7748556);
            return;
        }
        // Re-arms reloading once the user leaves the page after a follow change made here.
        this.dataDirty = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9821002)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9821002);
        } else {
            super.onDestroy();
            // Cancels every follow request so no callback can touch the adapter after destroy.
            Subscription subscription = this.subscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
            this.followSubscriptions.clear();
        }
    }

    @Override
    public final Observable<? extends PageBase<FansAndFollowBean>> fetchPage(int i, int i2, long j, String str) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Long.valueOf(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3673230)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3673230);
        }
        if (this.listType == 0) {
            return this.repository.getUserFansList2(this.userId, i, i2, j);
        }
        return this.repository.getUserFollowList2(this.userId, i, i2, j);
    }

    @Override
    public final int createDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a dispatch, the layout id R.layout.user_type_empty is returned.
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14056065) ? R.layout.user_type_empty : ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14056065)).intValue();
    }

    @Override
    public final List transform(List list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a dispatch, the list goes through the base class transform unchanged.
        return (List) (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12660516) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12660516) : super.transform(list));
    }

    @Override
    public final int getPageSize() {
        // Each request asks the pager for 10 entries.
        return 10;
    }
}
