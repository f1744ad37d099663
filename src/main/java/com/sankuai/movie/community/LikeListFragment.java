/*
 * Shows a paged, single-column list of like notices, loaded from CommentService with the
 * "sessionId" argument, 15 per page. createAdapter, doLoadPage and formatData override hooks of
 * DrareVelPageRcFragment, and formatData rebuilds the shared dataList from headerList followed by
 * the loaded items. The click listener built in the constructor looks the tapped notice up in the
 * adapter, parses its JSON content, and then shows a deleted-content toast, opens the notice's
 * URI, or does nothing. A PushEvent triggers refresh so the list reloads.
 */
package com.sankuai.movie.community;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.community.bean.NoticeContent;
import com.sankuai.movie.eventbus.events.push.PushEvent;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.serviceimpl.CommentService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LikeListFragment extends DrareVelPageRcFragment<SystemNoticeNew> implements PageInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until createAdapter runs, and the click listener reads it through getAdapter, so the
     * adapter must exist before any item is tapped.
     */
    private LikeListAdapter adapter;
    /**
     * The same list object is cleared and refilled by every formatData call, so a list returned
     * earlier changes too.
     */
    private List<SystemNoticeNew> dataList;
    /**
     * Items placed ahead of each loaded page; it starts empty.
     */
    private List<? extends SystemNoticeNew> headerList;
    public View.OnClickListener itemClickListener;

    public LikeListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab1170a1080bbe5ea7659c360b7fef29", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab1170a1080bbe5ea7659c360b7fef29", new Class[0], void.class);
            return;
        }
        this.dataList = new ArrayList();
        this.headerList = new ArrayList();
        this.itemClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e39b44007a6837ddc02c6c7eaa5ec7aa", 4611686018427387904L, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e39b44007a6837ddc02c6c7eaa5ec7aa", new Class[]{View.class}, void.class);
                    return;
                }
                // The tag must hold the item position as an Integer; a missing tag makes the
                // unboxing throw NullPointerException.
                int intValue = ((Integer) view.getTag()).intValue();
                switch (view.getId()) {
                    case R.id.ref_layout:
                        SystemNoticeNew notice = LikeListFragment.getAdapter(LikeListFragment.this).getItem(intValue);
                        // The notice body is a JSON string, turned into NoticeContent by the
                        // shared Gson instance.
                        NoticeContent content = GsonProvider.getGson().fromJson(notice.getContent(), NoticeContent.class);
                        String uri = notice.getUri();
                        // The referenced content was deleted: show a toast instead of opening it.
                        if (4 == content.getTypeId() && TextUtils.isEmpty(content.getMainContent())) {
                            ToastUtils.show(LikeListFragment.this.getActivity(), LikeListFragment.this.getString(R.string.short_comment_was_deleted));
                            return;
                        } else if (12 == content.getTypeId() && TextUtils.isEmpty(content.getMainContent())) {
                            ToastUtils.show(LikeListFragment.this.getActivity(), LikeListFragment.this.getString(R.string.video_was_deleted));
                            return;
                        } else if (13 == content.getTypeId() && TextUtils.isEmpty(content.getMainContent())) {
                            ToastUtils.show(LikeListFragment.this.getActivity(), LikeListFragment.this.getString(R.string.short_long_comment_was_deleted));
                            return;
                        } else if (!TextUtils.isEmpty(uri)) {
                            Uri.Builder buildUpon = Uri.parse(uri).buildUpon();
                            // The URI is rebuilt through buildUpon without changes and sent as an
                            // ACTION_VIEW intent through MovieIntents with no callback.
                            Intent intent = new Intent("android.intent.action.VIEW", buildUpon.build());
                            MovieIntents.startIntentWithCallback(LikeListFragment.this.getContext(), intent, null);
                            return;
                        } else {
                            // An empty or null URI leaves the tap with no effect.
                            return;
                        }
                    default:
                        return;
                }
            }
        };
    }

    /**
     * Static accessor that lets the anonymous listener reach the private adapter field.
     */
    public static LikeListAdapter getAdapter(LikeListFragment likeListFragment) {
        return likeListFragment.adapter;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "631f8fe853269215c56a74aa5a643834", 4611686018427387904L, new Class[0], BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "631f8fe853269215c56a74aa5a643834", new Class[0], BaseRecyclerAdapter.class);
        }
        // The adapter gets this fragment, the activity, an ImageLoader loaded through
        // ServiceLoaderFacade, and the shared click listener; the field is set before returning so
        // later clicks find it.
        this.adapter = new LikeListAdapter(this, getActivity(), ServiceLoaderFacade.load(getActivity(), ImageLoader.class), this.itemClickListener);
        return this.adapter;
    }

    @Override
    public final List formatData(List<SystemNoticeNew> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "cf48916b57d51859f76dc0adfa4c0808", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "cf48916b57d51859f76dc0adfa4c0808", new Class[]{List.class}, List.class);
        }
        // Header items come first, then the page: with an empty headerList and 15 notices the
        // result holds 15, and a null or empty page leaves only the headers.
        this.dataList.clear();
        this.dataList.addAll(this.headerList);
        if (!(list == null || list.size() <= 0)) {
            this.dataList.addAll(list);
        }
        return this.dataList;
    }

    @Override
    public final int getEmptyIconRes() {
        return R.drawable.ic_no_recieve_approve_or_comment;
    }

    @Override
    public final Map<String, Object> getPageParams() {
        return null;
    }

    @Override
    public final String getPageName() {
        return "c_vgeb0wa";
    }

    @Override
    public final int getPagingLimit() {
        // Pages are requested in sizes of 15.
        return 15;
    }

    public final int getSpanCount() {
        return 1;
    }

    /**
     * The two int paging values go to getSystemNotices in the same order, while the long and
     * String arguments are not used here.
     */
    @Override
    public final rx.Observable<? extends PageBase<SystemNoticeNew>> doLoadPage(int i, int i2, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect, false, "a428b7843c825cf99a5d878acc9d463c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect, false, "a428b7843c825cf99a5d878acc9d463c", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class);
        }
        // Arguments must be set before this runs, and a missing "sessionId" passes null.
        return new CommentService(getContext()).getSystemNotices(getArguments().getString("sessionId"), i, i2);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29bb2cd5673f7c56c32b315460b10349", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29bb2cd5673f7c56c32b315460b10349", new Class[0], void.class);
            return;
        }
        super.onResume();
        // The title is set on every resume, so it comes back after returning to this screen.
        setTitle(R.string.approve);
        // Color.alpha(0) yields 0, which as an ARGB color is fully transparent, so the root view
        // shows whatever lies behind it.
        getView().setBackgroundColor(Color.alpha(0));
    }

    public void onEventMainThread(PushEvent pushEvent) {
        if (PatchProxy.isSupport(new Object[]{pushEvent}, this, changeQuickRedirect, false, "b2bca61dd31c11c82a96f48c9fc2d96c", 4611686018427387904L, new Class[]{PushEvent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{pushEvent}, this, changeQuickRedirect, false, "b2bca61dd31c11c82a96f48c9fc2d96c", new Class[]{PushEvent.class}, void.class);
            return;
        }
        // Any PushEvent, whatever its content, reloads the list.
        refresh();
    }

    public final String getPageTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17aeead21c12b4f501c60b8e1dbb7ae0", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17aeead21c12b4f501c60b8e1dbb7ae0", new Class[0], String.class);
        }
        return getString(R.string.txt_page_message_approve);
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a6c835ca2c5153e772d7b268e727097", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a6c835ca2c5153e772d7b268e727097", new Class[0], void.class);
            return;
        }
        // Only delegates, so reloading behaves as in the base class; the override gives refresh
        // its own PatchProxy redirect point.
        super.refresh();
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
