package com.sankuai.movie.movie.bookdetail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.com.drarevel.android.service.local.book.ILocalBookDataProvider;
import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.rest.model.bookdetail.Book;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ActivityDataBus;
import com.sankuai.movie.community.ugchybrid.bridge.UgcBridgeMessage;
import com.sankuai.movie.eventbus.events.JsonMessageEvent;
import com.sankuai.movie.movie.bookdetail.base.BookIdShareData;
import com.sankuai.movie.share.member.BookShareHelper;

import de.greenrobot.event.EventBus;

public class BookDetailActivity extends AbstracBlockedDetailActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CustomActionBar actionBar;
    public Book book;
    public long bookId;
    public BookDetailFragment bookDetailFragment;
    public FrameLayout contentLayout;
    public String fromSource;
    public BookShareHelper shareHelper;

    public static CustomActionBar getActionBar(BookDetailActivity bookDetailActivity) {
        return bookDetailActivity.actionBar;
    }

    @Override
    public final void loadInfoSuccess(Object obj) {
        bindBook((Book) obj);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        this.contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        if (!(getIntent() == null || getIntent().getData() == null)) {
            this.fromSource = getIntent().getStringExtra("from_news_detail");
            Uri data = getIntent().getData();
            String b2 = MovieIntents.getStringParam(data, "", () -> refreshFromBookId());
            String b3 = MovieIntents.getStringParam(data, "bookName", () -> refreshFromBookName());
            this.actionBar = MovieUtils.showCustomActionbar(this, this, getSupportActionBar(), getString(R.string.title_book_detail), "");
            this.actionBar.hideHomeButton();
            this.bookDetailFragment = new BookDetailFragment();
            Bundle bundle2 = new Bundle();
            if (!TextUtils.isEmpty(b2)) {
                this.bookId = Long.parseLong(b2);
                ActivityDataBus.getData(this, BookIdShareData.class).setBookId(this.bookId);
                bundle2.putLong("bookId", this.bookId);
            }
            bundle2.putString("bookName", b3);
            this.bookDetailFragment.setArguments(bundle2);
            bindDetailFragment(this.bookDetailFragment);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.bookDetailFragment).commit();
        }
        Analyse.sendEvent("", new Object[0]);
    }

    private void refreshFromBookId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            handleInvalidParams();
        }
    }

    private void refreshFromBookName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            handleInvalidParams();
        }
    }

    @Override
    public final View getImmersionView() {
        return this.contentLayout;
    }

    @Override
    public final void onActionButtonClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.book != null) {
            this.shareHelper = new BookShareHelper(this, this.book);
            this.shareHelper.share();
            Analyse.sendEvent("", new Object[0]);
        } else {
            SnackbarUtils.showResource(getApplicationContext(), R.string.share_fail_try_refresh);
        }
    }

    private void bindBook(final Book book2) {
        Object[] objArr = {book2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.book = book2;
        this.actionBar.setTitle(book2.mainTitle).setSubtitle(book2.subTitle);
        this.actionBar.updateTitle(getString(R.string.book_detail), this.bookDetailFragment.getCurrentScrollY());
        this.detailFragment.getScollView().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
                Object[] objArr = {nestedScrollView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                BookDetailActivity.getActionBar(BookDetailActivity.this).updateTitle(BookDetailActivity.this.getString(R.string.book_detail), BookDetailActivity.this.detailFragment.getCurrentScrollY());
            }
        });
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.fromSource != null && this.fromSource.equals("from_news_detail")) {
            UgcBridgeMessage ugcBridgeMessage = new UgcBridgeMessage(3, this.bookId, com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getApplicationContext(), ILocalBookDataProvider.class).isWish(this.bookId) ? 1 : 0);
            EventBus.getDefault().post(new JsonMessageEvent(new Gson().toJson(ugcBridgeMessage).toString()));
        }
        super.onBackPressed();
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        return "";
    }
}
