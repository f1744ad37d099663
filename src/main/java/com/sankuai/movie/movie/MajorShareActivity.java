/*
 * Hosts a full-screen share page for one movie comment. onCreate copies the movie id, the comment
 * JSON and the is_share_drop flag from the launching intent into a MajorShareFragment, which it
 * places in the empty layout's content container. The movie id and comment are kept in fields so
 * getPageParams can report them, parsing the comment to get its id. Each method first offers its
 * arguments to PatchProxy and returns the dispatched result when isSupport says so.
 */
package com.sankuai.movie.movie;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.sankuai.movie.provider.GsonProvider;

import java.util.Map;

public class MajorShareActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw comment JSON from the intent extras; it is null when the extra is absent.
     */
    public String comment;
    public long movieId;
    public ViewToImageShareFragment shareFragment;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80cc84d0c58cc39bc05d2ed4f4888acb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80cc84d0c58cc39bc05d2ed4f4888acb");
            return;
        }
        super.onCreate(bundle);
        getSupportActionBar().hide();
        if (getIntent() != null) {
            // Read straight from the intent and forwarded only when the fragment receives its
            // arguments.
            boolean booleanExtra = getIntent().getBooleanExtra("is_share_drop", false);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                this.movieId = extras.getLong("movieId", 0L);
                this.comment = extras.getString("comment", null);
                this.shareFragment = new MajorShareFragment();
                // A non-zero movie id and a non-empty comment are both needed; otherwise the
                // fragment is created but never attached, and only the empty layout is shown.
                if (!(this.movieId == 0 || TextUtils.isEmpty(this.comment))) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("movieId", this.movieId);
                    bundle2.putString("comment", this.comment);
                    bundle2.putBoolean("is_share_drop", booleanExtra);
                    this.shareFragment.setArguments(bundle2);
                    // commit() only schedules the transaction, so the content_layout container set
                    // by setContentView below exists by the time it runs.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.shareFragment).commit();
                }
                setContentView(R.layout.activity_empty);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ef2fc18ca4ab6fb39de2f4162426fba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ef2fc18ca4ab6fb39de2f4162426fba");
            return;
        }
        // Set before super.onBackPressed() finishes the activity, so a back press hands RESULT_OK
        // to the caller.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // commentId is an empty string when there is no comment; otherwise the comment JSON is
        // parsed with the shared Gson instance into MYMovieComment, and its id is boxed as a Long.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9083222ee634999a20c6dd3019e33e68", 4611686018427387904L) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9083222ee634999a20c6dd3019e33e68") : AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "commentId", TextUtils.isEmpty(this.comment) ? "" : Long.valueOf(GsonProvider.getInstance().get().fromJson(this.comment, MYMovieComment.class).id));
    }
}
