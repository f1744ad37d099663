/*
 * Hosts the short-comment edit fragment for one movie and guards leaving it. initFragment reads
 * the movie id and an optional numeric from value from the launching URI, plus comment text from
 * an intent extra, and installs CommentEditFragment; it finishes the activity when the id isn't
 * positive or parsing fails. onBackPressed first closes the soft keyboard and re-runs itself
 * through a delayed Runnable. It then asks before discarding score or text changes, and saves a
 * draft to CommentDraftStore on exit.
 */
package com.drarevel.android.presentation.comment;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑页
 */
public class MYEditShortCommentActivity extends MovieCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;

    /**
     * Tag the fragment is added under: the fragment class's full name.
     */
    public static final String fragmentTag = CommentEditFragment.class.getName();
    public CommentEditFragment editFragment;

    public Handler handler;
    public Runnable exitRunnable;
    /**
     * Set while exitRunnable is queued, so repeated presses with the keyboard open post it only
     * once; cleared when a press finds the keyboard hidden.
     */
    public boolean backPressPending;

    public MYEditShortCommentActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9608960)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9608960);
            return;
        }
        // Re-enters onBackPressed after the keyboard has had time to close, so a single press both
        // hides the keyboard and then continues the exit.
        exitRunnable = new Runnable() {
            @Override
            public final void run() {
                onBackPressed();
            }
        };
        backPressPending = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13313668)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13313668);
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drarevel_mc_empty);

        getSupportActionBar().hide();

        handler = new Handler();

        initFragment();
    }

    private void initFragment() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 296061)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 296061);
            return;
        }
        try {
            Uri uri = getIntent().getData();
            // Without a URI the method returns without finishing, leaving the activity open with
            // an empty container.
            if (uri == null) return;

            // Passes four parameter names and a default of 0L; a result of 0 or below closes the
            // page.
            movieId = UriParamUtils.getLongParam(uri, 0L, new String[]{"movieId", "movie_id", "mid", "movieid"});
            if (movieId <= 0) {
                finish();
                return;
            }
            String from = uri.getQueryParameter("from");

            // A non-numeric from value makes parseInt throw, which the catch turns into finish();
            // an absent one becomes 0.
            int fromInt = from != null ? Integer.parseInt(from) : 0;
            String content = getIntent().getStringExtra("comment");
            editFragment = CommentEditFragment.newInstance(movieId, fromInt, content);
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved, instead of throwing.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mc_container, editFragment, fragmentTag)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2002160)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2002160);
            return;
        }
        super.onDestroy();
        // Removes a queued exitRunnable so onBackPressed isn't run after the activity is
        // destroyed.
        handler.removeCallbacks(exitRunnable);
    }

    @Override
    public void onBackPressed() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16527752)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16527752);
            return;
        }
        // The first press with the keyboard open sets the flag, posts exitRunnable for 100ms and
        // hides the keyboard. When the runnable fires with the keyboard gone, the flag is cleared
        // and the exit below runs. A press while the flag is set only hides the keyboard again.
        if (KeyboardUtils.isKeyboardVisible(this)) {
            if (!backPressPending) {
                int delayMills = 100;
                backPressPending = true;
                handler.postDelayed(exitRunnable, delayMills);
            }
            KeyboardUtils.hideKeyboard(findViewById(R.id.mc_container));
            return;
        }

        backPressPending = false;
        final CommentDraftStore draftStore = CommentDraftStore.getInstance(this);
        // Only a score or content change brings up the confirm dialog. Exit records an event, sets
        // result 3, saves the draft and finishes; cancel only records an event and keeps editing.
        if (editFragment != null && (editFragment.hasScoreChanged() || editFragment.hasContentChanged())) {
            new AlertDialog.Builder(this)
                    .setMessage("要退出当前编辑吗？")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            trackEvent("b_9h7x7ziv");
                            setResult(3);
                            //保存草稿
                            draftStore.saveDraft(MYEditShortCommentActivity.this.editFragment.getDraftComment());
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            trackEvent("b_gbwqtapc");
                        }
                    }).show();
            return;
        }
        // With nothing changed, the page still returns result 3 and saves any non-null draft
        // before the default back handling runs.
        setResult(3);
        //保存草稿
        if (editFragment != null && editFragment.getDraftComment() != null) {
            draftStore.saveDraft(editFragment.getDraftComment());
        }
        super.onBackPressed();
    }

    private void trackEvent(String id) {
        if(PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 8426567)){
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 8426567);
            return;
        }
        // Sends one click event under this page's name, with the movie id as its only parameter,
        // through the IAnalyseClient that ServiceLoaderFacade loads.
        Map<String, Object> val = new HashMap<>(2);
        val.put("movie_id", movieId);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_kxoijeaa")
                .setPageId(id)
                .setParams(val)
                .setLegacyEventName("click").build();

        ServiceLoaderFacade
                .load(getApplicationContext(), IAnalyseClient.class)
                .advancedLogMge(event);
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 399263)){
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 399263);
        }
        Map<String, Object> val = new HashMap<>(2);
        val.put("movie_id", movieId);
        return val;
    }

    @Override
    public final String getPageName() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15363387)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15363387);
        }
        return "c_kxoijeaa";
    }

}
