/*
 * Builds the share card for a Q&A answer by overriding the hooks of ShareCardFragment. onCreate
 * copies the answer, author and movie data from the fragment arguments. createViewModel and
 * createDataSource supply a MovieWrapUseCase and a network-only request keyed by movieId.
 * setupCardLayout subscribes to that use case, and each emitted movie is stored in movieFake and
 * bound into headerView: texts, QR code, poster and a rating label. The share description, share
 * extras and analytics params come from the same stored fields.
 */
package com.drarevel.android.presentation.sharecard.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.sharecard.bean.MovieFake;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.sharecard.BitmapHelper;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.android.presentation.sharecard.birthday.MovieWrapUseCase;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ThemeUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 问答回答的分享卡片
 */
public class QandaAnswerShareFragment extends ShareCardFragment<Long, Movie> {
    /**
     * Used in the QR code link, the share title and the share extras.
     */
    public long answerId;
    public String avatarUrl;
    public String nickName;
    public String questionContent;
    public String answerContent;
    /**
     * Reads the same "movieId" argument as the inherited movieId field, so both hold the same
     * value.
     */
    public long movieId2;
    public long userId2;
    /**
     * Assigned only in createViewModel and dereferenced in setupCardLayout, so createViewModel
     * must have run before setupCardLayout.
     */
    public MovieWrapUseCase viewModel8;
    /**
     * Holds the movie from the latest MovieWrap emission; it is written through setMovieFake and
     * read back through getMovieFake.
     */
    public MovieFake movieFake;

    public QandaAnswerShareFragment() {
    }

    /**
     * The bundle should carry every key read in onCreate; a missing long key reads as 0 and a
     * missing string key reads as null.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new QandaAnswerShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are copied before super.onCreate, so the fields already hold values during
        // whatever the base onCreate does. Creating the fragment without arguments makes
        // getArguments return null and this line throw.
        Bundle bundle = getArguments();
        movieId = bundle.getLong("movieId");
        answerId = bundle.getLong("answerId");
        movieId2 = bundle.getLong("movieId");
        userId2 = bundle.getLong("userId");
        avatarUrl = bundle.getString("avatarUrl");
        nickName = bundle.getString("nickName");
        questionContent = bundle.getString("questionContent");
        answerContent = bundle.getString("answerContent");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base view setup so the rounded backgrounds are applied to views that
        // headerView already holds.
        headerView.setBackgroundResource2(R.id.content_layout, R.drawable.drarevel_sc_share_card_shap_rad_6dp_ffffff_bg);
        headerView.setBackgroundResource2(R.id.ll_qrcode, R.drawable.drarevel_sc_share_card_shap_rad_4dp_2effffff_bg);
    }

    /**
     * The answer link is turned into a QR image file inside map, on the schedulers that
     * RxUtils.applySchedulers composes. The decoded file is then shown in iv_qrcode. An empty path
     * or any error falls back to the static QR drawable. bindToLifecycle ties the subscription to
     * the fragment lifecycle.
     */
    private void initChannelItems() {
        Observable.just(String.format("http://m.movies.example/qanda/answer/%d", Long.valueOf(answerId)))
                .map(shareUrl -> {
                    // Width and height are both 40 dp in pixels, so the QR bitmap is square. The
                    // decoded logo is passed with the link to saveQrCodeImage.
                    int qr_width = DimensionUtils.dpToPx(40.0F);
                    int qr_height = DimensionUtils.dpToPx(40.0F);
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.drarevel_sc_qrcode_share_card_logo);
                    return ShareCardUtils.saveQrCodeImage(getContext(), shareUrl, qr_width, qr_height, bmp);
                })
                .compose(RxUtils.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(imagePath -> {
                    // TextUtils.isEmpty covers both a null path and an empty path.
                    if (!TextUtils.isEmpty(imagePath)) {
                        ((ImageView) (viewHelperOf(this).findView(R.id.iv_qrcode))).setImageBitmap(BitmapFactory.decodeFile(imagePath));
                    } else {
                        ((ImageView) (rootViewHelperOf(this).findView(R.id.iv_qrcode))).setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                    }
                }, throwable -> {
                    ((ImageView) (rootViewHelperOf(this).findView(R.id.iv_qrcode))).setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                });
    }

