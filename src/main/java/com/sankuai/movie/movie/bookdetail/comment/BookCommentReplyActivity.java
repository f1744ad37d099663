/*
 * Hosts the book comment reply screen by turning the launching Intent into arguments for a
 * BookCommentReplyFragment. onCreate reads flags from the extras, the user id from accountService,
 * and commentId, bookName and bookId from the data Uri, then calls showReplyFragment.
 * showReplyFragment copies the current field values, so every field must be set before it runs.
 * After that, back presses go to the fragment's finishActivity, reload refreshes the stored
 * fragment, and a new Intent rebuilds the activity.
 */
package com.sankuai.movie.movie.bookdetail.comment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class BookCommentReplyActivity extends DrareVelBaseActivity {
    /**
     * Each method first asks PatchProxy whether this redirect supports it; if so, the call is
     * dispatched there and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bookName;
    public long bookId;
    public long commentId;
    public boolean isMajor;
    public boolean showBook;
    public BookCommentReplyFragment replyFragment;
    public boolean upInput;
    public long userId;

    public BookCommentReplyActivity() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "81c7203bd0fea1e3cfda6265fe37a716", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "81c7203bd0fea1e3cfda6265fe37a716");
            return;
        }
        // A default of "" means the fragment gets an empty name rather than null when the Uri has
        // no bookName; the showBook default is overwritten in onCreate by the extra.
        this.bookName = "";
        this.showBook = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] params = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "761facd2cb5f25adf0476d014c0d2003", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "761facd2cb5f25adf0476d014c0d2003");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        // The extra defaults to false here but to true in onNewIntent, so a missing showBook extra
        // is read differently on the two paths.
        this.showBook = intent.getBooleanExtra("showBook", false);
        this.upInput = intent.getBooleanExtra("upInput", false);
        this.isMajor = intent.getBooleanExtra("isMajor", false);
        this.userId = accountService.getUserId();
        // The id and name fields are filled only when a data Uri is present; otherwise they stay
        // 0, "" and 0 and are passed to the fragment as-is.
        if (!(intent == null || intent.getData() == null)) {
            Uri data = intent.getData();
            // Each lambda is the failure handler passed for that parameter; all three wrappers end
            // in handleInvalidParams.
            this.commentId = com.drarevel.utils.MovieIntents.getLongParam(data, "commentId", () -> refreshContent());
            this.bookName = com.drarevel.utils.MovieIntents.getStringParam(data, "bookName", () -> reloadContent());
            this.bookId = com.drarevel.utils.MovieIntents.getLongParam(data, "bookId", () -> retryContent());
        }
        showReplyFragment();
    }

    /**
     * refreshContent, reloadContent and retryContent have the same body and differ only in their
     * patch keys.
     */
    private void refreshContent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "27b833e8f38f56a29f73470f043a95e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "27b833e8f38f56a29f73470f043a95e6");
        } else {
            handleInvalidParams();
        }
    }

    private void reloadContent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "9818e2ca660ae7207ecd39f65a60c5c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "9818e2ca660ae7207ecd39f65a60c5c6");
        } else {
            handleInvalidParams();
        }
    }

    private void retryContent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "5424b75c83611865a6cdab4c8974d302", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "5424b75c83611865a6cdab4c8974d302");
        } else {
            handleInvalidParams();
        }
    }

    private void showReplyFragment() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e8e001470ace3c54f095965d506123d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "e8e001470ace3c54f095965d506123d5");
            return;
        }
        this.replyFragment = new BookCommentReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("bookId", this.bookId);
        bundle.putLong("commentId", this.commentId);
        bundle.putBoolean("upInput", this.upInput);
        bundle.putString("bookName", this.bookName);
        bundle.putLong("userId", this.userId);
        bundle.putBoolean("showBook", this.showBook);
        this.replyFragment.setArguments(bundle);
        // replace swaps out whatever sits in content_layout, so only this fragment is shown there;
        // commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.replyFragment).commit();
    }

    @Override
    public void onBackPressed() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "53495b4f99f99b6aead288ac437de1ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "53495b4f99f99b6aead288ac437de1ec");
        } else {
            // Looks up the fragment now in content_layout rather than using replyFragment;
            // super.onBackPressed is never called, so when no fragment is found the back press
            // does nothing.
            BookCommentReplyFragment fragment = (BookCommentReplyFragment) getSupportFragmentManager().findFragmentById(R.id.content_layout);
            if (fragment != null) {
                fragment.finishActivity();
            }
        }
    }

    @Override
    public final void reload() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "06878a2be5aee3038020daccb51c6b8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "06878a2be5aee3038020daccb51c6b8f");
            return;
        }
        super.reload();
        // Uses the instance created in showReplyFragment, so it relies on onCreate having run
        // first.
        this.replyFragment.refresh();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] params = {intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0bd8f43bfa00856e14efab8480ff120a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0bd8f43bfa00856e14efab8480ff120a");
            return;
        }
        super.onNewIntent(intent);
        this.showBook = intent.getBooleanExtra("showBook", true);
        // recreate destroys and rebuilds the activity, so onCreate runs again and reads its values
        // from getIntent().
        recreate();
    }

    @Override
    public final String getPageName() {
        // isMajor comes from the isMajor extra, which defaults to false, so the second name is
        // used when the extra is missing.
        return this.isMajor ? "c_icee8137" : "c_ex45bjmk";
    }
}
