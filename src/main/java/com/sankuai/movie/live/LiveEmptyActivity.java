/*
 * Acts as a blank pass-through screen. It reads the jumpurl query parameter from the launching
 * intent's data URI and hands it to LiveJumper, with itself as the callback. The activity finishes
 * when that callback arrives, and it ignores the Boolean, so success and failure both close it.
 */
package com.sankuai.movie.live;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * 实现跳转，在回调之后结束Activity
 */
public class LiveEmptyActivity extends FragmentActivity implements Action1<Boolean> {

    /**
     * Read by each PatchProxy guard in this class; when a patch applies, the call is dispatched to
     * it and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveEmptyActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40d6e9f7f4b46c18fd77ce80071af16a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40d6e9f7f4b46c18fd77ce80071af16a", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void call(Boolean success) {
        closeOnResult(success);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "29ea9d78f95ca1868de83b90c444fe74", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "29ea9d78f95ca1868de83b90c444fe74", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String url = null;
        if (data != null) {
            // url stays null when the intent has no data URI or the URI has no jumpurl parameter,
            // and it is passed on unchanged either way.
            url = data.getQueryParameter("jumpurl");
        }
        // The activity is both the context and the Action1 callback, so LiveJumper's reply comes
        // back through call() and ends in finish().
        LiveJumper.jump(this, url, this);
    }

    private void closeOnResult(Boolean success) {
        if (PatchProxy.isSupport(new Object[]{success}, this, changeQuickRedirect, false, "453880d0978c4bd44907a895ef671558", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{success}, this, changeQuickRedirect, false, "453880d0978c4bd44907a895ef671558", new Class[]{Boolean.class}, Void.TYPE);
        } else {
            finish();
        }
    }
}
