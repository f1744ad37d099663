/*
 * Turns a list of Feed items into full-size video pages in a RecyclerView, each page holding a
 * PlayerView with side and bottom views. The constructor attaches a RecyclerViewPlayerHelper that
 * picks the playing position and passes switches to a PlayerSwitchHandler, while a PlayerBinder
 * prepares each bound player with its URL. createItemView wires each player once; bindItemView
 * then binds a feed's cover, volume row, gestures, side and bottom views and progress tracking,
 * and ends with updateItemState. Mutable fields such as currentFeedId, firstPlay, videoDuration,
 * userTouched, playCounter and reportedFeedIds are shared by the listeners of every bound item, so
 * each holds the latest writer's value. Most methods first ask PatchProxy whether a redirect is
 * registered for them and, if so, return the dispatched result in place of their body.
 */
package com.sankuai.movie.littlevideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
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
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.littlevideo.player.PlayerStateListener;
import com.drarevel.android.presentation.littlevideo.player.PlayerSwitchHandler;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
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
import com.drarevel.android.videoplayer.recycler.LinearPositionFinder;
import com.drarevel.android.videoplayer.recycler.PlayerBinder;
import com.drarevel.android.videoplayer.recycler.RecyclerViewPlayerHelper;
import com.drarevel.android.videoplayer.recycler.HostViewFactory;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.callback.Callback2;
import com.sankuai.movie.metrics.SmallVideoPlayRate;
import com.drarevel.android.presentation.littlevideo.utils.CountFormatter;
import com.sankuai.movie.movie.search.SearchHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LittleVideoListAdapter extends RecyclerAdapter<Feed> implements ItemProvider, HostViewFactory<PlayerView, ChainViewHolder> {

  /**
   * Consulted by PatchProxy in each redirect check below; it is static so the static onPicClick
   * can use it too.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Counts onPositionChanged callbacks from every player wired in bindProgressTracking; only
   * resetPlayCounter sets it back to zero.
   */
  public int playCounter;
  public PlayerStateListener presenter;

  public final int getPlayCounter() {
    return playCounter;
  }

  public final void resetPlayCounter(int latestPos) {
    playCounter = 0;
  }

  /**
   * Feed ids for which onVideoPlayed has already fired; nothing in this class removes entries, so
   * each id is reported once per adapter.
   */
  public Map<Long, Boolean> reportedFeedIds;

  /**
   * Decides the playing position; its getCurrentPosition drives both the preparation window in
   * bindItemView and the match in playIfUrlMatches.
   */
  public RecyclerViewPlayerHelper<ChainViewHolder> autoPlayHelper;

  public PlayerBinder playerManager;

  public ImageLoader imageLoader;

  public Callback2 praiseHelper;

  /**
   * Read through isDirty for the volume row state and told markItemsChanged when that row is
   * tapped.
   */
  public LittleVideoFragment volumeController;

  /**
   * Set true at construction; while it is true, progress updates for a feed other than
   * currentFeedId are dropped.
   */
  public boolean firstPlay;

  /**
   * Turns true when a single tap pauses a playing video, back to false on each bindItemView, and
   * is passed to presenter.onPlayableChanged on network changes.
   */
  public boolean userTouched;

  public Activity activity;

  public LittleVideoRightView.OnRightMenuClickListener rightMenuClickListener;

  /**
   * Starts at -1 until setCurrentFeedId is called; each progress listener compares its feed id
   * with it.
   */
  public long currentFeedId;

  /**
   * Shared by all items: each bind overwrites it with that feed's duration, and the progress
   * listener compares it with the reported duration to decide whether to reset the bar maximum.
   */
  public long videoDuration;

  /**
   * One detector serves all items; bindTouchListener replaces its double-tap listener on every
   * touch, so the callbacks act on the holder touched last.
   */
  public GestureDetector gestureDetector;

  public OnVideoPlayedListener playedListener;

  public String pageTag;

  /**
   * Overwritten by every bind and updateItemState, so it points at the bottom view bound most
   * recently, not at a particular position.
   */
  public LittleVideoBottomView bottomView;

  public interface OnVideoPlayedListener {

    void onVideoPlayed(long videoId);
  }

  /**
   * Looks the player up by id inside the holder; both create and the last-page check in the
   * position finder depend on this lookup.
   */
  public final PlayerView findPlayerView(ChainViewHolder holder) {
    Object[] args = { holder };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7771149)) {
      return (PlayerView) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7771149);
    }

    return holder.findView(R.id.little_video_player);

  }

  /**
   * HostViewFactory hook: the player helper gets each holder's player through findPlayerView.
   */
  @Override
  public PlayerView create(ChainViewHolder metadata) {
    return findPlayerView(metadata);
  }

  /**
   * ItemProvider hook used for preloading; it yields the item's URL or an empty string.
   */
  @Override
  public Object provide(int index) {
    return getVideoUrl(index);
  }

  /**
   * index must not be negative; an empty list, an index past the end, a missing video or an empty
   * URL all give "". With 3 items, index 3 gives "".
   */
  private String getVideoUrl(int index) {

    Object[] args = { index };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7600263)) {
      return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7600263);
    }

    List<Feed> items = getItems();
    if (CollectionUtils2.isEmpty(items) || index >= items.size()) {
      return "";
    }
    Feed feed = items.get(index);
    if (feed.getVideo() == null || TextUtils.isEmpty(feed.getVideo().videoUrl)) {
      return "";
    }
    return feed.getVideo().videoUrl;
  }

  public LittleVideoListAdapter(RecyclerView recyclerView, FragmentManager fragmentManager, Context context,
      Activity activity, LittleVideoRightView.OnRightMenuClickListener rightMenuClickListener, PlayerStateListener presenter,
      OnVideoPlayedListener playedListener, Callback2 praiseHelper, final LittleVideoFragment volumeController,
      boolean isVideoLive, String pageTag) {
    super(context);

    Object[] args = { recyclerView, fragmentManager, context, activity, rightMenuClickListener, presenter,
        playedListener, praiseHelper, volumeController, (byte) 1, pageTag };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7012391)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7012391);
      return;
    }

    playCounter = 0;
    userTouched = false;

    reportedFeedIds = new HashMap<>();
    currentFeedId = -1L;
    this.pageTag = pageTag;
    this.activity = activity;
    this.firstPlay = true;


    imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    // One PlayerBinder per adapter: createItemView binds each new player to it, and bindItemView
    // prepares that player with the current item's URL.
    playerManager = new PlayerBinder(fragmentManager);
    this.playedListener = playedListener;
    this.rightMenuClickListener = rightMenuClickListener;
    this.praiseHelper = praiseHelper;
    this.volumeController = volumeController;
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    PlayerSwitchHandler playerSwitchHandler = new PlayerSwitchHandler(presenter,this);
    this.presenter = presenter;
    // Replaces the plain linear finder's choice with -1 only when three things hold: the chosen
    // position equals lm.getItemCount() - 1, a holder exists for it, and that holder has no player view. In
    // every other case, including a missing holder or layout manager, the super result is kept.
    autoPlayHelper = new RecyclerViewPlayerHelper<ChainViewHolder>(playerSwitchHandler, new LinearPositionFinder() {
      @Override
      public int findPosition(RecyclerView rv) {
        int superPosition = super.findPosition(rv);
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        RecyclerView.ViewHolder vh = rv.findViewHolderForLayoutPosition(superPosition);
        if (vh == null)  return superPosition;
        if (lm == null)  return superPosition;
        if (superPosition != lm.getItemCount() - 1)  return superPosition;
        if (findPlayerView((ChainViewHolder) vh) != null)  return superPosition;
        //找不到并且是最后一页
        return -1;
      }
    });
    autoPlayHelper.attach(recyclerView);
    setupPlaybackListener(fragmentManager);

  }

  private void setupPlaybackListener(FragmentManager fragmentManager) {

    Object[] args = { fragmentManager };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8537976)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8537976);
      return;
    }

    // getNetworkState(true) may return null; then no listener is added and network changes never
    // reach the presenter.
    NetworkState network = LifecycleDispatcher.getDispatcher(fragmentManager).getHost().getNetworkState(true);
    if (network == null) {
      return;
    }
    // The lambda reads presenter and userTouched at each network change, not at registration, so
    // the flag passed is whatever the last tap or bind left.
    network.addListener(state -> presenter.onPlayableChanged(state,userTouched));
  }

  @Override
  public View createItemView(ViewGroup parent, int viewType) {
    Object[] args = { parent, viewType };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6843193)) {
      return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6843193);
    }

    // Inflated with attachToRoot false because RecyclerView adds the item view itself.
    View view = mInflater.inflate(R.layout.drarevel_littlevideo_new_item, parent, false);
    PlayerView playerView = view.findViewById(R.id.little_video_player);
    // Binding happens once per created view; bindItemView later prepares this same player for
    // whichever feed the holder shows.
    playerManager.bind(playerView);
    // The same tablet rule appears in bindItemView and refreshResizeMode; changing it means
    // changing all three.
    if (TabletUtils.isTablet(this.activity)) {
      playerView.setResizeMode(0);
    } else {
      playerView.setResizeMode(1);
    }
    playerView.getPlayerProxy().setRepeatMode(2);

    // The pause button plugin resumes playback when tapped and logs a click event with a
    // click_type label under this adapter's pageTag.
    playerView.getPlayerProxy().setViewFactory(new PauseButtonPlugin() {
      @Override
      public View createView(LayoutInflater inflater, PlayerView parent) {
        View v = super.createView(inflater, parent);
        pauseButton.setOnClickListener(v1 -> {
          parent.getPlayerProxy().setPlayWhenReady(true);
          //统计用户点击播放
          Map<String, Object> allDayLabel = new HashMap<>();
          allDayLabel.put("click_type", "播放");
          IAnalyseClient.AnalyseEvent gapEvent = new IAnalyseClient.AnalyseEventBuilder()
                  .setPageName(LittleVideoListAdapter.this.pageTag)
                  .setPageId("b_movie_nv2hepj6_mc").setParams(allDayLabel)
                  .setLegacyEventName("click")
                  .build();
          ServiceLoaderFacade.load(LittleVideoListAdapter.this.mContext, IAnalyseClient.class).advancedLogMge(gapEvent);
        });
        return v;
      }
    });
    // Hands SearchHelper a callback that acts only when the URL it reports belongs to the item at
    // the playing position.
    SearchHelper.trackPlayback(playerView, null, this::playIfUrlMatches);
    return view;
  }

  /**
   * Returns false when the playing position is out of range (for example -1), the item has no
   * littleVideoData, or the URL differs; TextUtils.equals treats two nulls as equal.
   */
  boolean playIfUrlMatches(String url, long flag) {

    Object[] args = { url, flag };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2593363)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2593363);
    }

    int current = autoPlayHelper.getCurrentPosition();
    Feed feed = null;
    if (current >= 0 && current < getItemCount()) {
      feed = getItem(current);
    }
    if (feed == null || feed.littleVideoData == null || !TextUtils.equals(url, feed.littleVideoData.url)) {
      return false;
    }
    // Only on a match does it load by the item's littleVideoData id with the given flag; true
    // tells the caller the URL was handled.
    SearchHelper.loadByFlag(this.mContext, feed.littleVideoData.id, false, flag);
    return true;
  }

  @Override
  public void bindItemView(ChainViewHolder holder, int position) {

    Object[] args = { holder, position };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5384653)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5384653);
      return;
    }

    //初始化
    userTouched = false;
    LittleVideoListAdapter parent = this;
    // feed must be non-null, since getVideo and the later bind calls dereference it.
    Feed feed = parent.getItem(position);
    PlayerView playerView = holder.findView(R.id.little_video_player);

    if (TabletUtils.isTablet(activity)) {
      playerView.setResizeMode(0);
    } else {
      playerView.setResizeMode(1);
    }

    // With a URL, the player is prepared and the cover becomes its background; without one, any
    // pending Glide load on the recycled view is cleared and a black background is set, so an
    // earlier item's cover cannot land here.
    if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().videoUrl)) {
      // The last argument is true only within two positions of the playing one: with current
      // position 5, positions 3 to 7 pass; with current -1, only 0 and 1 do.
      parent.playerManager.prepare(playerView, feed.getVideo().videoUrl,
          Math.abs(position - autoPlayHelper.getCurrentPosition()) < 3);
      Glide.with(playerView.getContext()).load(feed.getVideo().imgUrl)
          .asBitmap().placeholder(android.R.color.black).error(android.R.color.black)
          .into(new ViewTarget<View, Bitmap>(playerView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
              setBackgroundBitmap(resource, transition);
            }

            private void setBackgroundBitmap(Bitmap source, GlideAnimation<? super Bitmap> transition) {
              // The full-size bitmap is never set directly; a thumbnail is tinted into a drawable,
              // then the thumbnail is recycled.
              Bitmap target = BitmapUtils.thumbnail(source, 120);
              Drawable drawable = BitmapUtils.tintDrawable(target, 0xcc000000);
              target.recycle();
              ((PlayerView) getView()).setBackground(drawable);
            }

            // The start and failure hooks both set whatever drawable Glide passes in, which the
            // builder above configures as black.
            @Override
            public void onLoadStarted(Drawable errorDrawable) {
              ((PlayerView) getView()).setBackground(errorDrawable);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
              ((PlayerView) getView()).setBackground(errorDrawable);
            }


          });
    } else {
      Glide.clear(playerView);
      playerView.setBackgroundResource(android.R.color.black);
    }

    // When isDirty is true the player runs at speed 1.0 and the volume row is hidden; otherwise
    // speed is 0.0 and the row shows. updateItemState applies this same rule.
    boolean needMute = parent.volumeController.isDirty();
    playerView.getPlayerProxy().setSpeed(needMute ? 1.0f : 0.0f);
    holder.setVisibility(R.id.ll_volume, needMute ? View.GONE : View.VISIBLE);
    // Tapping calls markItemsChanged on the shared controller, then sets speed 1.0 and hides the
    // row for this holder only; other bound holders change at their next bind or updateItemState.
    holder.setOnItemClickListener(R.id.ll_volume, v -> {
      parent.volumeController.markItemsChanged();
      playerView.getPlayerProxy().setSpeed(1.0f);
      holder.setVisibility(R.id.ll_volume, View.GONE);
    });

    bindTouchListener(holder, feed, position);

    LittleVideoRightView rightView = holder.findView(R.id.right_view);
    rightView.setOnRightMenuClickListener(this.rightMenuClickListener);
    bottomView = holder.findView(R.id.bottom_view);
    rightView.setData(feed);
    bottomView.bindFeed(feed, this.pageTag);

    // Runs on every bind, so each bind creates a new ProgressReporter and sets a new event
    // listener on the player.
    this.bindProgressTracking(holder.getRootView(), playerView, feed);


    // Right and bottom views are bound again inside updateItemState, which also applies the
    // content-source layout; false hides the error layout.
    updateItemState(holder.getRootView(), position, false);

  }

  /**
   * With true it shows the error layout and stops playback; with false it restores the normal
   * state and rebinds the item at position, which must then be valid for getItem.
   */
  public void updateItemState(View itemView, int position, boolean error) {

    Object[] args = { itemView, position, error ? (byte) 1 : (byte) 0 };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2389776)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2389776);
      return;
    }

    PlayerView playerView = itemView.findViewById(R.id.little_video_player);
    if (error) {
      itemView.findViewById(R.id.error_ll).setVisibility(View.VISIBLE);
      // The empty click listener makes the error layout take clicks so they do not reach the views
      // beneath it.
      itemView.findViewById(R.id.error_ll).setOnClickListener(v -> {
      });
      playerView.getPlayerProxy().setPlayWhenReady(false);
    } else {
      itemView.findViewById(R.id.error_ll).setVisibility(View.GONE);
      boolean volume = this.volumeController.isDirty();
      playerView.getPlayerProxy().setSpeed(volume ? 1.0f : 0.0f);
      itemView.findViewById(R.id.ll_volume).setVisibility(volume ? View.GONE : View.VISIBLE);

      Feed item = getItem(position);
      LittleVideoRightView rightView = itemView.findViewById(R.id.right_view);
      rightView.setData(item);
      bottomView = itemView.findViewById(R.id.bottom_view);
      bottomView.bindFeed(item, this.pageTag);
      // For contentSource 14, each count is written only when positive, so a zero leaves whatever
      // text the view already showed.
      if (item.littleVideoData != null && 14 == item.littleVideoData.contentSource) {
        rightView.findViewById(R.id.share_ll).setVisibility(View.VISIBLE);
        rightView.findViewById(R.id.comment_ll).setVisibility(View.VISIBLE);
        rightView.findViewById(R.id.follow).setVisibility(View.GONE);
        rightView.findViewById(R.id.pic).setOnClickListener(LittleVideoListAdapter::onPicClick);
        if(item.littleVideoData.wxShareCount > 0){
          TextView textView = (TextView)rightView.findViewById(R.id.share);
          textView.setText(CountFormatter.formatCount(item.littleVideoData.wxShareCount));
        }
        if(item.littleVideoData.approve > 0){
          TextView textView = (TextView)rightView.findViewById(R.id.liked_num);
          textView.setText(CountFormatter.formatCount((long) item.littleVideoData.approve));
        }
        if(item.littleVideoData.comment > 0){
          TextView textView = (TextView)rightView.findViewById(R.id.comment_num);
          textView.setText(CountFormatter.formatCount((long) item.littleVideoData.comment));
        }
        itemView.setPadding(itemView.getPaddingLeft(),itemView.getPaddingTop(),itemView.getPaddingRight(),DimensionUtils.dpToPx(24.0F));
      }

    }

  }

  /**
   * Has the same effect as tapping the volume row but without calling markItemsChanged; a null
   * view is ignored.
   */
  public void resetVolume(View itemView) {

    Object[] args = { itemView };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12019758)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12019758);
      return;
    }

    if (itemView != null) {
      PlayerView playerView = itemView.findViewById(R.id.little_video_player);
      playerView.getPlayerProxy().setSpeed(1.0F);
      itemView.findViewById(R.id.ll_volume).setVisibility(View.GONE);
    }
  }

  /**
   * Reapplies the tablet resize rule to one item view; a null view is ignored.
   */
  public void refreshResizeMode(View itemView) {

    Object[] args = { itemView };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12655479)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12655479);
      return;
    }

    if (itemView != null) {
      PlayerView playerView = itemView.findViewById(R.id.little_video_player);
      if (TabletUtils.isTablet(this.activity)) {
        playerView.setResizeMode(0);
      } else {
        playerView.setResizeMode(1);
      }
    }
  }

  /**
   * The id read by every progress listener to drop stale updates while firstPlay is true.
   */
  public void setCurrentFeedId(long currentFeedId) {

    Object[] args = { currentFeedId };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11852751)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11852751);
      return;
    }

    this.currentFeedId = currentFeedId;
  }

  private void bindProgressTracking(View itemView, PlayerView playerView, Feed feed) {

    Object[] args = { itemView, playerView, feed };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15370607)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15370607);
      return;
    }

    // Without a video the shared videoDuration keeps the previous item's value.
    if (feed.getVideo() != null) {
      videoDuration = feed.getVideo().duration;
    }
    final ProgressBar progressBar = itemView.findViewById(R.id.video_progress);
    ProgressReporter reporter = new ProgressReporter(playerView.getPlayerProxy(), playerView.getAtwTransceiver());
    // Example: duration 15000 and position 11000 give max 15, progress 11 and rate 0.73, which
    // passes 0.7; position 10999 truncates to progress 10, rate 0.67, and nothing is reported.
    reporter.addListener((position, bufferedPosition, duration) -> {
      //为避免在切换视频时看到上一个视频的进度闪烁，这里判断老的数据不予响应

      if (feed.getId() != currentFeedId && firstPlay) {
        return;
      }

      int max = (int) (duration / 1000);
      // When the reported duration equals the shared videoDuration, setMax is skipped and the bar
      // keeps whatever max it already had.
      if (videoDuration != duration) {
        progressBar.setMax(max);
      }
      int progress = (int) (position / 1000);
      double rate = 0;
      // A zero max, as for durations under 1000, leaves rate at 0, so nothing is reported and no
      // division by zero occurs.
      if(max>0){
        rate = ((double) progress) / ((double) max);
      }
      // Reports once per feed id when at least 70% is played, and only if a right-menu listener
      // was supplied; playedListener must then be non-null.
      if (rate >= 0.7 && rightMenuClickListener != null && !reportedFeedIds.containsKey(feed.getId())) {
        reportedFeedIds.put(feed.getId(), true);
        playedListener.onVideoPlayed(feed.getId());
      }

      progressBar.setProgress(progress);
    });
    playerView.getPlayerProxy().setEventListener(new PlayerEventListener() {
      @Override
      public void onReset() {

      }

      @Override
      public void onStateChanged(boolean ready, int state) {
        // Counts a successful play each time the player reports ready.
        if(ready){
          SmallVideoPlayRate.INSTANCE.report(true);
        }
      }

      @Override
      public void onMuteChanged(boolean mute) {

      }

      // Callbacks from all players add to the one shared playCounter.
      @Override
      public void onPositionChanged(int pos) {
        playCounter++;
      }

      @Override
      public void onCompletion() {

      }

      // Shows the failure snackbar and reports an error play; playback state is not changed here.
      @Override
      public void onError(int what, String description) {
        SnackbarUtils.show(mContext, "播放失败，请稍后再试");
        SmallVideoPlayRate.INSTANCE.reportWithError(false,null);

      }
    });
  }

  private void bindTouchListener(ChainViewHolder holder, Feed feed, int position) {

    Object[] args = { holder, feed, position };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15070164)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15070164);
      return;
    }

    // Returns true, so the container consumes every touch; the detector is fed the event first,
    // then its double-tap listener is replaced with one bound to this holder and feed.
    holder.setOnTouchListener(R.id.container, (v, event) -> {

      gestureDetector.onTouchEvent(event);
      gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

          PlayerView playerView = holder.findView(R.id.little_video_player);
          PlayerProxy proxy = playerView.getPlayerProxy();
          if (proxy.isPlaying()) {
            // userTouched turns true only when the tap pauses a playing video; resuming leaves it
            // unchanged.
            userTouched = true;
          }
          proxy.setPlayWhenReady(!proxy.isPlaying());
          //统计用户点击暂停或播放事件
          Map<String, Object> allDayLabel = new HashMap<>();
          // The click_type label is chosen from isPlaying after setPlayWhenReady, so it follows
          // the state the player reports right after the toggle.
          allDayLabel.put("click_type", proxy.isPlaying() ? "播放" : "暂停");
          IAnalyseClient.AnalyseEvent gapEvent = new IAnalyseClient.AnalyseEventBuilder()
                  .setPageName(pageTag)
                  .setPageId("b_movie_nv2hepj6_mc").setParams(allDayLabel)
                  .setLegacyEventName("click")
                  .build();
          ServiceLoaderFacade.load(mContext, IAnalyseClient.class).advancedLogMge(gapEvent);
          return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
          // A logged-in user likes at once and praiseHelper.onDone runs; otherwise login starts
          // and the like is sent only on success, without onDone.
          final ILoginSession loginSession = ServiceLoaderFacade.load(mContext, ILoginSession.class);
          if (loginSession.isLogin()) {
            praiseHelper.onDone();
            rightMenuClickListener.onLike(feed, 1);
          } else {
            ServiceLoaderFacade.load(mContext, ILoginSession.class).login(mContext, new ILoginSession.LoginCallback() {
              @Override
              public void onSuccess() {
                rightMenuClickListener.onLike(feed, 1);
              }

              @Override
              public void onCancel() {

              }
            });
          }
          return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
          return true;
        }
      });
      return true;
    });
  }

  // feeds is the whole list, of which the count rows from start are new.
  public void appendFeeds(List<Feed> feeds, int start, int count) {
    // The assignment keeps the caller's list itself, so later changes the caller makes to it are
    // seen by the adapter.
    this.mData = feeds;
    notifyItemRangeInserted(start, count);
  }

  /**
   * position may range from 0 to the current size; the notify call keeps RecyclerView's positions
   * in step with mData.
   */
  public void insertFeed(Feed feed, int position) {
    this.mData.add(position, feed);
    notifyItemInserted(position);
  }

  /**
   * Changes the data without notifying, so a shown item reflects it only at its next bind or
   * updateItemState; positions at or past the size are ignored, and position must not be negative.
   */
  public void updateFeedData(int position, LittleVideoData littleVideoData) {

    Object[] args = { position, littleVideoData };
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12493155)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12493155);
      return;
    }

    if (getItems() != null && getItems().size() > position) {
      getItems().get(position).littleVideoData = littleVideoData;
    }
  }

  // Swallows clicks on the picture so they do nothing.
  static void onPicClick(View view) {
    // As the method is static, the redirect check passes null in place of this.
    Object[] args = { view };
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10411866)) {
      PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10411866);
    }
  }



}
