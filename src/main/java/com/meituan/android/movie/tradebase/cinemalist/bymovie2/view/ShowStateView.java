/*
 * Shows the empty or exception state of one movie's cinema list: a message, an optional tip, a
 * button row leading to another show date, a loading line for the next page, and a three-second
 * auto-jump countdown. showState drives it. It cancels any countdown, chooses which views are
 * visible from state, hasNext and nextShowDate, binds click listeners that capture nextShowDate,
 * and logs a view event. Clicks and the end of the countdown reach the OnShowDateListener through
 * small listener classes and the static dispatch methods.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieWishHelper;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class ShowStateView extends LinearLayout implements MovieWishHelper.WishFailureListener {
    public TextView stateText;
    public TextView tipText;
    public TextView buttonText;
    public TextView countDownText;
    public LinearLayout textLayout;
    public TextView tomorrowText;
    public RelativeLayout exceptionLayout;
    public TextView loadingText;
    /**
     * Set through setExceptionBtnClick; while it is null, clicks and the end of the countdown do
     * nothing.
     */
    public OnShowDateListener listener;
    public long movieId;
    public MovieWishHelper presenter;
    public Subscription countDownSubscription;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShowStateView(Context context, long movieId) {
        super(context);
        // When PatchProxy reports a redirect for this constructor, the call is handed over and
        // returns early, leaving the views, movieId and presenter unset.
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId)}, this, changeQuickRedirect, 15998373)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId)}, this, changeQuickRedirect, 15998373);
            return;
        }
        this.movieId = movieId;
        initViews();

        // The wish helper is built after the views and given this view as its failure callback.
        presenter = new MovieWishHelper(getContext());
        presenter.setErrorCallback(this);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7563926)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7563926);
            return;
        }

        // Inflating with this as the root attaches the children, so the lookups below must follow
        // this call.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_view_cinema_list_empty2, this);
        stateText = (TextView) findViewById(R.id.show_state_text);
        tipText = (TextView) findViewById(R.id.show_state_tip_text);
        buttonText = (TextView) findViewById(R.id.show_state_button_text);
        countDownText = (TextView) findViewById(R.id.count_down_tv);
        textLayout = (LinearLayout) findViewById(R.id.show_state_layout_text);
        tomorrowText = (TextView) findViewById(R.id.show_state_tomorrow_text);
        exceptionLayout = (RelativeLayout) findViewById(R.id.exception_rl);
        loadingText = (TextView) findViewById(R.id.loading_tv);
        // Until showState or setNextPageUI runs, neither the exception area nor the loading line
        // is visible.
        exceptionLayout.setVisibility(GONE);
        loadingText.setVisibility(GONE);
    }

    /**
     * 影讯列表的各种状态
     *
     * @param needCountDown 是否显示倒计时
     * @param hasNext       是否显示提示文字
     * @param state         状态
     * @param msg           状态对应的文字信息
     * @param date          上报的日期
     * @param nextShowDate  下场影讯日期
     */
    public final void showState(
            boolean needCountDown, boolean hasNext, int state, String msg, String date, MovieShowDate2 nextShowDate) {


        if (PatchProxy.isSupport(new Object[]{
                needCountDown ? (byte) 1 : (byte) 0, hasNext ? (byte) 1 : (byte) 0, state, msg, date, nextShowDate
        }, this, changeQuickRedirect, 3474596)) {
            PatchProxy.accessDispatch(new Object[]{
                    needCountDown ? (byte) 1 : (byte) 0, hasNext ? (byte) 1 : (byte) 0, state, msg, date, nextShowDate
            }, this, changeQuickRedirect, 3474596);
            return;
        }

        // Cancelling first stops a countdown from an earlier call from firing onTomorrowSelected
        // for a date that no longer applies. It also resets the button row to its 38 dp look.
        cancelCountDown();
        setVisibility(VISIBLE);
        exceptionLayout.setVisibility(VISIBLE);
        loadingText.setVisibility(GONE);
        stateText.setVisibility(VISIBLE);
        // Example: state 0 with hasNext false, a non-null nextShowDate and needCountDown true
        // shows the message and a button naming nextShowDate.dateDesc. It grows the row to 44 dp
        // with 43 dp side padding and, after three seconds, calls
        // onTomorrowSelected(nextShowDate).
        if (state == 0) {
            // These first visibilities depend on hasNext alone; the four branches below then
            // adjust them according to whether nextShowDate is null.
            tipText.setVisibility(hasNext ? VISIBLE : GONE);
            tomorrowText.setVisibility(hasNext ? VISIBLE : GONE);
            textLayout.setVisibility(VISIBLE);
            setButtonHight(false);
            textLayout.setPadding(DimensionUtils.dpToPx(20.0F), 0, DimensionUtils.dpToPx(20.0F), 0);
            countDownText.setVisibility(GONE);
            stateText.setVisibility(VISIBLE);
            stateText.setText(msg);

            if (hasNext && nextShowDate != null) {
                tipText.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_cinema_exception_text_tip));
                tomorrowText.setText("查看" + nextShowDate.dateDesc + "的场次");
                tomorrowText.setVisibility(VISIBLE);
                buttonText.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_cinema_exception_btn_rest));
            }
            // With a next page but no date, the tip and button use the reset strings, and
            // tomorrowText is hidden even though it was made visible above.
            if (hasNext && nextShowDate == null) {
                tipText.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_cinema_exception_text_reset_tip));
                buttonText.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_cinema_exception_btn_rest));
                tomorrowText.setVisibility(GONE);
            }
            if (!hasNext && nextShowDate != null) {
                buttonText.setText("查看" + nextShowDate.dateDesc + "的场次");
                buttonText.setVisibility(VISIBLE);

                // needCountDown is read only in this branch; no other case starts a countdown.
                if (needCountDown) {
                    setButtonHight(true);
                    textLayout.setPadding(DimensionUtils.dpToPx(43.0F), 0, DimensionUtils.dpToPx(43.0F), 0);
                    startCountDown(nextShowDate);
                } else {
                    countDownText.setVisibility(GONE);
                }
            }
            // With neither a next page nor a date, the whole button row is hidden.
            if (!hasNext && nextShowDate == null) {
                textLayout.setVisibility(GONE);
            }
            // These listeners are bound in every state-0 case, even when nextShowDate is null. In
            // the case with a next page but no date the row is visible, so a click delivers
            // onDateSelected(null).
            textLayout.setOnClickListener(new ShowDateLayoutClickListener(this, nextShowDate));
            tomorrowText.setOnClickListener(new ShowDateTomorrowClickListener(this, nextShowDate));
        } else if (state == 1) {
            stateText.setText(msg);
            textLayout.setVisibility(GONE);
            tipText.setVisibility(GONE);
            tomorrowText.setVisibility(GONE);
        } else if (state == 2) {
            stateText.setText(msg);
            tipText.setVisibility(GONE);
            textLayout.setVisibility(GONE);
            tomorrowText.setVisibility(GONE);
        } else {
            // Any other state hides the exception area and leaves stateText's text unchanged,
            // while this view itself stays visible.
            exceptionLayout.setVisibility(GONE);
        }

        // The view event is logged for every state, with type 2 when hasNext is true and 1
        // otherwise.
        Map<String, Object> properties = new HashMap<>();
        properties.put("movie_id", movieId);
        properties.put("type", hasNext ? 2 : 1);
        properties.put("show_date", date);
        MovieStatistics.logView(getContext(), "b_movie_vjukil6k_mv", properties,
                getContext().getString(R.string.movie_cinema_cid_new));
    }

    private void onLayoutClick(MovieShowDate2 nextShowDate, View view) {
        if (PatchProxy.isSupport(new Object[]{nextShowDate, view}, this, changeQuickRedirect, 4388952)) {
            PatchProxy.accessDispatch(new Object[]{nextShowDate, view}, this, changeQuickRedirect, 4388952);
            return;
        }
        // The countdown is stopped before the listener is notified, so a manual choice is not
        // followed by the countdown's own onTomorrowSelected.
        cancelCountDown();
        if (listener != null) {
            listener.onDateSelected(nextShowDate);
        }
    }

    private void onTomorrowClick(MovieShowDate2 nextShowDate, View view) {
        if (PatchProxy.isSupport(new Object[]{nextShowDate, view}, this, changeQuickRedirect, 12703950)) {
            PatchProxy.accessDispatch(new Object[]{nextShowDate, view}, this, changeQuickRedirect, 12703950);
            return;
        }
        if (listener != null) {
            listener.onTomorrowSelected(nextShowDate);
        }
    }

    private void setButtonHight(boolean isCountDown) {
        if (PatchProxy.isSupport(new Object[]{isCountDown ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8201554)) {
            PatchProxy.accessDispatch(new Object[]{isCountDown ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8201554);
            return;
        }
        // Assumes textLayout sits in a RelativeLayout; any other layout params would fail this
        // cast.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textLayout.getLayoutParams();
        // The countdown look uses 44 dp with the corner_27 background; otherwise the row is 38 dp
        // with corner_22.
        lp.height = DimensionUtils.dpToPx(isCountDown ? 44.0F : 38.0F);
        textLayout.setLayoutParams(lp);
        textLayout.setBackgroundResource(isCountDown ? R.drawable.movie_shape_stroke_corner_27 : R.drawable.movie_shape_stroke_corner_22);
    }

    private void startCountDown(final MovieShowDate2 nextShowDate) {
        if (PatchProxy.isSupport(new Object[]{nextShowDate}, this, changeQuickRedirect, 858501)) {
            PatchProxy.accessDispatch(new Object[]{nextShowDate}, this, changeQuickRedirect, 858501);
            return;
        }
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
        final int seconds = 3;
        countDownText.setVisibility(VISIBLE);
        // interval(0, 1 s) emits 0 at once, then 1, 2 and so on each second. take(4) stops after 0
        // to 3, and CountDownMapper turns these into 3, 2, 1, 0. observeOn moves each value to the
        // main thread before the view is touched, since interval emits on a background scheduler.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new CountDownMapper(seconds))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.ofNext(new CountDownSubscriber(this, nextShowDate)));
    }

    private static Long diffSeconds(int seconds, Long value) {
        if (PatchProxy.isSupport(new Object[]{seconds, value}, null, changeQuickRedirect, 8711722)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{seconds, value}, null, changeQuickRedirect, 8711722);
        }
        // Long arithmetic after unboxing: seconds 3 and value 1 give 2.
        return seconds - value;
    }

    private void onCountDownTick(MovieShowDate2 nextShowDate, Long second) {
        if (PatchProxy.isSupport(new Object[]{nextShowDate, second}, this, changeQuickRedirect, 5116419)) {
            PatchProxy.accessDispatch(new Object[]{nextShowDate, second}, this, changeQuickRedirect, 5116419);
            return;
        }
        // Values 3, 2 and 1 update the text, which ends in "3s", "2s" and "1s". Value 0 ends the
        // countdown by calling onTomorrowSelected, without updating the text.
        if (second > 0) {
            countDownText.setText("即将自动跳转 " + second + "s");
        } else {
            if (listener != null) {
                listener.onTomorrowSelected(nextShowDate);
            }
        }
    }

    public final void cancelCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5921992)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5921992);
            return;
        }
        // Can be called when no countdown is running; the countdown text is still hidden and the
        // row reset to 38 dp either way.
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
        countDownText.setVisibility(GONE);
        setButtonHight(false);
    }

    public final void setNextPageUI(boolean isNextPage) {
        if (PatchProxy.isSupport(new Object[]{isNextPage ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13329434)) {
            PatchProxy.accessDispatch(new Object[]{isNextPage ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13329434);
            return;
        }

        cancelCountDown();
        setVisibility(VISIBLE);
        // The loading line is shown disabled, with loading text only for a next page and empty
        // otherwise, while the exception area is hidden.
        loadingText.setVisibility(VISIBLE);
        loadingText.setEnabled(false);
        loadingText.setText(isNextPage ? "加载中..." : "");

        exceptionLayout.setVisibility(GONE);
    }

    public final void setExceptionBtnClick(OnShowDateListener listener) {
        this.listener = listener;
    }

    // 供监听器类调用私有方法的入口
    public static Long remainingSeconds(int seconds, Long value) {
        return diffSeconds(seconds, value);
    }

    public static void dispatchLayoutClick(ShowStateView view, MovieShowDate2 nextShowDate, View clicked) {
        view.onLayoutClick(nextShowDate, clicked);
    }

    public static void onCountDownTickStatic(ShowStateView view, MovieShowDate2 nextShowDate, Long second) {
        view.onCountDownTick(nextShowDate, second);
    }

    public static void dispatchTomorrowClick(ShowStateView view, MovieShowDate2 nextShowDate, View clicked) {
        view.onTomorrowClick(nextShowDate, clicked);
    }

    @Override
    public final void onFailure(long movieCommentId, int code) {

    }

    /**
     * onDateSelected comes from the button row and may receive null. onTomorrowSelected comes from
     * the next-date text and from the countdown reaching 0.
     */
    public interface OnShowDateListener {
        void onDateSelected(MovieShowDate2 nextShowDate);

        void onTomorrowSelected(MovieShowDate2 nextShowDate);
    }
}
