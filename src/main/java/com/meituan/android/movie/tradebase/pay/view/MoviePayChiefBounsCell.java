/*
 * Shows the chief bonus row only when the bean carries a bonus: the avatar, the bonus text colored
 * through SpannedTextBuilder, and a countdown view set to the bonus end time. The countdown's
 * subject is passed through by getTimerSubject, and release cancels the countdown.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AvatarView;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MovieChiefBounsBean;

import rx.Observable;

/**
 * The chief bonus row of the activity and coupon cell: the chief's avatar, the bonus text with its
 * highlighted parts and the countdown to the bonus end.
 */
public class MoviePayChiefBounsCell extends LinearLayout {
    public AvatarView photoView;
    public TextView titleView;
    public MoviePayChiefBounsTimer timerView;

    public MoviePayChiefBounsCell(Context context) {
        this(context, null);
    }

    public MoviePayChiefBounsCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.movie_view_pay_chief_bouns, this);
        titleView = findViewById(R.id.chief_title);
        photoView = findViewById(R.id.chief_photo);
        timerView = findViewById(R.id.chief_timer);
        // Hidden until setData gets bonus data.
        setVisibility(GONE);
    }

    public void setData(MovieChiefBounsBean data) {
        // No bean, a false bonus flag or missing bonus info each hide the row, and the timer is
        // left as it was.
        if (data == null || !data.hasBonus || data.bonusInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        photoView.setAvatarUrl(data.bonusInfo.chiefAvatarUrl);
        new SpannedTextBuilder(data.bonusInfo.bonusDesc).setSpannedText(titleView,
                () -> new ForegroundColorSpan(getContext().getResources().getColor(R.color.movie_color_f03d37)));
        timerView.setData(data.bonusInfo.bonusEndTime);
    }

    public Observable<Boolean> getTimerSubject() {
        return timerView.getTimerSubject();
    }

    /**
     * findViewById may return null, so the check guards against a layout without the timer view.
     */
    public final void release() {
        if (timerView != null) {
            timerView.cancelTimer();
        }
    }
}
