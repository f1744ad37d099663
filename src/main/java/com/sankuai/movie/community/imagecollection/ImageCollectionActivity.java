package com.sankuai.movie.community.imagecollection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.rest.service.UGCLikeService;
import com.drarevel.utils.ImageAnimUtils;
import com.drarevel.utils.CountFormatUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.news.NewsDetailInfo;
import com.meituan.movie.model.datarequest.community.news.NewsDetailResult;
import com.meituan.movie.model.datarequest.community.news.SNSShareInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.eventbus.events.NewsUpdateEvent;
import com.sankuai.movie.movie.moviedetail.ctrl.CommentApproveStore;
import com.sankuai.movie.data.UGCLikeRepository;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.builder.DefaultShareBuilder;
import com.sankuai.movie.share.builder.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpResponseException;

import rx.Subscriber;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import androidx.viewpager.widget.ViewPager;

public class ImageCollectionActivity extends ImageAtlasActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public static int minHeight = 108;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int contentBottom;
    public NewsDetailResult news;
    public MovieSnsRepository newsService;
    public UGCLikeRepository likeService;
    public ArrayList<ImageInfo> images;
    public CommentApproveStore praiseController;
    public float lastTouchY;
    public boolean touchInContent;
    public boolean touchInHeader;
    public int lineCount;
    public ShareDialog shareHelper;
    public View progressView;
    public CompositeSubscription subscriptions;
    public boolean atLastPage;

    public ImageCollectionActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.contentBottom = 0;
        this.lastTouchY = 0.0f;
        this.touchInContent = false;
        this.touchInHeader = false;
        this.lineCount = 0;
        this.subscriptions = new CompositeSubscription();
        this.atLastPage = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        getWindow().requestFeature(9);
        super.onCreate(bundle);
        this.likeService = new UGCLikeRepository(getApplicationContext());
        this.newsService = new MovieSnsRepository(getApplicationContext());
        this.praiseController = CommentApproveStore.getInstance();
        if (!(getIntent() == null || getIntent().getData() == null)) {
            this.newsId = MovieIntents.getLongParam(getIntent().getData(), "", () -> onNewsIdCallback());
        }
        this.progressView = createProgressLayout(getApplication());
        this.progressView.setVisibility(View.GONE);
        this.contentFrame.addView(this.progressView);
        loadNews();
        updatePraiseIcon();
        bindListeners();
        if (this.userCenter.isLogin()) {
            showLoading();
            this.subscriptions.add(this.likeService.isCollected2(this.newsId, 3).compose(RxUtils.applySchedulers())
                    .subscribe(bean -> onLikeStatusLoaded(bean), throwable -> onLikeStatusFailed(throwable)));
        }
        this.likeButton.setOnClickListener(view -> onLikeButtonClick(view));
    }

    private void onNewsIdCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        handleNewsIdCallback();
    }

    private void onLikeStatusLoaded(SuccessBean successBean) {
        if (PatchProxy.isSupport(new Object[]{successBean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{successBean}, this, changeQuickRedirect, false, "");
            return;
        }
        if (successBean.success) {
            this.likeButton.setSelected(true);
        }
        hideLoading();
    }

    private void onLikeStatusFailed(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
            return;
        }
        hideLoading();
    }

    private void onLikeButtonClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
        } else if (this.userCenter.isLogin()) {
            showLoading();
            if (this.likeButton.isSelected()) {
                this.subscriptions.add(this.likeService.uncollectUgc(this.newsId, 3).compose(RxUtils.applySchedulers())
                        .subscribe(bean -> onUnlikeResult(bean), throwable -> onUnlikeFailed(throwable)));
            } else {
                this.subscriptions.add(this.likeService.collectUgc(this.newsId, 3).compose(RxUtils.applySchedulers())
                        .subscribe(bean -> onLikeResult(bean), throwable -> onLikeFailed(throwable)));
            }
        } else {
            startActivity(new Intent(this, DrarevelLoginActivity.class));
        }
    }

    private void onUnlikeResult(SuccessBean successBean) {
        if (PatchProxy.isSupport(new Object[]{successBean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{successBean}, this, changeQuickRedirect, false, "");
            return;
        }
        hideLoading();
        if (successBean.success) {
            this.likeButton.setSelected(false);
            this.eventBus.post(new UGCLikeService.LikeEvent(false, this.newsId, 3));
        }
    }

    private void onLikeFailed(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
        } else {
            hideLoading();
        }
    }

    private void onLikeResult(SuccessBean successBean) {
        if (PatchProxy.isSupport(new Object[]{successBean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{successBean}, this, changeQuickRedirect, false, "");
            return;
        }
        hideLoading();
        if (successBean.success) {
            this.likeButton.setSelected(true);
            this.eventBus.post(new UGCLikeService.LikeEvent(true, this.newsId, 3));
        }
    }

    private void onUnlikeFailed(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
        } else {
            hideLoading();
        }
    }

    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.likeButton.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.loadingView.setVisibility(View.GONE);
        this.likeButton.setVisibility(View.VISIBLE);
    }

    private void updatePraiseIcon() {
        Drawable drawable;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.praiseController.getApproveState(this.newsId, 7) == 0) {
            drawable = getResources().getDrawable(R.drawable.image_praise_red);
            this.praiseIcon.setImageDrawable(drawable);
        } else {
            drawable = getResources().getDrawable(R.drawable.image_praise_white);
            this.praiseIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "");
        } else if (i2 == Activity.RESULT_OK && i == 100) {
            this.praiseIcon.performClick();
        } else {
            super.onActivityResult(i, i2, intent);
        }
    }

    private void loadNews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.newsService = new MovieSnsRepository(getApplicationContext());
        this.subscriptions.add(this.newsService.getNewsDetail(this.newsId).compose(RxUtils.applySchedulers()).subscribe(new Subscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onStart() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                super.onStart();
            }

            @Override
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                ImageCollectionActivity.this.onLoadCompleted();
            }

            @Override
            public final void onError(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
                    return;
                }
                ImageCollectionActivity.this.showContentState(8);
                ImageCollectionActivity.this.contentFrame.setBackgroundResource(R.color.hex_ffffff);
                if (th instanceof HttpResponseException) {
                    ImageCollectionActivity.this.noInfoView.setVisibility(View.VISIBLE);
                    ((ImageView) ImageCollectionActivity.this.noInfoView.findViewById(R.id.no_info_img)).setImageDrawable(ImageCollectionActivity.this.getResources().getDrawable(R.drawable.ic_topic_removed));
                    ((TextView) ImageCollectionActivity.this.noInfoView.findViewById(R.id.no_info_text)).setText(ImageCollectionActivity.this.getString(R.string.user_feed_news_delete));
                } else {
                    ImageCollectionActivity.this.noInfoView.findViewById(R.id.no_info_img).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            onRetryClick(view);
                        }
                    });
                }
                ImageCollectionActivity.this.titleBar.setBackgroundColor(ImageCollectionActivity.this.getResources().getColor(R.color.hex_d43e37));
            }

            private void onRetryClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                ImageCollectionActivity.this.noInfoView.setVisibility(View.GONE);
                ImageCollectionActivity.this.progressView.setVisibility(View.VISIBLE);
                ImageCollectionActivity.this.loadNews();
            }

            @Override
            public final void onNext(Object obj) {
                NewsDetailInfo newsDetailInfo = (NewsDetailInfo) obj;
                if (PatchProxy.isSupport(new Object[]{newsDetailInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{newsDetailInfo}, this, changeQuickRedirect, false, "");
                    return;
                }
                ImageCollectionActivity.this.showContentState(0);
                ImageCollectionActivity.this.contentFrame.setBackgroundResource(0);
                ImageCollectionActivity.this.titleBar.setBackgroundColor(ImageCollectionActivity.this.getResources().getColor(R.color.hex_4c000000));
                ImageCollectionActivity.this.news = new NewsDetailResult();
                ImageCollectionActivity.this.news = newsDetailInfo.news;
                ImageCollectionActivity.this.images = (ArrayList) ImageCollectionActivity.this.gsonProvider.getGson().fromJson(newsDetailInfo.news.getText(), new TypeToken<List<ImageInfo>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                }.getType());
                if (ImageCollectionActivity.this.news.getCommentCount() > 0) {
                    ImageCollectionActivity.this.commentCountText.setText(String.valueOf(ImageCollectionActivity.this.news.getCommentCount()));
                } else {
                    ImageCollectionActivity.this.commentCountText.setVisibility(View.GONE);
                }
                if (ImageCollectionActivity.this.news.getUpCount() > 0) {
                    ImageCollectionActivity.this.likeCountText.setText(String.valueOf(ImageCollectionActivity.this.news.getUpCount()));
                } else {
                    ImageCollectionActivity.this.likeCountText.setVisibility(View.GONE);
                }
                ImageCollectionActivity.this.viewCountText.setText(CountFormatUtils.format(ImageCollectionActivity.this.news.getViewCount()));
                ImageCollectionActivity.this.contentText.setText(ImageCollectionActivity.this.images.get(0).content);
                ImageCollectionActivity.this.measureLineCount();
                ImageCollectionActivity.this.titleText.setText(ImageCollectionActivity.this.news.getTitle());
                ImageCollectionActivity.this.showImages(0, ImageCollectionActivity.this.images);
            }
        }));
    }

    private void showContentState(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "");
        } else if (i == 0) {
            this.progressView.setVisibility(View.GONE);
            this.noInfoView.setVisibility(View.GONE);
            this.headerView.setVisibility(View.VISIBLE);
            this.contentLayout.setVisibility(View.VISIBLE);
            this.footerView.setVisibility(View.VISIBLE);
        } else {
            this.progressView.setVisibility(View.GONE);
            this.noInfoView.setVisibility(View.VISIBLE);
            this.headerView.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.GONE);
            this.footerView.setVisibility(View.GONE);
        }
    }

    private FrameLayout createProgressLayout(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (FrameLayout) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
        FrameLayout frameLayout = new FrameLayout(context);
        View inflate = LayoutInflater.from(getApplication()).inflate(R.layout.movie_progress, (ViewGroup) null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(inflate, layoutParams);
        return frameLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchY = motionEvent.getY();
                this.touchInContent = isTouchInView(this.contentLayout, motionEvent);
                this.touchInHeader = isTouchInView(this.headerView, motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging inside the text panel resizes it between the minimum height and the text or screen limit
                if (this.touchInContent) {
                    float y = this.lastTouchY - motionEvent.getY();
                    this.lastTouchY = motionEvent.getY();
                    measureLineCount();
                    Rect rect = new Rect();
                    this.contentText.getFocusedRect(rect);
                    if (this.contentBottom != rect.bottom) {
                        this.contentBottom = rect.bottom;
                    }
                    ViewGroup.LayoutParams layoutParams = this.contentLayout.getLayoutParams();
                    layoutParams.height += (int) y;
                    if (layoutParams.height >= DimensionUtils.dpToPx(minHeight) && this.lineCount > 2) {
                        if (layoutParams.height > DeviceInfo2.screenHeight - DimensionUtils.dpToPx(120.0f)) {
                            layoutParams.height = DeviceInfo2.screenHeight - DimensionUtils.dpToPx(120.0f);
                        } else if (layoutParams.height > this.contentBottom + DimensionUtils.dpToPx(60.0f)) {
                            layoutParams.height = this.contentBottom + DimensionUtils.dpToPx(60.0f);
                        }
                    } else {
                        layoutParams.height = DimensionUtils.dpToPx(minHeight);
                    }
                    this.contentLayout.setLayoutParams(layoutParams);
                    break;
                }
                break;
        }
        if (!this.touchInContent && !this.touchInHeader) {
            return super.dispatchTouchEvent(motionEvent);
        }
        if (isTouchInView(this.praiseIcon, motionEvent) || isTouchInView(this.passThroughView, motionEvent) || isTouchInView(this.extraPassThroughView, motionEvent)) {
            return super.dispatchTouchEvent(motionEvent);
        }
        return false;
    }

    private boolean isTouchInView(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        if (motionEvent.getX() >= ((float) i) && motionEvent.getX() <= ((float) (view.getWidth() + i)) && motionEvent.getY() >= ((float) i2) && motionEvent.getY() <= ((float) (view.getHeight() + i2))) {
            return true;
        }
        return false;
    }

    @Override
    public final void onPageSelected(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.currentPage = i + 1;
        if (!this.atLastPage) {
            this.contentText.setText(this.images.get(i).content);
            measureLineCount();
            ViewGroup.LayoutParams layoutParams = this.contentLayout.getLayoutParams();
            layoutParams.height = DimensionUtils.dpToPx(minHeight);
            this.contentLayout.setLayoutParams(layoutParams);
        }
        this.atLastPage = i == this.images.size();
    }

    private void measureLineCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.contentText.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    } else {
                        ImageCollectionActivity.this.lineCount = ImageCollectionActivity.this.contentText.getLineCount();
                    }
                }
            });
        }
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.praiseIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                } else if (ImageCollectionActivity.this.news != null) {
                    if (!MovieUtils.isNetworkAvailable()) {
                        ToastUtils.show(ImageCollectionActivity.this.getApplicationContext(), R.string.network_not_available);
                    } else if (ImageCollectionActivity.this.userCenter.isLogin()) {
                        ImageCollectionActivity.this.toggleLike();
                    } else {
                        ImageCollectionActivity.this.startActivityForResult(new Intent(ImageCollectionActivity.this.getApplicationContext(), DrarevelLoginActivity.class), 100);
                        ToastUtils.show(ImageCollectionActivity.this.getApplicationContext(), R.string.tip_login_before_approve);
                    }
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                ImageCollectionActivity.this.share();
            }
        });
    }

    public final void share() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (this.news != null) {
                SNSShareInfo sNSShareInfo = new SNSShareInfo();
                sNSShareInfo.setImageUrl(this.images.get(0).imageUrl);
                sNSShareInfo.setText(this.images.get(0).content);
                SnsShareData shareItem = new SnsShareData(sNSShareInfo, this.news.getId(), this.news.getTitle());
                this.shareHelper = new DefaultShareBuilder(this, shareItem);
                this.shareHelper.show();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    private void toggleLike() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // State 0 means the news is already praised, so this click withdraws the praise
            boolean wasPraised = this.praiseController.getApproveState(this.newsId, 7) == 0;
            if (!wasPraised) {
                this.news.setUpCount(this.news.getUpCount() + 1);
            } else {
                this.news.setUpCount(this.news.getUpCount() - 1);
            }
            this.eventBus.post(new NewsUpdateEvent(this.news));
            updateLikeState(this.news.getUpCount(), !wasPraised);
            RxUtils.subscribe(this.newsService.approveNews(wasPraised ? 1 : 0, 2, this.news.getId()), new Action1<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "");
                    } else if (!wasPraised) {
                        ImageCollectionActivity.this.praiseController.setApproveState(ImageCollectionActivity.this.news.getId(), 7, 0);
                    } else {
                        ImageCollectionActivity.this.praiseController.setApproveState(ImageCollectionActivity.this.news.getId(), 7, 1);
                    }
                }
            }, null, null, this);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }

    private void updateLikeState(int i, boolean z) {
        Drawable drawable;
        Drawable drawable2 = null;
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.praiseIcon != null) {
            if (z) {
                drawable = getResources().getDrawable(R.drawable.image_praise_red);
            } else {
                drawable = getResources().getDrawable(R.drawable.image_praise_white);
            }
            drawable2 = drawable;
        }
        if (z) {
            this.animHelper.start(this.likeAnimTarget);
            ImageAnimUtils.animateDrawableSwap(this.praiseIcon, drawable2, 800L, 1.2f);
        } else {
            this.praiseIcon.setImageDrawable(drawable2);
        }
        if (i > 0) {
            this.likeCountText.setText(String.valueOf(i));
            this.likeCountText.setVisibility(View.VISIBLE);
            return;
        }
        this.likeCountText.setVisibility(View.GONE);
    }

    @Override
    public final int getContentType() {
        return 1;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    public void onEventMainThread(Integer num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, false, "");
            return;
        }
        this.commentCountText.setText(String.valueOf(num));
    }

    public void onEventMainThread(UGCLikeService.LikeEvent likeEvent) {
        if (PatchProxy.isSupport(new Object[]{likeEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{likeEvent}, this, changeQuickRedirect, false, "");
        } else if (likeEvent.type == 3 && likeEvent.targetId == this.newsId) {
            this.likeButton.setSelected(likeEvent.liked);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        this.subscriptions.unsubscribe();
    }
}
