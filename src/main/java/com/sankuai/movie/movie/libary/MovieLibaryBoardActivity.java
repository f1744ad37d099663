/*
 * Opens a screen for one board: newIntent packs a board id and title into an Intent, and onCreate
 * reads them back, shows the title and places a MovieLibaryBoardFragment for that id into the
 * content layout.
 */
package com.sankuai.movie.movie.libary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class MovieLibaryBoardActivity extends DrareVelBaseActivity {

    /**
     * Checked at the start of each method; when PatchProxy reports support for the call, the call
     * is dispatched through it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the "board_id" extra in onCreate; it is 0 when the extra is absent.
     */
    public int boardId;

    public String boardTitle;

    /**
     * The extra keys written here must match the ones onCreate reads, or the board id falls back
     * to 0 and the title to null.
     */
    public static Intent newIntent(Context context, int i, String str) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i), str}, null, changeQuickRedirect, true, "e24974f9d804fb5750dbded074dda432", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Integer(i), str}, null, changeQuickRedirect, true, "e24974f9d804fb5750dbded074dda432");
        }
        Intent intent = new Intent(context, MovieLibaryBoardActivity.class);
        intent.putExtra("board_id", i);
        intent.putExtra("board_title", str);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "79d90c7295755d8df6b2faf1953113e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "79d90c7295755d8df6b2faf1953113e1");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        this.boardId = intent.getIntExtra("board_id", 0);
        this.boardTitle = intent.getStringExtra("board_title");
        // A null or empty title is replaced with an empty string, so setTitle never receives null.
        setTitle(TextUtils.isEmpty(this.boardTitle) ? "" : this.boardTitle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_layout, MovieLibaryBoardFragment.newInstance(this.boardId));
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, so the fragment can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
}
