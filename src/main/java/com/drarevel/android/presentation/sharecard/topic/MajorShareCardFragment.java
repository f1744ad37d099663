/*
 * Builds a share card for one major comment on a movie. newInstance packs a movie id and a comment
 * id into arguments, onCreate reads them back, and createDataSource wraps them in a query. The
 * view model's use case zips three repository calls into one MajorCommentShareZipBean; its
 * combiner also stores the movie and the comment in fields, which prepareShareData and the
 * share-text builders read later. Those methods therefore need the data to have arrived first.
 * setupCardLayout subscribes to the view model and fills the header with the QR code, the movie
 * details, the comment and a tinted background image. Each named method first offers its call to
 * PatchProxy and returns early if a redirect handles it.
 */
package com.drarevel.android.presentation.sharecard.topic;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.data.sharecard.bean.MajorComment;
import com.drarevel.android.data.sharecard.bean.MajorCommentShareZipBean;
import com.drarevel.android.data.sharecard.bean.MajorCommentWrap;
import com.drarevel.android.data.sharecard.bean.MovieFake;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.sharechannel.MoreShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.ShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SmsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WeiboShareItem;
import com.drarevel.android.presentation.sharecard.utils.ImageEffectTransformation;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * The request type is ShareCardRepository.ActorMovieQuery and the result type is
 * MajorCommentShareZipBean. headerView, imageLoader, viewModel, bitmapCache, loginSession, movieId
 * and commentId are not declared here, so they come from the ShareCardFragment side.
 */
public class MajorShareCardFragment extends ShareCardFragment<ShareCardRepository.ActorMovieQuery, MajorCommentShareZipBean> {
    /**
     * Static hook read by every method below. When PatchProxy.isSupport accepts the arguments, the
     * receiver (null for the static factory) and the method's number, PatchProxy.accessDispatch
     * runs in its place and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by the zip combiner in createViewModel, so it is null until the first combined
     * result arrives.
     */
    private MovieFake movieFake;
    /**
     * Set together with movieFake in the zip combiner. prepareShareData, getShareDescription and
     * both text builders dereference it.
     */
    private MajorComment majorComment;

