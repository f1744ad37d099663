/*
 * Builds a share card for a comment on a movie. The fragment is created with a movie id and a
 * comment id. It loads the movie, the comment and a QR code link in one zipped request, then binds
 * them into the card layout. The zip callback also keeps the movie and comment in fields. The
 * share-text and share-model hooks read those fields later, so they expect the data to have
 * arrived. getContentData subscribes to the view model and fills the QR block, the movie block,
 * the comment block and the background, in that order.
 */
package com.drarevel.android.presentation.sharecard.impl;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.presentation.sharecard.sharechannel.MoreShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.ShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SmsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WeiboShareItem;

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
import com.drarevel.android.data.sharecard.bean.MajorCommentWrap;
import com.drarevel.android.data.sharecard.bean.MajorCommentShareZipBean;
import com.drarevel.android.data.sharecard.bean.MovieFake;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.domain.repository.ShareCardRepository.ActorMovieQuery;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.base.ShareCardHeaderFooterFragment;
import com.drarevel.android.presentation.sharecard.utils.ImageEffectTransformation;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.DimensionUtils;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

public class MajorShareFragment extends ShareCardHeaderFooterFragment<ActorMovieQuery, MajorCommentShareZipBean> {

    /**
     * Set only inside the zip callback in createViewModel, so it stays null until all three
     * requests have succeeded. genMineShareInfo and genOthersShareInfo dereference it without a
     * check.
     */
    public MovieFake mMovieFake;
    /**
     * Filled alongside mMovieFake from the zipped result. setShareModel and createShareContent
     * read it directly, so sharing before the data loads would hit a null field.
     */
    public MajorComment majorComment;

    /**
     * Packs both ids into the arguments bundle under keys that onCreate reads back. Going through
     * arguments keeps the values when the system recreates the fragment.
     */
    public static MajorShareFragment newInstance(long productionId, long commentId){
        MajorShareFragment fragment= new MajorShareFragment();
        Bundle bundle= new Bundle();
        bundle.putLong("production_id", productionId);
        bundle.putLong("comment_id", commentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // Reads each id with a default of 0, so a missing key yields 0 rather than an
            // exception. With no arguments at all, neither field is assigned here.
            productionId = getArguments().getLong("production_id",0);
            commentId = getArguments().getLong("comment_id",0);
        }

    }

    @Override
    public BaseViewModel2<ActorMovieQuery, ?, MajorCommentShareZipBean> createViewModel() {
        // The repository is captured by the anonymous UseCase, so all three fetches below share
        // one instance.
        final ShareCardRepository repository = ShareCardProvider.provideShareCard(getContext());
        return new SimpleViewModel<>(new UseCase<ActorMovieQuery, MajorCommentShareZipBean>(){

            @Override
            public Observable<MajorCommentShareZipBean> createObservable(PageParams<ActorMovieQuery> request) {

                // Loads the movie, the comment and the QR code together
                return Observable.zip(repository.fetchMovieWrapByKeys(new PageParams<Long>(request.extra.actorId), "prefer_cache", NetCacheTime.DEFAULT),
                        repository.fetchMajorComments(new PageParams<>(request.extra.movieId)),
                        repository.fetchShareLink(new PageParams<>(request.extra.actorId)),
                        new Func3<MovieWrap, MajorCommentWrap, String, MajorCommentShareZipBean>() {
                            @Override
                            public MajorCommentShareZipBean call(MovieWrap wrap, MajorCommentWrap commentWrap, String qrcode) {
                                // Caching the two beans here, not only in the returned bean, is
                                // what lets the share hooks reach them outside the subscriber.
                                mMovieFake = wrap.movie;
                                majorComment = commentWrap.ocm;
                                return new MajorCommentShareZipBean(mMovieFake, majorComment, qrcode);
                            }
                        });
            }
        });
    }

    @Override
    public PageRequest<ActorMovieQuery> initParams() {
        // The query's actorId carries the movie id and its movieId the comment id, as createViewModel
        // reads them.
        ActorMovieQuery params = new ActorMovieQuery();
        // The id swap described above must stay in step with createViewModel. Changing one side
        // alone would fetch the wrong movie or comment.
        params.actorId = productionId;
        params.movieId = commentId;
        return new PageRequest<>(params);
    }

