/*
 * Hosts the answer editor for one question. onCreate reads the movie, question and answer ids and
 * the question and draft answer text from the launching URI's query parameters, then builds a
 * QuestionInputLayout that it both shows and keeps as presenter. This activity is the layout's
 * validity listener, so onValidChanged switches the single text menu item between enabled and
 * disabled. Tapping that item logs an analytics event with the movie id and hands the three ids to
 * the presenter's updateCounts. onValidChanged uses submitMenuItem, which is set only in
 * onCreateOptionsMenu, so the menu must exist before validity changes arrive.
 */
package com.drarevel.android.presentation.qanswer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.drarevel.android.data.qanswer.syncdata.MovieMyAnswerSyncdata;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.block.editor.AskAnswerEditor;
import com.drarevel.android.presentation.qanswer.input.QuestionInputLayout;
import com.drarevel.android.presentation.qanswer.util.QrCodeUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class SubmitAnswerActivity extends MovieCompatActivity implements AskAnswerEditor.OnValidChangeListener{
    // Robust hot-patch hook: when a patch is installed, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public long questionId;
    /**
     * Holds 0 when the URI has no answerId parameter or an empty one, otherwise the parsed value.
     */
    public long answerId;
    public String question;
    public String answer;

    public MenuItem submitMenuItem;

    public QuestionInputLayout presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each method first offers its arguments to PatchProxy under a fixed method id; when a
        // patch claims that id, the patched code runs and the body below is skipped.
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = SubmitAnswerActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7750673)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7750673);
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without a data URI every field keeps its default: the ids stay 0, and question and
        // answer stay null.
        if (intent != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // parseLong throws NumberFormatException when movieId or questionId is missing or not
            // numeric, so both parameters are required.
            this.movieId = Long.parseLong(data.getQueryParameter("movieId"));
            this.questionId = Long.parseLong(data.getQueryParameter("questionId"));
            String queryParameter = data.getQueryParameter("answerId");
            // answerId is optional: an empty "answerId=" yields 0, while "answerId=42" yields 42.
            if (!TextUtils.isEmpty(queryParameter)) {
                this.answerId = Long.parseLong(queryParameter);
            } else {
                this.answerId = 0;
            }
            this.question = data.getQueryParameter("question");
            // A missing answer parameter becomes an empty string, so the layout gets non-null text
            // whenever a URI was present.
            this.answer = data.getQueryParameter("answer") == null ? "" : data.getQueryParameter("answer");
        }
        getSupportActionBar().setTitle("发布回答");
        String subtitle = "";
        // A null or empty question leaves the subtitle as an empty string.
        if (!TextUtils.isEmpty(this.question)) {
            subtitle = this.question;
        }
        getSupportActionBar().setSubtitle(subtitle);
        // This activity, which implements OnValidChangeListener, is passed as the first two
        // arguments, along with the parsed ids and texts.
        QuestionInputLayout questionInputLayout = new QuestionInputLayout(this, this, this.movieId, this.questionId, this.answerId, this.question, this.answer);
        this.presenter = questionInputLayout;
        setContentView(questionInputLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect changeQuickRedirect = SubmitAnswerActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1448672)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1448672)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.drarevel_qanswer_activity_menu_text, menu);
        this.submitMenuItem = menu.findItem(R.id.action_text);
        // The item starts disabled and is enabled only by onValidChanged(true).
        this.submitMenuItem.setEnabled(false);
        // Looks up locally synced data keyed by the question id as a string; a non-null str keeps
        // the item disabled.
        MovieMyAnswerSyncdata movieMyAnswerSyncdata = SyncManager.getInstance(this).getData(MovieMyAnswerSyncdata.class, String.valueOf(this.questionId));
        if ((movieMyAnswerSyncdata != null ? movieMyAnswerSyncdata.str : null) != null) {
            this.submitMenuItem.setEnabled(false);
        }

        // This initial title comes from the same QrCodeUtils.getSubmitText() that onValidChanged
        // restores whenever the input turns invalid.
        this.submitMenuItem.setTitle(QrCodeUtils.getSubmitText());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect = SubmitAnswerActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5594864)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5594864)).booleanValue();
        }
        // Only the submit item is handled here; every other item falls through to the superclass.
        if (menuItem.getItemId() == R.id.action_text) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("movieId", this.movieId);
            ServiceLoaderFacade.load(this, IAnalyseClient.class).logMge("b_kh82ctja", hashMap);
            // Submission is delegated to the presenter using the ids parsed in onCreate; returning
            // true marks the event as consumed.
            this.presenter.updateCounts(this.movieId, this.questionId, this.answerId);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final String getPageName() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SubmitAnswerActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11394651)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11394651);
        }
        return "c_k4msxlez";
    }

    @Override
    public final void onValidChanged(boolean valid) {
        // The boolean is boxed as a byte, 1 or 0, for the patch dispatch.
        Object[] objArr = {Byte.valueOf(valid ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = SubmitAnswerActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15293321)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15293321);
            return;
        }
        // true enables the item with a fixed title; false disables it and shows getSubmitText()
        // again.
        this.submitMenuItem.setEnabled(valid);
        if (!valid) {
            this.submitMenuItem.setTitle(QrCodeUtils.getSubmitText());
        } else {
            this.submitMenuItem.setTitle("提交");
        }
    }
}
