/*
 * Shows a paged list of one topic's posts and link entries, with a share action in the options
 * menu. onCreate reads the topic id, title and cover URL from the fragment arguments. doLoadPage
 * later uses that id to ask SnsService for each page, and the pages mix Post and TopicLink items.
 * TopicPostListAdapter, built by createAdapter and kept in the adapter field, splits items into
 * two view types, binds each one and routes taps to a post detail screen or a link target. The
 * Topic assembled in onCreate feeds the share helper, and Post payloads from DataEvent are passed
 * with the adapter to CommentApproveHelper.updatePost.
 */
package com.sankuai.movie.community;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.author.AuthorInfo2;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.utils.MovieIntents;
import com.drarevel.android.common.model.CommunityImage;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.bean.Topic;
import com.meituan.movie.model.datarequest.community.bean.TopicLink;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.DataEvent;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.serviceimpl.SnsService;
import com.sankuai.movie.share.member.TopicShareHelper;

public class TopicPostListFragment extends DrareVelPageRcFragment<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by createAdapter. It stays null until the paging base asks for an adapter.
     */
    public TopicPostListAdapter adapter;
    /**
     * Taken from the "topic_id" argument in onCreate. If the argument is absent, Bundle.getLong
     * yields 0.
     */
    public long topic_id;
    /**
     * Created on the first share tap and reused for later taps.
     */
    public TopicShareHelper topicShare;
    /**
     * Built only from the fragment arguments, not from a server response, so it carries just the
     * id, title and cover image.
     */
    public Topic topic;

    @Override
    public HeaderFooterAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Most methods open with this check: when PatchProxy reports a registered replacement, its
        // result is returned and the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc2fb6f422c9899e6e384fb6625e4709", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc2fb6f422c9899e6e384fb6625e4709");
        }
        // Kept in a field because onEventMainThread passes this adapter to
        // CommentApproveHelper.updatePost.
        this.adapter = new TopicPostListAdapter(getActivity());
        return this.adapter;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    @Override
    public int getPagingLimit() {
        // Page size that the paging base passes to doLoadPage as pageSize.
        return 15;
    }

    @Override
    public int getRequestCacheTime() {
        return 1800;
    }

    @Override
    public rx.Observable<? extends PageBase<Object>> doLoadPage(int pageIndex, int pageSize, long cursor, String type) {
        Object[] objArr = {Integer.valueOf(pageIndex), Integer.valueOf(pageSize), new Long(cursor), type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The cursor argument is not forwarded; pages are requested by pageIndex and pageSize
        // alone, together with type.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60c1fa542a7a377103c8c16da9a59257", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60c1fa542a7a377103c8c16da9a59257") : new SnsService(getContext()).getTopicPosts(this.topic_id, pageIndex, pageSize, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7486474a08cf30b23f56fd33cd00bb01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7486474a08cf30b23f56fd33cd00bb01");
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        this.topic_id = getArguments().getLong("topic_id");
        this.topic = new Topic();
        this.topic.setId(this.topic_id);
        // Title and cover URL come from getString, so a missing key leaves them null rather than
        // failing.
        this.topic.setTitle(getArguments().getString("topic_title"));
        CommunityImage image = new CommunityImage();
        image.setUrl(getArguments().getString("topic_cover_url"));
        this.topic.setImage(image);
        // Without this call the fragment would not receive onCreateOptionsMenu, and the share
        // action would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Object[] objArr = {menu, inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5123a29ada91835fd1871d45917aa447", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5123a29ada91835fd1871d45917aa447");
            return;
        }
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the share_actions menu on top of whatever the superclass inflated.
        inflater.inflate(R.menu.share_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "850b51b1d951e3e4c197e15898ff1082", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "850b51b1d951e3e4c197e15898ff1082")).booleanValue();
        }
        switch (item.getItemId()) {
            case R.id.action_share:
                if (this.topicShare == null) {
                    // Shares the argument-built topic. The helper is created once, so a later
                    // change to topic would not reach it.
                    this.topicShare = new TopicShareHelper(getActivity(), this.topic, "");
                }
                this.topicShare.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onEventMainThread(DataEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4131d56c167e6e3978765c6de2891db6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4131d56c167e6e3978765c6de2891db6");
        } else if (event.data != null && (event.data instanceof Post)) {
            CommentApproveHelper.updatePost((Post) event.data, this.adapter);
        }
    }

    /**
     * Holds the mixed list for the fragment: Post items use view type 0, and every other item uses
     * type 1 and is treated as a TopicLink.
     */
    public class TopicPostListAdapter extends HeaderFooterAdapter<Object> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CommentApproveHelper approveControler;
        public int POST_VIEW_TYPE;
        public int LINK_VIEW_TYPE;

        public TopicPostListAdapter(Context context) {
            super(context);
            Object[] objArr = {TopicPostListFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dba7c6d6d5cf4991fcae4188c200ca7a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dba7c6d6d5cf4991fcae4188c200ca7a");
            } else {
                this.POST_VIEW_TYPE = 0;
                this.LINK_VIEW_TYPE = 1;
                // Shared helper that wires the like control of each post row in bindDataItem.
                this.approveControler = CommentApproveHelper.getInstance();
            }
        }

        @Override
        public int getDataViewType(int dataPostion) {
            Object[] objArr = {Integer.valueOf(dataPostion)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d238deffcd6ad887e0ffb7b89cc1f6a", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d238deffcd6ad887e0ffb7b89cc1f6a")).intValue();
            }
            // Anything that is not a Post maps to type 1. bindDataItem and jumpByItemUrl cast
            // those items to TopicLink, so the data may hold only these two classes.
            if (getItem(dataPostion) instanceof Post) {
                return 0;
            }
            return 1;
        }

        @Override
        public View createDataItemView(ViewGroup container, int dataViewType) {
            Object[] objArr = {container, Integer.valueOf(dataViewType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b5c7f7be4b147736e4a2efa944da7a1", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b5c7f7be4b147736e4a2efa944da7a1");
            } else if (dataViewType == 0) {
                return this.mInflater.inflate(R.layout.list_item_topic_post, container, false);
            } else {
                return this.mInflater.inflate(R.layout.feed_stream_universal, container, false);
            }
        }

        @Override
        public void bindDataItem(RecyclerViewHolder holder, final int dataPosition) {
            Object[] objArr = {holder, Integer.valueOf(dataPosition)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d8ceda191360acdce72755e79f03f25", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d8ceda191360acdce72755e79f03f25");
                return;
            }
            // The type is recomputed from the item itself, so the branch below always matches the
            // layout that createDataItemView inflated.
            int viewType = getDataViewType(dataPosition);
            if (viewType == 0) {
                final RoundImageView post_cover = (RoundImageView) holder.getView(R.id.ri_post_cover);
                TextView title = (TextView) holder.getView(R.id.tv_post_title);
                AuthorNameView authronName = (AuthorNameView) holder.getView(R.id.post_author_name);
                RelativeLayout layout_like = (RelativeLayout) holder.getView(R.id.layout_post_like);
                TextView tv_reply = (TextView) holder.getView(R.id.tv_post_reply);
                final Post post = (Post) getItem(dataPosition);
                // A post without a cover clears the URL, so loadImage shows the placeholder.
                if (post.getCoverImage() != null) {
                    // Post covers go through ImageUrlUtils.getResizedUrl, while link covers below
                    // use the raw URL.
                    post_cover.setImageUrl(ImageUrlUtils.getResizedUrl(post.getCoverImage().getUrl())).loadImage();
                } else {
                    post_cover.setImageUrl(null).loadImage();
                }
                title.setText(post.getTitle());
                AuthorInfo2 info = new AuthorInfo2();
                // getAuthor() is dereferenced four times without a check, so every Post in the
                // list needs an author.
                info.avatarUrl = post.getAuthor().getAvatarurl();
                info.userId = post.getAuthor().getId();
                info.nickName = post.getAuthor().getNickName();
                info.level = post.getAuthor().getUserLevel();
                authronName.setAuthor(info);
                // A post with 0 comments shows the R.string.reply label instead of a number; with
                // 12 comments the text is "12".
                tv_reply.setText(post.getCommentCount() == 0 ? TopicPostListFragment.this.getString(R.string.reply) : String.valueOf(post.getCommentCount()));
                this.approveControler.bindApproveView(post.getId(), post.getUpCount(), 2, layout_like, post, null);
                // This listener on the reply text consumes its taps, so tapping the count opens
                // the post detail with true instead of running the row listener below.
                tv_reply.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        Object[] objArr2 = {v};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b1cb0abb5d4d55083d9130fc8beea0c7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b1cb0abb5d4d55083d9130fc8beea0c7");
                            return;
                        }
                        Intent intent = TopicDetailActivity.getPostDetailIntent(post.getId(), true);
                        TopicPostListFragment.this.startActivity(intent);
                    }
                });
            } else if (viewType == 1) {
                RoundImageView avatar = (RoundImageView) holder.getView(R.id.avatar);
                TextView title2 = (TextView) holder.getView(R.id.tv_title);
                View divider = holder.getView(R.id.divider);
                // Any non-Post item is cast here, following the rule in getDataViewType.
                TopicLink link = (TopicLink) getItem(dataPosition);
                if (link.getCoverImage() != null) {
                    avatar.setImageUrl(link.getCoverImage().getUrl()).loadImage();
                } else {
                    avatar.setImageUrl(null).loadImage();
                }
                // Link rows always hide the divider from the universal layout.
                divider.setVisibility(View.GONE);
                title2.setText(link.getTitle());
            }
            // Set for both view types, so posts and links both open through jumpByItemUrl when the
            // row is tapped.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    Object[] objArr2 = {v};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "548909395f003983dc187cb3c88d04a1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "548909395f003983dc187cb3c88d04a1");
                    } else {
                        // dataPosition is the value captured at bind time, because the parameter
                        // is final.
                        TopicPostListAdapter.this.jumpByItemUrl(dataPosition);
                    }
                }
            });
        }

        public void jumpByItemUrl(int dataPosition) {
            Object[] objArr = {Integer.valueOf(dataPosition)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "776cf3eee0a43b76e02627535264ef0e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "776cf3eee0a43b76e02627535264ef0e");
                return;
            }
            Intent it;
            // A Post opens its detail screen with false, the opposite flag from the reply-count
            // tap in bindDataItem.
            if (getItemFromViewIndex(dataPosition) instanceof Post) {
                it = TopicDetailActivity.getPostDetailIntent(((Post) getItem(dataPosition)).getId(), false);
            } else {
                // A link opens through an ACTION_VIEW intent built from the target string, so the
                // target must be a parseable URI that some activity can handle.
                Uri uri = Uri.parse(((TopicLink) getItem(dataPosition)).getTarget());
                it = new Intent("android.intent.action.VIEW", uri);
            }
            // Launched with the adapter's context and no callback.
            MovieIntents.startIntentWithCallback(this.mContext, it, null);
        }
    }
}
