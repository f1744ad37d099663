/*
 * Shows a share card for one user's short comment on a movie and sends a captured image of that
 * card to a chosen share channel. onCreate reads the movie, comment and user ids and a source code
 * from the arguments. onCreateView inflates the card and picks the channels; onViewCreated
 * subscribes to the view model and the image helper to fill in the background, poster, title,
 * comment, work count and QR code, then wires the bottom panel. onActivityCreated lays out one
 * button per channel. A button click captures scroll_layout to an image file, builds a ShareData,
 * dispatches it through the share bridge and reports the channel code to an optional
 * ShareListener.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import com.drarevel.android.presentation.sharecard.sharechannel.MoreShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.QqShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.QzoneShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SaveImageItem;
import com.drarevel.android.presentation.sharecard.sharechannel.ShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WechatMomentsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WechatShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WeiboShareItem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ThemeUtils;
import com.drarevel.utils.ToastUtils;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Typed by Long, which matches the PageRequest<Long> built from movieId in initParams, and by
 * Movie, the type that commentViewModel.observeData() delivers in onViewCreated.
 */
public class MYShareShortCommentFragment extends QuickFragment<Long, Movie> {
    /**
     * Most methods here begin by passing this field and a per-method key to PatchProxy.isSupport.
     * When it answers true, PatchProxy.accessDispatch handles the call, its result is returned
     * where the method has one, and the body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    public MediumRouter router;
    public ILoginSession loginSession;
    public ImageLoader imageLoader;
    public IEnvironment environment;

    /**
     * movieId, commentId and userId come from the arguments in onCreate and are 0 when fromUri
     * finds no such query parameter. A commentId of 0 selects the local placeholder comment in
     * onViewCreated.
     */
    public long movieId;
    public long commentId;
    public long userId;
    /**
     * Source code read from the arguments with a default of 0; the edit button forwards it as the
     * source of the edit request.
     */
    public int from;
    public IShareBridge shareBridge;
    /**
     * Assigned only in createViewModel. onViewCreated subscribes to it without a null check, so
     * createViewModel must already have run by then.
     */
    public ShareShortCommentViewModel commentViewModel;
    public ShareImageHelper shareImageHelper;

    /**
     * Assigned when the ViewFactory from createViewFactory builds the frame. The data callbacks
     * check it for null before touching views, so data that arrives without a frame is dropped.
     */
    public ViewHelperImpl viewHolder;

    /**
     * The movie and comment last shown by showMovie and showComment. itemClickListener refuses to
     * share until both are non-null, and the edit button reads comment's content.
     */
    public Movie movie;
    public Comment comment;

    public LayoutInflater inflater;
    /**
     * Held weakly so the fragment does not keep the activity alive. shareToChannel skips sharing
     * once the reference has been cleared.
     */
    public WeakReference<Activity> activityRef;

    public LinearLayout itemContainer;
    public LinearLayout saveImageContainer;
    public ImageView saveShadowView;
    public TextView shareTextView;
    public LinearLayout shareChannelContent;
    public TextView shareTypeView;
    public View editView;
    /**
     * Set when movie data arrives, by comparing the logged-in user with the user_id argument. It
     * decides whether the share title names the user or uses the first-person word.
     */
    public boolean isSelfComment;
    public View cancelView;
    /**
     * Toggled by each cancel click. It picks the direction of the next slide of the channel panel
     * and the text the button shows.
     */
    public boolean isExpanded = false;

    public ShareListener shareListener;
    /**
     * Keyed by share channel code. Insertion order is the order of the buttons in renderChannels,
     * and the key checks in initChannelItems keep each code to a single item.
     */
    public LinkedHashMap<Integer, ShareItem> channelItems = new LinkedHashMap<>();

