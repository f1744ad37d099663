/*
 * Builds a share card for an answer to a movie question: the author, question and answer texts
 * come from the fragment arguments, while the movie's title, poster and score or wish count arrive
 * from a MovieWrapUseCase. createViewModel creates that use case, and getContentData subscribes to
 * it. Each movie that arrives is stored and passed to bindContent, which fills the views, starts
 * QR code generation for the answer page and loads the poster asynchronously. answerId drives the
 * share URL, the share text and the QR code, and productionId keys the data request and the
 * reported values. Most methods first ask PatchProxy whether to dispatch the call elsewhere; when
 * it does, the body here is skipped.
 */
package com.drarevel.android.presentation.sharecard.impl;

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
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.sharecard.bean.MovieFake;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.android.presentation.sharecard.base.ShareCardHeaderFooterFragment;
import com.drarevel.android.presentation.sharecard.birthday.MovieWrapUseCase;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.utils.AttrUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

public class MovieShareQAnswerReplyFragment extends ShareCardHeaderFooterFragment<Long, Movie> {
    /**
     * Static hook read by the PatchProxy checks in this class; each anonymous class below declares
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Format string with one %d slot, always filled with answerId, so the share URL, the share
     * text and the QR code all point at the same page.
     */
    public static final String ANSWER_URL = "http://m.movieqa.example/qanda/answer/%d";
    /**
     * Set by createViewModel and read by getContentData, so getContentData depends on
     * createViewModel having run first.
     */
    public MovieWrapUseCase viewModel;
    public long movieId;
    public long userId;
    public String avatarUrl;
    public String nickName;
    public String questionContent;
    public String answerContent;
    /**
     * Last movie received from the view model; null until the first emission.
     */
    public MovieFake mMovie;
    public long answerId;

