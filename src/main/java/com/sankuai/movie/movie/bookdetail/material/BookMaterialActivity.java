/*
 * Shows a book's material screen with a white window background, the title 书籍资料 and a
 * BookMaterialFragment that receives only the bookId. The data Uri supplies bookId and bookName,
 * and a failure on either goes through retryContent or reloadContent to showExceptionPage. Without
 * a data Uri, neither the title nor the content view is set.
 */
package com.sankuai.movie.movie.bookdetail.material;

import android.net.Uri;
import android.os.Bundle;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class BookMaterialActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] params = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "787e677a9e42b8f7d11f82616bcae1bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "787e677a9e42b8f7d11f82616bcae1bd");
            return;
        }
        super.onCreate(bundle);
        getWindow().setBackgroundDrawableResource(R.color.hex_ffffff);
        Uri data = getIntent().getData();
        if (data != null) {
            // A missing or invalid value goes to retryContent, which shows the exception page.
            long bookId = MovieIntents.getLongParam(data, "bookId", () -> retryContent());
            // The name is read only so that an invalid value shows the exception page. The
            // result is discarded.
            MovieIntents.getStringParam(data, "bookName", () -> reloadContent());
            // The title is set before setContentView; both happen only after the Uri has been
            // parsed.
            getSupportActionBar().setTitle("书籍资料");
            setContentView(R.layout.activity_empty);
            // A bookId of 0 adds no fragment, which leaves the empty layout.
            if (bookId != 0) {
                Bundle fragmentArgs = new Bundle();
                fragmentArgs.putLong("bookId", bookId);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, BookMaterialFragment.newInstance(fragmentArgs)).commit();
            }
        }
    }

    /**
     * Both wrappers have the same body and show the exception page unless a patch redirect takes
     * the call.
     */
    private void retryContent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c3507b8f2bae5e7e74034c7a47c69b42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c3507b8f2bae5e7e74034c7a47c69b42");
        } else {
            showExceptionPage();
        }
    }

    private void reloadContent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a652cf3e07a6a47624f04a732be3451a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a652cf3e07a6a47624f04a732be3451a");
        } else {
            showExceptionPage();
        }
    }

    @Override
    public final String getPageName() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Returns the fixed page name unless a patch redirect supplies another.
        return PatchProxy.isSupport(params, this, redirect, false, "5a7e17a07468b8931ac445848bd7d19d", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "5a7e17a07468b8931ac445848bd7d19d") : "c_oddd7pbu";
    }
}
