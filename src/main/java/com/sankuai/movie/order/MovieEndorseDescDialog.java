/*
 * Shows a dialog with three lines of ticket endorsement explanation and one action button. A
 * caller stores the description with setEndorsementDesc, then shows the dialog. On first show,
 * onCreate inflates the layout, finds the three rows and the button, and copies explain1 to
 * explain3 from that description into the rows. The button dismisses the dialog and records the
 * click with the analytics helper.
 */
package com.sankuai.movie.order;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 改签说明对话框
 */
public class MovieEndorseDescDialog extends AlertDialog {
    /**
     * Static hook read by each PatchProxy.isSupport check in this class; when a check succeeds,
     * the call goes to PatchProxy.accessDispatch and the body after it is not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnEndorseButtonClickListener {
    }

    public TextView mTextDesc0;
    public TextView mTextDesc1;
    public TextView mTextDesc2;
    public Button mButtonAction;
    public MovieTicketEndorsementDesc mDesc;
    public OnEndorseButtonClickListener onEndorseButtonClickListener;

    public MovieEndorseDescDialog(Context context, int theme) {
        super(context, theme);
        // The redirect check comes after super because Java requires the superclass constructor
        // call first, so the base dialog is built on both paths.
        if (PatchProxy.isSupport(new Object[]{context, theme}, this, changeQuickRedirect, false, "bad8fdb73c51f8c3e0d9a7050cfdbdac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, theme}, this, changeQuickRedirect, false, "bad8fdb73c51f8c3e0d9a7050cfdbdac");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8d6f16ae413a924f259bb2f732de672f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8d6f16ae413a924f259bb2f732de672f");
            // Returning here skips all setup, so no view field is assigned and no row text is set
            // on this path.
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seat_migrate_dialog);
        mTextDesc0 = (TextView) findViewById(R.id.migrate_dialog_row_1);
        mTextDesc1 = (TextView) findViewById(R.id.migrate_dialog_row_2);
        mTextDesc2 = (TextView) findViewById(R.id.migrate_dialog_row_3);
        mButtonAction = (Button) findViewById(R.id.migrate_dialog_action);
        // mDesc must be set through setEndorsementDesc before the dialog is first shown, because
        // it is dereferenced here with no null check.
        mTextDesc0.setText(mDesc.getExplain1());
        mTextDesc1.setText(mDesc.getExplain2());
        mTextDesc2.setText(mDesc.getExplain3());
        mButtonAction.setOnClickListener((View view) -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9e90a578941e9bf344cf6053b117a354", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9e90a578941e9bf344cf6053b117a354");
                // The click is tracked on the redirected path too, so analytics records each tap
                // whichever branch runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Only stores the reference; the rows are filled in onCreate, so a call after the dialog has
     * been created leaves the text already shown unchanged.
     */
    public void setEndorsementDesc(MovieTicketEndorsementDesc endorsementDesc) {
        mDesc = endorsementDesc;
    }

    public void setOnEndorseButtonClickListener(OnEndorseButtonClickListener onEndorseButtonClickListener) {
        this.onEndorseButtonClickListener = onEndorseButtonClickListener;
    }
}
