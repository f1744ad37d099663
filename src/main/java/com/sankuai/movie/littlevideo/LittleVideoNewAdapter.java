/*
 * Adapts a list of Feed items into full-screen video pages in a RecyclerView, one PlayerView per
 * page. The constructor connects a PlayerSwitchHandler and a RecyclerViewPlayerHelper to the list.
 * The helper uses this adapter in two ways: as the source of each page's PlayerView through
 * create, and, through ItemProvider, of each position's video URL through provide. Each bind
 * prepares the player, sets a blurred cover as its background, sets speed and the ll_volume
 * overlay from the fragment's isDirty flag, and hooks gestures, progress and player events. It
 * then fills the right and bottom views. Fields such as littleVideoBottomView, maxDuration and
 * manulPause are shared by all pages and hold whatever the latest bind or event wrote.
 */
package com.sankuai.movie.littlevideo;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dianping.base.push.pushservice.util.RomUtils;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.player.PlayerStateListener;
import com.drarevel.android.presentation.littlevideo.player.PlayerSwitchHandler;
import com.drarevel.android.presentation.littlevideo.views.LittleVideoRightView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.PlayerEventListener;
import com.drarevel.android.videoplayer.PlayerProxy;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.control.ProgressReporter;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.NetworkState;
import com.drarevel.android.videoplayer.preload.ItemProvider;
import com.drarevel.android.videoplayer.recycler.HostViewFactory;
import com.drarevel.android.videoplayer.recycler.LinearPositionFinder;
import com.drarevel.android.videoplayer.recycler.PlayerBinder;
import com.drarevel.android.videoplayer.recycler.RecyclerViewPlayerHelper;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.callback.Callback2;
import com.sankuai.movie.metrics.SmallVideoPlayRate;
import com.sankuai.movie.movie.search.SearchHelper;

import java.util.HashMap;
import java.util.Map;

