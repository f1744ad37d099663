package com.sankuai.movie.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.PinnedSectionHeaderHelper;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.recyclerview.adapter.SectionHeaderProvider;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.PostActionUtils;
import com.sankuai.common.utils.PostDrawableUtils;
import com.sankuai.common.views.WrapTextView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.DataEvent;
import com.sankuai.movie.eventbus.events.PostActionEvent;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.serviceimpl.SnsService;

import java.util.ArrayList;
import java.util.List;

public class CommonPostListFragment extends DrareVelPageRcFragment<Post> {
    public static final long TITLE_ID = -1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public PostListItemAdatper adapter;
    public static final int DELETE_TOPIC = 100;
    public Boolean isMine;
    public int tempClickPosition;
    public int type;
    public long userId;

    public static class PostListItemAdatper extends HeaderFooterAdapter<Post> implements SectionHeaderProvider {
        public static final int POST = 1;
        public static final int TITLE = 0;
        public static ChangeQuickRedirect changeQuickRedirect;
        public Activity activity;
        public CommentApproveHelper approveControler;
        public int type;
        public long userId;

        public PostListItemAdatper(Activity activity, int i, long j) {
            super(activity);
            if (PatchProxy.isSupport(new Object[]{activity, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{activity, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, "");
                return;
            }
            this.activity = activity;
            this.approveControler = CommentApproveHelper.getInstance();
            this.type = i;
            this.userId = j;
        }

        @Override
        public View createDataItemView(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "");
            } else if (i == 0) {
                return this.mInflater.inflate(R.layout.text_view_list_total, viewGroup, false);
            } else {
                if (i != 1) {
                    return null;
                }
                return this.mInflater.inflate(R.layout.list_item_my_post, viewGroup, false);
            }
        }