    /**
     * Stores movieId under "production_id" and commentId under "comment_id". onCreate reads the
     * same keys, so renaming a key on one side only leaves the field at 0.
     */
    public static MajorShareCardFragment newInstance(long movieId, long commentId) {
        Object[] objArr = {new Long(movieId), new Long(commentId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13408639)) {
            return (MajorShareCardFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13408639);
        }
        MajorShareCardFragment fragment = new MajorShareCardFragment();
        Bundle args = new Bundle();
        args.putLong("production_id", movieId);
        args.putLong("comment_id", commentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12650975)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12650975);
            return;
        }
        super.onCreate(savedInstanceState);
        // With no arguments bundle the inherited id fields keep their previous values. With a
        // bundle but a missing key, the id becomes 0.
        if (getArguments() != null) {
            this.movieId = getArguments().getLong("production_id", 0);
            this.commentId = getArguments().getLong("comment_id", 0);
        }
    }

    @Override
    public final ViewModel<ShareCardRepository.ActorMovieQuery, MajorCommentShareZipBean> createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1569925)) {
            return (ViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1569925);
        }
        final ShareCardRepository repository = ShareCardProvider.provideShareCard(getContext());
        return new SimpleViewModel(new UseCase<ShareCardRepository.ActorMovieQuery, MajorCommentShareZipBean>() {

            @Override
            public Observable<MajorCommentShareZipBean> createObservable(PageParams<ShareCardRepository.ActorMovieQuery> params) {
                // zip waits for all three sources and pairs their items in order, so nothing is
                // emitted until the movie, the comment data and the share link have each emitted,
                // and an error from any one ends the combined stream. Only the movie fetch asks
                // for "prefer_cache" with NetCacheTime.HALF_HOUR. query.actorId carries the movie
                // id and feeds both the movie fetch and the share-link fetch; query.movieId
                // carries the comment id.
                return Observable.zip(repository.fetchMovieWrapByKeys(new PageParams(Long.valueOf(params.extra.actorId)), "prefer_cache", NetCacheTime.HALF_HOUR), repository.fetchMajorComments(new PageParams(Long.valueOf(params.extra.movieId))), repository.fetchShareLink(new PageParams(Long.valueOf(params.extra.actorId))), new Func3<MovieWrap, MajorCommentWrap, String, MajorCommentShareZipBean>() {

                    @Override
                    public MajorCommentShareZipBean call(MovieWrap movieWrap, MajorCommentWrap majorCommentWrap, String shareLink) {
                        // This side effect is the state that the share methods share. Each new
                        // combined emission overwrites both fields with the latest movie and
                        // comment.
                        MajorShareCardFragment.this.movieFake = movieWrap.movie;
                        MajorShareCardFragment.this.majorComment = majorCommentWrap.ocm;
                        return new MajorCommentShareZipBean(MajorShareCardFragment.this.movieFake, MajorShareCardFragment.this.majorComment, shareLink);
                    }
                });
            }
        });
    }

    @Override
    public final PageParams<ShareCardRepository.ActorMovieQuery> createDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16740918)) {
            return (PageParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16740918);
        }
        // actorId is filled with this.movieId and movieId with this.commentId, and
        // createObservable reads them with that same meaning. Example: movie 42 and comment 7 give
        // actorId 42 and movieId 7.
        ShareCardRepository.ActorMovieQuery query = new ShareCardRepository.ActorMovieQuery();
        query.actorId = this.movieId;
        query.movieId = this.commentId;
        return new PageParams<>(query);
    }

    @Override
    public final String getShareTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1970608)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1970608);
        }
        // Formats both ids as decimal numbers into a fixed URL template. Movie 42 and comment 7
        // fill the two %s slots with 42 and 7.
        return String.format("http://m.movieapp.example/movie/%s/replies/%s?&share=Android", Long.valueOf(this.movieId), Long.valueOf(this.commentId));
    }

    @Override
    public final void prepareShareData(ShareData shareData) {
        Object[] objArr = {shareData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3793708)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3793708);
            return;
        }
        // Puts the comment's majorType into extras under "type". This requires majorComment to
        // have been set by the zip combiner first.
        shareData.extras.put("type", this.majorComment.majorType);
    }

    @Override
    public final String getShareDescription(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11677080)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11677080);
        }
        // The clicked channel view must carry a ShareItem as its tag, or the cast fails. A null
        // tag casts to null, and null passes no instanceof check in the builders, so it yields "".
        ShareItem shareItem = (ShareItem) view.getTag();
        // the signed-in user is the comment's author
        if (this.loginSession.getUserId() == this.majorComment.userId) {
            return buildOwnShareText(shareItem);
        }
        return buildOtherShareText(shareItem);
    }

    private String buildOtherShareText(ShareItem shareItem) {
        Object[] objArr = {shareItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10479484)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10479484);
        }
        // isAbsMovie() picks one of two fixed labels. Weibo gets a sentence holding only that
        // label, More and Sms also append the comment content, and any other channel gets "".
        String title = this.movieFake.isAbsMovie() ? "影评" : "剧评";
        if (shareItem instanceof WeiboShareItem) {
            return String.format("推荐星光影视中一篇不错的%s", title);
        } else if ((shareItem instanceof MoreShareItem) || (shareItem instanceof SmsShareItem)) {
            return String.format("推荐星光影视中一篇不错的%s：%s", title, this.majorComment.content);
        } else {
            return "";
        }
    }

    private String buildOwnShareText(ShareItem shareItem) {
        Object[] objArr = {shareItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5461246)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5461246);
        }
        String title = this.movieFake.isAbsMovie() ? "影评" : "剧评";
        // These are the same three channels buildOtherShareText handles, but here all three get
        // the same first-person text. Any other channel gets "".
        if ((shareItem instanceof WeiboShareItem) || (shareItem instanceof MoreShareItem) || (shareItem instanceof SmsShareItem)) {
            StringBuilder builder = new StringBuilder();
            // A positive comment score is shown doubled, so 4.5 is formatted through %s as 9.0.
            // Empty content ends the sentence with a full stop; otherwise a colon, the content and
            // a stop are appended. A score of zero or less switches to the wrote-a-review
            // sentence, which includes the content even when it is empty.
            if (this.majorComment.score > 0.0d) {
                builder.append(String.format("我给《%s》打%s分", this.movieFake.getNm(), Float.valueOf(this.majorComment.score * 2.0f)));
                builder.append(TextUtils.isEmpty(this.majorComment.content) ? "。" : String.format("：%s。", this.majorComment.content));
            } else {
                builder.append(String.format("我在星光影视给《%s》写了%s：%s。", this.movieFake.getNm(), title, this.majorComment.content));
            }
            return builder.toString();
        }
        return "";
    }

    @Override
    public final void setupCardLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7021761)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7021761);
            return;
        }
        ((RelativeLayout.LayoutParams) this.headerView.findView(R.id.content_layout).getLayoutParams()).setMargins(DimensionUtils.dpToPx(20.0f), DimensionUtils.dpToPx(25.0f), DimensionUtils.dpToPx(20.0f), 0);
        this.headerView.findView(R.id.content_layout).setBackgroundResource(R.drawable.drarevel_sc_major_share_shadow);
        // bindToLifecycle ties the subscription to the fragment's lifecycle. Every emitted bean
        // repaints the header, so a later emission overwrites the views set by an earlier one.
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<MajorCommentShareZipBean>() {

            @Override
            public void call(MajorCommentShareZipBean shareData) {
                // The calls run in this order, but loadBackground completes through an
                // asynchronous callback, so the background can appear after the other parts are
                // already bound.
                MajorShareCardFragment.this.renderQrCode(shareData.qrCode);
                MajorShareCardFragment.this.bindMovie(shareData.movieFake);
                MajorShareCardFragment.this.bindComment(shareData.majorComment);
                MajorShareCardFragment.this.loadBackground(shareData.movieFake.getImg());
            }
        }));
    }

    @Override
    public final void inflateCardBody(LayoutInflater inflater, ViewGroup container) {
        Object[] objArr = {inflater, container};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12658490)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12658490);
        } else {
            // attachToRoot is true, so the inflated body is added directly into container and no
            // view is returned for the caller to add.
            inflater.inflate(R.layout.drarevel_sc_major_share_content, container, true);
        }
    }

    private void renderQrCode(String qrCode) {
        Object[] objArr = {qrCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 89966)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 89966);
            return;
        }
        // One drawable serves as both placeholder and error image, so a missing or failing QR URL
        // still shows the default icon.
        this.imageLoader.loadWithPlaceHoderAndError((ImageView) this.headerView.findView(R.id.iv_qrcode), qrCode, R.drawable.drarevel_sc_ic_share_qrcode, R.drawable.drarevel_sc_ic_share_qrcode);
        this.headerView.setTextOf(R.id.tv_qrcode_title, "星光主创说");
        this.headerView.setBackgroundResource2(R.id.ll_qrcode, R.drawable.drarevel_sc_share_card_shap_rad_4dp_2effffff_bg);
    }

    private void bindMovie(MovieFake movieFake2) {
        Object[] objArr = {movieFake2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15942619)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15942619);
            return;
        }
        // Falls back to getEnm() when getNm() is null or empty, since TextUtils.isEmpty treats
        // both as empty.
        String title = TextUtils.isEmpty(movieFake2.getNm()) ? movieFake2.getEnm() : movieFake2.getNm();
        this.headerView.setTextOf(R.id.tv_name, title);
        bindScore(movieFake2);
        // An empty star value clears the actor line instead of showing the label with nothing
        // after it.
        this.headerView.setTextOf(R.id.tv_major_actor, TextUtils.isEmpty(movieFake2.getStar()) ? "" : "主演:" + movieFake2.getStar());
        this.headerView.setTextOf(R.id.tv_pub, movieFake2.getPubDesc());
        // The poster URL is passed through ImageUrlUtils.getResizedUrl with 66 and 94, and one
        // default drawable covers both placeholder and failure.
        this.imageLoader.loadWithPlaceHoderAndError((ImageView) this.headerView.findView(R.id.iv_image), ImageUrlUtils.getResizedUrl(movieFake2.getImg(), 66, 94), R.drawable.drarevel_sc_bg_temp_no_movie, R.drawable.drarevel_sc_bg_temp_no_movie);
    }

    private void bindComment(MajorComment majorComment2) {
        Object[] objArr = {majorComment2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2612657)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2612657);
            return;
        }
        // Null or empty content hides the content view completely rather than showing only the
        // quote marks.
        if (!TextUtils.isEmpty(majorComment2.content)) {
            // quotation mark images replace the padding spaces at both ends
            SpannableString spannableString = new SpannableString("   " + majorComment2.content + "   ");
            ImageSpan spanUp = new ImageSpan(getContext(), R.drawable.drarevel_sc_ic_quotation_up, 1);
            ImageSpan spanDown = new ImageSpan(getContext(), R.drawable.drarevel_sc_ic_quotation_down, 1);
            // Example: content "ab" becomes "   ab   " with length 8. The up quote covers index 0
            // to 1 and the down quote 7 to 8, leaving two spaces between each quote and the text.
            // The 1 passed to both ImageSpan constructors is baseline alignment.
            spannableString.setSpan(spanUp, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(spanDown, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) this.headerView.findView(R.id.content)).setText(spannableString);
            this.headerView.setViewVisibility(R.id.content, View.VISIBLE);
        } else {
            this.headerView.setViewVisibility(R.id.content, View.GONE);
        }
        this.headerView.setTextOf(R.id.major_name, majorComment2.nickName);
        // When vipInfo is empty, major_title is not touched and keeps whatever text it held
        // before.
        if (!TextUtils.isEmpty(majorComment2.vipInfo)) {
            this.headerView.setTextOf(R.id.major_title, getString(R.string.drarevel_sc_major_drarevel_identification, majorComment2.vipInfo));
        }
        ImageView imageView = (ImageView) this.headerView.findView(R.id.major_avatar);
        // With no bgImg, a default avatar is shown with CENTER_INSIDE scaling, and the method
        // returns before any network load starts.
        if (TextUtils.isEmpty(majorComment2.bgImg)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.headerView.setImageResourceById(R.id.major_avatar, R.drawable.drarevel_sc_icon_major_share_actor_default);
            return;
        }
        // The resize width is the avatar view's current pixel width converted to dp, and the
        // height is fixed at 305. The bitmap is applied only in the callback. On error the view is
        // first cleared, then given the load-failure drawable.
        this.imageLoader.advanceLoad((ImageView) this.headerView.findView(R.id.major_avatar), ImageUrlUtils.getResizedUrl(majorComment2.bgImg, DimensionUtils.pxToDp(imageView.getWidth()), 305), new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                ((ImageView) MajorShareCardFragment.this.headerView.findView(R.id.major_avatar)).setImageBitmap(bitmap);
            }

            @Override
            public void onError(Exception error) {
                ((ImageView) MajorShareCardFragment.this.headerView.findView(R.id.major_avatar)).setImageDrawable(null);
                ((ImageView) MajorShareCardFragment.this.headerView.findView(R.id.major_avatar)).setImageResource(R.drawable.drarevel_sc_bg_default_load_fail_big);
            }
        }).build());
    }

    private void loadBackground(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7180219)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7180219);
            return;
        }
        // No target view is passed, so the loaded image is used only through the callback. An
        // empty URL falls back to a fixed image URL; otherwise the URL is resized with 310. The
        // request enables the memory cache and applies ImageEffectTransformation before the
        // callback runs.
        this.imageLoader.advanceLoad(null, TextUtils.isEmpty(url) ? "http://p1.imagecdn.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg" : ImageUrlUtils.getResizedUrl(url, 310), new RequestOptions.Builder().enableMemoryCache().transformation(new ImageEffectTransformation.Builder(getContext().getApplicationContext()).build()).bitmapCallback(new BitmapCallback() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    // overlay with translucent black (0x33000000)
                    Drawable drawable = BitmapUtils.tintDrawable(bitmap, 855638016);
                    // The tinted bitmap is both kept in bitmapCache under "card_bitmap_key" and
                    // set as the background. The cast expects tintDrawable to return a
                    // BitmapDrawable.
                    MajorShareCardFragment.this.bitmapCache.put("card_bitmap_key", ((BitmapDrawable) drawable).getBitmap());
                    MajorShareCardFragment.this.headerView.findView(R.id.rl_content).setBackground(drawable);
                    return;
                }
                // A null bitmap and a load error both end on the same solid color resource.
                MajorShareCardFragment.this.headerView.findView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_ff3b3a4f);
            }

            @Override
            public void onError(Exception e) {
                MajorShareCardFragment.this.headerView.findView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_ff3b3a4f);
            }
        }).build());
    }

    private void bindScore(MovieFake movieFake2) {
        Object[] objArr = {movieFake2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7370420)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7370420);
        } else if (movieFake2.getGlobalReleased()) {
            this.headerView.setViewVisibility(R.id.tv_score_title, View.VISIBLE);
            this.headerView.setViewVisibility(R.id.tv_wish, View.GONE);
            // The score is written with String.valueOf(double), so 8.7 shows as 8.7 and 9 as 9.0.
            if (movieFake2.getScore() > 0.0d) {
                this.headerView.setViewVisibility(R.id.tv_num, View.VISIBLE);
                this.headerView.setTextOf(R.id.tv_score_title, "星光评分");
                this.headerView.setTextOf(R.id.tv_num, String.valueOf(movieFake2.getScore()));
                return;
            }
            this.headerView.setViewVisibility(R.id.tv_num, View.GONE);
            this.headerView.setTextOf(R.id.tv_score_title, "暂无评分");
        } else {
            this.headerView.setViewVisibility(R.id.tv_num, View.VISIBLE);
            if (movieFake2.getScore() > 0.0d) {
                this.headerView.setViewVisibility(R.id.tv_score_title, View.VISIBLE);
                this.headerView.setTextOf(R.id.tv_score_title, "星光点映评分");
                this.headerView.setTextOf(R.id.tv_num, String.valueOf(movieFake2.getScore()));
                this.headerView.setViewVisibility(R.id.tv_wish, View.GONE);
                return;
            }
            // Example: unreleased, score 0 and getWishNum() 1200 hide tv_score_title, set tv_num
            // to 1200 and show tv_wish.
            this.headerView.setViewVisibility(R.id.tv_score_title, View.GONE);
            this.headerView.setViewVisibility(R.id.tv_wish, View.VISIBLE);
            this.headerView.setTextOf(R.id.tv_num, String.valueOf(movieFake2.getWishNum()));
            this.headerView.setTextOf(R.id.tv_wish, "人想看");
        }
    }

    @Override
    public final Map<String, Object> getAnalyticsParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3489716)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3489716);
        }
        // Adds both ids to the map built by the base class under "movie_id" and "commentId".
        // Readers of these params must use the keys exactly as written, since the two keys are
        // spelled in different styles.
        Map<String, Object> analytics = super.getAnalyticsParams();
        analytics.put("movie_id", Long.valueOf(this.movieId));
        analytics.put("commentId", Long.valueOf(this.commentId));
        return analytics;
    }
}
