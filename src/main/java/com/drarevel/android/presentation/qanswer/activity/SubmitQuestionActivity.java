/*
 * Hosts the question editor for one movie. onCreate reads the movie id, question id and movie name
 * from the launching URI and shows a QuestionEditorView as presenter. On the first launch it also
 * opens a SubmitQuestionDialog, and a private SharedPreferences flag records this so later
 * launches skip it. The editor reports validity to onValidChanged, which enables and retitles the
 * single text menu item; tapping that item logs an event and calls the presenter's updateCounts.
 * onValidChanged uses submitMenuItem, which is set only in onCreateOptionsMenu.
 */
package com.drarevel.android.presentation.qanswer.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.drarevel.android.data.qanswer.syncdata.MovieMyAskSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.block.editor.AskAnswerEditor;
import com.drarevel.android.presentation.qanswer.dialog.SubmitQuestionDialog;
import com.drarevel.android.presentation.qanswer.editor.QuestionEditorView;
import com.drarevel.android.presentation.qanswer.util.QrCodeUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class SubmitQuestionActivity extends MovieCompatActivity implements AskAnswerEditor.OnValidChangeListener {
    // Robust hot-patch hook: when a patch is installed, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public long questionId;
    public String movieName;

    public MenuItem submitMenuItem;
    /**
     * Assigned in onCreate just before showFirstTimeDialog reads it; the preferences file and the
     * boolean key share the same name.
     */
    public SharedPreferences preferences;

    public QuestionEditorView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = SubmitQuestionActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3778325)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3778325);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without a data URI the ids stay 0 and movieName stays null.
        if (this.getIntent() != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // parseLong throws NumberFormatException when movieId or questionId is missing or not
            // numeric; movieName may be absent.
            this.movieId = Long.parseLong(data.getQueryParameter("movieId"));
            this.movieName = data.getQueryParameter("movieName");
            this.questionId = Long.parseLong(data.getQueryParameter("questionId"));
        }
        getSupportActionBar().setTitle("发布问题");
        // The name is wrapped in 《》 brackets; a null name gives "《》" alone.
        getSupportActionBar().setSubtitle("《" + (movieName != null ? movieName : "") + "》");
        this.presenter = new QuestionEditorView(this, this, movieId, questionId);
        setContentView(this.presenter);
        // preferences must be assigned before showFirstTimeDialog runs, because that method reads
        // it without a null check.
        preferences = getSharedPreferences("key_submit_question_dialog_status", MODE_PRIVATE);
        showFirstTimeDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect changeQuickRedirect = SubmitQuestionActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11204683)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11204683)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.drarevel_qanswer_activity_menu_text, menu);
        this.submitMenuItem = menu.findItem(R.id.action_text);
        // The item starts disabled and is enabled only by onValidChanged(true).
        this.submitMenuItem.setEnabled(false);

        // Synced ask data keyed by the question id as a string; a non-null str keeps the item
        // disabled.
        MovieMyAskSyncData movieMyAskSyncData = SyncManager.getInstance(this).getData(MovieMyAskSyncData.class, String.valueOf(this.questionId));

        if ((movieMyAskSyncData != null ? movieMyAskSyncData.str : null) != null) {
            this.submitMenuItem.setEnabled(false);
        }
        // Starts with getSubmitText(), the same title onValidChanged restores for invalid input.
        this.submitMenuItem.setTitle(QrCodeUtils.getSubmitText());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect = SubmitQuestionActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1856800)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1856800)).booleanValue();
        }
        // Only the submit item is handled; all other items go to the superclass.
        if (item.getItemId() == R.id.action_text) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("movieId", this.movieId);
            ServiceLoaderFacade.load(this, IAnalyseClient.class).logMge("b_g949d5gb", hashMap);
            // Unlike the answer screen, only the movie and question ids are passed to the
            // presenter.
            this.presenter.updateCounts(this.movieId, this.questionId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onValidChanged(boolean valid) {
        // The conditional has type byte, so the array holds a boxed Byte of 1 or 0 for the patch
        // dispatch.
        Object[] objArr = {valid ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = SubmitQuestionActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6047288)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6047288);
            return;
        }
        // Valid input enables the item with a fixed title; invalid input disables it and restores
        // getSubmitText().
        this.submitMenuItem.setEnabled(valid);
        if (!valid) {
            this.submitMenuItem.setTitle(QrCodeUtils.getSubmitText());
        } else {
            this.submitMenuItem.setTitle("提交");
        }
    }

    @Override
    public final String getPageName() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SubmitQuestionActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6529303)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6529303);
        }
        return "c_7uifk7j1";
    }

    private void showFirstTimeDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SubmitQuestionActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7932077)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7932077);
            return;
        }
        // The flag defaults to false, so the dialog appears on a fresh install or after app data
        // is cleared.
        boolean dialogShown = preferences.getBoolean("key_submit_question_dialog_status", false);
        if (!dialogShown) {
            // The dialog is shown before the flag is written. apply() updates the in-memory
            // preferences at once and writes to disk asynchronously, so a relaunch in the same
            // process already sees true.
            showSubmitDialog();
            preferences.edit().putBoolean("key_submit_question_dialog_status", true).apply();
        }
    }

    private void showSubmitDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SubmitQuestionActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12074605)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12074605);
            return;
        }

        // The dialog impression is logged without parameters before the dialog is shown.
        ServiceLoaderFacade.load(this, IAnalyseClient.class).logMge("b_rrfmx35s");

        // The fragment tag names this dialog within the support fragment manager.
        SubmitQuestionDialog.newInstance().show(getSupportFragmentManager(), "SubmitQuestionDialogFragment");
    }

}
