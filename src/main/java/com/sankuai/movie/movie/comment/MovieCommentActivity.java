/*
 * Runs a paged screen for writing comments on a list of movies passed in the launch Intent.
 * launchCommentActivity packs an UnCommentMovies extra; onCreate reads it back, builds a
 * CmtMoviePagerAdapter from its movies and registers commentReceiver. Length broadcasts drive
 * updateCommentLength, which sets the hint text and enables or disables sending. Result broadcasts
 * drive handleSendResult, which shows a tip and, 3 seconds later, hides it, pages forward or
 * finishes. currentPosition, kept current by onPageSelected, is what every click and result
 * handler uses to ask the adapter about the page on screen. Most methods first ask PatchProxy
 * whether to hand the call to accessDispatch instead of running their own body.
 */
package com.sankuai.movie.movie.comment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.events.adapter.model.CommentModel;
import com.drarevel.rest.model.comment.UnCommentMovies;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.comment.adapter.CmtMoviePagerAdapter;

import java.util.HashMap;

public class MovieCommentActivity extends DrareVelBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Passed, with a numeric id per method, to PatchProxy.isSupport and accessDispatch by the
     * methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView inputTipView;
    public Button sendButton;
    public TextView nextMovieView;
    public View sendTipLayout;
    public TextView sendTipView;
    public ViewPager viewPager;
    public CmtMoviePagerAdapter pagerAdapter;
    /**
     * Index of the page on screen; set to 0 by the constructor and afterwards only by
     * onPageSelected, so it lags behind any setCurrentItem call until that callback fires.
     */
    public int currentPosition;
    /**
     * Dispatches on the action alone: a length broadcast with no count is read as 0, which clears
     * the hint and disables send, and a result broadcast with no flag is read as a failure.
     */
    public final BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CommentModel.COMM_TEXT_LEN_TIP.equals(intent.getAction())) {
                MovieCommentActivity.this.updateCommentLength(intent.getIntExtra("commentTextLen", 0));
            } else if (CommentModel.COMM_RESULT_ACTION.equals(intent.getAction())) {
                MovieCommentActivity.updateSendResult(MovieCommentActivity.this, intent.getBooleanExtra("comment_result", false));
            }
        }
    };
    public MovieCommentActivity(){
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6312240)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6312240);
            return;
        }
        this.currentPosition = 0;
    }
    /**
     * onCreate reads this extra back with getSerializableExtra under the same "comment_movie" key.
     */
    public static void launchCommentActivity(Activity activity, UnCommentMovies unCommentMovies){
        Object[] objArr = {activity, unCommentMovies};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The check is inverted compared with the other methods: the body runs when no patch is
        // present, otherwise the call is dispatched.
        if (!PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 6914635)) {
            Intent intent = new Intent(activity, MovieCommentActivity.class);
            intent.putExtra("comment_movie", unCommentMovies);
            activity.startActivity(intent);
            return;
        }
        PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 6914635);
    }
    @Override
    public void onCreate(Bundle bundle){
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4763584)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4763584);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_movie_comment);
        this.viewPager = (ViewPager) findViewById(R.id.rcl_cmt_movies);
        findViewById(R.id.tv_cancel_comment).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_next_cmt_movie);
        this.nextMovieView = textView;
        textView.setOnClickListener(this);
        this.sendTipLayout = findViewById(R.id.ll_comment_send_tip);
        this.sendTipView = (TextView) findViewById(R.id.tv_comment_send_tip);
        this.inputTipView = (TextView) findViewById(R.id.text_input_comment_tip);
        Button button = (Button) findViewById(R.id.btn_send_comment);
        this.sendButton = button;
        button.setOnClickListener(this);
        // Sending stays disabled and the hint empty until the first length broadcast arrives.
        this.sendButton.setEnabled(false);
        this.inputTipView.setText("");
        this.sendButton.setEnabled(false);
        UnCommentMovies unCommentMovies = null;
        Intent intent = getIntent();
        // The adapter is built only if there is an Intent, it has the extra, and the extra is
        // non-null. Otherwise pagerAdapter stays null, no page listener or receiver is added, and
        // the pager stays empty.
        if (!(intent == null || !getIntent().hasExtra("comment_movie") || (unCommentMovies = (UnCommentMovies) getIntent().getSerializableExtra("comment_movie")) == null)) {
            this.pagerAdapter = new CmtMoviePagerAdapter(getSupportFragmentManager(), unCommentMovies.movies);
            this.viewPager.setAdapter(this.pagerAdapter);
            // Registered after setAdapter so that later page changes update currentPosition and
            // the button label.
            this.viewPager.addOnPageChangeListener(this);
            // Sets the label for page 0, since onPageSelected is not called for the initial page.
            updateSendButton();
            // CmtMovieFragment reports length changes and send results as local broadcasts; the
            // receiver is unregistered in onDestroy.
            IntentFilter filter = new IntentFilter(CommentModel.COMM_TEXT_LEN_TIP);
            filter.addAction(CommentModel.COMM_RESULT_ACTION);
            LocalBroadcastManager.getInstance(this).registerReceiver(this.commentReceiver, filter);
        }
    }
    @Override
    public void onDestroy(){
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1199243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1199243);
            return;
        }
        // Unregistered before super.onDestroy so no broadcast reaches a destroyed activity's
        // views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.commentReceiver);
        super.onDestroy();
    }
    @Override
    public void onClick(View view){
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9804140)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9804140);
        } else if (view.getId() == R.id.tv_cancel_comment) {
            // A movie id of -1 fails the j > 0 test in logClickEvent, so the cancel event is
            // reported without a movieId parameter.
            logClickEvent(-1, "b_movie_1ewv9rso_mc");
            finish();
        } else {
            if (view.getId() == R.id.tv_next_cmt_movie) {
                // The value from getDataForIndex for the page on screen is logged as movieId when
                // it is positive.
                logClickEvent(pagerAdapter.getDataForIndex(this.currentPosition), "b_movie_r87jovuu_mc");
                if (this.pagerAdapter.hasNext(this.currentPosition)) {
                    updateSendButton();
                    // Moving the pager fires onPageSelected, which updates currentPosition,
                    // relabels the button and resets the hint. On the last page the activity
                    // finishes instead.
                    this.viewPager.setCurrentItem(this.currentPosition + 1);
                    return;
                }
                finish();
                return;
            }
            if (view.getId() == R.id.btn_send_comment) {
                logClickEvent(pagerAdapter.getDataForIndex(this.currentPosition), "b_movie_dzrrh4um_mc");
                // The UI is left unchanged here; the outcome is handled only when a result
                // broadcast reaches handleSendResult.
                this.pagerAdapter.send(this.currentPosition);
            }
        }
    }
    /**
     * The label depends only on hasNext for currentPosition: cmt_movie_send_on while more pages
     * follow, cmt_movie_send on the last one.
     */
    private void updateSendButton(){
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8649695)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8649695);
        } else if (!this.pagerAdapter.hasNext(this.currentPosition)) {
            this.sendButton.setText(getString(R.string.cmt_movie_send));
        } else {
            this.sendButton.setText(getString(R.string.cmt_movie_send_on));
        }
    }
    @Override
    public void onPageSelected(int i){
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8864111)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8864111);
            return;
        }
        // Each newly selected page starts with an empty hint and a disabled send button, even if
        // text was already typed on it, until the next length broadcast.
        this.currentPosition = i;
        updateSendButton();
        this.inputTipView.setText("");
        this.sendButton.setEnabled(false);
    }
    private void handleSendResult(boolean z){
        // Booleans are boxed as bytes (1 or 0) in the argument array passed to PatchProxy.
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5751008)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5751008);
            return;
        }
        // On failure the user stays on the page; the hasNext argument is ignored there, because
        // showSendTip reads its third flag only on success. A success either pages forward or, on
        // the last page, finishes.
        if (!z) {
            showSendTip(getString(R.string.cmt_movie_send_fail), false, this.pagerAdapter.hasNext(this.currentPosition));
        } else if (pagerAdapter.hasNext(this.currentPosition)) {
            showSendTip(getString(R.string.cmt_movie_send_success_next), true, true);
        } else {
            showSendTip(getString(R.string.cmt_movie_send_success), true, false);
        }
    }
    /**
     * str is the tip text, z marks success and z2 asks to advance. Each branch posts its follow-up
     * 3000 ms later and leaves the tip visible until then.
     */
    private void showSendTip(String str, boolean z, boolean z2){
        Object[] objArr = {str, z ? (byte) 1 : (byte) 0, z2 ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1692505)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1692505);
            return;
        }
        this.sendTipView.setText(str);
        this.sendTipLayout.setVisibility(View.VISIBLE);
        if (!z) {
            // A failure tip only hides again; the page and the send button stay as they were.
            this.sendTipLayout.postDelayed(this::hideSendTip, 3000);
        } else if (z2) {
            this.sendTipLayout.postDelayed(this::hideSendTipAndNext, 3000);
        } else {
            // Posted on sendTipView rather than sendTipLayout; both views run the finish on the
            // same main thread after the delay.
            this.sendTipView.postDelayed(this::closeActivity, 3000);
        }
    }
    private void hideSendTip(){
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 466753)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 466753);
            return;
        }
        this.sendTipLayout.setVisibility(View.GONE);
    }
    private void hideSendTipAndNext(){
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4695788)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4695788);
            return;
        }
        this.sendTipLayout.setVisibility(View.GONE);
        // Reads currentPosition when the delayed call runs, so it advances exactly one page from
        // wherever the pager is at that moment.
        this.viewPager.setCurrentItem(this.currentPosition + 1);
    }
    private void closeActivity(){
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8952491)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8952491);
        } else {
            finish();
        }
    }
    /**
     * Static bridges into the private methods; the bridges have no PatchProxy check of their own,
     * only the target method does. commentReceiver reaches handleSendResult and
     * updateCommentLength through these.
     */
    public static void hideTip(MovieCommentActivity movieCommentActivity){
        movieCommentActivity.hideSendTip();
    }
    public static void closeActivityOf(MovieCommentActivity movieCommentActivity){
        movieCommentActivity.closeActivity();
    }
    public static void hideSendTipAndNext(MovieCommentActivity movieCommentActivity){
        movieCommentActivity.hideSendTipAndNext();
    }
    public static void updateSendResult(MovieCommentActivity movieCommentActivity, boolean z){
        movieCommentActivity.handleSendResult(z);
    }
    public static void updateCommentLength(MovieCommentActivity movieCommentActivity, int i){
        movieCommentActivity.updateCommentLength(i);
    }
    // A comment needs 6 to 299 characters; the remaining count shows from 250 on.
    private void updateCommentLength(int i){
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1252972)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1252972);
            return;
        }
        // Worked cases: i = 3 shows "3" (6 − 3) in the less-6 hint and keeps send off; i = 100
        // clears the hint and enables send; i = 270 shows "30" (300 − 270) with send on; i = 305
        // shows "5" (305 − 300) in the over-300 hint with send off.
        if (i == 0) {
            this.inputTipView.setText("");
            this.sendButton.setEnabled(false);
        } else if (i < 6) {
            this.inputTipView.setText(buildHighlightedText(Integer.toString(6 - i), String.format(getString(R.string.cmt_movie_ch_num_less_6), new Object[]{Integer.valueOf(6 - i)})));
            this.sendButton.setEnabled(false);
        } else if (i < 250) {
            this.inputTipView.setText("");
            this.sendButton.setEnabled(true);
        } else if (i < 300) {
            this.inputTipView.setText(buildHighlightedText(Integer.toString(300 - i), String.format(getString(R.string.cmt_movie_ch_num_less_300), new Object[]{Integer.valueOf(300 - i)})));
            this.sendButton.setEnabled(true);
        } else {
            this.inputTipView.setText(buildHighlightedText(Integer.toString(i - 300), String.format(getString(R.string.cmt_movie_ch_num_more_300), new Object[]{Integer.valueOf(i - 300)})));
            this.sendButton.setEnabled(false);
        }
    }
    /**
     * Colours str2 in three spans split around the first occurrence of str: the text before it
     * grey, str itself in cmt_text_len_color, and the rest grey. For example, "12" at index 5 of a
     * 20-character message gives spans [0,5), [5,7) and [7,20). str must occur in str2, because
     * indexOf returning -1 would produce an invalid span range.
     */
    private SpannableString buildHighlightedText(String str, String str2){
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4543463)) {
            return (SpannableString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4543463);
        }
        SpannableString spannableString = new SpannableString(str2);
        spannableString.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.trans_999999)), 0, str2.indexOf(str), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.cmt_text_len_color)), str2.indexOf(str), str2.indexOf(str) + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.trans_999999)), str2.indexOf(str) + str.length(), str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    private void logClickEvent(long j, String str){
        Object[] objArr = {Long.valueOf(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15922525)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15922525);
            return;
        }
        try {
            AnalyseEvent mge = AnalyseManager.newEvent();
            // Uses the same page id that getCid returns, so click events are tied to this screen.
            mge.cid = "c_movie_ns8ea1j2";
            if (!TextUtils.isEmpty(str)) {
                mge.bid = str;
            }
            // Only positive ids are attached, so the -1 from cancel adds no movieId. The params
            // map is created on first use.
            if (j > 0) {
                if (mge.params == null) {
                    mge.params = new HashMap(1);
                }
                mge.params.put("movieId", Long.valueOf(j));
            }
            AnalyseManager.report(mge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public final String getCid(){
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3099966)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3099966);
        }
        return "c_movie_ns8ea1j2";
    }
    @Override
    public void onPageScrolled(int i, float f, int i2){
    }
    @Override
    public void onPageScrollStateChanged(int i){
    }
}