    public MYShareShortCommentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e391f5666632e92af37c0cc17e30f92e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e391f5666632e92af37c0cc17e30f92e");
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "864c4beb4589e97dae79e61cf743ac0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "864c4beb4589e97dae79e61cf743ac0e");
            return;
        }
        super.onCreate(savedInstanceState);
        // Kept for buildItemView, which inflates one button per channel in renderChannels.
        inflater = LayoutInflater.from(getContext());
        // getArguments() must be non-null here; newInstance and fromUri both set a bundle before
        // the fragment is used.
        movieId = getArguments().getLong("movie_id");
        commentId = getArguments().getLong("comment_id");
        userId = getArguments().getLong("user_id");
        from = getArguments().getInt("from", 0);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        shareBridge = ServiceLoaderFacade.load(getContext(), IShareBridge.class);
        shareImageHelper = new ShareImageHelper();
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        environment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);
        activityRef = new WeakReference(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "1e611734d1aa485098ebcf07506939fe", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "1e611734d1aa485098ebcf07506939fe");
        }
        // The superclass builds the frame. The share card is inflated into its content_layout
        // child, and the channel list is prepared before the view is returned.
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup contentRoot = parentView.findViewById(R.id.content_layout);
        inflateContent(inflater, contentRoot);
        initChannelItems();
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "95086567b0b2181ceebe073e650c85f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "95086567b0b2181ceebe073e650c85f5");
            return;
        }
        // By the time this runs, onViewCreated has already called initContainers, so the
        // containers and the shadow view that renderChannels uses are assigned.
        super.onActivityCreated(savedInstanceState);
        //宫格初始化
        renderChannels();
    }

    private void inflateContent(LayoutInflater inflater, ViewGroup root) {
        if (PatchProxy.isSupport(new Object[]{inflater, root}, this, quickRedirect, false, "8630f33638b509e992f8aa87f862e30d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inflater, root}, this, quickRedirect, false, "8630f33638b509e992f8aa87f862e30d");
            return;
        }
        //引入分享布局
        inflater.inflate(R.layout.drarevel_mc_share_movie_comment, root, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "d9173c2d00f6a7591c97346489ec4969", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "d9173c2d00f6a7591c97346489ec4969");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Both views live in the inflated share layout. editView is looked up again in
        // initContainers.
        shareTypeView = view.findViewById(R.id.share_type);
        editView = view.findViewById(R.id.tv_edit);
        //背景图生成
        shareImageHelper
                .backgroundObservable(120, 0x33000000, 0xFF3B3A4F)
                .compose(bindToLifecycle())
                .subscribe(SubscriberUtils.create(new Action1<Drawable>() {

                    @Override
                    public void call(Drawable drawable) {
                        if (PatchProxy.isSupport(new Object[]{drawable}, this, quickRedirect, false, "1c9390435448a9822023eafc564973a6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{drawable}, this, quickRedirect, false, "1c9390435448a9822023eafc564973a6");
                            return;
                        }
                        if (drawable != null && viewHolder != null) {
                            viewHolder.findView(R.id.scroll_layout).setBackground(drawable);
                        }
                    }
                }));

        //海报生成
        shareImageHelper
                .posterObservable(DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(35) * 2)
                .compose(bindToLifecycle())
                .subscribe(SubscriberUtils.create(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        if (PatchProxy.isSupport(new Object[]{bitmap}, this, quickRedirect, false, "5d146226b24da80c413a9f4ca6131c09", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bitmap}, this, quickRedirect, false, "5d146226b24da80c413a9f4ca6131c09");
                            return;
                        }
                        if (bitmap != null && viewHolder != null) {
                            // The bitmap is set only when the frame exists; otherwise the poster
                            // is dropped.
                            viewHolder.setImageBitmap2(R.id.img, bitmap);
                        }
                    }
                }));

        //电影预览
        commentViewModel
                .observeData()
                .compose(bindToLifecycle())
                .subscribe(SubscriberUtils.create(new Action1<Movie>() {
                    @Override
                    public void call(final Movie movie) {
                        if (PatchProxy.isSupport(new Object[]{movie}, this, quickRedirect, false, "dc2f3ae8f123334146249ab4ae4b2a44", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{movie}, this, quickRedirect, false, "dc2f3ae8f123334146249ab4ae4b2a44");
                            return;
                        }
                        // showMovie stores the movie and fills in the poster request and the
                        // title. The edit button below captures this same movie for its click.
                        showMovie(movie);
                        //编辑影评按钮
                        if (editView != null) {
                            // For example, a user_id argument of 0, as fromUri yields when the
                            // parameter is missing, matches only a session user id of 0. The edit
                            // button is therefore hidden in that case.
                            isSelfComment = (loginSession.getUserId() == userId);
                            editView.setVisibility(isSelfComment ? View.VISIBLE : View.GONE);
                            editView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "196fb8e14bcea00a5e2d7f26aed24610", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "196fb8e14bcea00a5e2d7f26aed24610");
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }
                                    // Request code 1 is the one onActivityResult checks; a result
                                    // code of 2 from the editor closes the host activity.
                                    MediumRouter.EditMovieShortCommentParams params = new MediumRouter.EditMovieShortCommentParams();
                                    params.movieId = movie.getId();
                                    params.source = from;
                                    // Sends an empty text when the comment has not loaded yet.
                                    params.content = comment != null ? comment.content : "";
                                    startActivityForResult(router.editMovieShortComment(params), 1);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    }
                }));

        // A nonzero comment id loads that comment through the view model. With 0, a blank comment
        // is built from the login session, so the card shows the current user with no text.
        if (commentId != 0) {
            //影评数据
            commentViewModel
                    .commentObservable(commentId)
                    .compose(bindToLifecycle())
                    .subscribe(SubscriberUtils.create(new Action1<Comment>() {
                        @Override
                        public void call(Comment comment) {
                            if (PatchProxy.isSupport(new Object[]{comment}, this, quickRedirect, false, "f0962826e8f06b2f78d6ded1d52658a6", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{comment}, this, quickRedirect, false, "f0962826e8f06b2f78d6ded1d52658a6");
                                return;
                            }
                            showComment(comment);
                        }
                    }));
        } else {
            //新评论数据
            Comment comment = new Comment();
            // The placeholder takes the session's avatar, user id and nickname and the movieId
            // argument, with empty content. Its id is never set here.
            comment.avatarUrl = loginSession.getAvatarUrl();
            comment.userId = loginSession.getUserId();
            comment.nick = loginSession.getNickName();
            comment.movieId = movieId;
            comment.content = "";
            showComment(comment);
        }

        //作品计数
        shareImageHelper
                .workCountObservable(ShortCommentRepositoryProvider.createRepository(getContext()), userId)
                .compose(bindToLifecycle())
                .subscribe(SubscriberUtils.create(new Action1<Integer>() {
                    @Override
                    public void call(Integer workCount) {
                        if (PatchProxy.isSupport(new Object[]{workCount}, this, quickRedirect, false, "f42acff7d62eb4b9a794424041a3417c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{workCount}, this, quickRedirect, false, "f42acff7d62eb4b9a794424041a3417c");
                            return;
                        }
                        updateWorkCount(workCount);
                    }
                }));

        //二维码
        commentViewModel
                .qrCodeObservable(movieId)
                .compose(bindToLifecycle())
                .subscribe(SubscriberUtils.create(new Action1<String>() {
                    @Override
                    public void call(String img) {
                        if (PatchProxy.isSupport(new Object[]{img}, this, quickRedirect, false, "3e20b639799cbe05a25c73b1e1a7e6b1", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{img}, this, quickRedirect, false, "3e20b639799cbe05a25c73b1e1a7e6b1");
                            return;
                        }
                        showQrCode(img);
                    }

                }));
        // This runs last so that itemContainer, saveImageContainer and the other panel views are
        // set before onActivityCreated calls renderChannels.
        initContainers(view);
    }

    private void initChannelItems() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0da9514936411b35f49c6bf7cc3fcedc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0da9514936411b35f49c6bf7cc3fcedc");
            return;
        }
        // Each pass adds at most one missing code, tried in the fixed order 5, 4, 1, 2, 3, 9, 7.
        // There are as many passes as the set has elements, so every listed code in the set ends
        // up in the map. For example, the set {9, 1, 5} gives three passes that put 5, then 1,
        // then 9. Codes outside this list are ignored, and a repeated call adds nothing.
        for (int i = 0; i < shareBridge.getHostAppImageChannelSet().size(); i++) {
            if (shareBridge.getHostAppImageChannelSet().contains(5) && !channelItems.containsKey(5)) {
                channelItems.put(5, new WechatShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(4) && !channelItems.containsKey(4)) {
                channelItems.put(4, new WechatMomentsShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(1) && !channelItems.containsKey(1)) {
                channelItems.put(1, new QqShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(2) && !channelItems.containsKey(2)) {
                channelItems.put(2, new QzoneShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(3) && !channelItems.containsKey(3)) {
                channelItems.put(3, new WeiboShareItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(9) && !channelItems.containsKey(9)) {
                channelItems.put(9, new SaveImageItem());
            } else if (shareBridge.getHostAppImageChannelSet().contains(7) && !channelItems.containsKey(7)) {
                channelItems.put(7, new MoreShareItem());
            }
        }
    }


    public final int shareToChannel(View view, ShareData shareInfo) {
        if (PatchProxy.isSupport(new Object[]{view, shareInfo}, this, quickRedirect, false, "96f44374d387d21ad712570da66a0bf0", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{view, shareInfo}, this, quickRedirect, false, "96f44374d387d21ad712570da66a0bf0");
        }
        // The tag is the ShareItem that buildItemView attached to the clicked button.
        final ShareItem tag = (ShareItem) view.getTag();
        // When the view has no tag or the activity is gone, nothing is shared and 0 is returned.
        // The codes sent to the bridge match the keys used in initChannelItems.
        if (tag != null && activityRef != null && activityRef.get() != null) {
            if (tag instanceof WechatShareItem) {
                shareBridge.share(activityRef.get(), 5, shareInfo);
                return 5;
            } else if (tag instanceof WechatMomentsShareItem) {
                shareBridge.share(activityRef.get(), 4, shareInfo);
                return 4;
            } else if (tag instanceof QqShareItem) {
                shareBridge.share(activityRef.get(), 1, shareInfo);
                return 1;
            } else if (tag instanceof WeiboShareItem) {
                shareBridge.share(activityRef.get(), 3, shareInfo);
                return 3;
            } else if (tag instanceof QzoneShareItem) {
                shareBridge.share(activityRef.get(), 2, shareInfo);
                return 2;
            } else if (tag instanceof MoreShareItem) {
                shareBridge.share(activityRef.get(), 7, shareInfo);
                return 7;
            } else if (tag instanceof SaveImageItem) {
                shareBridge.share(activityRef.get(), 9, shareInfo);
                return 9;
            }
        }
        // 0 also results from a tag of an unlisted ShareItem type. Callers receive it as the
        // channel in ShareListener.onShared.
        return 0;
    }


    private void renderChannels() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "592a181d8894882417ac7756d6afe0dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "592a181d8894882417ac7756d6afe0dd");
            return;
        }
        // Despite its name, the value is in pixels: the screen width minus 20dp, divided by 5.5.
        // For example, 1080px at density 3 gives (1080 - 60) / 5.5 = 185.45, truncated to 185.
        final int NORMAL_WIDTH_DP = (int) ((DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(20)) / 5.5f);
        // The shadow is hidden first and shown again only when a SaveImageItem is present.
        saveShadowView.setVisibility(View.GONE);

        // Both containers are cleared so a repeated render does not duplicate buttons.
        itemContainer.removeAllViews();
        saveImageContainer.removeAllViews();
        for (ShareItem entry : channelItems.values()) {
            // The save-image channel gets its own container. All other channels go into
            // itemContainer in the map's insertion order.
            if (entry instanceof SaveImageItem) {
                saveShadowView.setVisibility(View.VISIBLE);
                saveImageContainer.setVisibility(View.VISIBLE);
                saveImageContainer.addView(buildItemView(entry, NORMAL_WIDTH_DP, saveImageContainer));
            } else {
                itemContainer.addView(buildItemView(entry, NORMAL_WIDTH_DP, itemContainer));
            }
        }
    }

    private RelativeLayout buildItemView(final ShareItem item, int itemWidth, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(itemWidth), container}, this, quickRedirect, false, "b4440a6ae2bc914d3cfcf100bf6257a5", 4611686018427387904L)) {
            return (RelativeLayout) PatchProxy.accessDispatch(new Object[]{item, new Integer(itemWidth), container}, this, quickRedirect, false, "b4440a6ae2bc914d3cfcf100bf6257a5");
        }
        // Inflating with the container as parent but without attaching gives the button layout
        // params from that container. The cast below requires those params to be
        // MarginLayoutParams.
        RelativeLayout result = (RelativeLayout) inflater.inflate(R.layout.drarevel_mc_share_item_view, container, false);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) result.getLayoutParams();
        marginLayoutParams.width = itemWidth;
        result.setLayoutParams(marginLayoutParams);
        ImageView itemIcon = result.findViewById(R.id.icon);
        TextView itemText = result.findViewById(R.id.share_type);
        itemIcon.setImageResource(item.getIconResId());
        itemText.setText(item.getTitle());
        // The tag lets itemClickListener and shareToChannel tell which channel was clicked.
        result.setTag(item);
        result.setOnClickListener(itemClickListener);
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, "ce210d979628b2921b3f7c4a1301e917", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, "ce210d979628b2921b3f7c4a1301e917");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit request launched from the movie callback, code 1, returning result code 2
        // finishes the host activity.
        if (requestCode == 1 && resultCode == 2) {
            getActivity().finish();
        }
    }

    @Override
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "327b5769c829fefe187895b49205bdf7", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "327b5769c829fefe187895b49205bdf7");
        }
        return new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup container) {
                if (PatchProxy.isSupport(new Object[]{inflater, container}, this, quickRedirect, false, "55e3c085d74e6d79bb7969c799262d7c", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, quickRedirect, false, "55e3c085d74e6d79bb7969c799262d7c");
                }
                View parent = inflater.inflate(R.layout.drarevel_mc_share_fragment_frame, container, false);
                // Created here so the data callbacks and buildShareImage can reach the frame's
                // views.
                viewHolder = new ViewHelperImpl(parent);
                viewHolder.setClickListener(R.id.action_bar_close_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "c1f9863a9aa6bd59bc426a82edd7a85a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "c1f9863a9aa6bd59bc426a82edd7a85a");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (getActivity() != null) {
                            // The close button behaves like the system back action of the host
                            // activity.
                            getActivity().onBackPressed();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return parent;
            }
        };
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6d0175e781d316f8590f86575294d995", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6d0175e781d316f8590f86575294d995");
        }
        // The view model is also kept in commentViewModel so that onViewCreated can subscribe to
        // its streams.
        commentViewModel = new ShareShortCommentViewModel(ShortCommentRepositoryProvider.createRepository(getContext()), ShareCardProvider.provideShareCard(getContext()));
        return commentViewModel;
    }

    @Override
    public final PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "089182e277371d36f71354fb5c18f76a", 4611686018427387904L)) {
            return (PageRequest<Long>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "089182e277371d36f71354fb5c18f76a");
        }
        // The request is keyed by the movie id and uses CachePolicy2.ForceNetWork as its cache
        // policy.
        return new PageRequest<>(movieId).setCachePolicy(CachePolicy2.ForceNetWork);
    }

    public static Fragment fromUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, "ecaf1e6cc25285b4ab0aba1b6f88aaf2", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, "ecaf1e6cc25285b4ab0aba1b6f88aaf2");
        }
        Bundle bundle = new Bundle();
        // Each missing or unparsable query parameter falls back to 0. A URI without comment_id
        // therefore leads to the placeholder comment.
        putArguments(bundle,
                UriParamUtils.getLongParam(uri, 0L, new String[]{"movie_id"}),
                UriParamUtils.getLongParam(uri, 0L, new String[]{"comment_id"}),
                UriParamUtils.getLongParam(uri, 0L, new String[]{"user_id"}),
                UriParamUtils.getIntParam(uri, 0, new String[]{"from"}));
        return newInstance(bundle);
    }

    public static Fragment newInstance(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, quickRedirect, true, "bd53715d043daf3298b59b0ccc5f73d5", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{bundle}, null, quickRedirect, true, "bd53715d043daf3298b59b0ccc5f73d5");
        }
        // Arguments are set before the fragment is returned; onCreate reads them back with the
        // same keys.
        Fragment instance = new MYShareShortCommentFragment();
        instance.setArguments(bundle);
        return instance;
    }

    private static Bundle putArguments(Bundle args, long movieId, long commentId, long userId, int from) {
        if (PatchProxy.isSupport(new Object[]{args, new Long(movieId), new Long(commentId), new Long(userId), new Integer(from)}, null, quickRedirect, true, "5473bbb0e7efaaf5b88622e3a63019f6", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{args, new Long(movieId), new Long(commentId), new Long(userId), new Integer(from)}, null, quickRedirect, true, "5473bbb0e7efaaf5b88622e3a63019f6");
        }
        // The keys must match those read in onCreate.
        args.putLong("movie_id", movieId);
        args.putLong("comment_id", commentId);
        args.putLong("user_id", userId);
        args.putInt("from", from);
        return args;
    }


    private void initContainers(View view) {
        itemContainer = view.findViewById(R.id.item_container);
        saveImageContainer = view.findViewById(R.id.item_save_img);
        shareTextView = view.findViewById(R.id.tv_share);
        cancelView = view.findViewById(R.id.share_cancel);
        editView = view.findViewById(R.id.tv_edit);
        saveShadowView = view.findViewById(R.id.iv_image_save_shadow);
        shareChannelContent = view.findViewById(R.id.ll_share_channel_content);
        // View.animate() returns the view's single ViewPropertyAnimator. Because of that, this
        // listener also covers the slides started later by the cancel click.
        shareChannelContent.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, quickRedirect, false, "cf1c294325bd7e0af6b7a0623f0130e7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, quickRedirect, false, "cf1c294325bd7e0af6b7a0623f0130e7");
                    return;
                }
                // The button is disabled while a slide is running, so a second click cannot start
                // an overlapping slide, and re-enabled when it ends.
                cancelView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, quickRedirect, false, "1c9b36471a4e425ef6d1508805bd7dcd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, quickRedirect, false, "1c9b36471a4e425ef6d1508805bd7dcd");
                    return;
                }
                cancelView.setClickable(true);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "b2aa4604bf08215971ee148da52705be", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "b2aa4604bf08215971ee148da52705be");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The slide distance is the panel height plus the button height. For example,
                // heights of 400px and 120px move the panel by 520px.
                int channelContentHeight = shareChannelContent.getMeasuredHeight() + cancelView.getMeasuredHeight();
                // translationYBy moves relative to the current offset. A down slide followed by an
                // up slide returns the panel to where it started, as long as the measured heights
                // are unchanged.
                if (isExpanded) {
                    shareChannelContent.animate().translationYBy(-channelContentHeight).setDuration(300).start();
                    updateActionButtonText(getResources().getColor(R.color.drarevel_mc_fff0f0f0),
                            "取消",
                            getResources().getColor(R.color.drarevel_mc_ff666666));
                } else {
                    // Starting with isExpanded false, the first click slides the panel down and
                    // switches the button to the share style with a left icon.
                    shareChannelContent.animate().translationYBy(channelContentHeight).setDuration(300).start();
                    updateActionButtonStyle(getResources().getColor(R.color.drarevel_mc_fff0f0f0),
                            "立即分享",
                            getResources().getColor(R.color.drarevel_mc_ff666666),
                            DimensionUtils.dpToPx(5),
                            R.drawable.drarevel_mc_share_icon_bottom);
                }
                // The flag is flipped after the slide starts, so the next click reverses the
                // direction.
                isExpanded = !isExpanded;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "087e343a8bfa66602dd283995089d5ee", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "087e343a8bfa66602dd283995089d5ee");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Nothing is shared until both the movie and the comment have been shown.
            if (movie == null || comment == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int id = v.getId();
            // The card is captured to a file at click time, so it includes whatever poster, QR
            // code and text have loaded so far.
            String imagePath = buildShareImage();
            if (TextUtils.isEmpty(imagePath) || shareBridge == null) {
                // Shown when the capture produced no path or no share bridge was loaded.
                ToastUtils.show(getContext(), "图片尚未加载完成");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            ShareData shareInfo = new ShareData();
            shareInfo.type = 1;
            shareInfo.imagePath = imagePath;
            String userName = TextUtils.isEmpty(comment.nick) ? "" : comment.nick;
            // With no score the extra score argument goes unused. For example, nickname Lee and
            // movie Alien give "Lee看过《Alien》" for score 0 and "Lee给《Alien》打8分" for score 8. For
            // the user's own comment, "我" replaces the nickname.
            shareInfo.title = String.format(comment.score == 0 ? "%s看过《%s》" : "%s给《%s》打%d分",
                    isSelfComment ? "我" : userName,
                    movie.getNm(), comment.score);
            // A themed string is appended after "@", with a fixed fallback when the theme gives
            // none.
            shareInfo.title += "@" + ThemeUtils.resolveThemeString(getContext(), R.attr.drarevel_component_share_weibo, "星影影视");
            shareInfo.url = "";
            // A comment with a positive id links to its replies page; otherwise, as with a score
            // only, the link points to the movie page.
            if (comment.id > 0) {
                //有影评时
                shareInfo.url = String.format("https://m.movie.example/movie/%s/replies/%s?_v_=yes&share=Android", movie.getId(), comment.id);
            } else {
                //只有打分时
                shareInfo.url = String.format("http://movie.example/s/movie/%d?share=Android", movie.getId());
            }

            Map<String, Object> commonParams = new HashMap<>();
            // The comment id is passed to the bridge in the params map.
            commonParams.put("commentId", comment.id);

            shareInfo.params = commonParams;
            // The channel is chosen by the clicked button's tag. The listener receives its code, 0
            // when nothing was dispatched, and the link.
            int shareChannel = shareToChannel(v, shareInfo);
            if (shareListener != null) {
                shareListener.onShared(shareChannel, shareInfo.url);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Restyles the bottom bar: the background goes on cancelView, while the text, colour, padding
     * and left icon go on shareTextView.
     */
    private void updateActionButtonStyle(int color, CharSequence text, int textColor, int drawablePadding, int iconRes) {
        if (PatchProxy.isSupport(new Object[]{color, text, new Integer(textColor), new Integer(drawablePadding), iconRes}, this, quickRedirect, false, "215e9295b10d66903a28b95ca4bf96be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color, text, new Integer(textColor), new Integer(drawablePadding), iconRes}, this, quickRedirect, false, "215e9295b10d66903a28b95ca4bf96be");
            return;
        }
        cancelView.setBackgroundColor(color);
        shareTextView.setText(text);
        shareTextView.setTextColor(textColor);
        shareTextView.setCompoundDrawablePadding(drawablePadding);
        shareTextView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    private void updateActionButtonText(int color, CharSequence text, int textColor) {
        if (PatchProxy.isSupport(new Object[]{color, text, new Integer(textColor)}, this, quickRedirect, false, "651df1f232d6ca92d265bd409ccfd433", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color, text, new Integer(textColor)}, this, quickRedirect, false, "651df1f232d6ca92d265bd409ccfd433");
            return;
        }
        // A padding of 0 and an icon resource of 0 remove the left drawable from the button text.
        updateActionButtonStyle(color, text, textColor, 0, 0);
    }

    private String buildShareImage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a8a2961b11222d9f4326842438097a62", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a8a2961b11222d9f4326842438097a62");
        }
        // Returns null when there is no frame. Otherwise it returns whatever saveBitmap gives for
        // the captured scroll_layout, and itemClickListener treats an empty result as not ready.
        if (viewHolder != null) {
            Bitmap bitmap = shareImageHelper.captureView(viewHolder.findView(R.id.scroll_layout));
            return shareImageHelper.saveBitmap(getContext(), bitmap);
        }
        return null;
    }

    //记录的作品数量
    private void updateWorkCount(int workCount) {
        if (PatchProxy.isSupport(new Object[]{workCount}, this, quickRedirect, false, "ccbcb71d3839153a6cc41c64c9f12a03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workCount}, this, quickRedirect, false, "ccbcb71d3839153a6cc41c64c9f12a03");
            return;
        }
        // Counts of 0 or less leave user_desc unchanged. For example, 12 gives "在<app
        // name>记录的第12部作品".
        if (viewHolder != null && workCount > 0) {
            // Channel id 6 always uses the fixed name. Other channels resolve the name from the
            // theme, with the same fixed name as fallback.
            String appName = environment.getChannelId() != 6 ? ThemeUtils.resolveThemeString(getContext(), R.attr.drarevel_component_share_app, "星影") : "星影";
            viewHolder.setTextOf(
                    R.id.user_desc,
                    String.format("在%1$s记录的第%2$d部作品", appName, workCount)
            );
        }
    }

    //电影预览信息
    private void showMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, quickRedirect, false, "664acfdcf065df7bbe9033c7a917fd88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, quickRedirect, false, "664acfdcf065df7bbe9033c7a917fd88");
            return;
        }
        // Movies are ignored until the frame exists, so a null movie or missing frame leaves the
        // movie field as it was.
        if (movie != null && viewHolder != null) {
            this.movie = movie;
            // With no movie image, the img view is hidden, but a fixed image is still loaded into
            // the poster target. The image is requested at the 310 size in both branches.
            if (TextUtils.isEmpty(movie.getImg())) {
                viewHolder.setVisibility(R.id.img, View.GONE);
                imageLoader
                        .loadTarget(
                                ImageUrlUtils.getResizedUrl(
                                        "http://img.movie.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg",
                                        new int[]{310}),
                                shareImageHelper.posterTarget()
                        );
            } else {
                viewHolder.setVisibility(R.id.img, View.VISIBLE);
                imageLoader
                        .loadTarget(
                                ImageUrlUtils.getResizedUrl(movie.getImg(), new int[]{310}),
                                shareImageHelper.posterTarget()
                        );
            }
            // The display name falls back to getEnm() when getNm() is empty, and is wrapped in 《》.
            String name = TextUtils.isEmpty(movie.getNm()) ? movie.getEnm() : movie.getNm();
            viewHolder.setTextOf(R.id.movie_name, String.format("《%s》", name));
        }
    }

    //二维码
    private void showQrCode(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, quickRedirect, false, "d1b9ce9bd5476c220d06873196545f92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qrCode}, this, quickRedirect, false, "d1b9ce9bd5476c220d06873196545f92");
            return;
        }
        // The same drawable serves as placeholder and error image. viewHolder is used without a
        // null check here.
        imageLoader.loadWithPlaceHoderAndError(
                (ImageView) viewHolder.findView(R.id.qrcode),
                qrCode,
                R.drawable.drarevel_mc_ic_share_qrcode,
                R.drawable.drarevel_mc_ic_share_qrcode
        );
    }

    //影评
    public final void showComment(Comment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, quickRedirect, false, "a1d1ba3ba17e458a9625b9e8f5f0eb5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, quickRedirect, false, "a1d1ba3ba17e458a9625b9e8f5f0eb5f");
            return;
        }
        // A null comment or a missing frame leaves the comment field unchanged, so sharing stays
        // blocked until a comment is shown.
        if (comment == null || viewHolder == null) {
            return;
        }
        this.comment = comment;
        //用户头像
        ((AvatarView) viewHolder.findView(R.id.user_avatar)).setAvatarUrl(comment.avatarUrl);
        //用户名字
        viewHolder.setTextOf(R.id.user_title, comment.nick);

        //分数
        if (comment.score > 0) {
            // All three rating bars are hidden first so that only the one chosen below is visible.
            viewHolder.setVisibility(R.id.star_green, View.GONE);
            viewHolder.setVisibility(R.id.star_yellow, View.GONE);
            viewHolder.setVisibility(R.id.star_red, View.GONE);

            int starId = R.id.star_yellow;
            // Scores up to 2 use the green bar, 3 to 8 the yellow one and 9 or more the red one.
            // The rating is half the score: 2 gives 1 star, 7 gives 3.5 and 9 gives 4.5.
            if (comment.score <= 2) {
                starId = R.id.star_green;
            } else if (comment.score <= 8) {
                starId = R.id.star_yellow;
            } else {
                starId = R.id.star_red;
            }
            ((RatingBar) viewHolder.findView(starId)).setRating(comment.score / 2.0f);
            viewHolder.setVisibility(starId, View.VISIBLE);
            // The score image comes from getScoreIcon; a score above 10 gets resource 0.
            viewHolder.setImageResourceById(R.id.score, getScoreIcon(comment.score));
            viewHolder.setVisibility(R.id.layout_score, View.VISIBLE);

        } else {
            //没有评分
            viewHolder.setVisibility(R.id.layout_score, View.GONE);
        }

        //评论内容
        if (!TextUtils.isEmpty(comment.content)) {
            viewHolder.setTextOf(R.id.content, comment.content);
            viewHolder.setVisibility(R.id.content, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.content, View.GONE);
        }

        // The divider is shown only when there is a score.
        viewHolder.setVisibility(R.id.ll_divider, comment.score > 0 ? View.VISIBLE : View.GONE);

        // The app name is resolved the same way as in updateWorkCount and then placed in the QR
        // code caption.
        String appName = environment.getChannelId() != 6 ? ThemeUtils.resolveThemeString(getContext(), R.attr.drarevel_component_share_app, "星影") : "星影";
        viewHolder.setTextOf(R.id.qrcode_text, appName + "影评分享");

        // With no text and no score the label reads "看过" in orange; any text or score switches it
        // to "评" in grey. shareTypeView must already be found, which happens at the start of
        // onViewCreated.
        if (TextUtils.isEmpty(comment.content) && comment.score == 0) {
            shareTypeView.setText("看过");
            shareTypeView.setTextColor(0xFFFF9E00);
        } else {
            shareTypeView.setText("评");
            shareTypeView.setTextColor(0xFFC5C5C5);
        }
    }

    //获取评分图标
    private int getScoreIcon(int score) {
        if (PatchProxy.isSupport(new Object[]{score}, this, quickRedirect, false, "acb843f105a3387982d259770c080641", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(score)}, this, quickRedirect, false, "acb843f105a3387982d259770c080641");
        }
        // Scores 1 to 10 map to their own drawables. Any other value returns 0.
        int icon = 0;
        switch (score) {
            case 1:
                icon = R.drawable.drarevel_mc_ic_share_score1;
                break;
            case 2:
                icon = R.drawable.drarevel_mc_ic_share_score2;
                break;
            case 3:
                icon = R.drawable.drarevel_mc_ic_share_score3;
                break;
            case 4:
                icon = R.drawable.drarevel_mc_ic_share_score4;
                break;
            case 5:
                icon = R.drawable.drarevel_mc_ic_share_score5;
                break;
            case 6:
                icon = R.drawable.drarevel_mc_ic_share_score6;
                break;
            case 7:
                icon = R.drawable.drarevel_mc_ic_share_score7;
                break;
            case 8:
                icon = R.drawable.drarevel_mc_ic_share_score8;
                break;
            case 9:
                icon = R.drawable.drarevel_mc_ic_share_score9;
                break;
            case 10:
                icon = R.drawable.drarevel_mc_ic_share_score10;
                break;
        }
        return icon;
    }

    /**
     * A single listener is kept; a new call replaces the old one, and null turns the callback off.
     */
    public final void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * The channel is one of the codes 1, 2, 3, 4, 5, 7 or 9 from shareToChannel, or 0 when no
     * share was dispatched. shareUrl is the link placed in the ShareData.
     */
    public interface ShareListener {
        /**
         * 分享回调
         *
         * @param channel 渠道
         */
        public void onShared(int channel, String shareUrl);
    }

}