        @Override
        public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
            if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "");
                return;
            }
            Post post = getData().get(i);
            if (getDataViewType(i) == 0) {
                recyclerViewHolder.setText(R.id.list_total_size, post.getText());
                return;
            }
            ((WrapTextView) recyclerViewHolder.getView(R.id.tv_post_title)).setDrawable(PostDrawableUtils.getTagDrawable(post, 0));
            ((WrapTextView) recyclerViewHolder.getView(R.id.tv_post_title)).setText(post.getTitle());
            recyclerViewHolder.setText(R.id.tv_post_des, post.getGroupTitle());
            this.approveControler.bindApproveView(post.getId(), post.getUpCount(), 2, recyclerViewHolder.getView(R.id.layout_post_like), post, null);
            recyclerViewHolder.setText(R.id.tv_post_reply, post.getCommentCount() == 0 ? this.mContext.getString(R.string.reply) : String.valueOf(post.getCommentCount()));
            recyclerViewHolder.getView(R.id.tv_post_reply).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    PostListItemAdatper.this.mContext.startActivity(TopicDetailActivity.getPostDetailIntent(post.getId(), true));
                }
            });
            recyclerViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    long userId = ServiceLoaderFacade.load(PostListItemAdatper.this.mContext.getApplicationContext(), ILoginSession.class).getUserId();
                    if (post.getId() == -1) {
                        return;
                    }
                    if (PostListItemAdatper.this.type == 0) {
                        Analyse.sendEvent("", new Object[]{});
                    } else {
                        Analyse.sendEvent("", new Object[]{});
                    }
                    Intent createTopicDetailIntent = TopicDetailActivity.getPostDetailIntent(post.getId(), false);
                    PostListItemAdatper.this.activity.startActivityForResult(createTopicDetailIntent, 100);
                }
            });
        }

        @Override
        public int getDataViewType(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "")).intValue();
            }
            return getItem(i).getId() == -1 ? 0 : 1;
        }

        @Override
        public boolean isSectionHeader(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "")).booleanValue();
            }
            if (!isDataItem(i) || getItemFromViewIndex(i).getId() != -1) {
                return false;
            }
            return true;
        }

        @Override
        public int getSectionHeaderViewType(int i) {
            return i;
        }

        @Override
        public int getSectionForPosition(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "")).intValue();
            }
            while (i >= getHeaderCount()) {
                if (isSectionHeader(i)) {
                    return i;
                }
                i--;
            }
            return -1;
        }

        @Override
        public View getSectionHeaderView(int i, View view, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "");
            } else if (!isDataItem(i)) {
                return view;
            } else {
                if (view == null) {
                    view = this.mInflater.inflate(R.layout.text_view_list_total, viewGroup, false);
                }
                view.setPadding(DimensionUtils.dpToPx(15.0f), 0, 0, 0);
                ((TextView) view).setText(getItemFromViewIndex(i).getText());
                return view;
            }
        }

        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
            }
            return getData().size();
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    @Override
    public int getPagingLimit() {
        return 10;
    }

    @Override
    public int getRequestCacheTime() {
        return 1800;
    }

    public static CommonPostListFragment newInstance(int i, long j) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Long(j)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (CommonPostListFragment) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Long(j)}, null, changeQuickRedirect, true, "");
        }
        CommonPostListFragment commonPostListFragment = new CommonPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        bundle.putLong("userId", j);
        commonPostListFragment.setArguments(bundle);
        return commonPostListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        this.type = getArguments().getInt("type", 0);
        this.userId = getArguments().getLong("userId");
        boolean z = false;
        if (this.userId == this.accountService.getUserId()) {
            z = true;
        }
        this.isMine = Boolean.valueOf(z);
    }

    @Override
    public String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        if (this.type == 0) {
            return getString(R.string.txt_page_mypost_send);
        }
        return getString(R.string.txt_page_mypost_reply);
    }

    @Override
    public int getEmptyIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        return R.drawable.ic_no_comment_or_no_topic;
    }

    @Override
    public rx.Observable<? extends PageBase<Post>> doLoadPage(int i, int i2, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), new Long(j), str}, this, changeQuickRedirect, false, "");
        }
        SnsService snsService = new SnsService(getContext());
        if (this.type == 0) {
            return snsService.getUserPosts(this.userId, i, i2, str);
        }
        return snsService.getUserReplies(this.userId, i, i2, str);
    }

    @Override
    public HeaderFooterAdapter<Post> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        this.adapter = new PostListItemAdatper(getActivity(), this.type, this.userId);
        return this.adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        PinnedSectionHeaderHelper.enablePinnedSectionHeader(this.mRcView, this.adapter);
    }

    @Override
    public List formatData(List<Post> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
        } else if (CollectionUtils.isEmpty(list)) {
            return list;
        } else {
            // Prepend a title row carrying the total count
            ArrayList arrayList = new ArrayList(list);
            Post post = new Post();
            post.setId(-1);
            post.setText(getTitleDesc(this.mResource.getPagingTotal()));
            arrayList.add(0, post);
            return arrayList;
        }
    }

    private String getTitleDesc(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "");
        }
        String string = getString(this.isMine.booleanValue() ? R.string.me : R.string.he);
        if (this.type == 0) {
            return getString(R.string.user_total_post, string, Integer.valueOf(i));
        }
        return getString(R.string.user_total_post_reply, string, Integer.valueOf(i));
    }

    public void onEventMainThread(DataEvent dataEvent) {
        if (PatchProxy.isSupport(new Object[]{dataEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataEvent}, this, changeQuickRedirect, false, "");
            return;
        }
        if (dataEvent.data != null && (dataEvent.data instanceof Post)) {
            CommentApproveHelper.updatePost((Post) dataEvent.data, this.adapter);
        }
    }

    public void onEventMainThread(PostActionEvent postActionEvent) {
        if (PatchProxy.isSupport(new Object[]{postActionEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postActionEvent}, this, changeQuickRedirect, false, "");
            return;
        }
        if (postActionEvent.getActionType() == 2 || ((postActionEvent.getActionType() == 0 && this.type == 0) || (postActionEvent.getActionType() == 1 && this.type == 1))) {
            PostActionUtils.handlePostAction(postActionEvent, this.adapter);
        }
        updateTotal();
    }

    private void updateTotal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        PostListItemAdatper postListItemAdatper = this.adapter;
        if (postListItemAdatper != null && !CollectionUtils.isEmpty(postListItemAdatper.getData()) && this.mResource != null && this.mResource.getPagingTotal() > 0) {
            if (this.mResource.getPagingTotal() == 1) {
                setPageStatus(2);
                return;
            }
            this.adapter.getData().get(0).setText(getTitleDesc(this.mResource.getPagingTotal() - 1));
            this.adapter.notifyDataSetChanged();
        }
    }
}