    /**
     * The bundle is expected to carry movieId, answerId, userId, avatarUrl, nickName,
     * questionContent and answerContent, which onCreate reads.
     */
    public static Fragment newInstance(Bundle data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, "c6cf15c64f5a85eb359aa4689fd64b26", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, "c6cf15c64f5a85eb359aa4689fd64b26");
        }
        Fragment f = new MovieShareQAnswerReplyFragment();
        f.setArguments(data);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e2a0e035324c549ef72fed74f6bca48f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e2a0e035324c549ef72fed74f6bca48f");
            return;
        }
        // Relies on the arguments set by newInstance; a missing long key reads as 0 and a missing
        // string key as null.
        Bundle bundle = getArguments();
        // productionId and movieId both come from the movieId key; productionId is the one used by
        // initParams and getValLab.
        productionId = bundle.getLong("movieId");
        answerId = bundle.getLong("answerId");
        movieId = bundle.getLong("movieId");
        userId = bundle.getLong("userId");
        avatarUrl = bundle.getString("avatarUrl");
        nickName = bundle.getString("nickName");
        questionContent = bundle.getString("questionContent");
        answerContent = bundle.getString("answerContent");
        // The arguments are read before super.onCreate, so anything the base class does with these
        // fields during its own creation already sees the values.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "a2d94d3af253ae7f0e20a28bae2a491e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "a2d94d3af253ae7f0e20a28bae2a491e");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup, so the binding and its views exist; it gives the content area
        // and the QR area this card's rounded backgrounds.
        binding.setBackgroundResource(R.id.content_layout, R.drawable.drarevel_sc_share_card_shap_rad_6dp_ffffff_bg);
        binding.setBackgroundResource(R.id.ll_qrcode, R.drawable.drarevel_sc_share_card_shap_rad_4dp_2effffff_bg);
    }

    public void setQrCode() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9480d38b2579ff036626420c888224cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9480d38b2579ff036626420c888224cc");
            return;
        }
        // Build a QR code image for the answer page and show it, or a default icon if none was made.
        rx.Observable.just(String.format(ANSWER_URL, answerId))
                .map(new Func1<String, String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final String call(String url) {
                        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "ae2848c9d535be3c27e0745a5e1e4db6", 4611686018427387904L)) {
                            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "ae2848c9d535be3c27e0745a5e1e4db6");
                        }
                        // Both sides are 40dp converted to pixels, and the logo bitmap is decoded
                        // afresh on every call and handed to the generator with the context; the
                        // returned value is a saved file path.
                        return ShareCardUtils.saveQrCodeImage(MovieShareQAnswerReplyFragment.this.getContext(), url, DimensionUtils.dpToPx(40f), DimensionUtils.dpToPx(40f), BitmapFactory.decodeResource(getResources(), R.drawable.drarevel_sc_qrcode_share_card_logo));
                    }
                })
                .compose(RxUtils.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(String path) {
                        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "11433c320816504ce425d6906678ceed", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "11433c320816504ce425d6906678ceed");
                            return;
                        }
                        // The image is read back from the saved file path instead of being passed
                        // along as a bitmap.
                        if (!TextUtils.isEmpty(path)) {
                            ((ImageView) binding.getView(R.id.iv_qrcode)).setImageBitmap(BitmapFactory.decodeFile(path));
                        } else {
                            ((ImageView) binding.getView(R.id.iv_qrcode)).setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable throwable) {
                        // No code image was produced, so the bundled QR icon is shown instead.
                        ((ImageView) binding.getView(R.id.iv_qrcode)).setImageResource(R.drawable.drarevel_sc_ic_share_qrcode);
                    }
                });
    }

    @Override
    public String createShareUrl() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9ec84239a9940059b3a0ad592017c613", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9ec84239a9940059b3a0ad592017c613");
        }
        // Same formatted answer URL as the QR code; for example, answerId 42 fills the %d slot
        // with 42.
        return String.format(ANSWER_URL, answerId);
    }


    @Override
    public String createShareContent(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "91a88ddeafbce1e70bd98298440dc224", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "91a88ddeafbce1e70bd98298440dc224");
        }
        // The text is the fixed label followed by questionContent, then '@' and a name read
        // through AttrUtils from a theme attribute with a fallback. For question Q this gives
        // label:Q@name, followed by a space and the answer URL.
        String content = String.format("星河问答:%s", questionContent) + "@" + AttrUtils.getAttrString(getContext(), R.attr.drarevel_component_share_weibo, "星河影视");
        content += " " + String.format(ANSWER_URL, answerId);
        return content;
    }

    @Override
    public void getContentData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9b50d2c72d1e4cac32415dd8f48269b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9b50d2c72d1e4cac32415dd8f48269b2");
            return;
        }
        // The subscription is tied to the fragment lifecycle. Every emission rebinds the whole
        // card, so a later result replaces the earlier one.
        viewModel.observeData().compose(this.<MovieWrap>bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<MovieWrap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(MovieWrap movieWrap) {
                if (PatchProxy.isSupport(new Object[]{movieWrap}, this, changeQuickRedirect, false, "2d473f9df7178a6c9e3eccd65a8b466a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{movieWrap}, this, changeQuickRedirect, false, "2d473f9df7178a6c9e3eccd65a8b466a");
                    return;
                }
                // movieWrap is used directly, and bindContent then ignores a null movie.
                mMovie = movieWrap.movie;
                bindContent(mMovie);
            }
        }));
    }

    private void bindContent(MovieFake movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "6cce0a5b0e4bd7d0c554454d0932daa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "6cce0a5b0e4bd7d0c554454d0932daa8");
            return;
        }
        // Nothing is drawn when either movie or binding is null.
        if (movie != null && binding != null) {
            // QR generation starts again on every bind and completes on its own schedule, after
            // the texts below have been set.
            setQrCode();
            ((AvatarView) binding.getView(R.id.user_avatar)).setAvatarUrl(ImageUrlUtils.getResizedUrl(avatarUrl, 60, 60));
            binding.setText(R.id.tv_user_name, nickName);
            binding.setText(R.id.tv_question_content, questionContent);
            binding.setText(R.id.tv_answer_content, answerContent);
            binding.setText(R.id.tv_title, movie.getNm());
            binding.setText(R.id.tv_qrcode_title, "星河问答分享");
            final RoundImageView ivImage = (RoundImageView) binding.getView(R.id.iv_img);
            ivImage.setRadiusDp(2f);
            // With an empty poster URL no load starts, and rl_content keeps whatever background it
            // already had.
            if (!TextUtils.isEmpty(movie.getImg())) {
                // The poster is requested at width 310; the result arrives through the callback,
                // so the score texts below are set before it.
                imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movie.getImg(), new int[]{310}), new BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(final Bitmap bitmap) {
                        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "3f233a830d18b80c128c0c9f466d6afb", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "3f233a830d18b80c128c0c9f466d6afb");
                            return;
                        }
                        if (bitmap != null) {
                            setBlurBackground(bitmap);
                            // The same bitmap feeds the blurred background and, scaled by helper
                            // to 43dp, the poster view.
                            ivImage.setImageBitmap(helper.scaleBitmap(bitmap, DimensionUtils.dpToPx(43f)));
                        } else {
                            // A null bitmap is treated like a load failure, and rl_content gets
                            // the plain grey color.
                            binding.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                        }
                    }

                    @Override
                    public final void onError(Exception exception) {
                        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "6c9fa63aa4ac3dd02cda93ebf16661cb", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, "6c9fa63aa4ac3dd02cda93ebf16661cb");
                            return;
                        }
                        binding.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                    }
                });
            }
            // Show the score if the movie has one, else the wish count, else a no-score hint.
            if (movie.getScore() > 0) {
                // Score case: tv_wish_score carries the label in grey at 12sp and tv_score the
                // value in orange at 13sp, so a score of 8.5 shows the label and then 8.5.
                binding.setVisibility(R.id.tv_wish_score, View.VISIBLE);
                binding.setVisibility(R.id.tv_score, View.VISIBLE);
                binding.setText(R.id.tv_wish_score, "星河评分");
                binding.setTextColor(R.id.tv_wish_score, getResources().getColor(R.color.drarevel_sc_ff666666));
                binding.setTextSize(R.id.tv_wish_score, 12f);
                binding.setText(R.id.tv_score, String.valueOf(movie.getScore()));
                binding.setTextColor(R.id.tv_score, getResources().getColor(R.color.drarevel_sc_FFFAAF00));
                binding.setTextSize(R.id.tv_score, 13f);
            } else {
                if (movie.getWishNum() > 0) {
                    binding.setVisibility(R.id.tv_wish_score, View.VISIBLE);
                    binding.setVisibility(R.id.tv_score, View.VISIBLE);
                    // The wish case swaps the roles of the two views: tv_wish_score holds the
                    // count in orange, for example 1200, and tv_score holds the label after it in
                    // grey.
                    binding.setText(R.id.tv_wish_score, String.valueOf(movie.getWishNum()));
                    binding.setTextColor(R.id.tv_wish_score, getResources().getColor(R.color.drarevel_sc_FFFAAF00));
                    binding.setTextSize(R.id.tv_wish_score, 13f);
                    binding.setText(R.id.tv_score, "人想看");
                    binding.setTextColor(R.id.tv_score, getResources().getColor(R.color.drarevel_sc_ff666666));
                    binding.setTextSize(R.id.tv_score, 12f);
                } else {
                    binding.setVisibility(R.id.tv_wish_score, View.VISIBLE);
                    // When neither the score nor the wish count is above 0, tv_score is taken out
                    // of the layout and only the grey hint remains.
                    binding.setVisibility(R.id.tv_score, View.GONE);
                    binding.setText(R.id.tv_wish_score, "暂无评分");
                    binding.setTextColor(R.id.tv_wish_score, getResources().getColor(R.color.drarevel_sc_ff666666));
                    binding.setTextSize(R.id.tv_wish_score, 12f);
                }
            }
        }
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup contentLayout) {
        if (PatchProxy.isSupport(new Object[]{inflater, contentLayout}, this, changeQuickRedirect, false, "b36552c1d82ccad74ebda19374b57aae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inflater, contentLayout}, this, changeQuickRedirect, false, "b36552c1d82ccad74ebda19374b57aae");
            return;
        }
        // Inflates the card's content layout straight into contentLayout, so the base class
        // supplies the container and nothing is returned.
        inflater.inflate(R.layout.drarevel_sc_share_card_qanswer_content, contentLayout, true);
    }

    @Override
    public void setShareModel(ShareData shareModel) {
        if (PatchProxy.isSupport(new Object[]{shareModel}, this, changeQuickRedirect, false, "33eec1178282a4038b4f1abfa14d9e74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shareModel}, this, changeQuickRedirect, false, "33eec1178282a4038b4f1abfa14d9e74");
            return;
        }
        // A new map replaces any extras shareModel already carried, holding only the answerId
        // value under the questionId key.
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("questionId", answerId);
        shareModel.extras = extraMap;
    }

    @Override
    public Map<String, Object> getValLab() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "7bd5afa340d49d0943243b8ee60220b9", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "7bd5afa340d49d0943243b8ee60220b9");
        }
        // Adds movieId to the map the base class builds and returns that same map.
        Map<String, Object> val = super.getValLab();
        val.put("movieId", productionId);
        return val;
    }

    @Override
    public BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "639de0e8d92ae8ca622ccccb9940870d", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "639de0e8d92ae8ca622ccccb9940870d");
        }
        // Keeps the created use case in viewModel so getContentData can subscribe to it, and also
        // returns it to the base class.
        viewModel = new MovieWrapUseCase(ShareCardProvider.provideShareCard(getContext()));
        return viewModel;
    }

    @Override
    public PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "4e0f373ff59701c2377e12f0020923f8", 4611686018427387904L)) {
            return (PageRequest<Long>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "4e0f373ff59701c2377e12f0020923f8");
        }
        // The request is keyed by productionId, which comes from the movieId argument, and asks
        // for the ForceNetWork cache policy.
        return new PageRequest<>(productionId).setCachePolicy(CachePolicy2.ForceNetWork);
    }
}
