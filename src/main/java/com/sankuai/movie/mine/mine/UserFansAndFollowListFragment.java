/*
 * Shows one user's fans or the users they follow as a paged pull-to-refresh list, and lets the
 * signed-in viewer follow or unfollow each entry. newInstance stores the list type and user id as
 * arguments, onCreate reads them back, and doLoadPage uses the type to pick the fans request or
 * the follow request. Each loaded page's total is pushed into a view model owned by the hosting
 * activity. The inner adapter binds the rows and sends follow-button taps back to the fragment
 * through UserFollowListener; on success, follow rewrites the entry's followStatus, redraws the
 * list and adjusts the follow count in the view model. Most methods first ask PatchProxy about
 * changeQuickRedirect, and when it reports support they return the dispatched result instead of
 * running their own body.
 */
package com.sankuai.movie.mine.mine;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.author.AuthorInfo2;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.rest.model.user.HandleResult;
import com.meituan.movie.model.datarequest.mine.bean.FansAndFollowBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.eventbus.events.RefreshEvent;

import java.util.HashMap;
import java.util.List;

public class UserFansAndFollowListFragment extends DrareVelPageRcFragment<FansAndFollowBean> implements UserFollowListener {
    /**
     * Same key that newInstance and onCreate use for the list type; the user id travels under
     * "user_id", which has no constant.
     */
    public static final String TYPE_OBJ = "type";
    /**
     * The fragment compares objType with the literals 0 and 1, which match these two constants.
     */
    public static final int ACTION_TYPE_FANS = 0;
    public static final int ACTION_TYPE_FOLLOW = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in onViewCreated, and onNext and both follow callbacks call getValue on it, so
     * they depend on onViewCreated having run first.
     */
    public kotlin.Lazy<UserFanAndFollowListActivityVM> mViewModel;
    public MovieSnsRepository snsService;
    /**
     * Stays 0, the fans list, when the fragment has no arguments.
     */
    public int objType;
    /**
     * Written only by onNext, and only while the follow list is shown.
     */
    public int followNum;
    public UserActionAdapter userActionAdapter;
    /**
     * Id of the user whose list is shown; the follow callback compares it with the signed-in
     * account id.
     */
    public long userId;
    /**
     * Holds only the latest follow or unfollow request; earlier ones remain reachable only through
     * followSubscriptions.
     */
    public rx.Subscription subscription;
    private final rx.subscriptions.CompositeSubscription followSubscriptions = new rx.subscriptions.CompositeSubscription();
    public com.handmark.pulltorefresh.library.PullToRefreshBase mPullToRefreshBase;

