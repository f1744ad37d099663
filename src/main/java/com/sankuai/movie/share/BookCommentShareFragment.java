package com.sankuai.movie.share;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.bookdetail.Book;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.request.BookDetailRequest;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.share.type.ShareBase;

import rx.functions.Action1;

public class BookCommentShareFragment extends AbstractCommentShareFragment<Book> implements ViewToImageShareFragment.ShareItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long bookId;
    private BookComment bookComment;
    private String displayName;
    private boolean allowNoComment;
    public boolean autoClick;
    public View clickTarget;

    public BookCommentShareFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final void parseArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        this.bookComment = this.gsonProvider.get().fromJson(bundle.getString("comment"), BookComment.class);
        this.label = this.bookComment.content;
        this.bookId = bundle.getLong("bookId", 0L);
        this.commentType = bundle.getInt("type", 0);
        this.isWish = bundle.getBoolean("allow_no_score", false);
        this.allowNoComment = bundle.getBoolean("allow_no_comment", false);
    }

    @Override
    public final rx.Observable<Book> createDataObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], rx.Observable.class);
        }
        return new BookDetailRequest(getContext()).getBookDetail(this.bookId, "1800");
    }

    @Override
    public final void bindData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            RxUtils.subscribe(new MovieDetailApi(getContext()).loadRecordCount(this.bookComment.userId), new Action1<RecordCount>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(RecordCount recordCount) {
                    if (PatchProxy.isSupport(new Object[]{recordCount}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{RecordCount.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recordCount}, this, changeQuickRedirect, false, "", new Class[]{RecordCount.class}, Void.TYPE);
                        return;
                    }
                    if (BookCommentShareFragment.this.userDesc != null && recordCount.markedCount > 0) {
                        BookCommentShareFragment.this.userDesc.setText(BookCommentShareFragment.this.getString(R.string.drarevel_movie_comment_share_count, Integer.valueOf(recordCount.markedCount)));
                    }
                }
            }, this);
        }
    }

    public final void updateComment(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.bookComment = this.gsonProvider.get().fromJson(str, BookComment.class);
        this.label = this.bookComment.content;
        refreshViews();
        if (this.autoClick) {
            this.clickTarget.performClick();
        }
    }

    public final boolean bindActions(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Boolean.TYPE)).booleanValue();
        }
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view2) {
                if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                MediumRouter.EditBookCommentParams params = new MediumRouter.EditBookCommentParams();
                params.bookId = BookCommentShareFragment.this.bookId;
                Intent intent = ServiceLoaderFacade.load(view2.getContext(), MediumRouter.class).createEditBookComment(params);
                intent.putExtra("type", BookCommentShareFragment.this.commentType);
                intent.putExtra("allow_no_score", BookCommentShareFragment.this.isWish);
                intent.putExtra("allow_no_comment", BookCommentShareFragment.this.allowNoComment);
                BookCommentShareFragment.this.startActivity(intent);
            }
        });
        return this.accountService.getUserId() == this.bookComment.userId;
    }

    @Override
    public final void initContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            this.qrcodeImage.setImageBitmap(QrCodeUtils.createQrCodeBitmap(String.format("http://m.movieapp.example/books/%d/replies/%d?_v_=yes", Long.valueOf(this.bookId), Long.valueOf(this.bookComment.id)), DimensionUtils.dpToPx(57.0f), DimensionUtils.dpToPx(57.0f)));
        }
    }

    @Override
    public final void refreshViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        if (this.data == null) {
            return;
        }
        Book book = this.data;
        if (TextUtils.isEmpty(book.imageUrl)) {
            this.shareImage.setVisibility(View.GONE);
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl("http://img.movieapp.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg", ImageConfig.POSTER_SIZE), this.imageLoadCallback);
        } else {
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(book.imageUrl, ImageConfig.POSTER_SIZE), this.imageLoadCallback);
        }
        this.layoutUser.setVisibility(View.VISIBLE);
        this.userAvatar.loadImage(0, ImageUrlUtils.getResizedUrl(this.bookComment.avatarurl, ImageConfig.AVATAR_SIZE)).loadImage();
        this.displayName = TextUtils.isEmpty(this.bookComment.nickName) ? this.bookComment.nick : this.bookComment.nickName;
        this.userTitle.setText(this.displayName);
        this.frenchQuote.post(this::loadComments);
        this.movieName.setText(book.mainTitle);
        if (TextUtils.isEmpty(this.bookComment.content) && this.bookComment.score == 0.0f) {
            this.shareType.setText("");
            this.shareType.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_ff9e00));
        } else {
            this.shareType.setText("");
            this.shareType.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_c5c5c5));
        }
        if (this.bookComment.score > 0.0d) {
            setRatingStars(this.bookComment.score);
            setScoreImage(this.scoreImage, (int) (this.bookComment.score * 2.0f));
            this.layoutScore.setVisibility(View.VISIBLE);
        } else {
            this.layoutScore.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.bookComment.content)) {
            this.contentText.setText(this.bookComment.content);
            this.contentText.setVisibility(View.VISIBLE);
        } else {
            this.contentText.setVisibility(View.GONE);
        }
        this.dividerLayout.setVisibility((this.layoutScore.getVisibility() == View.VISIBLE && this.contentText.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
        this.qrcodeText.setText("");
    }

    // Limits the title width to what is left of the screen beside the two quote marks.
    public final void loadComments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            this.movieName.setMaxWidth(DimensionUtils.dpToPx(DimensionUtils.pxToDp((DimensionUtils.getScreenWidth() - (this.frenchQuote.getWidth() * 2))) - 120));
        }
    }

    @Override
    public final String getShareContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], String.class);
        }
        return String.format("http://m.movieapp.example/books/%d/replies/%d?_v_=yes", Long.valueOf(this.bookId), Long.valueOf(this.bookComment.id));
    }

    @Override
    public final void onShareTypeSelected(ShareBase shareParams) {
        if (PatchProxy.isSupport(new Object[]{shareParams}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ShareBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareParams}, this, changeQuickRedirect, false, "", new Class[]{ShareBase.class}, Void.TYPE);
            return;
        }
        shareParams.setPayloadId(this.bookId);
        shareParams.setExtras(AnalyseMapUtils.buildMap("bookId", Long.valueOf(this.bookId)));
        if (shareParams.channelId != 32) {
            shareParams.setShareUrl(String.format("http://m.movieapp.example/books/%d/replies/%d?_v_=yes", Long.valueOf(this.bookId), Long.valueOf(this.bookComment.id)));
        }
        if (this.accountService.getUserId() == this.bookComment.userId) {
            buildOwnShareText(shareParams);
        } else {
            buildOtherShareText(shareParams);
        }
    }

    private void buildOwnShareText(ShareBase shareParams) {
        if (PatchProxy.isSupport(new Object[]{shareParams}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ShareBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareParams}, this, changeQuickRedirect, false, "", new Class[]{ShareBase.class}, Void.TYPE);
            return;
        }
        String format = "";
        switch (shareParams.channelId) {
            case 16:
                if (this.bookComment.score <= 0.0f) {
                    format = String.format("", this.data.mainTitle);
                } else if (TextUtils.isEmpty(this.bookComment.content)) {
                    format = String.format("我给《%s》打%s分", this.data.mainTitle, String.valueOf(this.bookComment.score * 2.0f));
                }
                shareParams.setShareDesc(format);
                return;
            case 32:
            case 64:
                shareParams.setShareDesc(this.bookComment.score <= 0.0f ? String.format("", this.data.mainTitle) : TextUtils.isEmpty(this.bookComment.content) ? String.format("我给《%s》打%s分", this.data.mainTitle, String.valueOf(this.bookComment.score * 2.0f)) : String.format("我给《%s》打%s分：%s", this.data.mainTitle, String.valueOf(this.bookComment.score * 2.0f), this.bookComment.content));
                return;
            default:
                return;
        }
    }

    private void buildOtherShareText(ShareBase shareParams) {
        if (PatchProxy.isSupport(new Object[]{shareParams}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ShareBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareParams}, this, changeQuickRedirect, false, "", new Class[]{ShareBase.class}, Void.TYPE);
            return;
        }
        switch (shareParams.channelId) {
            case 16:
                shareParams.setShareDesc(String.format("", this.displayName, this.data.mainTitle, String.valueOf(this.bookComment.score * 2.0f)));
                return;
            case 32:
            case 64:
                shareParams.setShareDesc(String.format("", this.displayName, this.data.mainTitle, String.valueOf(this.bookComment.score * 2.0f) + (TextUtils.isEmpty(this.label) ? "" : "" + this.label)));
                return;
            default:
                return;
        }
    }

    @Override
    public void onShareItemClicked(ShareBase i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ShareBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "", new Class[]{ShareBase.class}, Void.TYPE);
        } else {
            Analyse.sendEvent("", new Object[0]);
        }
    }
}
