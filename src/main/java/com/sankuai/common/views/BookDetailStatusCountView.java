package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.com.drarevel.android.service.local.book.ILocalBookDataProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.bookdetail.Book;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;

public class BookDetailStatusCountView extends AbstractDetailStatusCountView<Book> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BookDetailStatusCountView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public BookDetailStatusCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
        }
    }

    public BookDetailStatusCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "");
        }
    }

    public void setData(Book book) {
        if (PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
            return;
        }

        followCountView.setVisibility(VISIBLE);
        bindWishCount(book);
        bindChasedCount(book);
    }

    public final void bindWishCount(Book book) {
        if (PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
            return;
        }

        ILocalBookDataProvider datas=ServiceLoaderFacade.load(getContext(),ILocalBookDataProvider.class);
        int wish=datas.wishCount(book.bookId);
        wishCountView.setText(wish==0?"":buildCountText(MovieUtils.getWishFormatNum(wish),""));
    }

    public final void bindChasedCount(Book book) {
        if (PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
            return;
        }
        ILocalBookDataProvider datas=ServiceLoaderFacade.load(getContext(),ILocalBookDataProvider.class);
        int chased=datas.chasedCount(book.bookId);
        this.followCountView.setText(chased==0?"":buildCountText(MovieUtils.getWishFormatNum(chased),""));
    }
}
