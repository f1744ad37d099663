/*
 * Builds a shareable card for one movie comment. The comment arrives as JSON in the fragment
 * arguments, the movie is requested by id in onCreate, and once onMovieReady delivers it,
 * initContent fills the poster, avatar, names, score and comment text into views found during
 * onViewCreated. Separately, onViewCreated restyles the content container and starts a QR code
 * request whose image lands in qrcodeView. When a share channel is picked, onShareTypeSelected
 * stamps the payload id, share URL, description text and analytics extras onto the ShareBase,
 * choosing the wording by channel and by whether the current user wrote the comment. Each method
 * of the fragment first asks PatchProxy whether a redirect through changeQuickRedirect6 applies
 * and, if so, delegates and returns without running its own body.
 */
package com.sankuai.movie.movie;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.analyse.AnalyseMapUtils;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.QrcodeString;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextViewUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.share.type.ShareBase;

public class MajorShareFragment extends ViewToImageShareFragment {
    /**
     * Shared redirect handle checked at the top of every fragment method; the anonymous callback
     * classes below carry their own separate handle instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect6;
    /**
     * Parsed from the "comment" argument in onCreate; its id, userId, score, content, bgImg,
     * nickName, vipInfo and majorType feed both the card and the share payload.
     */
    public MYMovieComment comment;
    /**
     * Copy of comment.content taken in onCreate; the share-description builders read this field
     * rather than the comment itself.
     */
    public String commentContent;
    public TextView contentView;
    public ImageView imageView;
    public com.drarevel.android.image.service.BitmapCallback imageService;
    /**
     * Stays null until onMovieReady runs, and initContent returns early while it is null.
     */
    public Movie movie;
    public TextView movieNameView;
    /**
     * Read from the arguments with 0 as the default; used for the QR request, getShareContent and
     * analytics, while the payload id and share URL in onShareTypeSelected use movie.getId()
     * instead.
     */
    public long movieId;
    public TextView nickNameView;
    public TextView pubView;
    public TextView qrcodeTextView;
    public ImageView qrcodeView;
    public TextView scoreTitleView;
    public TextView scoreValueView;
    public TextView actorView;
    public ImageView avatarView;
    public View avatarDefaultView;
    public TextView majorTitleView;
    public TextView brandTextView;
    public View qrcodeLayout;
    public TextView wishView;
    public boolean useDefaultImage;// 使用默认的电影海报

