/*
 * Shows a bonus card with an avatar, a highlighted description and a countdown timer. The card
 * stays hidden until setData receives a bean whose hasBonus is true. Each constructor runs
 * initView, which inflates the layout and caches the three child views that the other methods use.
 * setData fills the avatar from data.image, styles data.desc into titleView with spans from
 * createHighlightSpan, and starts the timer from data.endTime. getTimerSubject and releaseTimer
 * pass straight through to that same timerView, so a host can watch the timer and cancel it when
 * the cell is done.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AvatarView;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.model2.ChiefBounsBean;
import com.meituan.android.movie.tradebase.pay.view.MoviePayChiefBounsTimer;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class MoviePayChiefBounsCell2 extends LinearLayout {
    /**
     * Patch redirect checked at the top of every method here: when PatchProxy.isSupport accepts
     * the call, accessDispatch runs instead and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AvatarView photoView;

    public TextView titleView;
    public MoviePayChiefBounsTimer timerView;

    public MoviePayChiefBounsCell2(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1995659)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1995659);
            return;
        }
        initView();
    }

    public MoviePayChiefBounsCell2(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5338464)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5338464);
            return;
        }
        initView();
    }

    public MoviePayChiefBounsCell2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7725617)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7725617);
            return;
        }
        initView();
    }

    private void initView() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10398016)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10398016);
            return;
        }
        inflate(getContext(), R.layout.movie_view_pay_chief_bouns, this);
        titleView = findViewById(R.id.chief_title);
        photoView = findViewById(R.id.chief_photo);
        timerView = findViewById(R.id.chief_timer);

        // Starts hidden so an unbound cell takes no space; only setData with a bonus makes it
        // visible.
        this.setVisibility(GONE);
    }

    public void setData(ChiefBounsBean data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16232871)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16232871);
            return;
        }
        // A null bean, or one without a bonus, collapses the cell and leaves the avatar, title and
        // timer as they were after any earlier bind.
        if (data == null || !data.hasBonus) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        photoView.setAvatarUrl(data.image);
        SpannedTextBuilder builder = new SpannedTextBuilder(data.desc);
        // A method reference is passed rather than a span, so each call yields a new
        // ForegroundColorSpan instead of one shared instance.
        builder.setSpannedText(
                titleView, this::createHighlightSpan);

        timerView.setData(data.endTime);
    }

    Object createHighlightSpan() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5052708)) {
            return PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5052708);
        }
        // The color is looked up on each call from the current context's resources.
        return new ForegroundColorSpan(getContext().getResources().getColor(R.color.movie_color_f03d37));
    }

    public Observable<Boolean> getTimerSubject() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 411432)) {
            return (Observable<Boolean>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 411432);
        }
        // Exposes the timer's stream unchanged; the cell keeps no timer state of its own.
        return timerView.getTimerSubject();
    }

    public final void releaseTimer() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1567522)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1567522);
            return;
        }
        super.destroyDrawingCache();
        // timerView is only assigned inside initView, so it is null-checked before cancelTimer.
        if (this.timerView != null) {
            this.timerView.cancelTimer();
        }
    }
}
