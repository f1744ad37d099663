/*
 * Builds a shareable card for a production and the user's comment or mark on it, with separate
 * handling for movies, teleplays and variety shows. newInstance reads the link's query parameters
 * into a Bundle through fillArgs, onCreate copies them into fields, and initParams turns those
 * fields into the query the view model loads with. createViewModel zips four repository fetches
 * into one MovieCommentShareZipBean, and getContentData binds each emitted bean into the QR code,
 * the record line and the main content. bindContent also stores the movie and comment that
 * createShareUrl and createShareContent read, so both return empty text until the first bean has
 * been bound.
 */
package com.drarevel.android.presentation.sharecard.impl;

import com.drarevel.android.presentation.sharecard.sharechannel.MoreShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.ShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.SmsShareItem;
import com.drarevel.android.presentation.sharecard.sharechannel.WeiboShareItem;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.data.sharecard.bean.MovieComment;
import com.drarevel.android.data.sharecard.bean.MovieCommentShareZipBean;
import com.drarevel.android.data.sharecard.bean.MovieFake;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.data.sharecard.bean.RecordCountWrap;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.sharecard.BitmapHelper;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.presentation.sharecard.base.ShareCardHeaderFooterFragment;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.utils.UriParamUtils;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.domain.repository.ShareCardRepository.RecordCountQuery;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ThemeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;

/**
 * 综艺、电视剧的分享卡
 */
public class MYVarietyTVPlayShareCardFragment extends ShareCardHeaderFooterFragment<RecordCountQuery, MovieCommentShareZipBean> {
    /**
     * Static hook checked at the top of every method and callback: when PatchProxy.isSupport
     * returns true, the body is skipped and PatchProxy.accessDispatch supplies the result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Production being shared; stays null until bindContent runs, and createShareUrl and
     * createShareContent return empty strings while it is null.
     */
    public MovieFake mMovie;
    /**
     * Comment shown on the card, stored by bindContent; getMovieComment returns null until then.
     */
    public MovieComment mMovieComment;
    /**
     * True when the user id in the arguments equals the logged-in user's id; createShareContent
     * then writes "我" instead of the comment author's nick.
     */
    public boolean isMine;

    /**
     * Values of shareType. Some checks below compare against the literals 1 and 2 rather than
     * these names, with the same meaning. A link with no share_type defaults to 3, the seen type.
     */
    public static final int MOVIE_WISH_SEE = 1;
    public static final int MOVIE_ZHUI = 2;
    public static final int MOVIE_SEEN = 3;

