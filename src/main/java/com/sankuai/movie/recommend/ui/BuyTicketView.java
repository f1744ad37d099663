/*
 * A LinearLayout holding one buy button whose look and visibility follow a show status. The
 * constructors inflate the layout and hook the button to BuyTicketClickListener. bindTicket then
 * stores the movie id, name, status and listener, and restyles the button. A click calls
 * listener.onBuyRequested and then opens the movie's schedule, so bindTicket must run before the
 * first click. Each method first asks PatchProxy.isSupport; when that answers true, it hands the
 * call to PatchProxy.accessDispatch and skips its own body.
 */
package com.sankuai.movie.recommend.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.recommend.analytics.ShareHelper;

public class BuyTicketView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long movieId;
    public String movieName;
    /**
     * Read by openBuyPage to pick the schedule mode, and passed to updateButtonState at bind time.
     */
    public int showStatus;

    public Button buyButton;

    /**
     * Set by bindTicket. onBuyClick and the two visible branches of updateButtonState call it
     * directly, so it has to be bound first.
     */
    public BuyTicketListener listener;

    public BuyTicketView(Context context) {
        super(context);
        // When the call is dispatched, initView is not called here, so the button is neither
        // looked up nor given a click listener.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 759085)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 759085);
        } else {
            initView(context);
        }
    }

    public BuyTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7357394)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7357394);
        } else {
            initView(context);
        }
    }

    public final void bindTicket(long movieId, String movieName, int showStatus, BuyTicketListener listener) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), movieName, showStatus, listener}, this, changeQuickRedirect, 8913010)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), movieName, showStatus, listener}, this, changeQuickRedirect, 8913010);
            return;
        }

        this.movieId = movieId;
        this.movieName = movieName;
        this.showStatus = showStatus;
        this.listener = listener;
        // Runs after all fields are stored, so any listener call it makes reaches the new
        // listener.
        updateButtonState(showStatus);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3283674)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3283674);
            return;
        }

        inflate(context, R.layout.recommend_buy_ticket_layout, this);
        buyButton = findViewById(R.id.btn_buy);

        // The listener holds this view and routes clicks back to onBuyClick.
        buyButton.setOnClickListener(new BuyTicketClickListener(this));
    }

    void onBuyClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5637657)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5637657);
            return;
        }

        // The callback runs before the new screen is started.
        listener.onBuyRequested();
        openBuyPage();
    }

    private void openBuyPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 838326)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 838326);
            return;
        }

        // A status matching isTypeFour opens the schedule in reserve mode; every other status,
        // including the type-three one, opens it with all.
        Intent intent = MovieIntents.openMovieSchedule(movieId, movieName, ShareHelper.isTypeFour(showStatus) ? "reserve" : "all");
        ActivityLauncher.startActivitySafely(getContext(), intent);
    }

    private void updateButtonState(int showStatus) {
        if (PatchProxy.isSupport(new Object[]{showStatus}, this, changeQuickRedirect, 9283401)) {
            PatchProxy.accessDispatch(new Object[]{showStatus}, this, changeQuickRedirect, 9283401);
            return;
        }

        // Type three gets a red button with the button_buy_now text, and type four a blue one with
        // the button_buy_pre text; only these two branches call onButtonUpdated.
        if (ShareHelper.isTypeThree(showStatus)) {
            findViewById(R.id.root).setVisibility(VISIBLE);
            buyButton.setBackground(getContext().getDrawable(R.drawable.button_ripple_round_red));
            buyButton.setText(getContext().getString(R.string.button_buy_now));
            listener.onButtonUpdated();

        } else if (ShareHelper.isTypeFour(showStatus)) {
            findViewById(R.id.root).setVisibility(VISIBLE);
            buyButton.setBackground(getContext().getDrawable(R.drawable.button_ripple_round_blue));
            buyButton.setText(getContext().getString(R.string.button_buy_pre));
            listener.onButtonUpdated();

        } else {
            // Any other status hides the whole root; both visible branches set it back to
            // VISIBLE.
            findViewById(R.id.root).setVisibility(GONE);
        }
    }

    public interface BuyTicketListener {

        void onBuyRequested();

        void onButtonUpdated();
    }
}
