/*
 * Builds a shareable image card for one answer to a question about a movie, and fills it in as its
 * data arrives. The answer JSON is read from the arguments in onCreate, which then asks for the
 * movie. onViewCreated binds the views, sets the card layout and starts the QR code render. When
 * onMovieReady delivers the movie, initContent fills the user, movie, question and answer views
 * and starts the poster load, whose callback sets the background. The same answer URL feeds the QR
 * code, getShareContent and the link set in onShareTypeSelected.
 */
package com.sankuai.movie.share;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.business.movie.model.MovieAskAndAnswer;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.share.type.ShareBase;

import rx.Observable;
import rx.functions.Func1;
public class AskAnswerShareFragment extends ViewToImageShareFragment {

    /**
     * Passed to every PatchProxy check in this class; in each method, when isSupport reports true,
     * accessDispatch is called instead and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onMovieReady stores the loaded movie; initContent fills nothing while it stays
     * null.
     */
    protected Movie movie;

    /**
     * Parsed once in onCreate from the ask_answer argument; its question and answer supply the
     * ids, texts and author shown on the card.
     */
    private MovieAskAndAnswer askAnswer;

    private long movieId;

    /**
     * Answer id placed in the answer URL used for the QR code, getShareContent and the share link.
     */
    private long answerId;

    private ImageView ivQrcode;

    private TextView tvShareBrand;

    private TextView tvQrcodeText;

    private TextView tvQrcodeDesc;

    private View layoutQrcode;

    private View layoutUser;

    private AvatarImage avatarUser;

    private TextView tvUserTitle;

    private TextView tvUserDesc;

    private TextView tvMovieName;

    private TextView tvFrenchQuote;

    private TextView tvScoreTitle;

    private TextView tvNum;

    private TextView tvWish;

    private ImageView ivImage;

    private TextView tvName;
    private TextView tvMajorActor;
    private TextView tvPub;

    private View llAskAnswer;

    private View askAnswerTitle;

    private TextView tvQuestion;

    private TextView tvAnswer;

    private View tvAnswerTips;

    /**
     * Set to true only when the movie has no image, before the placeholder load starts, so the
     * image callback knows to show the local drawable.
     */
    private boolean defaultImage;

    /**
     * Shared by both poster loads in initContent; assigned in the constructor.
     */
    protected BitmapCallback imageCallback;

    public AskAnswerShareFragment() {
        // When the patch proxy handles construction, this whole body is skipped, including the
        // assignment of imageCallback.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "9d75f8179015e627b9c3e6882fe026e5", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d75f8179015e627b9c3e6882fe026e5", new Class[0], Void.TYPE);
        } else {
            this.imageCallback = new BitmapCallback() { // from class: com.sankuai.movie.share.AskAnswerShareFragment.1
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // BitmapCallback
                public final void onSuccess(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "2884bf2689612165193ce0e2b21809cb", new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "2884bf2689612165193ce0e2b21809cb", new Class[]{Bitmap.class}, Void.TYPE);
                        return;
                    }
                    // isAdded guards against touching views once the fragment is no longer
                    // attached to its activity.
                    if (AskAnswerShareFragment.this.isAdded()) {
                        AskAnswerShareFragment.this.imageLoaded = true;
                        // With the placeholder URL the view shows the local drawable. The
                        // downloaded bitmap is still handed to setBackgroundBitmap either way.
                        if (AskAnswerShareFragment.this.defaultImage) {
                            AskAnswerShareFragment.this.ivImage.setImageResource(R.drawable.bg_default_cat_gray);
                        } else {
                            AskAnswerShareFragment.this.ivImage.setImageBitmap(bitmap);
                        }
                        AskAnswerShareFragment.this.setBackgroundBitmap(bitmap);
                    }
                }

                @Override // BitmapCallback
                public final void onError(Exception exc) {
                    if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "72be368e856862879bd49e214a98bd21", new Class[]{Exception.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "72be368e856862879bd49e214a98bd21", new Class[]{Exception.class}, Void.TYPE);
                    } else {
                        // Clears imageLoaded so the base class does not treat the card as ready,
                        // then defers to setDefaultBackground.
                        AskAnswerShareFragment.this.imageLoaded = false;
                        AskAnswerShareFragment.this.setDefaultBackground();
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "a427f78684df35f4a73fb67bbe0208ac", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "a427f78684df35f4a73fb67bbe0208ac", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The arguments must hold the ask_answer JSON with both a question and an answer, or the
        // two reads below fail.
        this.askAnswer = GsonProvider.getGson().fromJson(getArguments().getString("ask_answer"), MovieAskAndAnswer.class);
        this.movieId = this.askAnswer.question.movieId;
        this.answerId = this.askAnswer.answer.id;
        // The card is filled once the movie arrives through onMovieReady, which calls initContent.
        loadMovieFake(this.movieId);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "24de04d6e9f67ff20511edd84b1472bd", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "24de04d6e9f67ff20511edd84b1472bd", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // initViews must run first, because setupLayout and loadQrcode use the view fields it
        // assigns.
        initViews(view);
        setupLayout();
        loadQrcode();
    }