    /**
     * Parses the link's query parameters and builds the fragment from them. Missing ids, from and
     * production_type default to 0, book_comment_str defaults to "" and share_type to 3. For
     * example, "?production_id=5&share_type=1" gives production id 5, comment id 0, user id 0 and
     * share type 1.
     */
    public static Fragment newInstance(Uri args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, true, "d8225821f98f2a20e32bc67b8db093a7", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, true, "d8225821f98f2a20e32bc67b8db093a7");
        }
        // A fresh Bundle is passed, so fillArgs always writes the keys on this path.
        Bundle bundle = new Bundle();
        fillArgs(bundle, UriParamUtils.getLongParam(args, 0L, new String[]{"production_id"}), UriParamUtils.getLongParam(args, 0L, new String[]{"comment_id"}),
                UriParamUtils.getLongParam(args, 0L, new String[]{"user_id"}), UriParamUtils.getIntParam(args, 0, new String[]{"from"}),
                UriParamUtils.getQueryParam(args, "", new String[]{"book_comment_str"}), UriParamUtils.getIntParam(args, 3, new String[]{"share_type"}), UriParamUtils.getIntParam(args, 0, new String[]{"production_type"}));
        return newInstance(bundle);
    }

    /**
     * The Bundle becomes the fragment's arguments, and onCreate reads every field from it, so it
     * needs the keys fillArgs writes; a missing long key reads as 0.
     */
    public static Fragment newInstance(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, true, "fc6e8ff52d75c723d0a4c0a0b87cfa69", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, true, "fc6e8ff52d75c723d0a4c0a0b87cfa69");
        }
        Fragment fragment = new MYVarietyTVPlayShareCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the same keys onCreate reads back and returns the same Bundle. With a null Bundle
     * nothing is written and null comes back.
     */
    public static Bundle fillArgs(Bundle args, long productionId, long commentId, long userId,
                           int from, String bookCommentStr, int shareType, int productionType) {
        if (PatchProxy.isSupport(new Object[]{args, new Long(productionId), new Long(commentId), new Long(userId), new Integer(from), bookCommentStr, new Integer(shareType), new Integer(productionType)}, null, changeQuickRedirect, true, "668b86f3376a8f6f55714f9c2dcaa59d", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{args, new Long(productionId), new Long(commentId), new Long(userId), new Integer(from), bookCommentStr, new Integer(shareType), new Integer(productionType)}, null, changeQuickRedirect, true, "668b86f3376a8f6f55714f9c2dcaa59d");
        }
        if (args != null) {
            args.putLong("production_id", productionId);
            args.putLong("comment_id", commentId);
            args.putLong("user_id", userId);
            args.putInt("from", from);
            args.putString("book_comment_str", bookCommentStr);
            args.putInt("share_type", shareType);
            args.putInt("production_type", productionType);
        }
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "859d2574311e26d6708d9b97d99234bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "859d2574311e26d6708d9b97d99234bf");
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or otherwise have arguments set.
        this.productionId = getArguments().getLong("production_id");
        this.commentId = getArguments().getLong("comment_id");
        this.userId = getArguments().getLong("user_id");
        // Compared once at creation; a later change of login session does not update isMine.
        this.isMine = this.userId == mILoginSession.getUserId();
        this.from = getArguments().getInt("from", 0);

        // Read without a default, so a Bundle lacking the key yields 0. That matches none of the
        // three constants, so bindContent hides the share-type label and uses the seen title.
        this.shareType = getArguments().getInt("share_type");
        this.productionType = getArguments().getInt("production_type");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "2bb3b794b1db0b775f919d7f307860fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "2bb3b794b1db0b775f919d7f307860fb");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class has built the view, so it overrides whatever background the QR
        // container was given there.
        this.binding.setBackgroundResource(R.id.ll_qrcode, R.drawable.drarevel_sc_share_card_shap_rad_4dp_2effffff_bg);
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "c1f6018ef96370261b3439c4d566adb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "c1f6018ef96370261b3439c4d566adb3");
            return;
        }
        // attachToRoot is true, so the content layout is added directly into the parent the base
        // class supplies.
        inflater.inflate(R.layout.drarevel_sc_share_card_variety_tvplay_content, parent, true);
    }

    public void bindQrCode(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, "ceec97e05d1180fd9bd9450d28383329", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, "ceec97e05d1180fd9bd9450d28383329");
            return;
        }
        // Appends a fixed image-processing suffix to the QR URL. The same drawable serves as
        // placeholder and error image, so a failed load still shows the default QR icon.
        imageLoader.loadWithPlaceHoderAndError((ImageView) binding.getView(R.id.iv_qrcode), qrCode + "@10_10_450_450a|150w_150h", R.drawable.drarevel_sc_ic_share_qrcode, R.drawable.drarevel_sc_ic_share_qrcode);
    }

    public void bindRecordView(RecordCountWrap recordCountWrap) {
        if (PatchProxy.isSupport(new Object[]{recordCountWrap}, this, changeQuickRedirect, false, "c47345ced773b30016e7f901b72982e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recordCountWrap}, this, changeQuickRedirect, false, "c47345ced773b30016e7f901b72982e3");
            return;
        }
        // Data can arrive when no view is bound; the record line is then skipped and nothing else
        // changes.
        if (binding == null) {
            return;
        }
        // The content is a template in which "{}" is replaced by the count. For example, "{}
        // people" with markedCount 1200 becomes "1200 people". When the count is 0, the text is
        // empty or it has no "{}", the view keeps its earlier text.
        if (recordCountWrap.markedCount > 0 && !TextUtils.isEmpty(recordCountWrap.content) && recordCountWrap.content.contains("{}")) {
            binding.setText(R.id.tv_user_record_desc, recordCountWrap.content.replace("{}", String.valueOf(recordCountWrap.markedCount)));
        }
    }

    @Override
    public void getContentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed98a289c0004d49e4de5ce41ff50611", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed98a289c0004d49e4de5ce41ff50611");
            return;
        }
        // bindToLifecycle ties the subscription to the fragment's lifecycle, and every emitted
        // bean rebinds the whole card. Binding order is QR code, then record line, then content,
        // and setEditButton runs only after bindContent has stored the comment and movie.
        mBaseViewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<MovieCommentShareZipBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(MovieCommentShareZipBean movieCommentShareZipBean) {
                if (PatchProxy.isSupport(new Object[]{movieCommentShareZipBean}, this, changeQuickRedirect, false, "1944de8c00b7d7a903f5cd06c4743c16", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{movieCommentShareZipBean}, this, changeQuickRedirect, false, "1944de8c00b7d7a903f5cd06c4743c16");
                    return;
                }
                bindQrCode(movieCommentShareZipBean.qrCode);
                bindRecordView(movieCommentShareZipBean.recordCountWrap);
                bindContent(movieCommentShareZipBean.movieComment, movieCommentShareZipBean.movieFake);
                setEditButton();
            }
        }));
    }

    /**
     * Fills the user header, labels, score area, content, topic and poster from one comment and
     * its production. It returns before touching anything when the comment or binding is null, and
     * then leaves mMovie and mMovieComment at their previous values.
     */
    private void bindContent(MovieComment movieComment, MovieFake movie) {
        if (PatchProxy.isSupport(new Object[]{movieComment, movie}, this, changeQuickRedirect, false, "0bfdd732f0c052b99015a4b128131c24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieComment, movie}, this, changeQuickRedirect, false, "0bfdd732f0c052b99015a4b128131c24");
            return;
        }
        if (movieComment == null || binding == null) {
            return;
        }
        // These fields are read later by bindContentDrarevelScoreAndWishImg, createShareUrl and
        // createShareContent, so they must be assigned before those run.
        this.mMovieComment = movieComment;
        this.mMovie = movie;
        ((AvatarView) binding.getView(R.id.user_avatar)).setAvatarUrl(movieComment.avatarUrl);
        binding.setText(R.id.tv_user_name, movieComment.nick);
        AuthorLevelBinder.bind((ImageView) binding.getView(R.id.iv_user_vip_level), movieComment.userLevel);
        // The production name is inserted into a string resource rather than shown raw.
        binding.setText(R.id.tv_production_name, getResources().getString(R.string.drarevel_sc_production_name, movie.getNm()));
        // A seen share with neither text nor score shows
        // "看过" in orange. A seen share with either shows "评" in grey. Other share types hide the
        // label.
        if (shareType == MOVIE_SEEN && TextUtils.isEmpty(movieComment.content) && movieComment.score == 0) {
            binding.setVisibility(R.id.share_type, View.VISIBLE);
            binding.setText(R.id.share_type, "看过");
            binding.setTextColor(R.id.share_type, 0xFFFF9E00);
        } else if (shareType == MOVIE_SEEN) {
            binding.setVisibility(R.id.share_type, View.VISIBLE);
            binding.setText(R.id.share_type, "评");
            binding.setTextColor(R.id.share_type, 0xFFC5C5C5);
        } else {
            binding.setVisibility(R.id.share_type, View.GONE);
        }
        // Only teleplays and variety shows show a type label; a non-empty tvShareTag takes
        // precedence over the type description.
        if (movie.isAbsTeleplay() || movie.isAbsVariety()) {
            String typeText = TextUtils.isEmpty(movie.tvShareTag) ? movie.getTypeDesc() : movie.tvShareTag;
            binding.setText(R.id.tv_type, typeText);
            binding.setVisibility(R.id.tv_type, View.VISIBLE);
        } else {
            binding.setVisibility(R.id.tv_type, View.GONE);
        }
        // With text or a score, the title names the kind of review, "影评" for movies and "剧评"
        // otherwise, inside a string resource. Without either, it picks one of three fixed titles
        // by shareType, and any value other than 1 or 2 gets the seen title.
        if (!TextUtils.isEmpty(movieComment.content) || movieComment.score > 0) {
            String desc = !movie.isAbsMovie() ? "剧评" : "影评";
            binding.setText(R.id.tv_qrcode_title, getString(R.string.drarevel_sc_comment_share_qrcode_title, desc));
        } else {
            String desc;
            switch (shareType) {
                case 1:
                    desc = "示例想看分享";
                    break;
                case 2:
                    desc = "示例在追分享";
                    break;
                default:
                    desc = "示例看过分享";
                    break;
            }
            binding.setText(R.id.tv_qrcode_title, desc);
        }
        // A score shows both a score image and stars. The score is halved for the star bars, so 7
        // becomes 3.5 stars and 10 becomes 5.0.
        if (movieComment.score > 0) {
            binding.setVisibility(R.id.layout_score, View.VISIBLE);
            getRatingImageByScore((ImageView) binding.getView(R.id.score), movieComment.score);
            getRatingStarByScore((RatingBar) binding.getView(R.id.star_green),(RatingBar) binding.getView(R.id.star_red),(RatingBar) binding.getView(R.id.star_yellow),
                    movieComment.score / 2f);
        } else {
            binding.setVisibility(R.id.layout_score, View.GONE);
        }
        // Must run after mMovieComment and mMovie are assigned, which it reads, and before the
        // divider check below, which reads the ll_drarevel_score visibility this call sets.
        bindContentDrarevelScoreAndWishImg();
        // Empty comment text hides the content view entirely instead of showing an empty block.
        if (TextUtils.isEmpty(movieComment.content)) {
            binding.setVisibility(R.id.content, View.GONE);
        } else {
            binding.setVisibility(R.id.content, View.VISIBLE);
            binding.setText(R.id.content, movieComment.content);
        }
        //调整话题展示
        if (movieComment.topic != null && !TextUtils.isEmpty(movieComment.topic.name)) {
            binding.setVisibility(R.id.tv_comment_topic, View.VISIBLE);
            binding.setText(R.id.tv_comment_topic, movieComment.topic.name);
        } else {
            binding.setVisibility(R.id.tv_comment_topic, View.GONE);
        }
        //有评分区域且有内容时显示分割线，否则隐藏分割线并调整内容的边距
        if ((binding.getView(R.id.layout_score).getVisibility() == View.VISIBLE
                || binding.getView(R.id.ll_drarevel_score).getVisibility() == View.VISIBLE)
                && binding.getView(R.id.content).getVisibility() == View.VISIBLE) {
            binding.setVisibility(R.id.ll_divider, View.VISIBLE);
        } else {
            binding.setVisibility(R.id.ll_divider, View.GONE);
            binding.getView(R.id.content).setPadding(
                    DimensionUtils.dpToPx(20),
                    DimensionUtils.dpToPx(12),
                    DimensionUtils.dpToPx(20),
                    DimensionUtils.dpToPx(18)
            );
        }
        // An empty poster URL falls back to a fixed default poster, so a load is always attempted.
        String img = movie.getImg();
        if (TextUtils.isEmpty(img)) {
            img = "http://img.example/w.h/movie/default-poster.jpg";
        }
        // The poster is requested resized to width 310. On success it becomes both the blurred
        // background and the card image. A null bitmap colours the content background by
        // production kind, and an error always uses the grey colour resource.
        imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(img, new int[]{310}), new BitmapCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final void onSuccess(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "0f0b7481e431f8b122e5141770368129", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "0f0b7481e431f8b122e5141770368129");
                    return;
                }
                if (bitmap != null) {
                    setBlurBackground(bitmap);
                    // The bitmap is scaled to the screen width minus 70 dp before it is shown.
                    binding.setImageBitmap(R.id.img, helper.scaleBitmap(bitmap, DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(70)));
                } else {
                    if (movie.isAbsMovie()) {
                        binding.getView(R.id.rl_content).setBackgroundColor(0xFF3B3A4F);
                    } else {
                        binding.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
                    }
                }
            }

            @Override
            public final void onError(Exception ee) {
                if (PatchProxy.isSupport(new Object[]{ee}, this, changeQuickRedirect, false, "e642d1b0c59d6ce4f0f4fe518dc48a24", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ee}, this, changeQuickRedirect, false, "e642d1b0c59d6ce4f0f4fe518dc48a24");
                    return;
                }
                binding.getView(R.id.rl_content).setBackgroundResource(R.color.drarevel_sc_C5C5C7);
            }
        });
    }

    /**
     * 设置评分和想看图标
     */
    private void bindContentDrarevelScoreAndWishImg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3be8fe742bc4fe641d2d6ec1388b122", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3be8fe742bc4fe641d2d6ec1388b122");
            return;
        }
        // A comment with a score or text never shows the wish block, and this early return also
        // leaves ll_drarevel_score as an earlier bind set it.
        if (mMovieComment.score > 0 || !TextUtils.isEmpty(mMovieComment.content)) {
            binding.setVisibility(R.id.ll_wish_info, View.GONE);
            return;
        }
        // For movies, seen hides the wish block and wish-to-see shows it. Any other share type,
        // such as 2, changes none of these views.
        if (mMovie.isAbsMovie()) {
            if (shareType == MOVIE_SEEN) {
                binding.setVisibility(R.id.ll_wish_info, View.GONE);
            } else if (shareType == MOVIE_WISH_SEE) {
                binding.setVisibility(R.id.ll_wish_info, View.VISIBLE);
                binding.setVisibility(R.id.icon_i_wish, View.VISIBLE);
                binding.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_wish_share_wish);
                // A platform score takes priority. The label under it depends on
                // getGlobalReleased, and tv_score gets its text only after bindDrarevelScore has
                // made it visible.
                if (mMovie.getScore() > 0) {
                    bindDrarevelScore();
                    if (mMovie.getGlobalReleased()) {
                        binding.setText(R.id.tv_score, getString(R.string.drarevel_sc_wish_share_aud_scorenum));
                    } else {
                        binding.setText(R.id.tv_score, getString(R.string.drarevel_sc_wish_share_pre_scorenum));
                    }
                } else if (!TextUtils.isEmpty(mMovie.getPubDesc())) {
                    binding.setVisibility(R.id.ll_drarevel_score, View.VISIBLE);
                    binding.setVisibility(R.id.tv_detail_score, View.GONE);
                    binding.setVisibility(R.id.tv_score_count, View.GONE);
                    binding.setVisibility(R.id.tv_score, View.VISIBLE);
                    binding.setText(R.id.tv_score, mMovie.getPubDesc());
                    binding.setTextSize(R.id.tv_score, 15.0F);
                } else {
                    binding.setVisibility(R.id.ll_drarevel_score, View.GONE);
                }
            }
        } else {
            // Non-movie productions always show the wish block. The score block appears only when
            // the platform score is above 0, and the icon is the wish icon for share type 1 and
            // the seen icon for every other type.
            binding.setVisibility(R.id.ll_wish_info, View.VISIBLE);
            binding.setVisibility(R.id.icon_i_wish, View.VISIBLE);
            binding.setVisibility(R.id.ll_drarevel_score, mMovie.getScore() > 0 ? View.VISIBLE : View.GONE);
            if (mMovie.getScore() > 0) {
                bindDrarevelScore();
            }
            if (shareType == MOVIE_WISH_SEE) {
                binding.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_wish_share_wish);
            } else {
                binding.setImageResource(R.id.icon_i_wish, R.drawable.drarevel_sc_icon_has_seen);
            }
        }


    }

    /**
     * 绑定评分
     */
    private void bindDrarevelScore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99c675c15fc1a601aa773fb3a5c871c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99c675c15fc1a601aa773fb3a5c871c9");
            return;
        }
        // Shows the platform score block with its number in a custom font and the rating count
        // formatted by ShareCardUtils.formatCount. Callers set the tv_score text themselves, and
        // the count line is hidden when the count is 0, since 8 is View.GONE's value.
        binding.setVisibility(R.id.ll_drarevel_score, View.VISIBLE);
        binding.setVisibility(R.id.tv_score, View.VISIBLE);
        binding.setVisibility(R.id.tv_detail_score, View.VISIBLE);
        ((TextView) binding.getView(R.id.tv_detail_score)).setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "Wish_Score.TTF"));
        binding.setText(R.id.tv_detail_score, String.valueOf(mMovie.getScore()));
        binding.setText(R.id.tv_score_count, String.format(getString(R.string.drarevel_sc_people_num), ShareCardUtils.formatCount(mMovie.getScoreNum())));
        binding.setVisibility(R.id.tv_score_count, mMovie.getScoreNum() == 0 ? 8 : View.VISIBLE);
    }

    @Override
    public String createShareUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47e566b69d1002f6ad8f676026cab73f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47e566b69d1002f6ad8f676026cab73f");
        }
        // Returns an empty URL until bindContent has stored a movie.
        if (mMovie == null) {
            return "";
        }
        // A comment with a positive id links to that comment's replies, and otherwise the link
        // goes to the production itself. The placeholder comment built when the comment id is 0
        // gets no id assigned in createObservable.
        if (mMovieComment != null && mMovieComment.id > 0) {
            return String.format("http://m.movie.example/movie/%s/replies/%s?&share=Android", mMovie.getId(), mMovieComment.id);
        }
        return String.format("http://movie.example/s/movie/%d?share=Android", mMovie.getId());
    }

    @Override
    public String createShareContent(View shareTagsView) {
        if (PatchProxy.isSupport(new Object[]{shareTagsView}, this, changeQuickRedirect, false, "95c4af1dec7a357621bd0f67428b0b6c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{shareTagsView}, this, changeQuickRedirect, false, "95c4af1dec7a357621bd0f67428b0b6c");
        }
        String shareContent = "";
        // Both the comment and the movie must have been bound, otherwise the text is empty.
        if (mMovieComment == null || mMovie == null) {
            return shareContent;
        }
        // For a movie shared as wish-to-see, the chosen channel is read from the view's tag. A
        // Weibo item gets a hashtag form followed by getScm(). More and SMS items get a sentence
        // with getScm() appended after "，" only when it is non-empty. Any other tag, including
        // null, yields an empty string, and a tag that is not a ShareItem fails the cast.
        if (mMovie.isAbsMovie() && shareType == 1) {
            ShareItem item = (ShareItem) shareTagsView.getTag();
            if (item instanceof WeiboShareItem) {
                return "想看#" + mMovie.getNm() + "#" + mMovie.getScm();
            }
            if (item instanceof MoreShareItem || item instanceof SmsShareItem) {
                return String.format("我想看电影《%s》", mMovie.getNm()) + (!TextUtils.isEmpty(mMovie.getScm()) ?
                        String.format("，%s", mMovie.getScm()) : "");
            }
            // 单部电影，其它场景的分享
            return shareContent;
        }
        String authorName = TextUtils.isEmpty(mMovieComment.nick) ? "" : mMovieComment.nick;
        // For seen shares, score 0 gives "X看过《name》" and a score gives "X给《name》打N分", where X is
        // "我" for one's own comment or else the nick. Other share types give "想看#name# ". For
        // example, another user "A" seen-sharing "N" with score 8 gives "A给《N》打8分".
        String interesting = shareType == MOVIE_SEEN
                ?
                mMovieComment.score == 0 ? String.format("%s看过《%s》", isMine ? "我" : authorName, mMovie.getNm())
                        : String.format("%s给《%s》打%s分", isMine ? "我" : authorName, mMovie.getNm(), mMovieComment.score)
                : String.format("想看#%s# ", mMovie.getNm());
        String weibohao = ThemeUtils.resolveThemeString(getContext(), R.attr.drarevel_component_share_weibo, "示例电影");
        // The Weibo account name resolved from the theme is always appended after "@".
        shareContent = interesting + "@" + weibohao;
        return shareContent;
    }

    @Override
    public BaseViewModel2<RecordCountQuery, ?, MovieCommentShareZipBean> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30704b3c85c6d9aad2ea15a669769c80", 4611686018427387904L)) {
            return (BaseViewModel2<RecordCountQuery, ?, MovieCommentShareZipBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30704b3c85c6d9aad2ea15a669769c80");
        }
        // The repository is obtained once per view model and captured by the use case for every
        // later load.
        final ShareCardRepository repository = ShareCardProvider.provideShareCard(getContext());
        // The view model runs this use case with the params from initParams and emits each zipped
        // bean to getContentData's subscriber.
        return new SimpleViewModel<>(new UseCase<RecordCountQuery, MovieCommentShareZipBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public rx.Observable<MovieCommentShareZipBean> createObservable(PageParams<RecordCountQuery> params) {
                if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "6ef9b80d94a7c98c2232dbb8ffd2c76d", 4611686018427387904L)) {
                    return (rx.Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "6ef9b80d94a7c98c2232dbb8ffd2c76d");
                }
                // Zip waits for all four sources and emits one bean; an error from any of them
                // fails the whole card. When commentId is 0, a local comment stands in, filled
                // from the login session with empty content, so the card shows the current user as
                // author with no text or score. initParams puts the comment id in the query's
                // userId slot, so params.extra.userId is the comment id.
                return rx.Observable.zip(
                        repository.fetchMovieWrap(new PageParams<Long>(Long.valueOf(params.extra.movieId))),
                        commentId != 0 ? repository.fetchMovieComment(new PageParams<>(Long.valueOf(params.extra.userId)))
                                : rx.Observable.just(new MovieComment()).map(new Func1<MovieComment, MovieComment>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public MovieComment call(MovieComment movieComment) {
                                if (PatchProxy.isSupport(new Object[]{movieComment}, this, changeQuickRedirect, false, "0ee53128ace592e7b429afcb12c68285", 4611686018427387904L)) {
                                    return (MovieComment) PatchProxy.accessDispatch(new Object[]{movieComment}, this, changeQuickRedirect, false, "0ee53128ace592e7b429afcb12c68285");
                                }
                                // Fills the local placeholder comment from the login session and
                                // the production id. Content is forced to "", and no score or id
                                // is assigned here.
                                movieComment.avatarUrl = mILoginSession.getAvatarUrl();
                                movieComment.userId = mILoginSession.getUserId();
                                movieComment.nick = mILoginSession.getNickName();
                                movieComment.userLevel = mILoginSession.getUserVipLevel();
                                movieComment.movieId = productionId;
                                movieComment.content = "";
                                return movieComment;
                            }
                        }),
                        repository.fetchShareLink(new PageParams<>(Long.valueOf(params.extra.movieId))),
                        repository.fetchRecordCount(new PageParams<>(params.extra.timeOrder)), new Func4<MovieWrap, MovieComment, String, RecordCountWrap, MovieCommentShareZipBean>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public MovieCommentShareZipBean call(MovieWrap movieWrap, MovieComment movieComment, String qrCode, RecordCountWrap recordCountWrap) {
                                if (PatchProxy.isSupport(new Object[]{movieWrap, movieComment, qrCode, recordCountWrap}, this, changeQuickRedirect, false, "072eb057970d84bd636946dae3b64826", 4611686018427387904L)) {
                                    return (MovieCommentShareZipBean) PatchProxy.accessDispatch(new Object[]{movieWrap, movieComment, qrCode, recordCountWrap}, this, changeQuickRedirect, false, "072eb057970d84bd636946dae3b64826");
                                }
                                // The bean's constructor takes its parts in a different order from
                                // the zip sources: movie, comment, record count, then QR code. The
                                // movie is unwrapped from MovieWrap here.
                                return new MovieCommentShareZipBean(movieWrap.movie, movieComment, recordCountWrap, qrCode);
                            }
                        });
            }
        });
    }

    @Override
    public PageRequest<RecordCountQuery> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b842e2ce56bd277e3d5a3e8a397ec3cc", 4611686018427387904L)) {
            return (PageRequest<RecordCountQuery>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b842e2ce56bd277e3d5a3e8a397ec3cc");
        }
        // Packs production id, comment id, the share type mapped by BitmapHelper.mapShareType and
        // user id into the query, with the ForceNetWork cache policy set on the request.
        return new PageRequest<>(
                new RecordCountQuery(productionId, commentId, BitmapHelper.mapShareType(shareType), userId)).setCachePolicy(CachePolicy2.ForceNetWork);
    }

    @Override
    public Map<String, Object> getValLab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18eb3262abd90c49f6391fe8c3ed7f7f", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18eb3262abd90c49f6391fe8c3ed7f7f");
        }
        // Adds the production and comment ids to the map the base class returns and hands that
        // same map back.
        Map<String, Object> values = super.getValLab();
        values.put("movie_id", productionId);
        values.put("commentId", commentId);
        return values;
    }

    @Override
    public boolean getShareStateMgeMethod() {
        // Returns false only for share type 1, the wish-to-see type, and true for all others.
        return shareType != 1;
    }

    /**
     * 根据评分显示对应颜色的星级
     */
    public void getRatingStarByScore(final RatingBar star_green, final RatingBar star_red, final RatingBar star_yellow,
                                                                  float rate) {
        if (PatchProxy.isSupport(new Object[]{star_green, star_red, star_yellow, new Float(rate)}, this, changeQuickRedirect, false, "128a2bdf0273adb9e01aeeb0ca47ae4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{star_green, star_red, star_yellow, new Float(rate)}, this, changeQuickRedirect, false, "128a2bdf0273adb9e01aeeb0ca47ae4e");
            return;
        }
        // Bands are inclusive upper bounds: a rating up to 1.0 uses the green bar, up to 4.0 the
        // yellow bar and anything higher the red bar. Each branch hides the other two. For
        // example, score 2 gives 1.0 on green, 8 gives 4.0 on yellow and 9 gives 4.5 on red.
        if(rate <= 1.0f){
            star_green.setVisibility(View.VISIBLE);
            star_red.setVisibility(View.GONE);
            star_yellow.setVisibility(View.GONE);
            star_green.setRating(rate);
        }else if(rate <= 4.0f){
            star_yellow.setVisibility(View.VISIBLE);
            star_green.setVisibility(View.GONE);
            star_red.setVisibility(View.GONE);
            star_yellow.setRating(rate);
        }else {
            star_red.setVisibility(View.VISIBLE);
            star_green.setVisibility(View.GONE);
            star_yellow.setVisibility(View.GONE);
            star_red.setRating(rate);
        }
    }

    /**
     * 获取评分图片
     */
    public void getRatingImageByScore(ImageView view, int rate) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(rate)}, this, changeQuickRedirect, false, "011db7e736e692c96b864ebbc7b066d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(rate)}, this, changeQuickRedirect, false, "011db7e736e692c96b864ebbc7b066d0");
            return;
        }
        // Only rates 1 through 10 have their own score image. bindContent calls this only when the
        // score is above 0, and any other value leaves resource at -1.
        int resource = -1;
        switch (rate) {
            case 1:
                resource = R.drawable.drarevel_sc_ic_share_score1;
                break;
            case 2:
                resource = R.drawable.drarevel_sc_ic_share_score2;
                break;
            case 3:
                resource = R.drawable.drarevel_sc_ic_share_score3;
                break;
            case 4:
                resource = R.drawable.drarevel_sc_ic_share_score4;
                break;
            case 5:
                resource = R.drawable.drarevel_sc_ic_share_score5;
                break;
            case 6:
                resource = R.drawable.drarevel_sc_ic_share_score6;
                break;
            case 7:
                resource = R.drawable.drarevel_sc_ic_share_score7;
                break;
            case 8:
                resource = R.drawable.drarevel_sc_ic_share_score8;
                break;
            case 9:
                resource = R.drawable.drarevel_sc_ic_share_score9;
                break;
            case 10:
                resource = R.drawable.drarevel_sc_ic_share_score10;
                break;
        }
        view.setImageResource(resource);
    }


    /**
     * These getters return the argument values copied in onCreate, so they hold 0 until onCreate
     * has run.
     */
    public long getProductionId() {
        return productionId;
    }

    public long getUserId() {
        return userId;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getShareType() {
        return shareType;
    }

    /**
     * Null until the first bean has passed bindContent, and replaced on each later bind.
     */
    public MovieComment getMovieComment() {
        return mMovieComment;
    }
}