    @Override
    public final String getShareTitle() {
        // Returns the same answer link that initChannelItems encodes, with answerId formatted
        // through %d.
        return String.format("http://m.movies.example/qanda/answer/%d", Long.valueOf(answerId));
    }

    @Override
    public final String getShareDescription(View mBitmapView) {
        // 分享出去的描述
        return String.format("星光问答:%s", questionContent) + "@" + ThemeUtils.resolveThemeString(getContext(), R.attr.drarevel_component_share_weibo, "星光电影") + " ";
    }

    @Override
    public final void setupCardLayout() {
        // Every emission replaces movieFake and rebinds the whole card, so a repeated emission
        // reruns the QR generation and the poster load.
        viewModel8.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext((MovieWrap movieWrap) -> {
            setMovieFake(this, movieWrap.movie);
            bindMovie(getMovieFake(this));
        }));
    }

    private void bindMovie(MovieFake movieFake) {
        // Without a movie or a header view nothing is bound, and the QR code is not generated
        // either.
        if (movieFake == null) {
            return;
        }
        if (headerView == null) {
            return;
        }
        initChannelItems();
        ((AvatarView) (headerView.findView(R.id.user_avatar))).setAvatarUrl(ImageUrlUtils.getResizedUrl(avatarUrl, 60, 60));
        headerView.setTextOf(R.id.tv_user_name, nickName);
        headerView.setTextOf(R.id.tv_question_content, questionContent);
        headerView.setTextOf(R.id.tv_answer_content, answerContent);
        headerView.setTextOf(R.id.tv_title, movieFake.getNm());
        headerView.setTextOf(R.id.tv_qrcode_title, "星光问答分享");
        RoundImageView imageView = (RoundImageView) (headerView.findView(R.id.iv_img));
        // The poster thumbnail gets corners of 2 dp.
        float radius = 2;
        imageView.setRadiusDp(radius);

        // With an empty image URL no load starts, and the thumbnail and card background keep their
        // current state.
        if (!TextUtils.isEmpty(movieFake.getImg())) {
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movieFake.getImg(), 310), new BitmapCallback() {
                @Override
                public final void onSuccess(final Bitmap bitmap) {
                    // A real bitmap becomes the card background, and a copy scaled by a 43 dp
                    // pixel value fills the thumbnail. A null bitmap gets the same grey fallback
                    // on rl_content as a load error.
                    if (bitmap != null) {
                        setCardBackground(bitmap);
                        int radius = DimensionUtils.dpToPx(43.0F);
                        Bitmap bitmapScale = getImageProcessor(QandaAnswerShareFragment.this).scaleBitmap(bitmap, radius);
                        imageView.setImageBitmap(bitmapScale);
                    } else {
                        // qrcodeViewHelperOf, titleViewHelperOf, rootViewHelperOf and viewHelperOf
                        // all return headerView, so every lookup searches the same view tree.
                        View rootView = qrcodeViewHelperOf(QandaAnswerShareFragment.this).findView(R.id.rl_content);
                        rootView.setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                    }
                }

                @Override
                public final void onError(Exception e) {
                    // A failed load leaves the thumbnail untouched and only greys the content
                    // background.
                    View rootView = titleViewHelperOf(QandaAnswerShareFragment.this).findView(R.id.rl_content);
                    rootView.setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                }
            });
        }

        // A positive score takes priority over the wish count. For example, a score of 0 with a
        // wish count of 1200 shows "1200" highlighted in tv_wish_score and the grey want-to-see
        // label in tv_score. The two branches swap which view holds the highlighted 13sp number
        // and which holds the grey 12sp label.
        if (movieFake.getScore() > 0) {
            headerView.setViewVisibility(R.id.tv_wish_score, View.VISIBLE);
            headerView.setViewVisibility(R.id.tv_score, View.VISIBLE);
            headerView.setTextOf(R.id.tv_wish_score, "星光评分");
            headerView.setTextColor2(R.id.tv_wish_score, getResources().getColor(R.color.drarevel_sc_ff666666));
            headerView.setTextSize2(R.id.tv_wish_score, 12.0F);
            headerView.setTextOf(R.id.tv_score, String.valueOf(movieFake.getScore()));
            headerView.setTextColor2(R.id.tv_score, getResources().getColor(R.color.drarevel_sc_FFFAAF00));
            headerView.setTextSize2(R.id.tv_score, 13.0F);
        } else if (movieFake.getWishNum() > 0) {
            headerView.setViewVisibility(R.id.tv_wish_score, View.VISIBLE);
            headerView.setViewVisibility(R.id.tv_score, View.VISIBLE);
            headerView.setTextOf(R.id.tv_wish_score, String.valueOf(movieFake.getWishNum()));
            headerView.setTextColor2(R.id.tv_wish_score, getResources().getColor(R.color.drarevel_sc_FFFAAF00));
            headerView.setTextSize2(R.id.tv_wish_score, 13.0F);
            headerView.setTextOf(R.id.tv_score, "人想看");
            headerView.setTextColor2(R.id.tv_score, getResources().getColor(R.color.drarevel_sc_ff666666));
            headerView.setTextSize2(R.id.tv_score, 12.0F);
        } else {
            // With neither a score nor wishes, only tv_wish_score stays visible with the no-rating
            // text, and tv_score is hidden.
            headerView.setViewVisibility(R.id.tv_wish_score, View.VISIBLE);
            headerView.setViewVisibility(R.id.tv_score, View.GONE);
            headerView.setTextOf(R.id.tv_wish_score, "暂无评分");
            headerView.setTextColor2(R.id.tv_wish_score, getResources().getColor(R.color.drarevel_sc_ff666666));
            headerView.setTextSize2(R.id.tv_wish_score, 12.0F);
        }
    }

    @Override
    public final void inflateCardBody(LayoutInflater inflater, ViewGroup cardBodyLayout) {
        // The card body layout is attached straight to cardBodyLayout because attachToRoot is
        // true.
        inflater.inflate(R.layout.drarevel_sc_share_card_qanswer_content, cardBodyLayout, true);
    }

    @Override
    public final void prepareShareData(ShareData shareData) {
        // A new map replaces any extras already on shareData; its "questionId" key holds answerId.
        Map<String, Object> extras = new HashMap<>();
        extras.put("questionId", answerId);
        shareData.extras = extras;
    }

    @Override
    public final Map<String, Object> getAnalyticsParams() {
        // Adds movieId to the map built by the base class, replacing any movieId entry it already
        // held.
        Map<String, Object> analyticsParams = super.getAnalyticsParams();
        analyticsParams.put("movieId", movieId);
        return analyticsParams;
    }

    /**
     * Takes the fragment explicitly so that the anonymous BitmapCallback can reach its fields
     * through QandaAnswerShareFragment.this.
     */
    private MovieFake getMovieFake(QandaAnswerShareFragment qandaAnswerShareFragment) {
        return qandaAnswerShareFragment.movieFake;
    }

    /**
     * Returns the inherited shareCardHelper, which the poster callback uses to scale the thumbnail
     * bitmap.
     */
    private BitmapHelper getImageProcessor(QandaAnswerShareFragment qandaAnswerShareFragment) {
        return qandaAnswerShareFragment.shareCardHelper;
    }

    /**
     * Stores the movie and returns the same reference.
     */
    private MovieFake setMovieFake(QandaAnswerShareFragment qandaAnswerShareFragment, MovieFake movieFake) {
        qandaAnswerShareFragment.movieFake = movieFake;
        return movieFake;
    }

    private ViewHelperImpl rootViewHelperOf(QandaAnswerShareFragment qandaAnswerShareFragment) {
        return qandaAnswerShareFragment.headerView;
    }

    private ViewHelperImpl viewHelperOf(QandaAnswerShareFragment qandaAnswerShareFragment) {
        return qandaAnswerShareFragment.headerView;
    }

    private ViewHelperImpl qrcodeViewHelperOf(QandaAnswerShareFragment qandaAnswerShareFragment) {
        return qandaAnswerShareFragment.headerView;
    }

    private ViewHelperImpl titleViewHelperOf(QandaAnswerShareFragment qandaAnswerShareFragment) {
        return qandaAnswerShareFragment.headerView;
    }

    @Override
    public final ViewModel createViewModel() {
        // Keeps the use case in viewModel8 as well as returning it, so that setupCardLayout can
        // subscribe to its data.
        viewModel8 = new MovieWrapUseCase(ShareCardProvider.provideShareCard(getContext()));
        return viewModel8;
    }

    @Override
    public final PageParams<Long> createDataSource() {
        // Forces a network load keyed by movieId, starting from a new PageCursor.
        return new PageParams<Long>(CachePolicy2.ForceNetWork, Long.valueOf(movieId), new PageCursor());
    }
}
