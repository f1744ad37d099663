/*
 * Binds a topic's comment list into a RecyclerView, where each data item's own type picks its row:
 * -11 is an empty placeholder, -10 is a pinned section title, and any other value is a full
 * comment row. A comment row shows the author's avatar, badges and certification tag, an action
 * menu, the time and city, the text, a quoted earlier comment, images and a like control. Taps on
 * the reply button, the row or the quote go through focusReply, which either sends the user to log
 * in or posts a TopicFocusEvent carrying the eventType given at construction. setPost supplies the
 * post whose author drives the author badge and the action-menu choice, and it also builds the
 * share bean that image taps need. Title rows also act as sticky section headers, found by walking
 * back from a position.
 */
package com.sankuai.movie.community;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.common.view.author.AuthorInfo2;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.recyclerview.adapter.SectionHeaderProvider;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.android.common.model.CommunityImage;
import com.drarevel.android.image.service.ImageLoader;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ClipboardUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.topic.TopicFocusEvent;
import com.sankuai.movie.eventbus.events.TopicCommentEvent;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.share.member.ShareMemberHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TopicCommentsAdapter extends HeaderFooterAdapter<TopicComment> implements SectionHeaderProvider {
    /**
     * These match the literal -11 and -10 used in bindDataItem, createDataItemView and
     * isSectionHeader, and are compared against each item's getType().
     */
    public static final int TYPE_EMPTY = -11;
    public static final int TYPE_TITLE = -10;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; when set, it is told after a successful jump to a profile or after a
     * certification-tag redirect.
     */
    public TopicCommentsMessageListener listener;
    /**
     * When null, taps on comment images do nothing; setPost or setTopicImageShareBean fills it.
     */
    public ShareMemberHelper.TopicImageShareBean mTopicImageShareBean;
    /**
     * Kept so that comment author ids can be compared with the post author's id for the author
     * badge and the action-menu mode; null hides the badge and rules out mode 3.
     */
    public Post post;
    /**
     * Passed unchanged into every TopicFocusEvent this adapter posts.
     */
    public int eventType;
    public CommentApproveHelper approveControler;
    public AccountService accountService;
    public ImageLoader mImageLoader;

    public TopicCommentsAdapter(Context context, int i) {
        super(context);
        Object[] objArr = {context, new Integer(i)};
        // When PatchProxy reports a patch for this method, the patched body runs and the rest is
        // skipped; every method below opens with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4253d4dd6d0c4430e5c2bef40fcdb3aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4253d4dd6d0c4430e5c2bef40fcdb3aa");
            return;
        }
        this.eventType = i;
        this.approveControler = CommentApproveHelper.getInstance();
        this.accountService = AccountService.getInstance();
        this.mImageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    /**
     * A non-null post replaces the share bean with a new one built from the post's id, text and
     * title. A null post clears the post but leaves any earlier share bean in place.
     */
    public void setPost(Post post) {
        Object[] objArr = {post};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d16d9a64f5f0e5e9090aa3255415c4f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d16d9a64f5f0e5e9090aa3255415c4f4");
            return;
        }
        this.post = post;
        if (post != null) {
            this.mTopicImageShareBean = new ShareMemberHelper.TopicImageShareBean();
            this.mTopicImageShareBean.id = post.getId();
            this.mTopicImageShareBean.text = post.getText();
            this.mTopicImageShareBean.title = post.getTitle();
        }
    }

    /**
     * A later setPost with a non-null post overwrites the bean given here.
     */
    public void setTopicImageShareBean(ShareMemberHelper.TopicImageShareBean topicImageShareBean) {
        this.mTopicImageShareBean = topicImageShareBean;
    }

    /**
     * Position i is a data index for getItem. Empty rows bind nothing, because their inflated
     * layout has no data fields. Title rows only set the header text, and every other type is
     * bound as a full comment row.
     */
    @Override
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
        Object[] objArr = {recyclerViewHolder, new Integer(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b1300629173c8caf5e1be2cc5c3b6f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b1300629173c8caf5e1be2cc5c3b6f9");
            return;
        }
        TopicComment item = getItem(i);
        int dataViewType = getDataViewType(i);
        if (dataViewType != -11) {
            switch (dataViewType) {
                case -10:
                    recyclerViewHolder.setText(R.id.header, item.getTitle());
                    return;
                default:
                    bindTopicComment(recyclerViewHolder, i, item);
                    return;
            }
        }
    }

    /**
     * The whole author block runs only when the comment has an author, but the time, text, reply,
     * quote, images, VIP icon and like control below are bound either way.
     */
    private void bindTopicComment(RecyclerViewHolder recyclerViewHolder, int i, final TopicComment topicComment) {
        Object[] objArr = {recyclerViewHolder, new Integer(i), topicComment};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1060608e91f8160825a4f81a2f76ef1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1060608e91f8160825a4f81a2f76ef1f");
            return;
        }
        if (topicComment.getAuthor() != null) {
            ((AuthorImageView) recyclerViewHolder.getView(R.id.avatar)).setAuthorData(topicComment.getAuthor().getId(), 0, topicComment.getAuthor().getAvatarurl(), 1);
            ((AuthorImageView) recyclerViewHolder.getView(R.id.avatar)).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "bde8d35536a139455807e2dc94c54c39", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "bde8d35536a139455807e2dc94c54c39");
                        return;
                    }
                    // The router is loaded on each tap, and a null router makes the tap do
                    // nothing. Anything thrown while starting the profile screen is swallowed, so
                    // the listener is told only when startActivity returns normally.
                    UserProfileRouter userProfileRouter = ServiceLoaderFacade.load(TopicCommentsAdapter.this.mContext, UserProfileRouter.class);
                    if (userProfileRouter != null) {
                        try {
                            TopicCommentsAdapter.this.mContext.startActivity(userProfileRouter.goToUserProfile(topicComment.getAuthor().getId(), topicComment.getAuthor().getAvatarurl()));
                            if (TopicCommentsAdapter.this.listener != null) {
                                TopicCommentsAdapter.this.listener.onTopicCommentsMessageClicked();
                            }
                        } catch (Throwable unused) {
                        }
                    }
                }
            });
            // The level badge here and the AuthorInfo2 below read the same author fields, so the
            // avatar, the name and the level stay in step.
            AuthorLevelBinder.bind((ImageView) recyclerViewHolder.getView(R.id.iv_user_level), topicComment.getAuthor().getUserLevel());
            AuthorInfo2 authorInfo = new AuthorInfo2();
            authorInfo.avatarUrl = topicComment.getAuthor().getAvatarurl();
            authorInfo.userId = topicComment.getAuthor().getId();
            authorInfo.nickName = topicComment.getAuthor().getNickName();
            authorInfo.level = topicComment.getAuthor().getUserLevel();
            ((AuthorNameView) recyclerViewHolder.getView(R.id.name)).setAuthor(authorInfo);
            recyclerViewHolder.getView(R.id.name).requestLayout();
            // The tag shows only when the author has both a non-empty certificate icon and a
            // non-empty certificate name; otherwise the tag container is hidden.
            if (topicComment.getAuthor() == null || TextUtils.isEmpty(topicComment.getAuthor().certificateIcon) || TextUtils.isEmpty(topicComment.getAuthor().certificateName)) {
                recyclerViewHolder.setVisibility(R.id.rl_true_love_tag, View.GONE);
            } else {
                // This exposure event fires on every bind, so a row scrolled back into view
                // reports again.
                certificationIconLogMge("b_movie_1zez27fm_mv", "view");
                recyclerViewHolder.setText(R.id.tv_true_love_title, topicComment.getAuthor().certificateName);
                // The icon URL passes through ImageUrlUtils.getResizedUrl with the values given,
                // and the default and error drawables cover the time while it loads and a failed
                // load.
                this.mImageLoader.loadWithPlaceHoderAndError((ImageView) recyclerViewHolder.getView(R.id.iv_true_love_tag), ImageUrlUtils.getResizedUrl(topicComment.getAuthor().certificateIcon, new int[]{15, 15, 2}), R.drawable.true_love_tag_default, R.drawable.true_love_tag_error);
                recyclerViewHolder.setVisibility(R.id.rl_true_love_tag, View.VISIBLE);
            }
            // A click handler is set only when a redirect URL exists. This can be true even while
            // the tag itself is hidden.
            if (topicComment.getAuthor() != null && !TextUtils.isEmpty(topicComment.getAuthor().certificateRedirectUrl)) {
                recyclerViewHolder.setOnClickListener(R.id.rl_true_love_tag, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr2 = {view};
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "0cfdf588266f11dc9b80d0079185f520", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "0cfdf588266f11dc9b80d0079185f520");
                            return;
                        }
                        TopicCommentsAdapter.this.certificationIconLogMge("b_movie_1zez27fm_mc", "click");
                        // The redirect URL is turned into an Intent by MovieIntents.resolveIntent
                        // before it is started; the listener is then told.
                        MovieIntents.startIntent(TopicCommentsAdapter.this.mContext, MovieIntents.resolveIntent(topicComment.getAuthor().certificateRedirectUrl));
                        if (TopicCommentsAdapter.this.listener != null) {
                            TopicCommentsAdapter.this.listener.onTopicCommentsMessageClicked();
                        }
                    }
                });
            } else {
                // Rows are recycled, so the listener is cleared and clicks are turned off.
                // Otherwise a tag would keep the redirect bound for an earlier comment.
                recyclerViewHolder.getView(R.id.rl_true_love_tag).setOnClickListener(null);
                recyclerViewHolder.getView(R.id.rl_true_love_tag).setClickable(false);
            }
            // The admin badge shows only for roleType 1.
            recyclerViewHolder.setVisibility(R.id.admin, topicComment.getAuthor().getRoleType() == 1 ? View.VISIBLE : View.GONE);
            // The author badge needs a known post author whose id equals the comment author's id.
            // For example, a comment by user 9 on a post by user 9 shows it.
            if (this.post == null || this.post.getAuthor() == null || topicComment.getAuthor().getId() != this.post.getAuthor().getId()) {
                recyclerViewHolder.setVisibility(R.id.author, View.GONE);
            } else {
                recyclerViewHolder.setVisibility(R.id.author, View.VISIBLE);
            }
            // The action menu depends on whether the viewer wrote the comment or the post
            recyclerViewHolder.setOnClickListener(R.id.action, view -> {
                Object[] objArr2 = {topicComment, view};
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "7e74c0a0abd5fccedeb38d2de75540ad", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "7e74c0a0abd5fccedeb38d2de75540ad");
                } else if (topicComment.getAuthor().getId() == this.accountService.getUserId()) {
                    // Mode 2 is used when the logged-in user id equals the comment author's id,
                    // whoever wrote the post.
                    ClipboardUtils.showActionDialog(this.mContext, 2, topicComment.getId());
                } else if (this.post == null || this.post.getAuthor() == null || this.post.getAuthor().getId() != this.accountService.getUserId()) {
                    // Mode 1 is used when the viewer did not write the comment and either the post
                    // or its author is unknown, or someone else wrote the post.
                    ClipboardUtils.showActionDialog(this.mContext, 1, topicComment.getId());
                } else {
                    // Mode 3 is used when the viewer wrote the post but not the comment. For
                    // example, viewer 7 opening a comment by user 9 on a post by user 7 gets mode
                    // 3.
                    ClipboardUtils.showActionDialog(this.mContext, 3, topicComment.getId());
                }
            });
        }
        // The relative time comes first, followed by a space and the city name when a city is
        // present. Without a city, only the time is shown.
        String a2 = RelativeTimeFormatter.getRelativeTime(topicComment.getCreated());
        if (topicComment.getCity() != null) {
            a2 = a2.concat(" ").concat(topicComment.getCity().getNm());
        }
        recyclerViewHolder.setText(R.id.city_and_time, a2);
        recyclerViewHolder.setText(R.id.content_reply_tv, topicComment.getText());
        // The reply button and the whole row both call focusReply with this comment and its data
        // position, so both lead to the same login check or focus event.
        recyclerViewHolder.getView(R.id.tv_post_reply).setOnClickListener(view -> {
            Object[] objArr2 = {topicComment, new Integer(i), view};
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "6a7bf9ce75fcb5d325330ab770072846", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "6a7bf9ce75fcb5d325330ab770072846");
                return;
            }
            focusReply(topicComment, i);
        });
        recyclerViewHolder.getView(R.id.item_layout).setOnClickListener(view -> {
            Object[] objArr2 = {topicComment, new Integer(i), view};
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "6da52f99bcfa4a6135dd156585db4803", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "6da52f99bcfa4a6135dd156585db4803");
                return;
            }
            focusReply(topicComment, i);
        });
        // The quote is bound before the long-press and image steps; see bindRef for the hidden,
        // deleted and normal cases.
        bindRef(recyclerViewHolder, topicComment, i);
        // Returning true consumes the long press, so the row's click handler does not also fire. A
        // null comment would copy an empty string.
        recyclerViewHolder.getView(R.id.item_layout).setOnLongClickListener(view -> {
            Object[] objArr2 = {topicComment, view};
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "b98336409128d2cb080c97442f04139c", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "b98336409128d2cb080c97442f04139c")).booleanValue();
            }
            ReviewCommentUtils.showCopyMenu(this.mContext, topicComment == null ? "" : topicComment.getText(), "topic");
            return true;
        });
        // The comment's image list is laid out into the row's image container; an empty or null
        // list hides it.
        insertImages(topicComment.getImages(), (LinearLayout) recyclerViewHolder.getView(R.id.image_layout));
        VipViewUtils.setVipIcon(topicComment.getAuthor(), (ImageView) recyclerViewHolder.getView(R.id.vipinfo));
        // The reply label is set again on each bind, because the button view is reused across
        // rows.
        recyclerViewHolder.setText(R.id.tv_post_reply, this.mContext.getString(R.string.reply));
        // The like view is bound with the comment id, its current up count and the literal 4.
        // Whatever the result, a TopicCommentEvent for this comment is posted so subscribers can
        // update.
        this.approveControler.bindApproveView(topicComment.getId(), topicComment.getUpCount(), 4, recyclerViewHolder.getView(R.id.layout_post_like), topicComment, new CommentApproveHelper.ApproveResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(boolean z) {
                Object[] objArr2 = {z ? (byte) 1 : (byte) 0};
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "7be02742bcef1075f61c9419f52f136e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "7be02742bcef1075f61c9419f52f136e");
                } else {
                    EventBus.getDefault().post(new TopicCommentEvent(topicComment));
                }
            }
        });
    }

    /**
     * Shows the quoted comment this one replies to. The quote view is hidden when there is no ref.
     * A deleted ref is shown through setRefDeleted and its click listener is cleared.
     */
    private void bindRef(RecyclerViewHolder recyclerViewHolder, TopicComment topicComment, int i) {
        Object[] objArr = {recyclerViewHolder, topicComment, Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e23bb8fa875de3b1db46664a756ce3d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e23bb8fa875de3b1db46664a756ce3d1");
            return;
        }
        // A recycled quote view may still hold another comment's state, so each branch below sets
        // it fully.
        TopicComment ref = topicComment.getRef();
        CommentRefView commentRefView = (CommentRefView) recyclerViewHolder.getView(R.id.ref_layout);
        if (ref == null) {
            commentRefView.setVisibility(View.GONE);
            return;
        }
        if (ref.deleted) {
            commentRefView.setRefDeleted(ref);
            commentRefView.setOnClickListener(null);
        } else {
            // The header reads as the reply label, a space, the display form of the quoted
            // author's nickname and a colon, such as "<reply> name:". With no quoted author, the
            // name part is empty.
            String format = String.format("%s %s:", this.mContext.getString(R.string.reply), ref.getAuthor() != null ? RelativeTimeFormatter.toDisplayText(ref.getAuthor().getNickName()) : "");
            commentRefView.bindRef(format, ref.getText(), ref);
            commentRefView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "dac09fbccba0cd31299bab0776023aa0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "dac09fbccba0cd31299bab0776023aa0");
                    } else {
                        // A tap on the quote focuses a reply to the quoted comment, not to this
                        // one, but passes this row's position.
                        TopicCommentsAdapter.this.focusReply(topicComment.getRef(), i);
                    }
                }
            });
        }
        // Deleted and normal quotes both end up visible; only a missing ref stays hidden.
        commentRefView.setVisibility(View.VISIBLE);
    }

    /**
     * A logged-out user gets a toast and the login screen, and no event is posted. A logged-in
     * user triggers a TopicFocusEvent with the comment and this adapter's eventType.
     */
    private void focusReply(TopicComment topicComment, int i) {
        Object[] objArr = {topicComment, new Integer(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e6499af38fd55dac58a8b92682018f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e6499af38fd55dac58a8b92682018f4");
        } else if (!this.accountService.isLoggedIn()) {
            ToastUtils.show(this.mContext, this.mContext.getResources().getString(R.string.login_tip_reftopic));
            Intent intent = new Intent(this.mContext, DrarevelLoginActivity.class);
            this.mContext.startActivity(intent);
        } else {
            EventBus.getDefault().post(new TopicFocusEvent(topicComment, this.eventType));
        }
    }

    /**
     * Earlier image views are removed first because the container belongs to a recycled row;
     * without that, images would pile up across binds.
     */
    private void insertImages(List<CommunityImage> list, LinearLayout linearLayout) {
        Object[] objArr = {list, linearLayout};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35d8e69ffed7fd926f242fcaf6acde27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35d8e69ffed7fd926f242fcaf6acde27");
            return;
        }
        linearLayout.removeAllViews();
        if (CollectionUtils2.isEmpty(list)) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);
        // The width math reads left and right margins from RelativeLayout params, so any other
        // parent layout throws instead of laying out wrongly.
        if (!(linearLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            throw new IllegalStateException("need relativelayout or change code here!");
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        for (int i = 0; i < list.size(); i++) {
            CommunityImage communityImage = list.get(i);
            ImageView imageView = (ImageView) this.mInflater.inflate(R.layout.topic_detail_image_layout, linearLayout, false);
            // Usable width is the screen width minus the container's margins and then its own
            // padding. For example, a 1080 screen with 45 margins on each side and no padding
            // gives 990, so a 600x400 image gets height 990 / 600 * 400 = 660.
            int paddingLeft = (DeviceInfo2.screenWidth - layoutParams.leftMargin) - layoutParams.rightMargin;
            int paddingLeft2 = paddingLeft - (linearLayout.getPaddingLeft() + linearLayout.getPaddingRight());
            // Scale the image to the available width, keeping its aspect ratio
            int height = (int) (((double) paddingLeft2 / communityImage.getWidth()) * communityImage.getHeight());
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(paddingLeft2, height);
            // Each image gets a top gap of 10 density-independent pixels, converted to pixels with
            // the screen density.
            layoutParams2.setMargins(0, (int) (DeviceInfo2.density * 10.0f), 0, 0);
            imageView.setLayoutParams(layoutParams2);
            this.mImageLoader.loadWithPlaceHolder(imageView, ImageUrlUtils.getResizedUrl(communityImage.getUrl()), R.drawable.bg_default_cat_gray);
            // The loop index is copied into a final local so each tap handler opens the gallery at
            // its own image.
            final int i2 = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "73e5542ec5738adb9688a0574e84c5cb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "73e5542ec5738adb9688a0574e84c5cb");
                    } else if (TopicCommentsAdapter.this.mTopicImageShareBean == null) {
                    } else {
                        // The gallery gets the share bean, the tapped index and the full image
                        // list of this comment.
                        TopicCommentsAdapter.this.mContext.startActivity(TopicImageGalleryActivity.getIntent(TopicCommentsAdapter.this.mContext, TopicCommentsAdapter.this.mTopicImageShareBean, i2, list));
                    }
                }
            });
            linearLayout.addView(imageView);
        }
    }

    /**
     * Empty and title types get their own layouts; every other type value inflates the comment row
     * layout.
     */
    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c507c1b2870ab44dd47af38a2a54e78b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c507c1b2870ab44dd47af38a2a54e78b");
        }
        View view = null;
        switch (i) {
            case -11:
                view = this.mInflater.inflate(R.layout.news_comment_empty, viewGroup, false);
                break;
            case -10:
                view = this.mInflater.inflate(R.layout.topic_pinned_title, viewGroup, false);
                break;
            default:
                return this.mInflater.inflate(R.layout.topic_comment_item, viewGroup, false);
        }
        return view;
    }

    /**
     * A row's view type comes from the item itself, so the server-side or caller-set type decides
     * empty, title or comment rendering.
     */
    @Override
    public int getDataViewType(int i) {
        Object[] objArr = {new Integer(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3668ba179992ee1f49b76722436f2da4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3668ba179992ee1f49b76722436f2da4")).intValue();
        }
        return getItem(i).getType();
    }

    /**
     * Position i is a view index here, not a data index. isDataItem rules out header and footer
     * rows before the item is read, and only title items count as section headers.
     */
    @Override
    public boolean isSectionHeader(int i) {
        Object[] objArr = {new Integer(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9c8781b4638976ac11dbc33d8254946", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9c8781b4638976ac11dbc33d8254946")).booleanValue();
        }
        return isDataItem(i) && getItemFromViewIndex(i).getType() == -10;
    }

    /**
     * Walks back from i to the nearest title row. For example, with titles at 0 and 5, position 8
     * gives 5 and position 3 gives 0; if no title lies at or before i, -1 is returned.
     */
    @Override
    public int getSectionForPosition(int i) {
        Object[] objArr = {new Integer(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e7358938049485d1b962d35dc4f7f20", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e7358938049485d1b962d35dc4f7f20")).intValue();
        }
        while (i >= 0) {
            if (isSectionHeader(i)) {
                return i;
            }
            i--;
        }
        return -1;
    }

    /**
     * The position itself is used as the header view type.
     */
    @Override
    public int getSectionHeaderViewType(int i) {
        return i;
    }

    /**
     * The convertView is reused when given, and a title layout is inflated otherwise. For non-data
     * positions the passed view is returned untouched, which may be null.
     */
    @Override
    public View getSectionHeaderView(int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {new Integer(i), view, viewGroup};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3bfe7e858bb08a13bc185f2191629dbb", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3bfe7e858bb08a13bc185f2191629dbb");
        }
        if (isDataItem(i)) {
            if (view == null) {
                view = this.mInflater.inflate(R.layout.topic_pinned_title, viewGroup, false);
            }
            if (view instanceof TextView) {
                ((TextView) view).setText(getItemFromViewIndex(i).getTitle());
            }
        }
        return view;
    }

    /**
     * A null data list counts as zero items instead of failing.
     */
    @Override
    public int getDataCount() {
        Object[] objArr = new Object[0];
        int i = 0;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6a4f9f3b90dcb323ab1a6cd0ec2691c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6a4f9f3b90dcb323ab1a6cd0ec2691c")).intValue();
        }
        if (getData() != null) {
            i = getData().size();
        }
        return i;
    }

    public void setListener(TopicCommentsMessageListener topicCommentsMessageListener) {
        this.listener = topicCommentsMessageListener;
    }

    /**
     * Reports one analytics event with the given bid and event type, here "view" on tag exposure
     * and "click" on tag taps.
     */
    private void certificationIconLogMge(String str, String str2) {
        Object[] objArr = {str, str2};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f263a2883c696cab821a0a84b94d95f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f263a2883c696cab821a0a84b94d95f4");
        } else {
            AnalyseManager.report(AnalyseManager.newEvent().setBid(str).setEventType(str2));
        }
    }

    /**
     * Implemented by the host to learn that a comment row has sent the user elsewhere, after an
     * avatar or certification-tag navigation.
     */
    public interface TopicCommentsMessageListener {
        void onTopicCommentsMessageClicked();
    }
}