    /**
     * Packs the list type and the user id into the arguments that onCreate reads. For example,
     * newInstance(ACTION_TYPE_FOLLOW, 42) gives the follow list of user 42.
     */
    public static UserFansAndFollowListFragment newInstance(int type, long userId) {
        Object[] objArr = {Integer.valueOf(type), Long.valueOf(userId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport returns true, the call goes to PatchProxy.accessDispatch and
        // the rest of the body does not run; the same guard opens most methods below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7e7ed0c20b208a8102a55ac665792eae", 4611686018427387904L)) {
            return (UserFansAndFollowListFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7e7ed0c20b208a8102a55ac665792eae");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("user_id", userId);
        UserFansAndFollowListFragment fragment = new UserFansAndFollowListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "92bb7b9537f15c9ce3cfc991d91cd39b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "92bb7b9537f15c9ce3cfc991d91cd39b");
            return;
        }
        super.onCreate(savedInstanceState);
        // One repository per fragment, built from the activity; doLoadPage and follow send all
        // their requests through it.
        this.snsService = new MovieSnsRepository(getActivity());
        // Without arguments, objType and userId keep their default 0.
        if (getArguments() != null) {
            this.objType = getArguments().getInt("type");
            this.userId = getArguments().getLong("user_id");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77589960823a74955f76b0f77fb56127", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77589960823a74955f76b0f77fb56127");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The view model is shared with the hosting activity
        this.mViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.JvmClassMappingKt.getKotlinClass(UserFanAndFollowListActivityVM.class), () -> {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "88fc3beaa8f75ce2624b4e8156d34827", 4611686018427387904L)) {
                return (ViewModelStore) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "88fc3beaa8f75ce2624b4e8156d34827");
            }
            return requireActivity().getViewModelStore();
        }, () -> {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7469a654a2e7b6a39340a0133591c0b9", 4611686018427387904L)) {
                return (ViewModelProvider.Factory) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7469a654a2e7b6a39340a0133591c0b9");
            }
            return requireActivity().getDefaultViewModelProviderFactory();
        });
    }

    @Override
    public com.handmark.pulltorefresh.library.PullToRefreshBase createPullToRefreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d45b05299786206fc8d00f13d7c58ca", 4611686018427387904L)) {
            return (com.handmark.pulltorefresh.library.PullToRefreshBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d45b05299786206fc8d00f13d7c58ca");
        }
        // Keeps the base class's view in a field before handing it back.
        this.mPullToRefreshBase = super.createPullToRefreshView();
        return this.mPullToRefreshBase;
    }

    @Override
    public UserActionAdapter getAdapter() {
        // Returns null until createAdapter has run.
        return this.userActionAdapter;
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcd8b8a872436b1aeca5aaf2dd460ef9", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcd8b8a872436b1aeca5aaf2dd460ef9");
        }
        // Passes this fragment as the UserFollowListener, so taps on a row's follow button end up
        // in follow below.
        this.userActionAdapter = new UserActionAdapter(getActivity(), this);
        return this.userActionAdapter;
    }

    @Override
    public void onNext(PageBase<FansAndFollowBean> entity) {
        Object[] objArr = {entity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf74898ee3a6807102a957a43737e458", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf74898ee3a6807102a957a43737e458");
            return;
        }
        // The base class handles the page first; the count update follows.
        super.onNext(entity);
        // getActivity is null once the fragment is detached, and then no count is pushed.
        if (getActivity() != null) {
            // objType 1 is the follow list, and any other value is reported as the fans count. For
            // example, a page total of 37 on the follow list sets followNum to 37 and calls
            // updateFollowNum(37).
            if (this.objType == 1) {
                this.followNum = entity.getPagingTotal();
                this.mViewModel.getValue().updateFollowNum(entity.getPagingTotal());
                return;
            }
            this.mViewModel.getValue().updateFansNum(entity.getPagingTotal());
        }
    }

    @Override
    public void follow(final boolean result, final int position, long userId) {
        // The boolean is packed as a byte, 1 or 0, for the dispatch argument array.
        Object[] objArr = {Byte.valueOf(result ? (byte) 1 : 0), Integer.valueOf(position), Long.valueOf(userId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7030202153604c2da0643cfe0844b522", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7030202153604c2da0643cfe0844b522");
        } else if (result) {
            // The most recent request is held in subscription, and every request is also held in
            // followSubscriptions, so onDestroy cancels all of them.
            this.subscription = this.snsService.followUser(userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap((HandleResult handleResult) -> {
                Object[] objArr2 = {position, handleResult};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5ba14272f929c92539b2866d4af20a42", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5ba14272f929c92539b2866d4af20a42");
                } else if (handleResult.result) {
                    // position is the adapter index captured when the row was bound, and it
                    // indexes straight into the adapter's data list.
                    List<FansAndFollowBean> list = UserFansAndFollowListFragment.this.userActionAdapter.getData();
                    if (UserFansAndFollowListFragment.this.objType == 0) {
                        // Following back a fan of the current user makes the follow mutual
                        if (UserFansAndFollowListFragment.this.userId == UserFansAndFollowListFragment.this.accountService.getUserId()) {
                            list.get(position).followStatus = 2;
                        } else {
                            list.get(position).followStatus = 1;
                        }
                    } else {
                        // On the follow list, and on another user's fans list, a successful follow
                        // sets status 1, plain following.
                        list.get(position).followStatus = 1;
                    }
                    // notifyDataSetChanged rebinds every row, so bindDataItem redraws the button
                    // label and style for the new status.
                    UserFansAndFollowListFragment.this.userActionAdapter.notifyDataSetChanged();
                    // The follow count goes up after any successful follow, whichever list type is
                    // shown.
                    UserFansAndFollowListFragment.this.mViewModel.getValue().plusFollowNum();
                }
            }));
            this.followSubscriptions.add(this.subscription);
        } else {
            this.subscription = this.snsService.unfollowUser(userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap((HandleResult handleResult) -> {
                Object[] objArr2 = {position, handleResult};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5b4dfb41374d69c7d2220f78610840e4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5b4dfb41374d69c7d2220f78610840e4");
                } else if (handleResult.result) {
                    // Unfollow sets 0 whether the entry was 1 or 2, so a mutual entry falls back
                    // to the plain Follow button.
                    UserFansAndFollowListFragment.this.userActionAdapter.getData().get(position).followStatus = 0;
                    UserFansAndFollowListFragment.this.userActionAdapter.notifyDataSetChanged();
                    UserFansAndFollowListFragment.this.mViewModel.getValue().minusFollowNum();
                }
            }));
            this.followSubscriptions.add(this.subscription);
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca4719102f9f9c8706b6f781823718a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca4719102f9f9c8706b6f781823718a9");
            return;
        }
        super.onResume();
        // Reports one view event per resume, with a page_id chosen by list type: 0 for fans,
        // anything else for follow.
        HashMap<String, Object> map = new HashMap<>();
        if (this.objType == 0) {
            map.put("page_id", "41992234");
            AnalyseManager.report(AnalyseManager.newEvent().setCid(getCid()).setParams(map).setEventType("view"));
            return;
        }
        map.put("page_id", "41992235");
        AnalyseManager.report(AnalyseManager.newEvent().setCid(getCid()).setParams(map).setEventType("view"));
    }

    public String getCid() {
        // Page identifier for analytics: one value for objType 0 and another for every other
        // value. onResume and the follow-button click events both use it.
        if (this.objType == 0) {
            return "c_movie_4nuwfceq";
        }
        return "c_movie_5aejj3qx";
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77b39619df6bfeb1e268dc7535573c0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77b39619df6bfeb1e268dc7535573c0d");
            return;
        }
        super.onDestroy();
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        // clear() on an RxJava CompositeSubscription unsubscribes and removes every member, but
        // leaves the composite itself usable.
        this.followSubscriptions.clear();
    }

    @Override
    public rx.Observable<? extends PageBase<FansAndFollowBean>> doLoadPage(int nextPage, int count, long offset, String token) {
        Object[] objArr = {Integer.valueOf(nextPage), Integer.valueOf(count), Long.valueOf(offset), token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // objType 0 loads the fans list and any other value loads the follow list; nextPage, count
        // and offset go to the repository as given.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88a3cedb1d00de9eb0af401015606020", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88a3cedb1d00de9eb0af401015606020") : this.objType == 0 ? this.snsService.getUserFansList2(this.userId, nextPage, count, offset) : this.snsService.getUserFollowList2(this.userId, nextPage, count, offset);
    }

    @Override
    public List formatData(List<FansAndFollowBean> objs) {
        Object[] objArr = {objs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85e72d98400ebb5744c80997784aface", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85e72d98400ebb5744c80997784aface");
        }
        // Passes the page through the base class's formatting unchanged.
        return super.formatData(objs);
    }

    /**
     * Any RefreshEvent delivered here reloads the list through the base class's refresh().
     */
    public void onEventMainThread(RefreshEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60074d8b6a4fc65316dfd8a19d6f5bbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60074d8b6a4fc65316dfd8a19d6f5bbb");
        } else {
            refresh();
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    @Override
    public String getEmptyText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Text for an empty list, meaning "No content yet".
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "744868ab1936bd14a3017ba623a24584", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "744868ab1936bd14a3017ba623a24584") : "暂无内容";
    }

    @Override
    public int getLoadFinishView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0118e14fd29a6919d762603bde8b8cc5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0118e14fd29a6919d762603bde8b8cc5")).intValue();
        }
        // Layout the base class shows as its load-finish view.
        return R.layout.user_type_empty;
    }

    @Override
    public int getPagingLimit() {
        // Page size of 10 entries, given to the base class's paging.
        return 10;
    }

    /**
     * Inner, non-static adapter, because binding reads accountService and objType from the
     * enclosing fragment. It turns each FansAndFollowBean into one row.
     */
    public class UserActionAdapter extends HeaderFooterAdapter<FansAndFollowBean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Receives every follow or unfollow tap; in this file it is the enclosing fragment.
         */
        public UserFollowListener listener;

        public UserActionAdapter(Context context, UserFollowListener followListener) {
            super(context);
            Object[] objArr = {UserFansAndFollowListFragment.this, context, followListener};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "307e5eaf8f79626ec074a714de29419f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "307e5eaf8f79626ec074a714de29419f");
                return;
            }
            this.listener = followListener;
        }

        @Override
        public View createDataItemView(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d923f390137b0c17fa0ee2b07cdc2d1", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d923f390137b0c17fa0ee2b07cdc2d1");
            }
            // Inflates without attaching to parent, since the RecyclerView attaches the row
            // itself.
            return this.mInflater.inflate(R.layout.user_fans_and_follow_item, parent, false);
        }

        @Override
        public void bindDataItem(RecyclerViewHolder holder, final int position) {
            Object[] objArr = {holder, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20012bbaa29e53ca59a20861d2ffadb1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20012bbaa29e53ca59a20861d2ffadb1");
                return;
            }
            // A null item returns early, so the recycled view keeps whatever it showed before.
            final FansAndFollowBean userAction = getItem(position);
            if (userAction == null) {
                return;
            }
            AvatarView imgPic = (AvatarView) holder.getView(R.id.pic);
            AuthorInfo2 user = new AuthorInfo2();
            user.userId = userAction.id;
            // Asks ImageUrlUtils for a 50 by 50 version of the avatar URL before handing it to
            // AvatarView.
            user.avatarUrl = ImageUrlUtils.getResizedUrl(userAction.avatarurl, 50, 50);
            imgPic.setUser(user);
            // An empty or null nickname, and the signature below, are set to "" so a recycled row
            // does not keep the previous user's text.
            if (!TextUtils.isEmpty(userAction.nickName)) {
                holder.setText(R.id.user_name, userAction.nickName);
            } else {
                holder.setText(R.id.user_name, "");
            }
            if (!TextUtils.isEmpty(userAction.signature)) {
                holder.setText(R.id.signature, userAction.signature);
            } else {
                holder.setText(R.id.signature, "");
            }
            // vipType 0 hides the badge, and any other value shows it.
            if (userAction.vipType == 0) {
                holder.setVisibility(R.id.vip_img, View.GONE);
            } else {
                holder.setVisibility(R.id.vip_img, View.VISIBLE);
            }
            // The viewer's own row has no follow button, because its id equals the signed-in
            // account id.
            if (UserFansAndFollowListFragment.this.accountService.getUserId() == userAction.id) {
                holder.setVisibility(R.id.tv_follow_status, View.GONE);
            } else {
                holder.setVisibility(R.id.tv_follow_status, View.VISIBLE);
            }
            // followStatus 0 shows "关注" (Follow) in the unfollowed style, 1 shows "已关注"
            // (Following), and any other value, such as the 2 set by a mutual follow-back, shows
            // "互相关注" (Mutual). Both of the last two use the followed style.
            if (userAction.followStatus == 0) {
                holder.setText(R.id.tv_follow_status, "关注");
                updateFollowTV((TextView) holder.getView(R.id.tv_follow_status), false);
            } else if (userAction.followStatus == 1) {
                holder.setText(R.id.tv_follow_status, "已关注");
                updateFollowTV((TextView) holder.getView(R.id.tv_follow_status), true);
            } else {
                holder.setText(R.id.tv_follow_status, "互相关注");
                updateFollowTV((TextView) holder.getView(R.id.tv_follow_status), true);
            }
            // A fresh listener is set on each bind and captures this row's item and position.
            holder.setOnClickListener(R.id.tv_follow_status, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    Object[] objArr2 = {v};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "50e6b3f9d984841c3babdf35b6502e36", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "50e6b3f9d984841c3babdf35b6502e36");
                        return;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    // When logged in, status 0 sends a follow and any other status sends an
                    // unfollow; the click is then reported with follow yes or no and a bid chosen
                    // by list type. When logged out, the login screen opens and no request or
                    // event is sent.
                    if (UserFansAndFollowListFragment.this.accountService.isLoggedIn()) {
                        if (userAction.followStatus == 0) {
                            map.put("follow", "yes");
                            UserActionAdapter.this.listener.follow(true, position, userAction.id);
                        } else {
                            map.put("follow", "no");
                            UserActionAdapter.this.listener.follow(false, position, userAction.id);
                        }
                        if (UserFansAndFollowListFragment.this.objType == 0) {
                            AnalyseManager.report(AnalyseManager.newEvent().setCid(UserFansAndFollowListFragment.this.getCid()).setBid("b_movie_z8me0yvv_mc").setParams(map).setEventType("click"));
                        } else {
                            AnalyseManager.report(AnalyseManager.newEvent().setCid(UserFansAndFollowListFragment.this.getCid()).setBid("b_movie_90ttkdre_mc").setParams(map).setEventType("click"));
                        }
                        return;
                    }
                    Intent intent = new Intent(UserActionAdapter.this.mContext, DrarevelLoginActivity.class);
                    UserActionAdapter.this.mContext.startActivity(intent);
                }
            });
        }

        /**
         * true gives the followed look, the hex_f03d37 text colour on bg_follow; false gives
         * hex_ffffff text on bg_unfollow.
         */
        private void updateFollowTV(TextView tv, boolean status) {
            Object[] objArr = {tv, Byte.valueOf(status ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e42c23f390cc2c8170d87e2da859a53", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e42c23f390cc2c8170d87e2da859a53");
            } else if (status) {
                tv.setTextColor(this.mContext.getResources().getColor(R.color.hex_f03d37));
                tv.setBackgroundResource(R.drawable.bg_follow);
            } else {
                tv.setTextColor(this.mContext.getResources().getColor(R.color.hex_ffffff));
                tv.setBackgroundResource(R.drawable.bg_unfollow);
            }
        }
    }
}