    /**
     * Caches every child view used by the card; the ids are looked up in the view passed from
     * onViewCreated.
     */
    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c5bbb6d831f2beb8be686e55bb4e6941", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c5bbb6d831f2beb8be686e55bb4e6941", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.tvShareBrand = (TextView) view.findViewById(R.id.share_brand_txt);
        this.layoutQrcode = view.findViewById(R.id.layout_qrcode);
        this.ivQrcode = (ImageView) view.findViewById(R.id.qrcode);
        this.tvQrcodeText = (TextView) view.findViewById(R.id.qrcode_text);
        this.tvQrcodeDesc = (TextView) view.findViewById(R.id.qrcode_desc);
        this.tvUserDesc = (TextView) view.findViewById(R.id.user_desc);
        this.layoutUser = view.findViewById(R.id.layout_user);
        this.avatarUser = (AvatarImage) view.findViewById(R.id.user_avatar);
        this.tvUserTitle = (TextView) view.findViewById(R.id.user_title);
        this.tvMovieName = (TextView) view.findViewById(R.id.movie_name);
        this.tvFrenchQuote = (TextView) view.findViewById(R.id.french_quote);
        this.llAskAnswer = view.findViewById(R.id.ll_ask_answer);
        this.askAnswerTitle = view.findViewById(R.id.ask_answer_title);
        this.tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        this.tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
        this.tvAnswerTips = view.findViewById(R.id.tv_answer_tips);
        this.ivImage = (ImageView) view.findViewById(R.id.iv_image);
        this.tvName = (TextView) view.findViewById(R.id.tv_name);
        this.tvNum = (TextView) view.findViewById(R.id.tv_num);
        this.tvScoreTitle = (TextView) view.findViewById(R.id.tv_score_title);
        this.tvWish = (TextView) view.findViewById(R.id.tv_wish);
        this.tvMajorActor = (TextView) view.findViewById(R.id.tv_major_actor);
        this.tvPub = (TextView) view.findViewById(R.id.tv_pub);
    }

    private void setupLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e35a3a02bf1626b165c691ee77b0e52d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e35a3a02bf1626b165c691ee77b0e52d", new Class[0], Void.TYPE);
            return;
        }
        // The cast requires the share card to sit in a RelativeLayout. Margins come out as 20 dp
        // on the left and right, 25 dp on top and none below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.shareCard.getLayoutParams();
        layoutParams.setMargins(DimensionUtils.dpToPx(20.0f), DimensionUtils.dpToPx(25.0f), DimensionUtils.dpToPx(20.0f), 0);
        this.shareCard.setLayoutParams(layoutParams);
        this.shareCard.setBackgroundResource(R.drawable.bg_share_shadow);
        // The base logo is hidden and the QR block, brand
        // text and Q&A section are shown.
        this.shareLogoText.setVisibility(View.GONE);
        this.layoutQrcode.setVisibility(View.VISIBLE);
        this.tvShareBrand.setVisibility(View.VISIBLE);
        this.llAskAnswer.setVisibility(View.VISIBLE);
        this.askAnswerTitle.setVisibility(View.VISIBLE);
    }

    // Renders a QR code for the answer page and shows the resulting image file.
    private void loadQrcode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f361c1b53cb7f7396c0ca171e1ae2199", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f361c1b53cb7f7396c0ca171e1ae2199", new Class[0], Void.TYPE);
        } else {
            // The URL is formatted with the answer id, for example id 42 gives the answer path
            // ending in 42, then the map step writes a 50 by 50 dp QR image with the logo resource
            // in its centre and passes on the file path.
            Observable.just(String.format("http://m.cinema-app.example/qanda/answer/%d?_v_=yes", Long.valueOf(this.answerId))).map(new Func1<String, String>() { // from class: com.sankuai.movie.share.AskAnswerShareFragment.2
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final String call(String str) {
                    if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "9f9f8b14a8660feeadf46ff1b0aa2303", new Class[]{String.class}, String.class)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "9f9f8b14a8660feeadf46ff1b0aa2303", new Class[]{String.class}, String.class);
                    }
                    return ShareCardUtils.saveQrCodeImage(AskAnswerShareFragment.this.getContext(), str, DimensionUtils.dpToPx(50.0f), DimensionUtils.dpToPx(50.0f), BitmapFactory.decodeResource(AskAnswerShareFragment.this.getResources(), R.drawable.share_card_logo));
                }
            }).compose(RxUtils.<String>applySchedulers()).subscribe(new rx.functions.Action1<String>() { // from class: com.sankuai.movie.share.AskAnswerShareFragment.3
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(String str) {
                    if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "bd09b32d40527d8deedbf1ce6ff5cfd7", new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "bd09b32d40527d8deedbf1ce6ff5cfd7", new Class[]{String.class}, Void.TYPE);
                    } else if (!TextUtils.isEmpty(str)) {
                        AskAnswerShareFragment.this.ivQrcode.setImageBitmap(BitmapFactory.decodeFile(str));
                    }
                }
            }, new rx.functions.Action1<Throwable>() {
                @Override
                public final void call(Throwable th) {
                    // No code image was produced, so the QR view keeps what its layout gives it.
                }
            });
        }
    }

    @Override
    public final void onMovieReady(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "25e6b37f1ec6791867115fdb830a8c3c", new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "25e6b37f1ec6791867115fdb830a8c3c", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        super.onMovieReady(movie);
        // The movie is stored before initContent because initContent reads this.movie and does nothing
        // while it is null.
        this.movie = movie;
        initContent();
    }

    @Override
    public final void initContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c55c91b5fd6767104212cb1e2c97d90", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c55c91b5fd6767104212cb1e2c97d90", new Class[0], Void.TYPE);
            return;
        }
        if (this.movie != null) {
            this.layoutUser.setVisibility(View.VISIBLE);
            // The avatar URL is resized to the avatar size before loading.
            this.avatarUser.loadImage(0, ImageUrlUtils.getResizedUrl(this.askAnswer.answer.user.getAvatarurl(), ImageConfig.AVATAR_SIZE)).loadImage();
            this.tvUserTitle.setText(this.askAnswer.answer.user.getNickName());
            this.tvUserDesc.setText(getString(R.string.ask_answer_share_user_desc));
            // Falls back to the second name field when the first is empty; the chosen name is used
            // both in the header and next to the poster.
            String nm = TextUtils.isEmpty(this.movie.getNm()) ? this.movie.getEnm() : this.movie.getNm();
            // Width is worked out in dp: screen width minus two quote-mark widths, then 100 dp
            // less. With a 1080 px screen, 40 px quotes and density 3, 1000 px is about 333 dp,
            // minus 100 gives about 233 dp, or about 699 px. If the quote view is not measured yet
            // its width reads 0.
            this.tvMovieName.setMaxWidth(DimensionUtils.dpToPx(DimensionUtils.pxToDp(DimensionUtils.getScreenWidth() - (this.tvFrenchQuote.getWidth() * 2)) - 100));
            this.tvMovieName.setText(nm);
            this.tvQuestion.setText(this.askAnswer.question.content);
            this.tvAnswer.setText(this.askAnswer.answer.content);
            // Line count is only known after layout, so it is checked before drawing rather than
            // right after setText.
            this.tvAnswer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() { // from class: com.sankuai.movie.share.AskAnswerShareFragment.4
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.ViewTreeObserver.OnPreDrawListener
                public final boolean onPreDraw() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62bbdbfb5f15b305d1c39bddb70cd041", new Class[0], Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62bbdbfb5f15b305d1c39bddb70cd041", new Class[0], Boolean.TYPE)).booleanValue();
                    }
                    // At 20 or more lines the tips view is shown; the listener does not unregister
                    // itself, so this check runs again before each draw. Returning true lets every
                    // draw proceed.
                    if (AskAnswerShareFragment.this.tvAnswer.getLineCount() >= 20) {
                        AskAnswerShareFragment.this.tvAnswerTips.setVisibility(View.VISIBLE);
                        return true;
                    }
                    return true;
                }
            });
            if (TextUtils.isEmpty(this.movie.getImg())) {
                // No poster: load a placeholder, the callback then shows the default drawable.
                this.defaultImage = true;
                // The placeholder URL is still loaded through imageCallback, so its bitmap becomes
                // the card background while the poster view shows the default drawable.
                this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl("http://p1.img-cdn.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg", ImageConfig.POSTER_SIZE), this.imageCallback);
            } else {
                this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(this.movie.getImg(), ImageConfig.POSTER_SIZE), this.imageCallback);
            }
            this.tvName.setText(nm);
            bindScoreInfo(this.movie);
            // An empty star list leaves the text blank; otherwise a fixed prefix is put in front
            // of it.
            this.tvMajorActor.setText(TextUtils.isEmpty(this.movie.getStar()) ? "" : "主演:" + this.movie.getStar());
            this.tvPub.setText(this.movie.getPubDesc());
            this.tvQrcodeText.setText(getString(R.string.ask_answer_share_title));
            this.tvQrcodeDesc.setText(getString(R.string.ask_answer_share_desc));
        }
    }

    /**
     * Chooses between a score line and a wish count. Released with score 8.5: title and number
     * shown, number reads 8.5, wish hidden. Released with score 0: number hidden, title shows the
     * no-rating text. Not released with 1200 wishes: title hidden, number reads 1200 followed by
     * the wish suffix.
     */
    private void bindScoreInfo(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "7936ccd6f87ab540c4b1fe8eba2ee02c", new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "7936ccd6f87ab540c4b1fe8eba2ee02c", new Class[]{Movie.class}, Void.TYPE);
        } else if (movie.getGlobalReleased()) {
            this.tvScoreTitle.setVisibility(View.VISIBLE);
            this.tvWish.setVisibility(View.GONE);
            // Only a strictly positive score counts as a rating; zero or below falls through to
            // the no-rating text.
            if (movie.getScore() > 0.0d) {
                this.tvNum.setVisibility(View.VISIBLE);
                this.tvScoreTitle.setText(getString(R.string.share_drarevel_score));
                this.tvNum.setText(String.valueOf(movie.getScore()));
                return;
            }
            this.tvNum.setVisibility(View.GONE);
            this.tvScoreTitle.setText(getString(R.string.text_movie_detail_norating));
        } else {
            this.tvScoreTitle.setVisibility(View.GONE);
            this.tvNum.setVisibility(View.VISIBLE);
            this.tvWish.setVisibility(View.VISIBLE);
            this.tvNum.setText(String.valueOf(movie.getWishNum()));
            this.tvWish.setText(getString(R.string.movie_wantsee_suffix));
        }
    }

    @Override
    public final String getShareContent() {
        // The same URL format is used for the QR code and for onShareTypeSelected. All three must
        // stay in sync, or the card, the QR code and the shared link will point to different
        // pages.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bcb889fa5c76fa9713d961ea22f4fdb6", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bcb889fa5c76fa9713d961ea22f4fdb6", new Class[0], String.class) : String.format("http://m.cinema-app.example/qanda/answer/%d?_v_=yes", Long.valueOf(this.answerId));
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflating with a non-null parent attaches the layout to viewGroup and returns viewGroup
        // itself, not the inflated child.
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "ed1b483a717f2796e1d3365374e97a0a", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "ed1b483a717f2796e1d3365374e97a0a", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.layout_share_temp_wish_comment, viewGroup);
    }

    @Override
    public final void onShareTypeSelected(ShareBase shareItem) {
        if (PatchProxy.isSupport(new Object[]{shareItem}, this, changeQuickRedirect, false, "6da725c3b0ad3a3e6b743c3cf220ea35", new Class[]{ShareBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareItem}, this, changeQuickRedirect, false, "6da725c3b0ad3a3e6b743c3cf220ea35", new Class[]{ShareBase.class}, Void.TYPE);
            return;
        }
        // Channel 32 is excluded here, so whatever URL it already carries is kept.
        if (shareItem.channelId != 32) {
            shareItem.setShareUrl(String.format("http://m.cinema-app.example/qanda/answer/%d?_v_=yes", Long.valueOf(this.answerId)));
        }
        // Cases 16, 32 and 64 all write the same description; the default case leaves the
        // description as it was.
        switch (shareItem.channelId) {
            case 16:
                shareItem.setShareDesc(String.format("星影问答:%s", this.askAnswer.question.content));
                return;
            case 32:
            case 64:
                shareItem.setShareDesc(String.format("星影问答:%s", this.askAnswer.question.content));
                return;
            default:
                return;
        }
    }
}
