/*
 * Binds approve buttons in lists to the server and to a shared approve-state store. A caller runs
 * bindApproveView, which reads the stored state and, through setupApproveView, installs a click
 * handler, widens the touch area and draws icon, colour and count with updateApproveView. A
 * logged-in click runs performApprove, which picks a request by comment type in
 * createApproveRequest and moves the shown count by one. On a result it writes the new state to
 * the store, adjusts the item's own count and notifies the callback; on an error it rolls the
 * store and view back. The view's isApproveFlag tag carries the current state between these steps,
 * and pendingView and listener handle clicks made while logged out.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ImageAnimUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.UserMovieComment;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.movie.model.datarequest.community.news.NewsDetailResult;
import com.meituan.movie.model.datarequest.movie.bean.CommentReply;
import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;
import com.meituan.movie.model.datarequest.movie.bean.VideoCommentBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.movie.moviedetail.ctrl.CommentApproveStore;
import com.sankuai.movie.refresh.Refreshable;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 影评赞Helper
 * 用于列表影评赞，赞View事件监听注册及事件处理
 */
public final class CommentApproveHelper {
  /**
   * Checked by PatchProxy at the top of most methods here; when it reports a redirect for a
   * method, the call goes there and that method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * onResult receives true after an approve request succeeds and false after a cancel succeeds; it
   * is not called on errors or when no item was given.
   */
  public interface ApproveResultCallback {
    /**
     * 设置赞或取消赞的結果
     *
     * @param isApprove 是否是赞
     */
    void onResult(boolean isApprove);
  }

  /**
   * Also works as a flag: while it is non-null, a logged-in click runs performApprove without the
   * add animation; it is cleared on missing network and when a request finishes.
   */
  public View pendingView = null;  // 点赞之前保存的View对象over
  /**
   * When set, a logged-out click calls its refresh instead of opening the login screen and showing
   * the login tip.
   */
  public Refreshable listener;     // 赞或者取消赞需要登陆
  /**
   * Shared store in which state 0 means approved; it is read when binding and written after every
   * request result or error.
   */
  public CommentApproveStore approveStore; // 获取评论是否是赞
  public Context context;
  public Resources resources;

  /**
   * The instance is created with the application context when this holder class is first
   * initialised, which the JVM does once, on the first getInstance call.
   */
  static final class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final CommentApproveHelper instance =
        new CommentApproveHelper(MovieApplication.getAppContext());