public class LittleVideoNewAdapter extends HeaderFooterAdapter<Feed> implements ItemProvider<String>,
        HostViewFactory<PlayerView, RecyclerViewHolder> {
    /**
     * Every method below starts with the same guard. When this field is set and
     * PatchProxy.isSupport agrees, the call goes to PatchProxy.accessDispatch and the rest of the
     * body is skipped. The behavior described in the other comments holds only while this field is
     * null or that check fails.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded from ServiceLoaderFacade in the constructor and used only by updateItem to load the
     * author avatar.
     */
    public ImageLoader imageLoader;
    /**
     * Binds each inflated PlayerView in createDataItemView and prepares its URL in bindDataItem.
     */
    public PlayerBinder playViewBinder;
    /**
     * Tracks which adapter position is current; bindDataItem and the playback tracker read
     * getCurrentPosition from it.
     */
    public RecyclerViewPlayerHelper<RecyclerViewHolder> playerHelper;
    public RecommendVideoListener onRecommendVideoListener;
    public LittleVideoRightView.OnRightMenuClickListener onRightMenuClickListener;
    /**
     * One detector serves all pages and is built with an empty SimpleOnGestureListener;
     * setDoubleListener installs the touched page's double-tap listener on every touch.
     */
    public GestureDetector gestureDetector;
    public Callback2 approveAnimationView;
    public PlayerSwitchHandler<RecyclerViewHolder> videoSwitcher;
    public PlayerStateListener videoListener;
    /**
     * Lifecycle dispatcher for the fragment manager, kept so its host's network state can be
     * observed.
     */
    public LifecycleDispatcher register;
    /**
     * When true, progress updates are dropped for every feed whose id differs from curId.
     */
    public boolean formList;
    public LittleVideoFragment littleVideoFragment;
    /**
     * Bottom view of the page bound most recently by bindDataItem or detailBind, overwritten on
     * each bind. It stays null until the first bind.
     */
    public LittleVideoBottomView littleVideoBottomView;
    /**
     * Incremented on each onPositionChanged callback from any page's player; setRestartTime
     * overwrites it.
     */
    public int restartTime;
    /**
     * Video duration of the most recently bound feed, or 0 when that feed has no video; every
     * page's progress listener reads this one value.
     */
    public long maxDuration;
    /**
     * Set true when a single tap pauses a playing video and reset to false on each bindDataItem;
     * network changes pass it on to videoListener.
     */
    public boolean manulPause;
    /**
     * Feed ids for which getRecommendVideo has already been requested. Only the keys matter, and
     * nothing shown removes them, so each id triggers at most one request.
     */
    public HashMap<Long, Boolean> recommendIds;
    /**
     * Id of the feed whose progress is shown when formList is true; it is -1 until setCurrentId
     * runs.
     */
    public long curId;

    public int getRestartTime() {
        return restartTime;
    }

    public void setRestartTime(int restartTime) {
        this.restartTime = restartTime;
    }

    /**
     * Looks up the page's PlayerView by the little_video_player id. The switcher uses it, and so
     * does the last-item check in findPosition, where a null result marks a holder without a
     * player.
     */
    @Override
    public PlayerView create(RecyclerViewHolder holder) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "0764f1be444fc12171f0fcb070c6c262", 4611686018427387904L)) {
            return (PlayerView) PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "0764f1be444fc12171f0fcb070c6c262");
        }
        return (PlayerView) holder.getView(com.sankuai.movie.R.id.little_video_player);
    }

    /**
     * Returns the video URL for a position, or an empty string when the adapter holds no data or
     * the feed lacks a video or URL. When data exists, position must lie inside the list, since
     * getData().get(position) is not bounds-checked.
     */
    @Override
    public String provide(int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "53ee4ae99a1bbe622016cdd5c01f3750", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "53ee4ae99a1bbe622016cdd5c01f3750");
        }
        if (CollectionUtils2.isEmpty(getData())) {
            return "";
        }
        Feed feed = getData().get(position);
        if (feed.getVideo() == null || TextUtils.isEmpty(feed.getVideo().videoUrl)) {
            return "";
        } else {
            return feed.getVideo().videoUrl;
        }
    }

    /**
     * The order of steps matters here. The PlayerSwitchHandler takes this adapter as its view
     * factory, and the RecyclerViewPlayerHelper takes the switcher. Only the finished helper is
     * attached to the RecyclerView, and the network listener is registered last.
     */
    public LittleVideoNewAdapter(RecyclerView recyclerView, FragmentManager fragmentManager, Context context, LittleVideoRightView.OnRightMenuClickListener onRightMenuClickListener, PlayerStateListener videoListener, RecommendVideoListener onRecommendVideoListener, Callback2 approveAnimationView, LittleVideoFragment littleVideoFragment, boolean formList) {
        super(context);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recyclerView, fragmentManager, context, onRightMenuClickListener, videoListener, onRecommendVideoListener, approveAnimationView, littleVideoFragment, new Byte(formList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1735d6edc9bc99db3f015d4321427078", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, fragmentManager, context, onRightMenuClickListener, videoListener, onRecommendVideoListener, approveAnimationView, littleVideoFragment, new Byte(formList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1735d6edc9bc99db3f015d4321427078");
            return;
        }
        // Shared state starts empty: no restarts counted, no manual pause, no recommended ids, and
        // curId at -1.
        restartTime = 0;
        manulPause = false;
        recommendIds = new HashMap<>();
        curId = -1;
        this.formList = formList;
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        playViewBinder = new PlayerBinder(fragmentManager);
        this.onRecommendVideoListener = onRecommendVideoListener;
        this.onRightMenuClickListener = onRightMenuClickListener;
        this.approveAnimationView = approveAnimationView;
        this.littleVideoFragment = littleVideoFragment;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        // Passing this adapter as the HostViewFactory means the switcher obtains every PlayerView
        // through create.
        videoSwitcher = new PlayerSwitchHandler<>(videoListener, this);
        this.videoListener = videoListener;
        // The finder keeps the linear finder's result except at the last item, where it returns -1
        // if that holder has no PlayerView. For example, with 10 items, position 9 resolving to a
        // holder without the player id leaves no page current.
        playerHelper = new RecyclerViewPlayerHelper<RecyclerViewHolder>(videoSwitcher, new LinearPositionFinder() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int findPosition(RecyclerView recyclerView) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, "176bc5ad4f1abc2c1ea61ff49da90395", 4611686018427387904L)) {
                    return (int) PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, "176bc5ad4f1abc2c1ea61ff49da90395");
                }
                int position = super.findPosition(recyclerView);
                if (position == recyclerView.getLayoutManager().getItemCount() - 1) {
                    PlayerView playerView = create((RecyclerViewHolder) recyclerView.findViewHolderForLayoutPosition(position));
                    if (playerView == null) {
                        //说明刚好是最后一屏了
                        position = -1;
                    }
                }
                return position;
            }
        });
        // Attaching comes last in the player setup, once the helper holds both the switcher and
        // the finder.
        playerHelper.attach(recyclerView);
        netWorkListener(fragmentManager);
    }

    /**
     * Subscribes to the host's network state for this fragment manager. When getNetworkState(true)
     * returns null, no listener is added and network changes are never forwarded.
     */
    private void netWorkListener(FragmentManager fragmentManager) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{fragmentManager}, this, changeQuickRedirect, false, "bfca3125da21f6443d8d49126d111dca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager}, this, changeQuickRedirect, false, "bfca3125da21f6443d8d49126d111dca");
            return;
        }
        register = LifecycleDispatcher.getDispatcher(fragmentManager);
        if (register.getHost().getNetworkState(true) != null) {
            register.getHost().getNetworkState(true).addListener(new NetworkState.NetworkStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStateChanged(int networkType) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{networkType}, this, changeQuickRedirect, false, "a9eb9791276f6a10492f4f0225426314", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{networkType}, this, changeQuickRedirect, false, "a9eb9791276f6a10492f4f0225426314");
                        return;
                    }
                    // Sends the new network type together with the current manulPause, so the
                    // listener also learns whether the user paused by tapping.
                    videoListener.onPlayableChanged(networkType, manulPause);
                }
            });
        }
    }

    /**
     * Inflates a page and applies the item-independent setup: player binding, resize mode, repeat
     * mode, the pause-button view factory and playback tracking.
     */
    @Override
    public View createDataItemView(ViewGroup parent, int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{parent, position}, this, changeQuickRedirect, false, "17eea6afea6d40647f859f8be63dfea6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, position}, this, changeQuickRedirect, false, "17eea6afea6d40647f859f8be63dfea6");
        }
        View itemView = mInflater.inflate(com.sankuai.movie.R.layout.drarevel_littlevideo_new_item, parent, false);
        PlayerView playerView = (PlayerView) itemView.findViewById(com.sankuai.movie.R.id.little_video_player);
        playViewBinder.bind(playerView);
        // Oppo tablets get resize mode 2; every other device, Oppo phones included, gets mode 1.
        if (RomUtils.isOppo()) {
            if (DeviceUtils.isTablet(mContext) && RomUtils.isOppo()) {
                playerView.setResizeMode(2);
            } else {
                playerView.setResizeMode(1);
            }
        } else {
            playerView.setResizeMode(1);
        }
        // Repeat mode 2 and the PauseButtonPlugin view factory are set once per inflated view, so
        // recycled pages keep them across binds.
        playerView.getPlayerProxy().setRepeatMode(2);
        playerView.getPlayerProxy().setViewFactory(new PauseButtonPlugin());
        // The tracker calls shouldRecord with a string cur and a time. It records only when the
        // helper's current feed has littleVideoData whose url equals cur, and then returns true.
        SearchHelper.trackPlayback(playerView, null, new SearchHelper.ProgressListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldRecord(String cur, long time) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cur, new Long(time)}, this, changeQuickRedirect, false, "58c931f27b1016f1fe404d433deb25a0", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{cur, new Long(time)}, this, changeQuickRedirect, false, "58c931f27b1016f1fe404d433deb25a0");
                }
                int pos = playerHelper.getCurrentPosition();
                Feed feed = getItem(pos);
                if (feed != null && feed.littleVideoData != null && pos >= 0 && pos < getItemCount() && TextUtils.equals(cur, feed.littleVideoData.url)) {
                    // Records through SearchHelper.loadByFlag with the current feed's
                    // littleVideoData id, false and the given time.
                    SearchHelper.loadByFlag(mContext, feed.littleVideoData.id, false, time);
                    return true;
                }
                return false;
            }
        });

        return itemView;
    }

    /**
     * Binds one page. manulPause is cleared first, because a newly bound page starts without a
     * manual pause even though the field is shared.
     */
    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "733cb5da0b51fad32115784e056d8586", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "733cb5da0b51fad32115784e056d8586");
            return;
        }
        manulPause = false;
        Feed data = getItem(position);
        // Resize mode is chosen again on every bind with the same Oppo-tablet rule used at
        // inflation.
        PlayerView playerView = (PlayerView) holder.getView(com.sankuai.movie.R.id.little_video_player);
        if (RomUtils.isOppo()) {
            if (DeviceUtils.isTablet(mContext) && RomUtils.isOppo()) {
                playerView.setResizeMode(2);
            } else {
                playerView.setResizeMode(1);
            }
        } else {
            playerView.setResizeMode(1);
        }
        // Feeds with a video URL get prepared and a cover image. Others have any pending Glide
        // load on the player cleared and a black background, so a recycled view does not keep an
        // earlier item's cover.
        if (data.getVideo() != null && !TextUtils.isEmpty(data.getVideo().videoUrl)) {
            // The last argument is true only within two positions of the current one. With current
            // position 5, positions 3 to 7 pass true and position 8 passes false.
            playViewBinder.prepare(playerView, data.getVideo().videoUrl, !(Math.abs(position - playerHelper.getCurrentPosition()) >= 3));
            // The cover is decoded as a bitmap with black placeholder and error colors, and every
            // outcome is set as the PlayerView's background rather than as an image.
            Glide.with(playerView.getContext()).load(data.getVideo()
                    .imgUrl).asBitmap().placeholder(android.R.color.black)
                    .error(android.R.color.black)
                    .into(new ViewTarget<View, Bitmap>(playerView) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            setBlurredBackground(resource, glideAnimation);
                        }

                        private void setBlurredBackground(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "308442cad137504a6d8d211b28ef2d24", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, "308442cad137504a6d8d211b28ef2d24");
                                return;
                            }
                            // Scales the cover with thumbnail(resource, 120) and tints it with
                            // 0xcc000000; the scaled bitmap b is recycled once the drawable has
                            // been made.
                            Bitmap b = BitmapUtils.thumbnail(resource, 120);
                            Drawable d = BitmapUtils.tintDrawable(b, 0xcc000000);
                            b.recycle();
                            getView().setBackground(d);
                        }


                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{placeholder}, this, changeQuickRedirect, false, "ad0c6d78148c23afd13901bbbd9df4d0", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{placeholder}, this, changeQuickRedirect, false, "ad0c6d78148c23afd13901bbbd9df4d0");
                                return;
                            }
                            // While loading, the black placeholder replaces any earlier background
                            // on a recycled view.
                            getView().setBackground(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{exception, errorDrawable}, this, changeQuickRedirect, false, "b8d8b6f84e9e2f0d6515d991761655fc", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{exception, errorDrawable}, this, changeQuickRedirect, false, "b8d8b6f84e9e2f0d6515d991761655fc");
                                return;
                            }
                            getView().setBackground(errorDrawable);
                        }
                    });
        } else {
            Glide.clear(playerView);
            playerView.setBackgroundResource(android.R.color.black);
        }
        // When isDirty is true, speed is 1 and ll_volume is hidden; when false, speed is 0 and
        // ll_volume is shown. detailBind applies the same rule.
        boolean openVideoVolume = littleVideoFragment.isDirty();
        playerView.getPlayerProxy().setSpeed(openVideoVolume ? 1f : 0f);
        holder.setVisibility(com.sankuai.movie.R.id.ll_volume, openVideoVolume ? View.GONE : View.VISIBLE);
        // Tapping ll_volume calls markItemsChanged on the fragment, then sets speed 1 and hides
        // the overlay for this page. changeVolume does the last two steps without the fragment
        // call.
        holder.setOnClickListener(com.sankuai.movie.R.id.ll_volume, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2b3373ecac47f6f3a31bab95cabe3191", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2b3373ecac47f6f3a31bab95cabe3191");
                    return;
                }
                littleVideoFragment.markItemsChanged();
                playerView.getPlayerProxy().setSpeed(1f);
                holder.setVisibility(com.sankuai.movie.R.id.ll_volume, View.GONE);
            }
        });
        // detailBind runs last with hasError false, so it sets speed, overlay and side-view data
        // once more and hides error_ll.
        setDoubleListener(holder, data, position);
        LittleVideoRightView littleVideoRightView = ((LittleVideoRightView) holder.getView(com.sankuai.movie.R.id.right_view));
        littleVideoRightView.setOnRightMenuClickListener(onRightMenuClickListener);
        // After scrolling, this field points at whichever page was bound last, not necessarily the
        // visible one.
        littleVideoBottomView = ((LittleVideoBottomView) holder.getView(com.sankuai.movie.R.id.bottom_view));
        littleVideoRightView.setData(data);
        littleVideoBottomView.bindFeed(data, null);
        handleProgressAndPlayState(holder.getItemView(), playerView, data);
        detailBind(holder.getItemView(), position, false);
    }

    /**
     * Rebinds a page from its item view. With hasError true it shows error_ll and stops
     * play-when-ready. Otherwise it hides error_ll and refreshes speed, ll_volume, the right view
     * and the bottom view from getItem(position).
     */
    public void detailBind(View itemView, int position, boolean hasError) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{itemView, new Integer(position), new Byte(hasError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b2f056160452208796874657db387d62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView, new Integer(position), new Byte(hasError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b2f056160452208796874657db387d62");
            return;
        }
        PlayerView playerView = (PlayerView) itemView.findViewById(com.sankuai.movie.R.id.little_video_player);
        if (hasError) {
            itemView.findViewById(com.sankuai.movie.R.id.error_ll).setVisibility(View.VISIBLE);
            // An empty click listener still makes error_ll clickable, so taps on it are consumed
            // instead of reaching the views below.
            itemView.findViewById(com.sankuai.movie.R.id.error_ll).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                }
            });
            playerView.getPlayerProxy().setPlayWhenReady(false);
        } else {
            itemView.findViewById(com.sankuai.movie.R.id.error_ll).setVisibility(View.GONE);
            boolean openVideoVolume = littleVideoFragment.isDirty();
            playerView.getPlayerProxy().setSpeed(openVideoVolume ? 1f : 0f);
            itemView.findViewById(com.sankuai.movie.R.id.ll_volume).setVisibility(openVideoVolume ? View.GONE : View.VISIBLE);
            Feed data = getItem(position);
            LittleVideoRightView littleVideoRightView = (LittleVideoRightView) itemView.findViewById(com.sankuai.movie.R.id.right_view);
            littleVideoRightView.setData(data);
            littleVideoBottomView = ((LittleVideoBottomView) itemView.findViewById(com.sankuai.movie.R.id.bottom_view));
            littleVideoBottomView.bindFeed(data, null);
        }
    }

    /**
     * Sets speed 1 and hides ll_volume for the page in itemView; a null itemView does nothing.
     */
    public void changeVolume(View itemView) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "177a11477e69d480a0123fa282311f4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "177a11477e69d480a0123fa282311f4e");
            return;
        }
        if (itemView != null) {
            PlayerView playerView = (PlayerView) itemView.findViewById(com.sankuai.movie.R.id.little_video_player);
            playerView.getPlayerProxy().setSpeed(1f);
            itemView.findViewById(com.sankuai.movie.R.id.ll_volume).setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the bind-time rule, any Oppo ROM gets resize mode 2 here, tablet or not. Other
     * devices get 1, and a null itemView is ignored.
     */
    public void changeOppoVideoSize(View itemView) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "632d06eca7943b21a2367176ab38d540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "632d06eca7943b21a2367176ab38d540");
            return;
        }
        if (itemView != null) {
            PlayerView playerView = (PlayerView) itemView.findViewById(com.sankuai.movie.R.id.little_video_player);
            if (RomUtils.isOppo()) {
                playerView.setResizeMode(2);
            } else {
                playerView.setResizeMode(1);
            }
        }
    }

    /**
     * Chooses which feed id passes the formList filter in the progress listener.
     */
    public void setCurrentId(long id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "e893c49854576c1f5c480b21c016b35b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "e893c49854576c1f5c480b21c016b35b");
            return;
        }
        curId = id;
    }

    /**
     * Attaches a new ProgressReporter and a PlayerEventListener to the page's player. It first
     * stores this feed's duration in the shared maxDuration, so later progress callbacks from any
     * page compare against the last bound feed.
     */
    public void handleProgressAndPlayState(View itemView, PlayerView playerView, Feed data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{itemView, playerView, data}, this, changeQuickRedirect, false, "76314b0cb610b23f9cb824db0c0b1ae3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView, playerView, data}, this, changeQuickRedirect, false, "76314b0cb610b23f9cb824db0c0b1ae3");
            return;
        }
        maxDuration = data.getVideo() != null ? data.getVideo().duration : 0;
        ProgressBar progressBar = (ProgressBar) itemView.findViewById(com.sankuai.movie.R.id.video_progress);
        new ProgressReporter(playerView.getPlayerProxy(), playerView.getAtwTransceiver()).addListener(new ProgressReporter.ProgressListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgress(long ct, long bt, long tt) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ new Long(ct), new Long(bt), new Long(tt)}, this, changeQuickRedirect, false, "c5ade1b00aeeceba8e8989ae68e7d174", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ new Long(ct), new Long(bt), new Long(tt)}, this, changeQuickRedirect, false, "c5ade1b00aeeceba8e8989ae68e7d174");
                    return;
                }
                // With formList set, only the feed matching curId updates its bar; without it,
                // every page updates.
                if (data.getId() != curId && formList) {
                    return;
                }
                //播放时间
                int playTime = (int) (tt / 1000);
                // Progress is kept in whole seconds. For example, tt 30500 ms gives a max of 30
                // and ct 21200 ms gives progress 21. The max is set only when maxDuration differs
                // from tt; otherwise the bar keeps its earlier max.
                if (maxDuration != tt) {
                    progressBar.setMax(playTime);
                }
                int pos = (int) (ct / 1000);
                // Fraction of seconds played: 21 of 30 gives 0.7, which meets the threshold. A
                // total of zero seconds gives 0 and never triggers.
                double position = playTime > 0 ? (double) pos / playTime : 0;
                if (position >= 0.7) {
                    // The id is stored before the request, so later ticks past 0.7 for the same
                    // feed skip it. This branch also requires onRightMenuClickListener to be
                    // non-null.
                    if (onRightMenuClickListener != null && !recommendIds.containsKey(data.getId())) {
                        recommendIds.put(data.getId(), true);
                        onRecommendVideoListener.getRecommendVideo(data.getId());
                    }
                }
                progressBar.setProgress(pos);
            }
        });
        // Player events drive playback statistics and the restart count; reset, mute changes and
        // completion do nothing.
        playerView.getPlayerProxy().setEventListener(new PlayerEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStateChanged(boolean playWhenReady, int playbackState) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(playWhenReady ? (byte) 1 : (byte) 0), new Integer(playbackState)}, this, changeQuickRedirect, false, "b60e42a6466a3ae23dedac6147efcddd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(playWhenReady ? (byte) 1 : (byte) 0), new Integer(playbackState)}, this, changeQuickRedirect, false, "b60e42a6466a3ae23dedac6147efcddd");
                    return;
                }
                // Each report with playWhenReady true stamps a new start time and reports success
                // to SmallVideoPlayRate; false reports nothing.
                if (playWhenReady) {
                    SmallVideoPlayRate.INSTANCE.setStartTime(System.currentTimeMillis());
                    SmallVideoPlayRate.INSTANCE.report(true);
                }
            }

            @Override
            public void onPositionChanged(int restartTime) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(restartTime)}, this, changeQuickRedirect, false, "f0cb0fb98e9dce8c484fca3a00076ab0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(restartTime)}, this, changeQuickRedirect, false, "f0cb0fb98e9dce8c484fca3a00076ab0");
                    return;
                }
                // Increments the outer field; the callback's restartTime parameter shadows it and
                // is not used.
                LittleVideoNewAdapter.this.restartTime++;
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, "2268a950e37935eb0359895306206447", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, "2268a950e37935eb0359895306206447");
                    return;
                }
                // Shows a playback-failure toast, then reports the error with a fresh start time.
                ToastUtils.show(mContext, "播放失败，请稍后再试");
                SmallVideoPlayRate.INSTANCE.setStartTime(System.currentTimeMillis());
                SmallVideoPlayRate.INSTANCE.reportWithError(false, null);
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onMuteChanged(boolean mute) {
            }

            @Override
            public void onCompletion() {
            }
        });


    }

    /**
     * Installs a touch listener on the page container. It hands every event to the shared
     * gestureDetector and returns true, so the container consumes the whole gesture.
     */
    private void setDoubleListener(RecyclerViewHolder holder, Feed data, int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{holder, data, new Integer(position)}, this, changeQuickRedirect, false, "fdfa4db8c62614971809997c97fd90bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, data, new Integer(position)}, this, changeQuickRedirect, false, "fdfa4db8c62614971809997c97fd90bd");
            return;
        }
        holder.getView(com.sankuai.movie.R.id.container).setOnTouchListener(new View.OnTouchListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "fbeb536d230cc70a183c783f011d7353", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "fbeb536d230cc70a183c783f011d7353");
                }
                gestureDetector.onTouchEvent(event);// 核心代码，将触摸事件交给手势识别器
                // The detector's double-tap listener is replaced on every touch with one bound to
                // this holder and data.
                gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "82d89c33cedbf68e4d7029e1d95e73a9", 4611686018427387904L)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "82d89c33cedbf68e4d7029e1d95e73a9");
                        }
                        // A single tap toggles playWhenReady. Pausing a playing video sets
                        // manulPause true; resuming does not clear it.
                        PlayerView playerView = (PlayerView) holder.getView(com.sankuai.movie.R.id.little_video_player);
                        PlayerProxy proxy = playerView.getPlayerProxy();
                        if (proxy.isPlaying()) {
                            manulPause = true;
                        }
                        proxy.setPlayWhenReady(!proxy.isPlaying());
                        // click_type is chosen from isPlaying() read after setPlayWhenReady, and
                        // the event is sent through IAnalyseClient.advancedLogMge.
                        Map<String, Object> params = new HashMap<>();
                        params.put("click_type", proxy.isPlaying() ? "播放" : "暂停");
                        IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder()
                                .setPageName("c_movie_kpxsdonc")
                                .setPageId("b_movie_nv2hepj6_mc")
                                .setParams(params)
                                .setEventName("click")
                                .build();
                        IAnalyseClient client = ServiceLoaderFacade.load(mContext, IAnalyseClient.class);
                        client.advancedLogMge(build);
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent motionEvent) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "ad3126db3662f88179c42f65d8bbaeaf", 4611686018427387904L)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "ad3126db3662f88179c42f65d8bbaeaf");
                        }
                        // A logged-in user gets the approve animation and onLike with 1. Otherwise
                        // login is started, and only on success does onLike run, without the
                        // animation; loginFail does nothing.
                        ILoginSession session = ServiceLoaderFacade.load(mContext, ILoginSession.class);
                        if (session.isLogin()) {//已经登陆
                            approveAnimationView.onDone();
                            onRightMenuClickListener.onLike(data, 1);
                        } else {//未登录
                            ILoginSession session2 = ServiceLoaderFacade.load(mContext, ILoginSession.class);
                            session2.login(mContext, new ILoginSession.LoginCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void loginSucess() {
                                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2ef4a37a8465696404d2dcff776ae93", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2ef4a37a8465696404d2dcff776ae93");
                                        return;
                                    }
                                    onRightMenuClickListener.onLike(data, 1);
                                }

                                @Override
                                public void loginFail() {

                                }
                            });
                        }
                        return false;
                    }

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                        return true;
                    }
                });
                return true;
            }
        });
    }


    /**
     * Fills the title, author name and avatar from LittleVideoData. The avatar URL is resized to
     * 34 by 34; an empty URL or any exception while loading falls back to the default drawable.
     */
    public void updateItem(View view, LittleVideoData data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, data}, this, changeQuickRedirect, false, "910cf067a3500c47880eaf66adac0153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, data}, this, changeQuickRedirect, false, "910cf067a3500c47880eaf66adac0153");
            return;
        }
        ((TextView) view.findViewById(com.sankuai.movie.R.id.video_title)).setText(data.tl);
        ((TextView) view.findViewById(com.sankuai.movie.R.id.author_name)).setText(data.userModel.nickName);
        AvatarView avatarView = (AvatarView) view.findViewById(com.sankuai.movie.R.id.pic);
        if (!TextUtils.isEmpty(data.userModel.avatarUrl)) {
            try {
                imageLoader.loadWithPlaceHolder(avatarView, ImageUrlUtils.getResizedUrl(data.userModel.avatarUrl,
                        new int[]{34, 34}), com.sankuai.movie.R.drawable.drarevel_littlevideo_user_image_default);
            } catch (Exception exception) {
                avatarView.setImageResource(com.sankuai.movie.R.drawable.drarevel_littlevideo_user_image_default);
            }
        } else {
            avatarView.setImageResource(com.sankuai.movie.R.drawable.drarevel_littlevideo_user_image_default);
        }


    }

    /**
     * Replaces the littleVideoData of the feed at position in place. A null list or a position at
     * or past the end is ignored, and nothing here rebinds or notifies the view.
     */
    public void updateLittleVideoData(int position, LittleVideoData data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, "2b6a2be5c6a32f9895cb48366bca536d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, "2b6a2be5c6a32f9895cb48366bca536d");
            return;
        }
        if (getData() != null && getData().size() > position) {
            getData().get(position).littleVideoData = data;
        }
    }

    /**
     * Updates the wish button on the last bound page's bottom view, so a bind must have set
     * littleVideoBottomView first.
     */
    public void changeWishStatus() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "148462cf9d9bb1e8ff9878cacb25a465", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "148462cf9d9bb1e8ff9878cacb25a465");
            return;
        }
        littleVideoBottomView.updateWishButton();
    }

    /**
     * Receives the feed id when playback first reaches 0.7 of its length in
     * handleProgressAndPlayState, at most once per id.
     */
    public interface RecommendVideoListener {
        void getRecommendVideo(long feedId);
    }

}
