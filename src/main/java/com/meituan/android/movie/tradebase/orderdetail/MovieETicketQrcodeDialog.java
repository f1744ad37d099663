/*
 * Shows an order's e-ticket QR code in a non-cancelable dialog that closes through its close view,
 * and raises the window brightness while the dialog is on screen. The original brightness is read
 * at construction, set to 0.8 when the dialog attaches to its window and written back when it
 * detaches. show creates a ScreenshotMonitor once, and that monitor is registered and unregistered
 * along the same attach and detach cycle. Each screenshot it reports through onScreenshotTaken
 * sends a tracking event.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieETicketBlock;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.util.EventTracker;
import com.sankuai.movie.base.screenshot.ScreenshotListener;
import com.sankuai.movie.base.screenshot.ScreenshotMonitor;

public class MovieETicketQrcodeDialog extends AlertDialog implements ScreenshotListener {

    public TextView eTicketTitle;
    public MovieSeatOrder movieSeatOrder;
    public MovieETicketBlock eTicketQrcode;
    public View eTicketClose;

    /**
     * Holds the window brightness from before this dialog changed it; it is written back on
     * detach.
     */
    public float originValue;
    public ScreenshotMonitor screenShotHelper;

    public MovieETicketQrcodeDialog(Context context, MovieSeatOrder seatOrder) {
        super(context, R.style.movie_order_success_dialog);
        originValue = getWindow().getAttributes().screenBrightness;
        // Back presses and outside touches do not dismiss the dialog, so the close view is the way
        // to close it.
        setCancelable(false);
        this.movieSeatOrder = seatOrder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_dialog_e_ticket_qrcode_layout);
        // onCreate runs on the first show, so the views are looked up and the order is bound to
        // the ticket block only then.
        initView();
    }

    private void initView() {
        eTicketTitle = (TextView) findViewById(R.id.movie_e_ticket_title);
        eTicketQrcode = (MovieETicketBlock) findViewById(R.id.movie_e_ticket_qrcode);
        eTicketClose = findViewById(R.id.movie_e_ticket_close);
        eTicketTitle.setText(CopyWriter.getInstance(getContext()).getText(R.string.movie_e_ticket_text));
        eTicketClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MovieETicketQrcodeDialog.this.isShowing()) {
                    MovieETicketQrcodeDialog.this.dismiss();
                }
            }
        });
        eTicketQrcode.bindOrder(movieSeatOrder);
    }

    @Override
    public void show() {
        // The monitor is created at most once, before the first attach.
        if (screenShotHelper == null) {
            screenShotHelper = new ScreenshotMonitor(getContext(), this);
        }
        super.show();
    }

    @Override
    public void onAttachedToWindow(){
        // 0.8 is a fraction on screenBrightness's 0 to 1 scale, applied while the dialog is
        // attached.
        updateScreenBrightness(0.8f);
        super.onAttachedToWindow();
        // The monitor exists only after show, so an attach that happens without it skips
        // registration.
        if(screenShotHelper == null) return;
        screenShotHelper.register();
    }

    @Override
    public void onDetachedFromWindow(){
        updateScreenBrightness(originValue);
        super.onDetachedFromWindow();
        if(screenShotHelper == null) return;
        // This pairs with the register call in onAttachedToWindow, so the monitor is active only
        // while the dialog is attached.
        screenShotHelper.unregister();
    }

    @Override
    public void onScreenshotTaken(String path) {
        // The monitor reports screenshot files only.
        EventTracker.track(getContext(), "click", MovieStatistics.getLabel(getContext(), R.string.movie_order_detail_cid), "b_movie_qy770lh9_mc");
    }

    private void updateScreenBrightness(float value) {
        WindowManager.LayoutParams local = this.getWindow().getAttributes();
        local.screenBrightness = value;
        // The modified attributes must be set back on the window for the brightness change to take
        // effect.
        this.getWindow().setAttributes(local);
    }
}
