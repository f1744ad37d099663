/*
 * Wraps an AlertDialog so that showing it is put off by a short delay on the main thread, and
 * skipped if the dialog is already visible, already queued, or its activity is finishing or gone.
 * show() posts a delayed message and the handler shows the dialog when that message arrives.
 * dismiss() removes any queued message before hiding the dialog, so a dismiss within the delay
 * means the dialog never appears. The nested Builder's factory picks a layout style from an
 * integer type and builds the content into a LinearLayout. setContent can append a text line
 * before build() creates the dialog and passes in the activity that the handler reads.
 */
package com.meituan.android.yoda.widget.tool;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;

import java.lang.ref.WeakReference;

public final class ProgressDialog {
    public static final int STYLE_HORIZONTAL = 0; // Horizontal progress dialog
    public static final int STYLE_IOS = 1; // IOS style progress dialog
    public static final int MSG_SHOW_PROGRESS_DIALOG = 11; // show progress dialog
    /**
     * Milliseconds, since it is passed straight to sendMessageDelayed.
     */
    public static final int TIME_DELAYED = 100; // delay show progress dialog
    public AlertDialog mAlertDialog; // Alert Dialog
    public WeakReference<Activity> mActivityWeakReference;

    // Handler
    public Handler mHandler = new Handler(Looper.getMainLooper()) {

        // Runs on the main looper, so the dialog is shown on the UI thread even if show() was
        // called from another thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PROGRESS_DIALOG:
                    // Checked again because the dialog may have become visible by other means
                    // during the delay.
                    if (isShowing()) { // already showing
                        return;
                    }
                    try {
                        Activity activity = mActivityWeakReference.get();
                        // Showing a window on a finishing or collected activity fails with a
                        // window token error, so the show is skipped; any exception that still
                        // arises is caught and printed.
                        if (activity != null && !ViewUtil.isActivityFinishing(activity)) {
                            mAlertDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Used by Builder.build(), which is the path that supplies the activity the handler checks.
     */
    private ProgressDialog(AlertDialog dialog, Activity activity) {
        this(dialog);
        //使用WeakReference防止产生内存泄漏
        mActivityWeakReference = new WeakReference<>(activity);
    }

    public ProgressDialog(AlertDialog dialog) {
        mAlertDialog = dialog;
        // Touches outside the dialog do not cancel it, but the builders' setCancelable(true) still
        // lets the back key close it.
        mAlertDialog.setCanceledOnTouchOutside(false);
    }

    // judge being showing
    public final boolean isShowing() {
        return mAlertDialog.isShowing();
    }

    // show
    public final void show() {
        // The queued-message check stops repeat calls from stacking up: two show() calls 50 ms
        // apart leave one message, and the dialog shows once.
        if (isShowing() || mHandler.hasMessages(MSG_SHOW_PROGRESS_DIALOG)) { // already show
            return;
        }
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SHOW_PROGRESS_DIALOG), TIME_DELAYED);
    }

    // dismiss
    public final boolean dismiss() {
        // Removed first so that a show still waiting in the queue is cancelled even when the
        // dialog is not yet visible; in that case the method returns false.
        mHandler.removeMessages(MSG_SHOW_PROGRESS_DIALOG);
        if (isShowing()) {
            mAlertDialog.dismiss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Progress Dialog Builder, distinguish between horizontal progress dialog and ios progress dialog through the builder
     */
    public static abstract class Builder {
        // extract common attributes
        public Activity mContext;
        public TextView mContextTextView;
        public LinearLayout mParent;
        public AlertDialog.Builder mDialogBuilder;

        // factory method
        public static Builder newInstance(Activity activity, int type) {
            switch (type) {
                case STYLE_HORIZONTAL:
                    return new HorizontalBuilder(activity, UIConfigEntrance.get().getPrimaryColor());

                case STYLE_IOS:
                    return new IOSBuilder(activity);

                default:
                    return new IOSBuilder(activity);
            }
        }

        public Builder(Activity context) {
            mContext = context;
        }

        // set content
        public Builder setContent(String content) {
            // A null or empty content string leaves the builder unchanged.
            if (!TextUtils.isEmpty(content)) {
                // A text view is added if none exists yet or if the current one has been detached
                // from its parent; repeat calls with a text view still attached only replace its
                // text.
                if (mContextTextView == null || mContextTextView.getParent() == null) { // else no content textView
                    addContentTextView();
                }
                // Needed because IOSBuilder.addContentTextView creates no view, so for that style
                // the text is silently dropped.
                if (mContextTextView != null) {
                    mContextTextView.setText(content);
                }
            }
            return this;
        }

        public abstract Builder addContentTextView(); // If you need to display text, you need to add a TextView

        // build ProgressDialog
        public ProgressDialog build() {
            return new ProgressDialog(mDialogBuilder.create(), mContext);
        }

    }

    // Horizontal progressdialog
    static class HorizontalBuilder extends Builder {

        /**
         * Converted from dp to pixels once, when the class is initialised.
         */
        public static final int PADDING_LR = (int) Utils.dp2px(30f); // left and right padding
        public static final int PADDING_TB = (int) Utils.dp2px(20f); // up and down padding

        private HorizontalBuilder(Activity activity, int color) {
            super(activity);
            mParent = new LinearLayout(mContext);
            mParent.setOrientation(LinearLayout.HORIZONTAL);
            mParent.setGravity(Gravity.CENTER_VERTICAL);
            mParent.setPadding(PADDING_LR, PADDING_TB, PADDING_LR, PADDING_TB);
            // The parent is set as the dialog view before its children are added; because it is
            // the same object, the progress bar and any later text view still appear in the
            // dialog.
            mDialogBuilder = new AlertDialog.Builder(activity).setCancelable(true).setView(mParent);

            ProgressBar progressBar = new ProgressBar(activity);
            ViewUtil.setProgressBarColor(progressBar, color);
            LinearLayout.LayoutParams progressLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            progressLP.gravity = Gravity.CENTER_VERTICAL;
            mParent.addView(progressBar, progressLP);
        }

        @Override
        public Builder addContentTextView() {
            mContextTextView = new AppCompatTextView(mContext);
            LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewLP.gravity = Gravity.CENTER_VERTICAL;
            // The left margin reuses the side padding to space the text away from the spinner.
            textViewLP.leftMargin = PADDING_LR;
            mParent.addView(mContextTextView, textViewLP);
            return this;
        }
    }

    // ios style
    static class IOSBuilder extends Builder {

        public static final int PADDING_LR = (int) Utils.dp2px(30f); // left and right padding
        public static final int PADDING_TB = (int) Utils.dp2px(15f); // up and down padding

        private IOSBuilder(Activity activity) {
            super(activity);
            mParent = new LinearLayout(mContext);
            mParent.setOrientation(LinearLayout.VERTICAL);
            mParent.setGravity(Gravity.CENTER_HORIZONTAL);
            mDialogBuilder = new AlertDialog.Builder(activity, R.style.YodaAlertDialogStyle_IOSLoading).setCancelable(true).setView(mParent);

            // Inflated with no parent, so the layout's own root params are dropped and the
            // WRAP_CONTENT params below apply.
            ViewGroup progressLayout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.yoda_layout_progress, null);
            LinearLayout.LayoutParams progressLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mParent.addView(progressLayout, progressLP);
        }

        @Override
        public Builder addContentTextView() {
            // Adds nothing and leaves mContextTextView null, so this style shows only the spinner.
            return this;
        }
    }


}
