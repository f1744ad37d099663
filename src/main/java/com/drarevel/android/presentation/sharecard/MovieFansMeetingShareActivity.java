/*
 * Opens a fans-meeting share card identified by a seqNo. onCreate first looks for seqNo in the
 * data URI's query, and if that is empty it uses a seqNo string extra. It puts
 * MovieFansMeetingShareFragment into sc_container only when a non-empty value was found, so
 * otherwise the screen stays empty.
 */
package com.drarevel.android.presentation.sharecard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.sharecard.impl.MovieFansMeetingShareFragment;
import com.drarevel.android.presentation.sharecard.utils.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFansMeetingShareActivity extends MovieCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch handles this method id, the patch runs instead and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8623612)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8623612);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(com.drarevel.android.presentation.R.layout.drarevel_sc_empty);
        Intent intent = getIntent();
        String seqNo = null;
        Uri uri = intent.getData();
        if (uri != null) {
            // The empty default makes a missing query parameter count as absent, so the extra
            // fallback below runs.
            seqNo = UriParams.getQueryParam(uri, "", "seqNo");
        }
        if (TextUtils.isEmpty(seqNo)) {
            seqNo = intent.getStringExtra("seqNo");
        }
        if (!TextUtils.isEmpty(seqNo)) {
            MovieFansMeetingShareFragment fragment = MovieFansMeetingShareFragment.newInstance(seqNo);
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, fragment).commitNow();
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2561561)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2561561);
        }
        // The page name is this class's fully qualified name rather than a fixed page id.
        return getClass().getName();
    }
}
