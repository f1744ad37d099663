package com.sankuai.movie.movie.bookdetail.comment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.bookdetail.Book;
import com.drarevel.utils.rx.RxUtils;

import de.greenrobot.event.EventBus;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;
import com.sankuai.movie.movie.bookdetail.service.IMyBookCommentProvider;
import com.sankuai.movie.request.BookDetailRequest;

public class BookCommentActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BroadcastReceiver commentEditReceiver;
    private long bookId;
    private TextView writeCommentView;
    private int tag;

    public BookCommentActivity() {
        Object[] objArr = {};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chp, false, "");
            return;
        }
        tag = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chp, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_empty);
        Uri uri = this.getIntent().getData();

        if (uri != null) {
            bookId = Integer.parseInt(uri.getQueryParameter("").trim());

            final String back2TopFlag = uri.getQueryParameter("tag");
            if (!TextUtils.isEmpty(back2TopFlag) && TextUtils.isDigitsOnly(back2TopFlag)) {
                tag = Integer.parseInt(back2TopFlag);
            }
        }

        loadBook(bookId);

        BookCommentFragment bodyFragment = new BookCommentFragment();

        Bundle args = new Bundle();
        args.putLong("", bookId);
        args.putInt("tag", tag);
        bodyFragment.setArguments(args);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, bodyFragment).commit();
    }

    private void loadBook(long bid) {
        Object[] objArr = {bid};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chp, false, "");
            return;
        }
        RxUtils.subscribe(
                (new BookDetailRequest(this.getApplicationContext())).getBookDetail(bid, "1800"),
                book -> this.onBookLoaded(book),
                this);
    }

    private void onBookLoaded(Book book) {
        Object[] objArr = {book};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chp, false, "");
            return;
        }
        this.setupActionBar(book);
    }

    private void setupActionBar(Book book) {
        Object[] objArr = {book};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chp, false, "");
            return;
        }
        String mainTitle = book.mainTitle;
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        View actionBarView = inflater.inflate(R.layout.actionbar_comment_view, null);
        writeCommentView = (TextView) actionBarView.findViewById(R.id.tv_write_comment);
        refreshCommentButton();

        TextView titleView = (TextView) actionBarView.findViewById(R.id.title);
        titleView.setGravity(Gravity.LEFT);
        titleView.setText(String.format(this.getString(R.string.reply_title), new Object[]{mainTitle}));
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getSupportActionBar().setCustomView(actionBarView, layoutParams);

        registerCommentReceiver();
    }

    private void registerCommentReceiver() {
        Object[] objArr = {};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chp, false, "");
            return;
        }
        commentEditReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] objArr = {context, intent};
                ChangeQuickRedirect chp = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, chp, false, "");
                    return;
                }
                // 编辑完发表成功后的广播

                if (writeCommentView != null && !TextUtils.isEmpty(intent.getStringExtra("commentContent"))) {
                    writeCommentView.setText(R.string.community_my_comments);
                }
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(commentEditReceiver, new IntentFilter("editBookComment"));
    }

    private void refreshCommentButton() {
        Object[] objArr = {};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chp, false, "");
            return;
        }
        IMyBookCommentProvider provider = ServiceLoaderFacade.load(getApplicationContext(), IMyBookCommentProvider.class);
        BookComment bookComment = provider.getBookComment(bookId);
        if (bookComment != null && !TextUtils.isEmpty(bookComment.content)) {
            writeCommentView.setText(R.string.community_my_comments);
        } else {
            writeCommentView.setText(R.string.community_to_comment);
        }

        writeCommentView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect chp = changeQuickRedirect;
                if(PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, chp, false, "");
                    return;
                }
                if (BookCommentActivity.this.accountService.isLoggedIn()) {
                    IMyBookCommentProvider provider = ServiceLoaderFacade.load(BookCommentActivity.this.getApplicationContext(), IMyBookCommentProvider.class);
                    BookComment bookComment = provider.getBookComment(bookId);
                    Intent intent;
                    if (bookComment != null && !TextUtils.isEmpty(bookComment.content)) {
                        // 已有内容编辑状态
                        Analyse.sendEvent("",
                                new Object[] {});
                        intent = BookRouter.commentDetail(BookCommentActivity.this, BookCommentActivity.this.bookId,
                                "", bookComment.id, false, false);
                        BookCommentActivity.this.startActivityForResult(intent, 101);
                    } else {
                        // 空的编辑状态
                        Analyse.sendEvent("",
                                new Object[] {});
                        intent = BookRouter.createScoreIntent(BookCommentActivity.this.bookId);
                        BookCommentActivity.this.startActivityForResult(intent, 101);
                    }
                } else {
                    SnackbarUtils.showResource(BookCommentActivity.this.getApplicationContext(), R.string.tip_login_before_comment);
                    Intent intent = new Intent(BookCommentActivity.this, DrarevelLoginActivity.class);
                    BookCommentActivity.this.startActivityForResult(intent, 100);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = {};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chp, false, "");
            return;
        }
        BookCommentFragment bodyFragment = (BookCommentFragment) this.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        if (bodyFragment != null && bodyFragment.needRefresh) {
            Intent intent = new Intent();
            intent.putExtra("refresh", true);
            this.setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chp, false, "");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        BookCommentFragment bodyFragment = (BookCommentFragment) this.getSupportFragmentManager()
                .findFragmentById(R.id.content_layout);
        bodyFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, chp, false, "");
        }

        // 每次触摸都发送一个页面事件
        EventBus.getDefault().post(new BookCommentEvent());

        return super.dispatchTouchEvent(ev);
    }

    public static final class BookCommentEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    public void onDestroy() {
        Object[] objArr = {};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chp, false, "");
            return;
        }
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commentEditReceiver);
    }

    @Override
    public final String getPageName() {
        Object[] objArr = {};
        ChangeQuickRedirect chp = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, chp, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, chp, false, "");
        }

        return "";
    }
}
