package com.sankuai.movie.movie.bookdetail.wishandchase;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.com.drarevel.android.service.local.book.ILocalBookDataProvider;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.bookdetail.Book;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.LocalCommentUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.movie.ArrowShareTipsView;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;
import com.sankuai.movie.movie.bookdetail.service.IMyBookCommentProvider;
import com.sankuai.movie.movie.bookdetail.service.IMyBookScoreProvider;
import com.sankuai.movie.provider.GsonProvider;

import rx.Subscription;

public class BookWishScoreRelativeLayout extends RelativeLayout implements View.OnClickListener, LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long bookId;
    public ImageView wishImage;
    public TextView leftButton;
    public TextView middleButton;
    public ImageView watchingImage;
    public Subscription wishSubscription;
    public Subscription chaseSubscription;
    public ILoginSession loginSession;
    public View leftFrame;
    public LinearLayout middleFrame;
    public ArrowShareTipsView shareTipsView;
    public Book book;
    public MediumRouter mediumRouter;

    public static ILoginSession getLoginSession(BookWishScoreRelativeLayout bookWishScoreRelativeLayout) {
        return bookWishScoreRelativeLayout.loginSession;
    }

    public static void callShowTips(BookWishScoreRelativeLayout bookWishScoreRelativeLayout, boolean show, View view, int index) {
        bookWishScoreRelativeLayout.showShareTips(show, view, index);
    }

    public static MediumRouter getMediumRouter(BookWishScoreRelativeLayout bookWishScoreRelativeLayout) {
        return bookWishScoreRelativeLayout.mediumRouter;
    }

    public BookWishScoreRelativeLayout(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
    }

    private BookWishScoreRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] args = {context, null};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
    }

    private BookWishScoreRelativeLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, 0);
        Object[] args = {context, attributeSet, 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
    }

    public final void bindBook(final Book newBook) {
        Object[] args = {newBook};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        removeAllViews();
        if (newBook != null) {
            this.book = newBook;
            this.bookId = newBook.bookId;
            float bookScore = ServiceLoaderFacade.load(getContext().getApplicationContext(), IMyBookScoreProvider.class).getBookScore(this.bookId);
            // Not read yet: separate wish, chase and score buttons
            if (newBook.readed == 0) {
                inflate(getContext(), R.layout.wish_watching_score_independent, this);
                this.leftButton = (TextView) findViewById(R.id.btn_left);
                this.middleButton = (TextView) findViewById(R.id.btn_middle);
                ((TextView) findViewById(R.id.btn_right)).setText("");
                this.wishImage = (ImageView) findViewById(R.id.wish_img);
                this.watchingImage = (ImageView) findViewById(R.id.watching_img);
                findViewById(R.id.rate_img);
                this.leftFrame = (LinearLayout) findViewById(R.id.fl_left);
                this.middleFrame = (LinearLayout) findViewById(R.id.fl_middle);
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fl_right);
                this.leftFrame.setOnClickListener(this);
                this.middleFrame.setOnClickListener(this);
                linearLayout.setOnClickListener(this);
                if (ServiceLoaderFacade.load(getContext().getApplicationContext(), ILocalBookDataProvider.class).isWish(newBook.bookId)) {
                    this.leftButton.setText("");
                    this.wishImage.setImageResource(R.drawable.ic_movie_detail_wish_on);
                } else {
                    this.leftButton.setText("");
                    this.wishImage.setImageResource(R.drawable.ic_movie_detail_wish_off);
                }
                if (ServiceLoaderFacade.load(getContext().getApplicationContext(), ILocalBookDataProvider.class).isChased(this.bookId)) {
                    this.middleButton.setText("");
                    this.watchingImage.setImageResource(R.drawable.ic_watching);
                } else {
                    this.middleButton.setText("");
                    this.watchingImage.setImageResource(R.drawable.ic_unwatching);
                }
                this.shareTipsView = (ArrowShareTipsView) findViewById(R.id.arrowShareTipsView);
                this.shareTipsView.setTypeFactory(new ArrowShareTipsView.TipsCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onTipClick(Context context, int tipType) {
                        Object[] tipArgs = {context, Integer.valueOf(tipType)};
                        ChangeQuickRedirect tipRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(tipArgs, this, tipRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(tipArgs, this, tipRedirect, false, "");
                            return;
                        }
                        MediumRouter.ShareCardParams params = new MediumRouter.ShareCardParams();
                        params.type = 2;
                        params.movieId = newBook.bookId;
                        params.userId = BookWishScoreRelativeLayout.getLoginSession(BookWishScoreRelativeLayout.this).getUserId();
                        if (tipType == 1) {
                            params.shareType = 2;
                        } else {
                            params.shareType = 1;
                        }
                        ActivityLauncher.startActivitySafely(context, BookWishScoreRelativeLayout.getMediumRouter(BookWishScoreRelativeLayout.this).shareCard(params));
                    }

                    @Override
                    public final void onTipError(Throwable throwable, TextView textView) {
                        Object[] tipArgs = {throwable, textView};
                        ChangeQuickRedirect tipRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(tipArgs, this, tipRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(tipArgs, this, tipRedirect, false, "");
                            return;
                        }
                        textView.setText("把想看的书籍分享给小伙伴们吧！");
                    }
                });
            } else if (newBook.readed == 1) {
                if (bookScore > 0.0f) {
                    inflate(getContext(), R.layout.wish_score_combine_has_score, this);
                    ViewGroup viewGroup = (ViewGroup) findViewById(R.id.layout_score);
                    ((AuthorImageView) viewGroup.findViewById(R.id.avatar)).setImageUrl(ImageUrlUtils.getResizedUrl(this.loginSession.getAvatarUrl(), new int[]{37, 37}));
                    viewGroup.findViewById(R.id.avatar).setOnClickListener(this);
                    String str = "" + MovieUtils.getRatingTextByRate(getContext(), bookScore) + "";
                    ((TextView) findViewById(R.id.tips_text)).setText(str);
                    ((TextView) findViewById(R.id.my_score)).setText(String.valueOf((int) (bookScore * 2.0f)));
                    ((RatingBar) findViewById(R.id.fiveScoreStarsView)).setRating(bookScore);
                    viewGroup.setOnClickListener(this);
                    return;
                }
                inflate(getContext(), R.layout.wish_score_combine_no_score, this);
                ViewGroup viewGroup2 = (ViewGroup) findViewById(R.id.layout_score);
                ((TextView) viewGroup2.findViewById(R.id.tips_text)).setText("读过啦,快来打个分吧");
                ((AuthorImageView) viewGroup2.findViewById(R.id.avatar)).setImageUrl(ImageUrlUtils.getResizedUrl(this.loginSession.getAvatarUrl(), new int[]{37, 37}));
                viewGroup2.findViewById(R.id.avatar).setOnClickListener(this);
                ((RatingBar) findViewById(R.id.fiveScoreStarsView)).setRating(bookScore);
                viewGroup2.setOnClickListener(this);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else if (!this.loginSession.isLogin()) {
            Intent intent = new Intent(getContext(), DrarevelLoginActivity.class);
            ((Activity) getContext()).startActivityForResult(intent, 100);
        } else {
            switch (view.getId()) {
                case R.id.avatar:
                    Intent profileIntent = UserProfileActivity.newIntent(getContext(), this.loginSession.getUserId(), this.loginSession.getAvatarUrl(), true);
                    ActivityLauncher.startActivitySafely(getContext(), profileIntent);
                    return;
                case R.id.fl_left:
                    bindWishControls(this.book, this.wishImage, this.leftButton, this.leftFrame);
                    return;
                case R.id.fl_middle:
                    bindChaseControls(this.book, this.watchingImage, this.middleButton, this.middleFrame);
                    return;
                case R.id.fl_right:
                    Analyse.sendEvent("", new Object[]{});
                    openScoreActivity();
                    return;
                case R.id.layout_score:
                    Analyse.sendEvent("", new Object[]{});
                    if (ServiceLoaderFacade.load(getContext().getApplicationContext(), IMyBookScoreProvider.class).getBookScore(this.bookId) == 0.0f) {
                        Intent scoreIntent = BookRouter.createScoreIntent(this.bookId);
                        scoreIntent.putExtra("type", 0);
                        scoreIntent.putExtra("allow_no_score", true);
                        scoreIntent.putExtra("allow_no_comment", true);
                        ((Activity) getContext()).startActivityForResult(scoreIntent, 1);
                        return;
                    }
                    BookComment bookComment = ServiceLoaderFacade.load(((Activity) getContext()).getApplicationContext(), IMyBookCommentProvider.class).getBookComment(this.bookId);
                    if (bookComment == null) {
                        bookComment = LocalCommentUtils.loadBookComment(((Activity) getContext()).getApplicationContext(), this.bookId);
                    }
                    Intent commentIntent = BookRouter.createCommentIntent(getContext(), this.bookId, GsonProvider.getInstance().get().toJson(bookComment), bookComment.userId);
                    commentIntent.putExtra("is_share_drop", false);
                    commentIntent.putExtra("type", 1);
                    commentIntent.putExtra("allow_no_score", true);
                    commentIntent.putExtra("allow_no_comment", true);
                    ((Activity) getContext()).startActivityForResult(commentIntent, 1);
                    return;
                default:
                    return;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        Subscription subscription = this.chaseSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.chaseSubscription.unsubscribe();
        }
        Subscription subscription2 = this.wishSubscription;
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            this.wishSubscription.unsubscribe();
        }
    }

    private void bindChaseControls(Book targetBook, ImageView imageView, TextView textView, final LinearLayout linearLayout) {
        Object[] args = {targetBook, imageView, textView, linearLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            this.chaseSubscription = ChaseUtils.toggleChase(getContext(), targetBook.bookId, imageView, textView, linearLayout, new ChaseUtils.ChaseCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onChaseChanged(boolean chased) {
                    Object[] callbackArgs = {Byte.valueOf(chased ? (byte) 1 : 0)};
                    ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(callbackArgs, this, callbackRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(callbackArgs, this, callbackRedirect, false, "");
                        return;
                    }
                    Intent intent = new Intent("BookChasedNumViewShouldRefresh");
                    LocalBroadcastManager.getInstance(BookWishScoreRelativeLayout.this.getContext()).sendBroadcast(intent);
                    BookWishScoreRelativeLayout.callShowTips(BookWishScoreRelativeLayout.this, chased, linearLayout, 1);
                }
            });
        }
    }

    private void bindWishControls(Book targetBook, ImageView imageView, TextView textView, final View view) {
        Object[] args = {targetBook, imageView, textView, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            this.wishSubscription = WishUtils.toggleWish(getContext(), targetBook.bookId, imageView, textView, view, new WishUtils.WishCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onWishChanged(boolean wished) {
                    Object[] callbackArgs = {Byte.valueOf(wished ? (byte) 1 : 0)};
                    ChangeQuickRedirect callbackRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(callbackArgs, this, callbackRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(callbackArgs, this, callbackRedirect, false, "");
                        return;
                    }
                    Intent intent = new Intent("BookWishNumViewShouldRefresh");
                    LocalBroadcastManager.getInstance(BookWishScoreRelativeLayout.this.getContext()).sendBroadcast(intent);
                    BookWishScoreRelativeLayout.callShowTips(BookWishScoreRelativeLayout.this, wished, view, 0);
                }
            });
        }
    }

    private void showShareTips(boolean show, View view, int index) {
        Object[] args = {Byte.valueOf(show ? (byte) 1 : 0), view, Integer.valueOf(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        if (!show) {
            this.shareTipsView.hide();
        } else {
            this.shareTipsView.showAt(view, index);
        }
    }

    private void openScoreActivity() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        Intent scoreIntent = BookRouter.createScoreIntent(this.bookId);
        scoreIntent.putExtra("type", 1);
        scoreIntent.putExtra("allow_no_score", true);
        scoreIntent.putExtra("allow_no_comment", true);
        ((Activity) getContext()).startActivityForResult(scoreIntent, 1);
    }
}