    public static CommentApproveHelper getInstance() {
      return instance;
    }
  }

  /**
   * The context is kept for drawables, strings, layouts and the repositories; the resources are
   * kept for the count colours.
   */
  private CommentApproveHelper(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2969509)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2969509);
      return;
    }
    this.context = context;
    resources = context.getResources();
    approveStore = CommentApproveStore.getInstance();
  }

  public static final CommentApproveHelper getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15355683)) {
      return (CommentApproveHelper) PatchProxy.accessDispatch(new Object[0], null,
          changeQuickRedirect, 15355683);
    }
    return InstanceHolder.getInstance();
  }

  /**
   * Only one listener is held; a later call replaces it and clearListener drops it.
   */
  public final void setListener(Refreshable listener) {
    this.listener = listener;
  }

  public final void clearListener() {
    this.listener = null;
  }

  /**
   * Copies the approve count of an updated post onto the post with the same id in a list's data
   * and redraws the list; a list without that post is left alone.
   */
  public static void updatePost(Post post, BaseRecyclerAdapter<?, ?> adapter) {
    if (post == null || adapter == null || adapter.getData() == null) {
      return;
    }
    // Only Post items are compared; the first one with a matching id takes the new count, the list
    // is notified once and the loop stops.
    for (Object item : adapter.getData()) {
      if (item instanceof Post && ((Post) item).getId() == post.getId()) {
        ((Post) item).setUpCount(post.getUpCount());
        adapter.notifyDataSetChanged();
        return;
      }
    }
  }

  /**
   * 获取评论是否是赞，并更新赞的view
   *
   * @param yingpingId    影评id
   * @param yingpingAloId 赞数
   * @param type          影评类型
   * @param approveView   赞view
   * @param item          赞评论Item
   * @param callback      赞或者取消赞，callback
   */
  public final void bindApproveView(long yingpingId, long yingpingAloId, int type, View approveView,
      Object item, ApproveResultCallback callback) {
    if (PatchProxy.isSupport(
        new Object[]{yingpingId, yingpingAloId, type, approveView, item, callback}, this,
        changeQuickRedirect, 10659092)) {
      PatchProxy.accessDispatch(new Object[]{yingpingId, yingpingAloId, type, approveView, item,
          callback}, this, changeQuickRedirect, 10659092);
      return;
    }
    // The store reports 0 for an approved comment, which maps to isApprove true; any other value
    // draws the off state.
    boolean isApprove = approveStore.getApproveState(yingpingId, type) == 0;
    setupApproveView(yingpingId, yingpingAloId, type, approveView, item, callback, isApprove);
  }

  /**
   * 更新赞的view
   *
   * @param yingpingAloId 赞数
   * @param approveView   赞view
   * @param isAnim        是否播放赞动画
   * @param isApprove     是否是赞
   */
  public final void updateApproveView(long yingpingAloId, final View approveView, boolean isAnim,
      boolean isApprove) {
    if (PatchProxy.isSupport(
        new Object[]{yingpingAloId, approveView, isAnim ? (byte) 1 : (byte) 0,
            isApprove ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11878379)) {
      PatchProxy.accessDispatch(
          new Object[]{yingpingAloId, approveView, isAnim ? (byte) 1 : (byte) 0,
              isApprove ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11878379);
      return;
    }
    boolean isChanged = false;
    ImageView imgView = null;
    Drawable drawable = null;
    // Icon and colour are only changed when the view contains the large icon; without it, only the
    // count text and the tag are updated.
    if (null != approveView.findViewById(R.id.tv_post_like_icon_big)) {
      imgView = (ImageView) approveView.findViewById(R.id.tv_post_like_icon_big);
      drawable = ContextCompat.getDrawable(context, isApprove ? R.drawable.new_icon_approve_on
          : R.drawable.new_icon_approve_off);
      isChanged = true;
    }
    if (imgView != null && drawable != null) {
      if (isAnim) {
        ImageAnimUtils.animateDrawableSwap(imgView, drawable, 800L, 1.2f);
      } else {
        imgView.setImageDrawable(drawable);
      }
    }
    if (isChanged) {
      ((TextView) approveView.findViewById(R.id.tv_post_like_num)).setTextColor(
          resources.getColor(isApprove ? R.color.hex_f03d37 : R.color.hex_b2b2b2));
    }
    // A count of zero or below shows the approve label instead of a number, e.g. 0 shows the label
    // and 12 shows "12"; performApprove later reads that label back as 0.
    final String num = (yingpingAloId <= 0) ?
        this.context.getString(R.string.approve)
        : String.valueOf(yingpingAloId);
    ((TextView) approveView.findViewById(R.id.tv_post_like_num)).setText(num);
    // performApprove reads this tag to decide between approve and cancel, so it is rewritten on
    // every redraw.
    approveView.setTag(R.id.isApproveFlag, isApprove);
  }

  /**
   * The animation runs either on a new ImageView placed over a suitable ancestor or, when none is
   * found, on the given view where it is.
   */
  public final void playApproveAnimation(ImageView view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15806811)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15806811);
      return;
    }
    // The given view is hidden here and shown again only when the animation falls back to playing
    // on it.
    view.setVisibility(View.GONE);
    int youPos[] = new int[2];
    ViewGroup parentView = (ViewGroup) view.getParent();
    int myPos[] = new int[2];
    view.getLocationOnScreen(myPos);
    if (parentView != null) {
      parentView.getLocationOnScreen(youPos);
      // Climbs ancestors until the reference top is at least 100 px above the view's top. Only
      // RelativeLayout and FrameLayout ancestors move the reference point, and other ViewGroups
      // are passed over. Reaching an AdapterView, a RecyclerView or a non-ViewGroup parent gives
      // up with null. Example: view top 500 and parent top 450 fails; a FrameLayout grandparent at
      // top 380 passes and is used.
      while (true) {
        if (youPos[1] + 100 <= myPos[1]) {
          break;
        }

        if (parentView != null && parentView.getParent() instanceof ViewGroup) {
          parentView = (ViewGroup) parentView.getParent();
        } else {
          parentView = null;
          break;
        }
        if (parentView instanceof RelativeLayout || parentView instanceof FrameLayout) {
          parentView.getLocationOnScreen(youPos);
        } else if (parentView instanceof AdapterView || parentView instanceof RecyclerView) {
          parentView = null;
          break;
        }
      }
    }

    Animation animation = AnimationUtils.loadAnimation(context, R.anim.approve_anim);
    // A null result or the direct parent means no overlay, so the animation runs on the given
    // view.
    if (parentView != null && parentView != view.getParent()) {
      ViewGroup.MarginLayoutParams params = null;
      // Margins put the overlay at the original view's screen offset inside the ancestor, less the
      // ancestor's padding; e.g. a view at x 300 in an ancestor at x 20 with left padding 16 gives
      // a left margin of 264.
      if (parentView instanceof RelativeLayout) {
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) params).leftMargin =
            myPos[0] - youPos[0] - parentView.getPaddingLeft();
        ((RelativeLayout.LayoutParams) params).topMargin =
            myPos[1] - youPos[1] - parentView.getPaddingTop();
      } else if (parentView instanceof FrameLayout) {
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) params).leftMargin =
            myPos[0] - youPos[0] - parentView.getPaddingLeft();
        ((FrameLayout.LayoutParams) params).topMargin =
            myPos[1] - youPos[1] - parentView.getPaddingTop();
      }
      // The overlay is a new ImageView inflated from the like layout; the original view stays
      // hidden.
      view = (ImageView) LayoutInflater.from(view.getContext())
          .inflate(R.layout.layout_like_imageview, null);
      view.setId(R.id.tv_post_like_anim_new);
      parentView.addView(view, params);
      final ImageView newView = view;
      animation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
          // Removal is posted to the view's queue rather than done inside onAnimationEnd, so the
          // tree changes after the callback returns; the parent check skips a view that is already
          // detached.
          newView.post(new Runnable() {
            @Override
            public void run() {
              if (newView.getParent() != null) {
                ((ViewGroup) newView.getParent()).removeView(newView);
              }
            }
          });
        }
      });
    }
    view.setVisibility(View.VISIBLE);
    animation.setFillAfter(true);// 设置之后不会退回
    view.startAnimation(animation);
  }

  /**
   * 绑定赞和取消赞
   */
  private void setupApproveView(final long yingpingId, final long yingpingAloId, final int type,
      final View approveView, final Object item, final ApproveResultCallback callback,
      final boolean isApprove) {
    if (PatchProxy.isSupport(
        new Object[]{yingpingId, yingpingAloId, type, approveView, item, callback,
            isApprove ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 20545)) {
      PatchProxy.accessDispatch(
          new Object[]{yingpingId, yingpingAloId, type, approveView, item, callback,
              isApprove ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 20545);
      return;
    }
    // isApprove is used only for the first draw below; each click reads the live state from the
    // view's tag inside performApprove.
    approveView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (AccountService.getInstance().isLoggedIn()) {
          // The add animation is skipped while pendingView is still set from an earlier logged-out
          // click.
          performApprove(yingpingId, type, approveView, item, callback, pendingView == null);
        } else {
          pendingView = approveView;
          if (listener != null) {
            listener.refresh();
          } else {
            Intent intent = new Intent(v.getContext(), DrarevelLoginActivity.class);
            v.getContext().startActivity(intent);
            SnackbarUtils.showResource(context, R.string.tip_login_before_approve);
          }
        }
      }
    });
    // The click area is widened through MovieUtils with 15 dp for the left and right values and 10
    // dp for top and bottom; the initial draw below is not animated.
    int hit = DimensionUtils.dpToPx(15.0f);
    int vhit = DimensionUtils.dpToPx(10.0f);
    MovieUtils.expandClickArea(approveView, hit, vhit, hit, vhit);
    updateApproveView(yingpingAloId, approveView, false, isApprove);
  }

  /**
   * 赞或取消赞操作
   *
   * @param yingpingId 影评id
   * @param type       影评类型
   * @param isAnim     是否播放赞动画
   */
  private void performApprove(long yingpingId, int type, final View approveView, final Object item,
      final ApproveResultCallback callback, final boolean isAnim) {
    if (PatchProxy.isSupport(
        new Object[]{yingpingId, type, approveView, item, callback,
            isAnim ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7552259)) {
      PatchProxy.accessDispatch(
          new Object[]{yingpingId, type, approveView, item, callback,
              isAnim ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7552259);
      return;
    }
    final long id = yingpingId;

    // Without network, no request is made, the view stays enabled, and pendingView is cleared so
    // that the next click animates again.
    if (!MovieUtils.isNetworkAvailable()) {
      pendingView = null;
      SnackbarUtils.show(context, context.getString(R.string.network_not_available));
      return;
    }
    // Taps are ignored while the request is out; the last action passed to subscribe enables the
    // view again.
    approveView.setEnabled(false);
    // ok is 1 when the view is tagged as approved, so this request cancels; it is 0, meaning
    // approve, also when the tag is missing.
    final int ok =
        (approveView.getTag(R.id.isApproveFlag) != null) && (boolean) approveView.getTag(
            R.id.isApproveFlag)
            ? 1 : 0;
    Observable<?> sub = createApproveRequest(id, type, ok);

    // The shown count is parsed from the text and moved by one; non-numeric text counts as 0, so
    // approving a comment that shows the label ends at 1.
    Action0 nextAction = new Action0() {
      @Override public void call() {
        // 点赞add动画
        if (isAnim && ok == 0) {
          playApproveAnimation((ImageView) approveView.findViewById(R.id.tv_post_like_anim));
        }
        int num = 0;
        try {
          num = Integer.parseInt(((TextView) approveView.findViewById(R.id.tv_post_like_num))
              .getText().toString().trim());
        } catch (Exception e) {
          // 非数字文案时按0处理
        }
        num = num + ((ok == 0) ? 1 : -1);
        updateApproveView(num, approveView,
            true, ok == 0);
      }
    };
    // Result action: stores 0 (approved) or 1, then moves the item's own count by one. Negative
    // counts are treated as 0 first, and for most types the sum is floored at 0: an upCount of 4
    // becomes 5 on approve, and -3 becomes 0 on cancel.
    RxUtils.subscribe(sub, nextAction, new Action1<Object>() {
      @Override public void call(Object o) {
        approveStore.setApproveState(id, type, (ok == 0) ? 0 : 1);
        int addNum = (ok == 0) ? 1 : -1;
        // With a null item, neither the item's count nor the callback is touched.
        if (item != null) {
          if (item instanceof Post) {
            Post post = (Post) item;
            post.setUpCount(Math.max(Math.max(post.getUpCount(), 0) + addNum, 0));
          } else if (item instanceof MYMovieComment) {
            MYMovieComment movieComment = (MYMovieComment) item;
            movieComment.approve = Math.max(movieComment.approve, 0) + addNum;
            movieComment.likedByCurrentUser = ok == 0;
            movieComment.approve = Math.max(movieComment.approve, 0);
          } else if (item instanceof TopicComment) {
            TopicComment topicComment = (TopicComment) item;
            topicComment.setUpCount(Math.max(Math.max(topicComment.getUpCount(), 0) + addNum, 0));
          } else if (item instanceof FilmReview) {
            FilmReview topicComment = (FilmReview) item;
            topicComment.setUpCount(Math.max(Math.max(topicComment.getUpCount(), 0) + addNum, 0));
          } else if (item instanceof UserMovieComment) {
            UserMovieComment umc = (UserMovieComment) item;
            umc.setApprove(Math.max(Math.max(umc.getApprove(), 0) + addNum, 0));
          } else if (item instanceof NewsDetailResult) {
            NewsDetailResult ndr = (NewsDetailResult) item;
            ndr.setUpCount(Math.max(Math.max(ndr.getUpCount(), 0) + addNum, 0));
          } else if (item instanceof NewsComment) {
            NewsComment nc = (NewsComment) item;
            nc.setUpCount(Math.max((int) (addNum + Math.max(nc.getUpCount(), 0L)), 0));
          } else if(item instanceof CommentReply) {
            CommentReply commentReply = (CommentReply) item;
            commentReply.setApprove(Math.max(Math.max(commentReply.getApprove(), 0) + addNum, 0));
          } else if (item instanceof NewsSimple) {
            NewsSimple ns = (NewsSimple) item;
            ns.setUpCount( Math.max(ns.getUpCount(), 0) + addNum);
          } else if (item instanceof VideoCommentBean) {
            VideoCommentBean commentBean = (VideoCommentBean) item;
            commentBean.setApprove( Math.max(commentBean.getApprove(), 0) + addNum);
          }

          notifyCallback(ok, callback);
        }
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable t) {
        // Error action: the store goes back to the state before this click.
        approveStore.setApproveState(id, type, (ok == 0) ? 1 : 0);
        // The optimistic count and icon are put back as well.
        int num = 0;
        try {
          num = Integer.parseInt(((TextView) approveView.findViewById(R.id.tv_post_like_num))
              .getText().toString().trim());
        } catch (Exception e) {
          // 非数字文案时按0处理
        }
        // Undoes the first action's step of one and redraws without animation in the earlier
        // state; ok 1 redraws as approved.
        updateApproveView(num + ((ok == 0) ? -1 : 1), approveView, false, ok == 1);
      }
    }, new Action0() {
      // Re-enables the view, rebuilds the tag from the store so that it matches whichever of the
      // result or error actions ran, and clears pendingView.
      @Override public void call() {
        approveView.setEnabled(true);
        approveView.setTag(R.id.isApproveFlag, approveStore.getApproveState(id, type) == 0);
        pendingView = null;
      }
    }, null);
  }

  /**
   * 根据影评类型创建赞或取消赞的请求
   */
  private Observable<?> createApproveRequest(long id, int type, int ok) {
    if (PatchProxy.isSupport(new Object[]{id, type, ok}, this, changeQuickRedirect,
        10109137)) {
      return (Observable<?>) PatchProxy.accessDispatch(new Object[]{id, type, ok}, this,
          changeQuickRedirect, 10109137);
    }

    // Both repositories are built anew on each call, from the stored context.
    MovieSnsRepository repository = new MovieSnsRepository(context);
    MovieDataRepository dataRepository = new MovieDataRepository(context);

    // type picks the request: 1 comment, 3 and 4 topic detail with 0 and 1, 6 and 7 news with 3
    // and 2, 8 reply, 9 video comment, and any other value approveTopic; ok is passed through as
    // the approve or cancel flag.
    switch (type) {
      case 1:
        return dataRepository.approveComment(id, ok);
      case 3:
        return repository.approveTopicDetail(ok, 0, (long) (int) id);
      case 4:
        return repository.approveTopicDetail(ok, 1, (long) (int) id);
      case 6:
        return repository.approveNews(ok,3,id);
      case 7:
        return repository.approveNews(ok,2,id);
      case 8:
        return dataRepository.approveCommentReply(id, ok);
      case 9:
        return dataRepository.approveVideoComment(id, ok != 0 ? 1 : 0);
      default:
        return repository.approveTopic(ok, id);
    }
  }

  private void notifyCallback(int ok, ApproveResultCallback callback) {
    if (PatchProxy.isSupport(new Object[]{ok, callback}, this, changeQuickRedirect,
        13483889)) {
      PatchProxy.accessDispatch(new Object[]{ok, callback}, this, changeQuickRedirect,
          13483889);
      return;
    }
    // Reports true when the finished request was an approve (ok 0) and false for a cancel; a null
    // callback is ignored.
    if (callback != null) {
      callback.onResult(ok == 0);
    }
  }
}