    @Override
    public String createShareUrl() {
        // Both longs are formatted with %s, so they appear as plain decimal digits in the path.
        // The query string marks the share as coming from Android.
        return String.format("http://m.filmcard.example/movie/%s/replies/%s?&share=Android", productionId, commentId);
    }

    @Override
    public void setShareModel(ShareData shareModel) {
        // Adds the comment's majorType to the share extras under "type". This dereferences
        // majorComment, so it needs the zip to have run.
        shareModel.extras.put("type", majorComment.majorType);
    }

    @Override
    public String createShareContent(View v) {
        // The clicked channel view must carry a ShareItem as its tag, otherwise the cast throws.
        // The user-id equality check then chooses between the author's own wording and a
        // recommendation wording.
        ShareItem shareChannelItem = (ShareItem) v.getTag();
        if(mILoginSession.getUserId()==majorComment.userId) {
            return genMineShareInfo(shareChannelItem);
        }else {
            return genOthersShareInfo(shareChannelItem);
        }
    }

    private String genOthersShareInfo(ShareItem shareChannelItem) {
        // The noun is picked from isAbsMovie() and is shared by every channel branch below.
        String movieType = mMovieFake.isAbsMovie() ? "影评" : "剧评";
        String shareTitle = "";
        // Weibo gets only the recommendation without the comment body. More and SMS append the
        // full comment content. Any other channel type falls through and returns the empty string
        // set above.
        if (shareChannelItem instanceof WeiboShareItem) {
            shareTitle = String.format("推荐星幕中一篇不错的%s", movieType);
        } else if (shareChannelItem instanceof MoreShareItem ||
                shareChannelItem instanceof SmsShareItem) {
            shareTitle = String.format("推荐星幕中一篇不错的%s：%s", movieType, majorComment.content);
        }
        return shareTitle;
    }

    private String genMineShareInfo(ShareItem shareChannelItem) {
        String movieType = mMovieFake.isAbsMovie() ? "影评" : "剧评";
        String shareTitle = "";
        // The same wording is used for all three channel types; any other type returns "".
        if (shareChannelItem instanceof WeiboShareItem || shareChannelItem instanceof MoreShareItem || shareChannelItem instanceof SmsShareItem) {
            // A positive score leads with a rating sentence, and the stored score is doubled
            // before formatting, so a stored 4 is shown as 8. The comment content is appended
            // after a colon only when it is non-empty; otherwise the sentence just ends. A score
            // of 0 or below switches to a "wrote a review" sentence that always includes the
            // content, even if empty.
            if (majorComment.score > 0) {
                shareTitle = String.format("我给《%s》打%s分",
                        mMovieFake.getNm(), majorComment.score * 2);
                shareTitle = shareTitle + (TextUtils.isEmpty(majorComment.content) ? "。" : String.format("：%s。", majorComment.content));
            } else {
                shareTitle = String.format("我在星幕给《%s》写了%s：%s。",
                        mMovieFake.getNm(),
                        movieType,
                        majorComment.content);
            }
        }
        return shareTitle;
    }