    public MajorShareFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e093970a5ad468ce051c3ccca0f1cc5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "4e093970a5ad468ce051c3ccca0f1cc5");
            return;
        }
        // Poster callback handed to imageLoader.loadTarget by initContent; it records success or
        // failure in the inherited imageLoaded flag and feeds the result to the card background.
        this.imageService = new com.drarevel.android.image.service.BitmapCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Bitmap bitmap) {
                Object[] objArr = {bitmap};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24383d62ffc28fe5f5b44a341fdbd215",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "24383d62ffc28fe5f5b44a341fdbd215");
                    return;
                }
                // The load can finish after the fragment is detached; in that case views are not
                // touched and imageLoaded is left unchanged.
                if (!MajorShareFragment.this.isAdded()) {
                    return;
                }
                MajorShareFragment.this.imageLoaded = true;
                // With useDefaultImage the fixed fallback poster was downloaded, yet the card
                // shows a local drawable, while the background below still uses the downloaded
                // bitmap.
                if (MajorShareFragment.this.useDefaultImage) {
                    MajorShareFragment.this.imageView.setImageResource(R.drawable.bg_default_cat_gray);
                } else {
                    MajorShareFragment.this.imageView.setImageBitmap(bitmap);
                }
                MajorShareFragment.this.setBackgroundBitmap(bitmap);
            }

            @Override
            public final void onError(Exception e) {
                Object[] objArr = {e};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bdad2708cc440d5f8fcc56d4b38e46b3",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "bdad2708cc440d5f8fcc56d4b38e46b3");
                    return;
                }
                // On failure the flag is cleared and the parent's default background is applied;
                // imageView keeps whatever it showed before.
                MajorShareFragment.this.imageLoaded = false;
                MajorShareFragment.this.setDefaultBackground();
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd90263c3dcef9280fb55feba2dbce33",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "dd90263c3dcef9280fb55feba2dbce33");
            return;
        }
        super.onCreate(bundle);
        // The argument must hold a MYMovieComment as a JSON string, because the next line
        // immediately reads comment.content.
        this.comment = gsonProvider.get().fromJson(getArguments().getString("comment"),
                MYMovieComment.class);
        this.commentContent = this.comment.content;
        // movieId is set here, before onViewCreated runs, so initShareTypes can already use it for
        // the QR request.
        this.movieId = getArguments().getLong("movieId", 0);
        loadMovieFake(this.movieId);
    }

    @Override
    public final void onMovieReady(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bbb38ef8155d85cb3e8393d709c1e66",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "8bbb38ef8155d85cb3e8393d709c1e66");
            return;
        }
        super.onMovieReady(movie);
        this.movie = movie;
        // initContent writes into the view fields assigned by onBackClicked, so those lookups must
        // already have run.
        initContent();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a316476aa37aadce5f96a1ec0cbd1e1b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "a316476aa37aadce5f96a1ec0cbd1e1b");
            return;
        }
        super.onViewCreated(view, bundle);
        // onBackClicked only looks up and stores the card's views; it has to come first because
        // the next two calls use qrcodeLayout, brandTextView and qrcodeView.
        onBackClicked(view);
        // bindCancelClick restyles the inherited container and reveals the QR block, relying on
        // the view fields assigned just before.
        bindCancelClick();
        initShareTypes();
    }

    private void onBackClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5638d8e7eca8590b620e242754b11e31",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "5638d8e7eca8590b620e242754b11e31");
            return;
        }
        // Every view field used by initContent, bindScoreInfo and the QR callback is assigned here
        // from the inflated layout.
        this.nickNameView = (TextView) view.findViewById(R.id.major_name);
        this.majorTitleView = (TextView) view.findViewById(R.id.major_title);
        this.contentView = (TextView) view.findViewById(R.id.content);
        this.avatarView = (ImageView) view.findViewById(R.id.major_avatar);
        this.imageView = (ImageView) view.findViewById(R.id.iv_image);
        this.movieNameView = (TextView) view.findViewById(R.id.tv_name);
        this.scoreValueView = (TextView) view.findViewById(R.id.tv_num);
        this.scoreTitleView = (TextView) view.findViewById(R.id.tv_score_title);
        this.wishView = (TextView) view.findViewById(R.id.tv_wish);
        this.pubView = (TextView) view.findViewById(R.id.tv_pub);
        this.actorView = (TextView) view.findViewById(R.id.tv_major_actor);
        this.qrcodeView = (ImageView) view.findViewById(R.id.qrcode);
        this.qrcodeTextView = (TextView) view.findViewById(R.id.qrcode_text);
        this.brandTextView = (TextView) view.findViewById(R.id.share_brand_txt);
        this.qrcodeLayout = view.findViewById(R.id.layout_qrcode);
        this.avatarDefaultView = view.findViewById(R.id.major_avatar_default);
    }

    private void bindCancelClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37d782f6ea7cc88d08480c79b2798c2f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "37d782f6ea7cc88d08480c79b2798c2f");
            return;
        }
        // The cast assumes contentContainer sits in a RelativeLayout. The margins become 20dp left
        // and right, 25dp top and 0 at the bottom, each converted to pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.contentContainer.getLayoutParams();
        layoutParams.setMargins(DimensionUtils.dpToPx(20.0f), DimensionUtils.dpToPx(25.0f),
                DimensionUtils.dpToPx(20.0f), 0);
        this.contentContainer.setLayoutParams(layoutParams);
        this.contentContainer.setBackgroundResource(R.drawable.bg_share_shadow);
        // The parent's logo text is hidden, and the QR block plus the brand text take its place on
        // this card.
        this.shareLogoText.setVisibility(View.GONE);
        this.qrcodeLayout.setVisibility(View.VISIBLE);
        this.brandTextView.setVisibility(View.VISIBLE);
    }

    private void initShareTypes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96884ea2034b3d1b5738f0cbe6b2183f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "96884ea2034b3d1b5738f0cbe6b2183f");
            return;
        }
        // Requests a QR code for the type "movie" and movieId; RxUtils.subscribe also receives the
        // fragment, and each emitted value reaches the Action1 below.
        com.drarevel.utils.rx.RxUtils.subscribe(new com.sankuai.movie.request.QrcodeRequest(getContext()).getQrcode("movie", this.movieId),
                new rx.functions.Action1() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Object obj) {
                        // The emitted object is cast to QrcodeString, so any other type would
                        // throw a ClassCastException here.
                        showQrcode((QrcodeString) obj);
                    }

                    private void showQrcode(QrcodeString qrcodeString) {
                        Object[] objArr = {qrcodeString};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1174208d081b721c7eb318c6eae1e1d0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1174208d081b721c7eb318c6eae1e1d0");
                            return;
                        }
                        // ic_share_qrcode serves as both placeholder and error image, so the same
                        // bundled icon shows while loading and if the load fails.
                        MajorShareFragment.this.imageLoader.loadWithPlaceHoderAndError(MajorShareFragment.this.qrcodeView, qrcodeString.img, R.drawable.ic_share_qrcode, R.drawable.ic_share_qrcode);
                    }
                }, this);
    }

    @Override
    public final void initContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6ca31fe5c27cc4dd984c8510a2fc583",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "a6ca31fe5c27cc4dd984c8510a2fc583");
            return;
        }
        // Nothing is filled until the movie is known; onMovieReady calls this again once it
        // arrives.
        if (this.movie == null) {
            return;
        }
        // An empty poster address switches to a fixed fallback poster and sets useDefaultImage, so
        // the callback shows the local drawable instead; in both branches the address is resized
        // to ImageConfig.POSTER_SIZE and delivered to imageService.
        if (TextUtils.isEmpty(this.movie.getImg())) {
            this.useDefaultImage = true;
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(
                    "http://p1.img.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg",
                    ImageConfig.POSTER_SIZE), this.imageService);
        } else {
            this.imageLoader.loadTarget(
                    ImageUrlUtils.getResizedUrl(this.movie.getImg(), ImageConfig.POSTER_SIZE), this.imageService);
        }
        // Without bgImg the avatar is hidden and the default placeholder view shown; otherwise
        // Glide decodes it as a bitmap, applies the transformation from populateChannels and sets
        // it on avatarView.
        if (TextUtils.isEmpty(this.comment.bgImg)) {
            this.avatarView.setVisibility(View.GONE);
            this.avatarDefaultView.setVisibility(View.VISIBLE);
        } else {
            com.bumptech.glide.Glide.with(MovieApplication.getInstance()).load(this.comment.bgImg).asBitmap().transform(
                    new com.bumptech.glide.load.Transformation[]{populateChannels()}).into(this.avatarView);
        }
        this.nickNameView.setText(this.comment.nickName);
        // majorTitleView is written only when vipInfo is present, so with an empty vipInfo it
        // keeps the layout's own text.
        if (!TextUtils.isEmpty(this.comment.vipInfo)) {
            this.majorTitleView.setText(
                    getString(R.string.major_drarevel_identification, this.comment.vipInfo));
        }
        // When getNm is empty the title falls back to getEnm.
        String nm = TextUtils.isEmpty(this.movie.getNm()) ? this.movie.getEnm()
                : this.movie.getNm();
        this.movieNameView.setText(nm);
        bindScoreInfo(this.movie);
        String str = "";
        // An empty star list yields an empty line; otherwise the value gets the starring label,
        // e.g. "A,B" becomes "主演:A,B".
        this.actorView.setText(TextUtils.isEmpty(this.movie.getStar()) ? str
                : "主演:" + this.movie.getStar());
        this.pubView.setText(this.movie.getPubDesc());
        // Empty comment text hides the content view; non-empty text goes through
        // TextViewUtils.setText with the activity.
        if (!TextUtils.isEmpty(this.comment.content)) {
            TextViewUtils.setText(getActivity(), this.comment.content, this.contentView);
            this.contentView.setVisibility(View.VISIBLE);
        } else {
            this.contentView.setVisibility(View.GONE);
        }
        this.qrcodeTextView.setText(getString(R.string.movie_major_share));
    }

    private void bindScoreInfo(Movie movie2) {
        Object[] objArr = {movie2};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67f298a9da0b449617d550a882b95d6c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "67f298a9da0b449617d550a882b95d6c");
        } else if (movie2.getGlobalReleased()) {
            // Released movies always show the score title and hide the wish view; only the value
            // depends on whether a score exists.
            this.scoreTitleView.setVisibility(View.VISIBLE);
            this.wishView.setVisibility(View.GONE);
            // Example: a score of 8.6 shows the score title with "8.6"; a score of 0 hides the
            // value, and the title shows the no-rating text instead.
            if (movie2.getScore() > 0.0d) {
                this.scoreValueView.setVisibility(View.VISIBLE);
                this.scoreTitleView.setText(getString(R.string.share_drarevel_score));
                this.scoreValueView.setText(String.valueOf(movie2.getScore()));
                return;
            }
            this.scoreValueView.setVisibility(View.GONE);
            this.scoreTitleView.setText(getString(R.string.text_movie_detail_norating));
        } else {
            // Unreleased movies always show the value view; it holds a pre-release score when that
            // is positive, otherwise the wish count.
            this.scoreValueView.setVisibility(View.VISIBLE);
            if (movie2.getScore() > 0.0d) {
                this.scoreTitleView.setVisibility(View.VISIBLE);
                this.scoreTitleView.setText(getString(R.string.share_drarevel_pre_score));
                this.scoreValueView.setText(String.valueOf(movie2.getScore()));
                this.wishView.setVisibility(View.GONE);
                return;
            }
            // Example: no score and 1200 wishes hides the title and shows "1200" followed by the
            // want-to-see suffix.
            this.scoreTitleView.setVisibility(View.GONE);
            this.wishView.setVisibility(View.VISIBLE);
            this.scoreValueView.setText(String.valueOf(movie2.getWishNum()));
            this.wishView.setText(getString(R.string.movie_wantsee_suffix));
        }
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4afd0c912c8336a4fba9a80d590dd252",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "4afd0c912c8336a4fba9a80d590dd252");
        }
        // With a non-null parent, inflate attaches the layout to viewGroup and returns viewGroup
        // itself rather than the layout's root.
        return layoutInflater.inflate(R.layout.fragment_major_share_layout, viewGroup);
    }

    @Override
    public final String getShareContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf1fe7a7e4cf61617fa67b0cf4cb3f0d",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "bf1fe7a7e4cf61617fa67b0cf4cb3f0d");
        }
        // The two %s slots take movieId and then comment.id, so movie 42 with comment 7 ends in
        // /movie/42/replies/7.
        return String.format("http://m.movie.example/movie/%s/replies/%s", new Object[]{Long.valueOf(
                this.movieId), Long.valueOf(this.comment.id)});
    }

    @Override
    public final void onShareTypeSelected(ShareBase shareType) {
        Object[] objArr = {shareType};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a5d841375a4a5bffd57c2d620b1f3f9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "9a5d841375a4a5bffd57c2d620b1f3f9");
            return;
        }
        // Relies on onMovieReady having set movie; the payload id and URL come from movie.getId(),
        // not from the movieId argument.
        shareType.setPayloadId(this.movie.getId());
        // Channel 32 keeps whatever share URL it already had; every other channel gets the reply
        // page address for this comment.
        if (shareType.channelId != 32) {
            shareType.setShareUrl(String.format("http://m.movie.example/movie/%s/replies/%s",
                    new Object[]{Long.valueOf(this.movie.getId()), Long.valueOf(this.comment.id)}));
        }
        // The author sharing their own comment gets a first-person text
        if (accountService.getUserId() == this.comment.userId) {
            fillShareContent(shareType);
        } else {
            // Anyone other than the comment's author gets the recommendation wording built by
            // setShareText.
            setShareText(shareType);
        }
        // Analytics extras carry movieId, the comment id and majorType as a key/value map, set on
        // every channel after the description.
        shareType.setExtras(AnalyseMapUtils.buildMap("movieId", Long.valueOf(this.movieId),
                "commentId", Long.valueOf(this.comment.id), "type", Integer
                        .valueOf(this.comment.majorType)));
    }

    private void setShareText(ShareBase shareType) {
        String str;
        Object[] objArr = {shareType};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9460970f887407a695597bd73f6960eb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "9460970f887407a695597bd73f6960eb");
            return;
        }
        // Style 1 picks the drama review noun 剧评, any other style the film review noun 影评; it
        // fills the %s of the templates below.
        if (this.movie.getMovieStyle() == 1) {
            str = "剧评";
        } else {
            str = "影评";
        }
        int i = shareType.channelId;
        // Channel 16 gets the recommendation sentence without comment text; channels 32 and 64 get
        // it with commentContent after a colon; any other channel keeps its existing description.
        if (i != 16) {
            if (i == 32 || i == 64) {
                shareType.setShareDesc(String.format("推荐星河影视中一篇不错的%s：%s", new Object[]{str,
                        this.commentContent}));
            }
            return;
        }
        shareType.setShareDesc(String.format("推荐星河影视中一篇不错的%s", new Object[]{str}));
    }

    private ShareBase fillShareContent(ShareBase shareType) {
        Object[] objArr = {shareType};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9af8cb9d7ff6dee13db5709d97aacd00",
                4611686018427387904L)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this,
                    changeQuickRedirect, false, "9af8cb9d7ff6dee13db5709d97aacd00");
        }
        String str = "影评";
        if (this.movie.getMovieStyle() == 1) {
            str = "剧评";
        }
        int i = shareType.channelId;
        // Only channels 16, 32 and 64 receive a first-person description; other channels are
        // returned unchanged.
        if (!(i == 16 || i == 32 || i == 64)) {
            return shareType;
        }
        // A positive comment score is doubled for the text, e.g. 4.5 becomes "9.0" through %s on a
        // Float. The sentence then ends with "：content。", or with just "。" when commentContent is
        // empty.
        if (this.comment.getScore() > 0.0d) {
            shareType.setShareDesc(
                    String.format("我给《%s》打%s分", new Object[]{this.movie.getNm(), Float.valueOf(
                            this.comment.getScore() * 2.0f)}) + (TextUtils.isEmpty(
                            this.commentContent) ? "。" : String.format("：%s。", new Object[]{this
                            .commentContent})));
            return shareType;
        }
        // Without a score, the text says the user wrote the review noun chosen above and quotes
        // commentContent, which may be empty.
        shareType.setShareDesc(String.format("我在星河影视给《%s》写了%s：%s。",
                new Object[]{this.movie.getNm(), str, this.commentContent}));
        return shareType;
    }

    /**
     * Builds the avatar transformation used by initContent, with the dp radius converted to pixels
     * through DimensionUtils and the application instance as context.
     */
    private com.drarevel.android.imageloader.glide.transform.RoundedTransformation populateChannels() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49103d1369fc6c5147543de4081c8312",
                4611686018427387904L)) {
            return (com.drarevel.android.imageloader.glide.transform.RoundedTransformation) PatchProxy.accessDispatch(objArr, this,
                    changeQuickRedirect, false, "49103d1369fc6c5147543de4081c8312");
        }
        // A 6dp radius, and only the TOP corners are rounded.
        return new com.drarevel.android.imageloader.glide.transform.RoundedTransformation(MovieApplication.getInstance(),
                DimensionUtils.dpToPx(6.0f), 0, com.drarevel.android.image.service.option.RoundedOption.TOP);
    }
}
