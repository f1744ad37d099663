package com.sankuai.movie.movie;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.QrcodeString;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.ImageConfig;
import com.sankuai.common.businessutils.CommentIntentUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;
import com.sankuai.movie.request.QrcodeRequest;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.share.type.ShareBase;

import rx.functions.Action1;

public class CommentShareFragment extends ViewToImageShareFragment implements ViewToImageShareFragment.ShareItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Movie movie;
    protected MYMovieComment comment;
    protected String commentContent;
    protected BitmapCallback imageCallback;
    private long movieId;
    private View layoutUser;
    private AvatarImage userAvatar;
    private TextView userTitle;
    private TextView userDesc;
    private TextView movieName;
    private View layoutScore;
    private RatingBar starGreen;
    private RatingBar starYellow;
    private RatingBar starRed;
    private ImageView scoreImage;
    private View dividerView;
    private TextView contentText;
    private ImageView shareImage;
    private ImageView qrcodeImage;
    private TextView qrcodeText;
    private TextView frenchQuoteText;
    private TextView shareBrandText;
    private View layoutQrcode;
    private TextView shareTypeText;
    private int type;
    private boolean allowNoScore;
    private boolean allowNoComment;

    public CommentShareFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "",
                new Class[0], Void.TYPE);
            return;
        }
        this.imageCallback = new BitmapCallback() {
            @Override
            public final void onSuccess(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "",
                    4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false,
                        "", new Class[]{Bitmap.class}, Void.TYPE);
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int measuredWidth = shareImage.getWidth();
                double targetWidth = measuredWidth == 0 ? (double) (DeviceInfo2.screenWidth - (DimensionUtils.dpToPx(35.0f) * 2)) : (double) measuredWidth;
                double ratio = ((double) width * 1.0D) / targetWidth;
                Bitmap scaled
                    = BitmapBlurUtils.resize(bitmap, (int) targetWidth, (int) ((float) height / (float) ratio));
                imageLoaded = true;
                shareImage.setImageBitmap(scaled);
                setBackgroundBitmap(bitmap);
            }

            @Override
            public final void onError(Exception exception) {
                if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "",
                    4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false,
                        "", new Class[]{Exception.class}, Void.TYPE);
                    return;
                }
                imageLoaded = false;
                setDefaultBackground();
            }
        };
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "",
                new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        comment = gsonProvider.get()
                                   .fromJson(getArguments().getString("comment"),
                                       MYMovieComment.class);
        commentContent = comment.content;
        movieId = getArguments().getLong("movieId", 0L);
        type = getArguments().getInt("type", 0);
        allowNoScore = getArguments().getBoolean("allow_no_score", false);
        allowNoComment = getArguments().getBoolean("allow_no_comment", false);
        loadMovieFake(movieId);
    }

    public final void updateComment(final String commentJson) {
        if (PatchProxy.isSupport(new Object[]{commentJson}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentJson}, this, changeQuickRedirect, false, "",
                new Class[]{String.class}, Void.TYPE);
            return;
        }
        comment = gsonProvider.get().fromJson(commentJson, MYMovieComment.class);
        commentContent = comment.content;
        this.initContent();
        if (shareDrop) {
            cancelView.performClick();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "",
                new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        layoutShareCard();
        loadCommentCount();
        loadQrcode();
    }

    private void bindViews(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "",
                new Class[]{View.class}, Void.TYPE);
            return;
        }
        layoutUser = view.findViewById(R.id.layout_user);
        userAvatar = (AvatarImage) view.findViewById(R.id.user_avatar);
        userTitle = (TextView) view.findViewById(R.id.user_title);
        userDesc = (TextView) view.findViewById(R.id.user_desc);
        movieName = (TextView) view.findViewById(R.id.movie_name);
        this.layoutScore = view.findViewById(R.id.layout_score);
        starGreen = (RatingBar) view.findViewById(R.id.star_green);
        starYellow = (RatingBar) view.findViewById(R.id.star_yellow);
        starRed = (RatingBar) view.findViewById(R.id.star_red);
        scoreImage = (ImageView) view.findViewById(R.id.score);
        dividerView = view.findViewById(R.id.ll_divider);
        contentText = (TextView) view.findViewById(R.id.content);
        shareImage = (ImageView) view.findViewById(R.id.img);
        qrcodeImage = (ImageView) view.findViewById(R.id.qrcode);
        qrcodeText = (TextView) view.findViewById(R.id.qrcode_text);
        shareBrandText = (TextView) view.findViewById(R.id.share_brand_txt);
        layoutQrcode = view.findViewById(R.id.layout_qrcode);
        shareTypeText = (TextView) view.findViewById(R.id.share_type);
        frenchQuoteText = (TextView) view.findViewById(R.id.french_quote);
    }

    public final boolean bindOwnerAction(final View footer) {
        if (PatchProxy.isSupport(new Object[]{footer}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{View.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{footer}, this, changeQuickRedirect, false,
                "", new Class[]{View.class}, Boolean.TYPE);
        }
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "",
                    4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "",
                        new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Intent intent = CommentIntentUtils.createWriteCommentIntent(getContext(), movieId);
                intent.putExtra("type", type);
                intent.putExtra("allow_no_score", allowNoScore);
                intent.putExtra("allow_no_comment", allowNoComment);
                startActivity(intent);
            }
        });
        return this.accountService.getUserId() == comment.userId;
    }

    private void layoutShareCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "",
                new Class[0], Void.TYPE);
            return;
        }
        final RelativeLayout.LayoutParams params
            = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        params.setMargins(DimensionUtils.dpToPx(20.0f), DimensionUtils.dpToPx(25.0f),
            DimensionUtils.dpToPx(20.0f), 0);
        contentContainer.setLayoutParams(params);
        contentContainer.setBackgroundResource(R.drawable.bg_share_shadow);
        shareLogoText.setVisibility(View.GONE);
        layoutQrcode.setVisibility(View.VISIBLE);
        shareBrandText.setVisibility(View.VISIBLE);
        shareImage.setVisibility(View.VISIBLE);
    }

    private void loadQrcode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "",
                new Class[0], Void.TYPE);
            return;
        }
        QrcodeRequest api = new QrcodeRequest(getContext());
        RxUtils.subscribe(api.getQrcode("movie", movieId), new Action1() {
            @Override
            public final void call(final Object o) {
                final QrcodeString qrcodeString = (QrcodeString) o;
                if (PatchProxy.isSupport(new Object[]{qrcodeString}, this,
                    CommentShareFragment.changeQuickRedirect, false, "",
                    4611686018427387904L, new Class[]{QrcodeString.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{qrcodeString}, this,
                        CommentShareFragment.changeQuickRedirect,
                        false, "", new Class[]{QrcodeString.class}, Void.TYPE);
                } else {
                    imageLoader.loadWithPlaceHoderAndError(CommentShareFragment.this.qrcodeImage,
                        String.valueOf(qrcodeString.img),
                        R.drawable.ic_share_qrcode,
                        R.drawable.ic_share_qrcode);
                }
            }
        }, this);
    }

    private void loadCommentCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "",
                new Class[0], Void.TYPE);
            return;
        }
        MovieDetailApi api = new MovieDetailApi(getContext());
        RxUtils.subscribe(api.loadRecordCount(comment.userId),
            new Action1() {
                @Override
                public final void call(Object o) {
                    RecordCount count = (RecordCount) o;
                    if (PatchProxy.isSupport(new Object[]{count}, this,
                        CommentShareFragment.changeQuickRedirect,
                        false, "", 4611686018427387904L, new Class[]{RecordCount.class},
                        Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{count}, this,
                            CommentShareFragment.changeQuickRedirect, false, "",
                            new Class[]{RecordCount.class}, Void.TYPE);
                    } else if (userDesc != null
                        && count.markedCount > 0) {
                        userDesc.setText(CommentShareFragment.this.getString(
                            R.string.drarevel_movie_comment_share_count, count.markedCount));
                    }
                }
            }, this);
    }

    @Override
    public final void onMovieReady(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "",
                new Class[]{Movie.class}, Void.TYPE);
        } else {
            super.onMovieReady(movie);
            this.movie = movie;
            this.initContent();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "",
                new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        this.setTitle(getString(R.string.movie_comment_share));
        this.setItemClickListener(this);
    }

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(
                new Object[]{inflater, container}, this, changeQuickRedirect, false, "",
                new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return inflater.inflate(R.layout.layout_share_temp_wish_comment, container);
    }

    @Override
    public final void initContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                Void.TYPE);
            return;
        }
        if (movie == null) {
            return;
        }
        if (TextUtils.isEmpty(movie.getImg())) {
            shareImage.setVisibility(View.GONE);
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl("http://p1.img.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg",
                ImageConfig.POSTER_SIZE),
                this.imageCallback);
        } else {
            imageLoader.loadTarget(
                ImageUrlUtils.getResizedUrl(movie.getImg(), ImageConfig.POSTER_SIZE),
                this.imageCallback);
        }
        layoutUser.setVisibility(View.VISIBLE);
        userAvatar.setImageUrl(ImageUrlUtils.getResizedUrl(comment.avatarurl, ImageConfig.AVATAR_SIZE)).loadImage();
        userTitle.setText(comment.nickName);
        String name = TextUtils.isEmpty(movie.getNm()) ? movie.getEnm() : movie.getNm();
        this.frenchQuoteText.post(new AdjustTitleRunnable(this));
        movieName.setText(name);
        if (!TextUtils.isEmpty(comment.content) || comment.getScore() != 0.0f) {
            shareTypeText.setText("");
            shareTypeText.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_c5c5c5));
        } else {
            shareTypeText.setText("");
            shareTypeText.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_ff9e00));
        }
        if (comment.getScore() > 0.0d) {
            showRating(comment.getScore());
            setScoreIcon(scoreImage, (int) (comment.getScore() * 2.0f));
            layoutScore.setVisibility(View.VISIBLE);
        } else {
            layoutScore.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(comment.content)) {
            contentText.setText(comment.content);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
        dividerView.setVisibility((layoutScore.getVisibility() != View.VISIBLE
            || contentText.getVisibility() != View.VISIBLE) ? View.GONE : View.VISIBLE);
        qrcodeText.setText("");
    }

    public final void adjustTitleWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "",
                new Class[0],
                Void.TYPE);
            return;
        }
        int maxWidth = DimensionUtils.getScreenWidth() - frenchQuoteText.getWidth() * 2;
        movieName.setMaxWidth(
            DimensionUtils.dpToPx(DimensionUtils.pxToDp(maxWidth) - 120));
    }

    private void showRating(final float score) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(score)}, this, changeQuickRedirect,
            false, "", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(score)}, this, changeQuickRedirect,
                false, "", new Class[]{Float.TYPE},
                Void.TYPE);
        } else if (score <= 1.0f) {
            starGreen.setVisibility(View.VISIBLE);
            starRed.setVisibility(View.GONE);
            starYellow.setVisibility(View.GONE);
            starGreen.setRating(score);
        } else if (score <= 4.0f) {
            starYellow.setVisibility(View.VISIBLE);
            starGreen.setVisibility(View.GONE);
            starRed.setVisibility(View.GONE);
            starYellow.setRating(score);
        } else {
            starRed.setVisibility(View.VISIBLE);
            starGreen.setVisibility(View.GONE);
            starYellow.setVisibility(View.GONE);
            starRed.setRating(score);
        }
    }

    private void setScoreIcon(final ImageView scoreView, final int score) {
        if (PatchProxy.isSupport(new Object[]{scoreView, Integer.valueOf(score)},
            this, changeQuickRedirect, false, "", 4611686018427387904L,
            new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scoreView, score}, this, changeQuickRedirect, false, "",
                new Class[]{ImageView.class, Integer.TYPE},
                Void.TYPE);
        } else {
            int score2 = -1;
            switch (score) {
            case 1:
                score2 = R.drawable.ic_share_score1;
                break;
            case 2:
                score2 = R.drawable.ic_share_score2;
                break;
            case 3:
                score2 = R.drawable.ic_share_score3;
                break;
            case 4:
                score2 = R.drawable.ic_share_score4;
                break;
            case 5:
                score2 = R.drawable.ic_share_score5;
                break;
            case 6:
                score2 = R.drawable.ic_share_score6;
                break;
            case 7:
                score2 = R.drawable.ic_share_score7;
                break;
            case 8:
                score2 = R.drawable.ic_share_score8;
                break;
            case 9:
                score2 = R.drawable.ic_share_score9;
                break;
            case 10:
                score2 = R.drawable.ic_share_score10;
                break;
            default:
                break;
            }
            scoreView.setImageResource(score2);
        }
    }

    @Override
    public final String getShareContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "", new Class[0], String.class);
        }
        return String.format("http://m.movie.example/movie/%s/replies/%s?_v_=yes", movieId,
            comment.id);
    }

    @Override
    public final void onShareTypeSelected(final ShareBase params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{ShareBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "",
                new Class[]{ShareBase.class}, Void.TYPE);
            return;
        }
        params.setPayloadId(movie.getId());
        if (params.channelId != 32) {
            params.setShareUrl(String.format("http://m.movie.example/movie/%s/replies/%s?_v_=yes",
                movie.getId(), comment.id));
        }
        if (this.accountService.getUserId() == comment.userId) {
            fillOwnShare(params);
        } else {
            fillOtherShare(params);
        }
        params.setExtras(
            AnalyseMapUtils.buildMap("movieId", movieId, "commentId",
                comment.id,
                "type",
                comment.pro
                    ? 1
                    : 0));
    }

    private void fillOtherShare(final ShareBase params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{ShareBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "",
                new Class[]{ShareBase.class}, Void.TYPE);
            return;
        }
        String s = movie.getMovieStyle() == 1
            ? ""
            : "";
        switch (params.channelId) {
        case 16:
            params.setShareDesc(String.format("推荐星光电影中一篇不错的%s", s));
            break;
        case 32:
        case 64:
            if (!TextUtils.isEmpty(commentContent)) {
                params.setShareDesc("推荐星光电影中一篇不错的" + s + "：" + commentContent);
            } else {
                params.setShareDesc(this.getString(R.string.share_comment_empty_sms,
                    TextUtils.isEmpty(movie.getNm())
                        ? movie.getEnm()
                        : movie.getNm()));
                params.setShareUrl(String.format("http://movie.example/s/movie/%d", movieId));
            }
            break;
        default:
            break;
        }
    }

    private ShareBase fillOwnShare(final ShareBase params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "",
            4611686018427387904L, new Class[]{ShareBase.class}, ShareBase.class)) {
            return (ShareBase) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false,
                "", new Class[]{ShareBase.class},
                ShareBase.class);
        }
        String s = movie.getMovieStyle() == 1
            ? ""
            : "";
        switch (params.channelId) {
        case 16:
        case 32:
        case 64:
            if (comment.getScore() > 0.0d) {
                params.setShareDesc("我给《" + movie.getNm() + "》打" + (comment.getScore() * 2.0f)
                    + "分"
                    + (TextUtils.isEmpty(commentContent)
                    ? ""
                    : String.format("", commentContent)));
            } else if (!TextUtils.isEmpty(commentContent)) {
                params.setShareDesc("我在星光电影给《" + movie.getNm() + "》写了" + s + "："
                    + commentContent
                    + "。");
            } else {
                params.setShareDesc(this.getString(R.string.share_comment_empty_sms,
                    TextUtils.isEmpty(movie.getNm())
                        ? movie.getEnm()
                        : movie.getNm()));
                params.setShareUrl(String.format("http://movie.example/s/movie/%d", movieId));
            }
            break;
        default:
            break;
        }
        return params;
    }

    @Override
    public void onShareItemClicked(ShareBase type) {
        if (PatchProxy.isSupport(new Object[]{type}, this,
            changeQuickRedirect, false, "", 4611686018427387904L,
            new Class[]{ShareBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "",
                new Class[]{ShareBase.class}, Void.TYPE);
            return;
        }
        Analyse.sendEvent("", new Object[]{});
    }
}