    @Override
    public void getContentData() {
        // Adjusts the existing layout params in place instead of replacing them, so rules already
        // set on content_layout are kept. The margins are converted from dp so the gap scales with
        // screen density.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.getView(R.id.content_layout).getLayoutParams();
        params.setMargins(DimensionUtils.dpToPx(20.0f), DimensionUtils.dpToPx(25.0f),
                DimensionUtils.dpToPx(20.0f), 0);
        binding.getView(R.id.content_layout)
                .setBackgroundResource(R.drawable.drarevel_sc_major_share_shadow);
        // bindToLifecycle ties the subscription to the fragment lifecycle, so a late result is not
        // bound into a destroyed view. SubscriberWrapper wraps the success action.
        mBaseViewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<MajorCommentShareZipBean>() {
            @Override
            public void call(MajorCommentShareZipBean data) {
                bindQrCode(data.qrCode);
                bindMovie(data.movieFake);
                bindComment(data.majorComment);
                // The background is bound last and uses the movie image URL. An empty URL is
                // handled inside bindBackground.
                bindBackground(data.movieFake.getImg());
            }
        }));
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup contentView) {
        // Inflates with attachToRoot set to true, so the content becomes a child of contentView,
        // and the binding can then look up the ids used by the bind methods.
        inflater.inflate(R.layout.drarevel_sc_major_share_content, contentView, true);
    }

    private void bindQrCode(String code) {
        // The same QR icon is used as both placeholder and error image, so the slot never shows
        // empty while loading or after a failure.
        imageLoader.loadWithPlaceHoderAndError((ImageView) binding.getView(R.id.iv_qrcode), code,
                R.drawable.drarevel_sc_ic_share_qrcode, R.drawable.drarevel_sc_ic_share_qrcode);
        binding.setText(R.id.tv_qrcode_title, "星幕主创说");
        binding.setBackgroundResource(R.id.ll_qrcode, R.drawable.drarevel_sc_share_card_shap_rad_4dp_2effffff_bg);
    }

    private void bindMovie(MovieFake movie) {

        // Falls back to getEnm() when getNm() is empty. An empty local name therefore still shows
        // a title if the other one exists.
        String movieName = TextUtils.isEmpty(movie.getNm()) ? movie.getEnm() : movie.getNm();
        binding.setText(R.id.tv_name, movieName);
        bindMovieInfoScore(movie);
        binding.setText(R.id.tv_major_actor, TextUtils.isEmpty(movie.getStar()) ? "" : "主演:" + movie.getStar());
        binding.setText(R.id.tv_pub, movie.getPubDesc());
        // Requests a resized poster of 66 by 94, and the no-movie drawable covers both loading and
        // failure.
        imageLoader.loadWithPlaceHoderAndError((ImageView) binding.getView(R.id.iv_image), ImageUrlUtils.getResizedUrl(movie.getImg(), 66, 94),
                R.drawable.drarevel_sc_bg_temp_no_movie, R.drawable.drarevel_sc_bg_temp_no_movie);
    }

    private void bindComment(MajorComment majorComment) {
        String content = majorComment.content;
        if (!TextUtils.isEmpty(content)) {
            // Quotation mark icons replace the first and last padding space
            SpannableString spannableString = new SpannableString("   " + content + "   ");
            ImageSpan span1 = new ImageSpan(getContext(), R.drawable.drarevel_sc_ic_quotation_up, ImageSpan.ALIGN_BASELINE);
            ImageSpan span2 = new ImageSpan(getContext(), R.drawable.drarevel_sc_ic_quotation_down, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(span1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span2, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ((TextView) binding.getView(R.id.content)).setText(spannableString);
            binding.setVisibility(R.id.content, View.VISIBLE);
        } else {
            // Empty content hides the view entirely with GONE rather than leaving a blank quoted
            // line.
            binding.setVisibility(R.id.content, View.GONE);
        }

        binding.setText(R.id.major_name, majorComment.nickName);
        // When vipInfo is empty, major_title is not touched and keeps whatever the layout set.
        if (!TextUtils.isEmpty(majorComment.vipInfo)) {
            binding.setText(R.id.major_title, getString(R.string.drarevel_sc_major_drarevel_identification, majorComment.vipInfo));
        }
        ImageView majorAvatar = (ImageView) binding.getView(R.id.major_avatar);
        // Without a background image, a default drawable is shown with CENTER_INSIDE so it is not
        // cropped. Otherwise the image is fetched through a bitmap callback.
        if (TextUtils.isEmpty(majorComment.bgImg)) {
            majorAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            binding.setImageResource(R.id.major_avatar, R.drawable.drarevel_sc_icon_major_share_actor_default);
        } else {
            // The requested width is the avatar view's current pixel width converted to dp, so it
            // depends on the view having been measured. The height is fixed at 305.
            imageLoader.advanceLoad((ImageView) binding.getView(R.id.major_avatar),
                    ImageUrlUtils.getResizedUrl(majorComment.bgImg, new int[]{DimensionUtils.pxToDp(majorAvatar.getWidth()), 305}), new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            ((ImageView) binding.getView(R.id.major_avatar)).setImageBitmap(bitmap);
                        }

                        @Override
                        public void onError(Exception e) {
                            ((ImageView)binding.getView(R.id.major_avatar)).setImageDrawable(null);
                            ((ImageView)binding.getView(R.id.major_avatar)).setImageResource(R.drawable.drarevel_sc_bg_default_load_fail_big);

                        }
                    }).build());

        }
    }

    private void bindBackground(String img) {
        // The target view is null, so the result arrives only through the callback below. An empty
        // poster URL falls back to a fixed default image; otherwise the poster is resized to width
        // 310 and passed through ImageEffectTransformation.
        imageLoader.advanceLoad(null, TextUtils.isEmpty(img) ? "http://p1.imagecdn.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg" : ImageUrlUtils.getResizedUrl(img, new int[]{310}), new RequestOptions.Builder().transformation(new ImageEffectTransformation.Builder(getContext().getApplicationContext()).build()).bitmapCallback(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    // Darken the blurred poster and cache it for the share card
                    Drawable drawable = BitmapUtils.tintDrawable(bitmap, 0x33000000);
                    // The darkened bitmap is stored under "card_bitmap_key" so the card can be
                    // shared later without reloading it. The cast assumes tintDrawable returns a
                    // BitmapDrawable.
                    memoryCache.put("card_bitmap_key", ((BitmapDrawable) drawable).getBitmap());
                    // The same tinted drawable whose bitmap was cached becomes the background of
                    // rl_content, so the shared bitmap matches what is shown.
                    binding.getView(R.id.rl_content).setBackground(drawable);
                } else {
                    // A null bitmap and a load error both end with the same solid color, so
                    // rl_content always gets some background.
                    binding.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_ff3b3a4f);
                }
            }

            @Override
            public void onError(Exception e) {
                binding.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_ff3b3a4f);
            }
        }).build());
    }

    private void bindMovieInfoScore(MovieFake movie) {
        // Four cases. Released with a score shows the score label and number. Released without one
        // hides the number and shows a no-score label. Unreleased with a score shows a
        // preview-score label. Unreleased without one reuses tv_num for the wish count and hides
        // the score label.
        if (movie.getGlobalReleased()) {
            binding.setVisibility(R.id.tv_score_title, View.VISIBLE);
            binding.setVisibility(R.id.tv_wish, View.GONE);
            if (movie.getScore() > 0) {
                binding.setVisibility(R.id.tv_num, View.VISIBLE);
                binding.setText(R.id.tv_score_title, "星幕评分");
                binding.setText(R.id.tv_num, String.valueOf(movie.getScore()));
            } else {
                binding.setVisibility(R.id.tv_num, View.GONE);
                binding.setText(R.id.tv_score_title, "暂无评分");
            }
        } else {
            // In the unreleased branch tv_num is always visible. Only its text changes, between
            // the score and getWishNum().
            binding.setVisibility(R.id.tv_num, View.VISIBLE);
            if (movie.getScore() > 0) {
                binding.setVisibility(R.id.tv_score_title, View.VISIBLE);
                binding.setText(R.id.tv_score_title, "星幕点映评分");
                binding.setText(R.id.tv_num, String.valueOf(movie.getScore()));
                binding.setVisibility(R.id.tv_wish, View.GONE);
            } else {
                binding.setVisibility(R.id.tv_score_title, View.GONE);
                binding.setVisibility(R.id.tv_wish, View.VISIBLE);
                binding.setText(R.id.tv_num, String.valueOf(movie.getWishNum()));
                binding.setText(R.id.tv_wish, "人想看");
            }
        }
    }

    @Override
    public Map<String, Object> getValLab() {
        // Adds the movie id and comment id to the map from super.getValLab(), so that map must be
        // mutable. The two keys use different naming styles, and they must stay as written
        // wherever they are consumed.
        Map<String, Object> v1Val = super.getValLab();
        v1Val.put("movie_id", productionId);
        v1Val.put("commentId", commentId);
        return v1Val;
    }
}
