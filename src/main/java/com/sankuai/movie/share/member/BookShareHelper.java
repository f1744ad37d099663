/*
 * Fills eight channels with a book's title, author, cover and page address, and share opens the
 * dialog with them. The channels range from link and text shares to copying the link. Each channel
 * gets its own item, filled by fillShareItem from the same book, so the items differ only in their
 * type.
 */
package com.sankuai.movie.share.member;

import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.rest.model.bookdetail.Book;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

/**
 * The share sheet of a book: its title, author, cover and the link to its page, on every channel.
 */
public final class BookShareHelper extends ShareDialog {

    /**
     * The order of the adds below is the order in which the channels appear in the dialog.
     */
    public BookShareHelper(Activity activity, Book book) {
        super(activity);
        this.shareItems.add(fillShareItem(new WxShareWithUrl(), book));
        this.shareItems.add(fillShareItem(new WxfShareWithUrl(), book));
        this.shareItems.add(fillShareItem(new QqFriendShareType(), book));
        this.shareItems.add(fillShareItem(new QzoneShareBuilder(), book));
        this.shareItems.add(fillShareItem(new WeiboShare(), book));
        this.shareItems.add(fillShareItem(new SmsShare(), book));
        this.shareItems.add(fillShareItem(new ShareCopyLink(), book));
        this.shareItems.add(fillShareItem(new ShareText(), book));
    }

    private ShareBase fillShareItem(ShareBase share, Book book) {
        share.setShareTitle(book.mainTitle);
        share.setShareDesc(book.author);
        // A null or empty cover url falls back to the fixed default picture.
        share.setLocalImagePath(TextUtils.isEmpty(book.imageUrl) ? "http://images.example/share/default.png" : book.imageUrl);
        // bookId is formatted with %d, so 1001 gives the book address ending in 1001.
        share.setShareUrl(String.format("http://m.movies.example/book/%d", book.bookId));
        share.setPayloadId(book.bookId);
        return share;
    }

    /**
     * Only delegates to show; every item is already complete once the constructor returns.
     */
    public void share() {
        show();
    }
}
