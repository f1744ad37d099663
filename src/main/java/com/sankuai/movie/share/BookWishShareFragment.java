package com.sankuai.movie.share;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.rest.model.bookdetail.Book;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.request.BookDetailRequest;
import com.sankuai.movie.share.type.ShareBase;

public class BookWishShareFragment extends AbstractShareWishFragment<Book> implements
        ViewToImageShareFragment.ShareItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * bookId
     */
    private long bookId;

    /**
     * 阅读状态，1 为在读，其余为想读
     */
    public int readStatus;

    /**
     * BookWishShareFragment
     * 无参构造函数
     */
    public BookWishShareFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
        }
    }

    @Override
    /**
     * parseArguments
     * 解析参数
     * @param bundle
     */
    public final void parseArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "",
                    new Class[]{Bundle.class}, void.class);
            return;
        }
        bookId = bundle.getLong("bookId", 0);
        readStatus = bundle.getInt("shareType");
    }

    @Override
    /**
     * createDataSource
     * 得到图书远程数据源
     * @return rx.d
     */
    public final rx.Observable<Book> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L,
                new Class[0], rx.Observable.class)) {
            return (rx.Observable<Book>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "",
                    new Class[0], rx.Observable.class);
        }
        return new BookDetailRequest(getContext()).getBookDetail(bookId, "1800");
    }

    @Override
    /**
     * initContent
     * 加载分享二维码
     */
    public final void initContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
            return;
        }
        qrcodeImage.setImageBitmap(QrCodeUtils.createQrCodeBitmap(String.format("http://m.cinema.example/books/%d?_v_=yes", bookId), DimensionUtils.dpToPx(57.0f), DimensionUtils.dpToPx(57.0f)));
    }

    @Override
    /**
     * showContent
     * 显示数据 填充设置
     *
     */
    public final void showContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
            return;
        }
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.imageUrl)) {
            posterImage.setVisibility(View.GONE);
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(
                    "http://img.cinema.example/w.h/movie/75bd869f7224871c5ebf781720cf456e117189.jpg",
                    ImageConfig.DETAIL_POSTER), new BitmapLoadCallback());
        } else {
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(data.imageUrl, ImageConfig.DETAIL_POSTER),
                    new BitmapLoadCallback());
        }
        wishLayout.setVisibility(View.VISIBLE);
        userAvatar.loadImage(0, ImageUrlUtils.getResizedUrl(accountService.getAvatarUrl(), ImageConfig.AVATAR_SIZE)).loadImage();
        userTitle.setText(accountService.getUsername());
        french_quote.post(this::subscribeData);
        movieName.setText(data.mainTitle);
        movieName.setVisibility(View.VISIBLE);
        share_type.setVisibility(View.GONE);
        if (readStatus == 1) {
            wishIcon.setImageResource(R.drawable.icon_read_in_reading);
        } else {
            wishIcon.setImageResource(R.drawable.icon_read_want_read);
        }
        bindScore(data);
        qrcodeText.setText(String.format("", getReadStatusText(readStatus)));
    }

    /**
     * subscribeData
     * 根据屏幕宽度设置图书名称最大显示宽度
     */
    public final void subscribeData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
            return;
        }
        movieName.setMaxWidth(DimensionUtils.dpToPx(DimensionUtils
                .pxToDp(DimensionUtils.getScreenWidth() - french_quote.getWidth() * 2) - 120));
    }


    /**
     * bindScore
     * 绑定评分
     */
    private void bindScore(Book book) {
        if (PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L,
                new Class[]{Book.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "",
                    new Class[]{Book.class}, void.class);
            return;
        }
        if (book.score > 0) {
            wishLabel.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.VISIBLE);
            tv_detail_score.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    "Wish_Score.TTF"));
            tv_detail_score.setText(String.valueOf(book.score));
            score.setText(getString(R.string.text_movie_wish_share_aud_scorenum));
            scoreCount.setText(getResources().getString(R.string.text_movie_wish_share_scorenum,
                    TimeFormatUtils.formatCount(book.scoreNum)));
            scoreCount.setVisibility(book.scoreNum == 0 ? View.GONE : View.VISIBLE);
        } else {
            wishLabel.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    /**
     * getShareContent
     * 分享的网页链接 网址
     * @return string
     */
    public final String getShareContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L,
                new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "",
                    new Class[0], String.class);
        }
        return String.format("http://m.cinema.example/books/%d?_v_=yes", bookId);
    }

    @Override
    /**
     * onShareTypeSelected
     * 填充分享参数
     * @param shareParams
     */
    public final void onShareTypeSelected(ShareBase shareParams) {
        if (PatchProxy.isSupport(new Object[]{shareParams}, this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[]{ShareBase.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{shareParams}, this, changeQuickRedirect, false, "",
                    new Class[]{ShareBase.class}, void.class);
            return;
        }
        if (shareParams.channelId != 32) {
            shareParams.setShareUrl(String.format("http://m.cinema.example/books/%d?_v_=yes", bookId));
        }
        shareParams.setPayloadId(bookId);
        shareParams.setShareDesc(getShareTypeText(readStatus));
        shareParams.setExtras(AnalyseMapUtils.buildMap("bookId", bookId));
        switch (shareParams.channelId) {
            case 16:
            case 32:
            case 64:
                shareParams.setShareTitle(String.format("",
                        getReadStatusText(readStatus), data.mainTitle));
                break;
        }
    }


    @Override
    public void onShareItemClicked(ShareBase shareType) {
        if (PatchProxy.isSupport(new Object[]{shareType}, this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[]{ShareBase.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{shareType}, this, changeQuickRedirect, false, "",
                    new Class[]{ShareBase.class}, void.class);
            return;
        }
        Analyse.sendEvent("", new Object[]{});
    }


    /**
     * 根据阅读状态获取状态文案
     *
     * @param status 阅读状态
     * @return
     */
    private String getReadStatusText(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[]{int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false,
                    "", new Class[]{int.class}, String.class);
        }
        String statusName = "";
        switch (status) {
            case 0:
                statusName = "";
                break;
            case 1:
                statusName = "";
                break;
        }
        return statusName;
    }

    /**
     * 根据阅读状态获取分享类型文案
     *
     * @param type 阅读状态
     * @return
     */
    private static String getShareTypeText(int type) {
        String typeName = "";
        switch (type) {
            case 0:
                typeName = "";
                break;
        }
        return typeName;
    }
}
