/*
 * Shows support progress toward a goal from one CrowdfundingResult.AssistInfoBean in a
 * LinearLayout card. initView inflates the layout and caches its child views. setData then fills
 * in the progress bar, the goal and current counts, a live countdown, the viewer's own support
 * line, the participant total and up to three ranked avatars; it can be called again to refresh
 * the card. Each setData cancels the previous CountDownTimer before making a new one, so at most
 * one timer writes the time text; when that timer finishes, it updates the text and runs the
 * optional finish listener. cancelCountDown is public so a host can stop the timer.
 */
package com.sankuai.movie.movie.actor.support;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.CircleBorderImageView;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.rest.model.sns.CrowdfundingResult;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.actor.utils.ActorFormatUtils;

import java.text.NumberFormat;
import java.util.Locale;

import rx.functions.Action0;

public class SurportCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for inflation and for string lookups inside the timer callbacks.
     */
    private Context context;
    /**
     * Holds the only live timer; cancelCountDown cancels it and sets it to null.
     */
    private CountDownTimer countDownTimer;

    private SurpportProgressBar progressBar;
    private TextView supportedNum;
    private TextView supportedTargetNum;
    private TextView timeView;

    private TextView mineSurpport;
    private TextView mineSurpportNum;
    private TextView mineSurpportNumUnit;
    private TextView surpportTotalNum;
    private CircleBorderImageView surpportOne;
    private CircleBorderImageView surpportTwo;
    private CircleBorderImageView surpportThree;
    private LinearLayout mineSurpportLl;
    private View grayLine;
    private TextView timeText;
    /**
     * Run from the timer's onFinish and read only when the timer finishes, so setting or clearing
     * it after setData still takes effect.
     */
    private Action0 activityFinishListener;


    public SurportCardView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ad4c2c1cc751b25dfa13022515fdda81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ad4c2c1cc751b25dfa13022515fdda81");
            return;
        }
        // context must be set before initView, which inflates with it.
        this.context = context;

        initView();
    }

    public SurportCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4920108c3ab979dc24d7b3562190a747", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4920108c3ab979dc24d7b3562190a747");
            return;
        }
        this.context = context;

        initView();
    }

    public SurportCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "0eebf86dde26f3a9409e52cd4a0205cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "0eebf86dde26f3a9409e52cd4a0205cb");
            return;
        }
        this.context = context;

        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "848fcb28450fdd5c28cd7f9534d68ff2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "848fcb28450fdd5c28cd7f9534d68ff2");
            return;
        }
        inflate(context, R.layout.support_card_view, this);
        this.progressBar = findViewById(R.id.ratio_bar);
        this.supportedNum = findViewById(R.id.supported_num);
        this.supportedTargetNum = findViewById(R.id.supported_target_num);
        this.timeView = findViewById(R.id.time);
        this.mineSurpport =findViewById(R.id.mine_surpport);
        this.mineSurpportNum = findViewById(R.id.mine_surpport_num);
        this.mineSurpportNumUnit = findViewById(R.id.mine_surpport_num_unit);
        this.surpportTotalNum = findViewById(R.id.surpport_total_num);
        this.surpportOne = findViewById(R.id.surpport_one);
        this.surpportTwo = findViewById(R.id.surpport_two);
        this.surpportThree = findViewById(R.id.surpport_three);
        this.mineSurpportLl = findViewById(R.id.mine_surpport_ll);
        this.grayLine = findViewById(R.id.gray_line);
        this.timeText = findViewById(R.id.time_text);

        // Avatars start hidden; setData shows only as many as there are ranked users.
        surpportOne.setVisibility(GONE);
        surpportTwo.setVisibility(GONE);
        surpportThree.setVisibility(GONE);
    }

    public void setActivityFinishListener(Action0 listener){
        activityFinishListener = listener;
    }

    public final void clearActivityFinishListener(){
        activityFinishListener = null;
    }

    public void setData(CrowdfundingResult.AssistInfoBean assistInfoBean) {
        if (PatchProxy.isSupport(new Object[]{assistInfoBean}, this, changeQuickRedirect, false, "fcdb7f4076eb591d5f85c9feeadc5acd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistInfoBean}, this, changeQuickRedirect, false, "fcdb7f4076eb591d5f85c9feeadc5acd");
            return;
        }
        // Both counts are cast to float before dividing, so 150 of 100 gives 1.5; a goal of 0
        // gives Infinity, or NaN when both are 0.
        float ratio = (float) assistInfoBean.assistNum / (float) assistInfoBean.assistGoal;
        // percent is taken before the clamp below, so 150 of 100 passes ratio 1 and percent 150 to
        // the bar, whose label then reads 150%.
        int percent = (int) (ratio * 100);
        if (ratio > 1){
            ratio = 1;
        }
        progressBar.setRatio(ratio, percent);

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        // Each number gets a third of the screen width less 20dp; on a 1080 px screen where 20dp
        // is 60 px, that is 1020 / 3 = 340 px.
        int maxWidth = (DeviceInfo2.screenWidth - DimensionUtils.dpToPx(20F)) / 3;

        // Locale.US grouping formats 12345 as 12,345 whatever the device locale; fitTextSize
        // measures this same formatted string, so the fit matches what is shown.
        supportedTargetNum.setText(numberFormat.format(assistInfoBean.assistGoal));
        fitTextSize(supportedTargetNum, maxWidth, numberFormat.format(assistInfoBean.assistGoal));
        supportedNum.setText(numberFormat.format(assistInfoBean.assistNum));
        fitTextSize(supportedNum, maxWidth, numberFormat.format(assistInfoBean.assistNum));

        long remain;
        // Status 1 counts down to startTime and every other status to endTime, both in
        // milliseconds compared with the current clock.
        if (assistInfoBean.status == 1){
            remain = assistInfoBean.startTime - System.currentTimeMillis();
        }else {
            remain = assistInfoBean.endTime - System.currentTimeMillis();
        }

        timeView.setText(ActorFormatUtils.formatRemainTime(remain));
        // Cancelling first keeps an older timer from overwriting timeView after this refresh.
        cancelCountDown();
        // Ticks every 1000 ms, and each tick re-renders the remaining time from the timer's own
        // count.
        countDownTimer = new CountDownTimer(remain, 1000) {

            @Override
            public final void onTick(long millisUntilFinished) {
                if (PatchProxy.isSupport(new Object[]{Long.valueOf(millisUntilFinished)}, this, changeQuickRedirect, false, "22245e1e05045c9003d5fe524d5d75c5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Long.valueOf(millisUntilFinished)}, this, changeQuickRedirect, false, "22245e1e05045c9003d5fe524d5d75c5");
                    return;
                }
                timeView.setText(ActorFormatUtils.formatRemainTime(millisUntilFinished));
            }

            @Override
            public final void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3cb7e909d2b36e8fe2488384f7b1ea74", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3cb7e909d2b36e8fe2488384f7b1ea74");
                    return;
                }

                // When the countdown to the start ends, the text switches to the time left until
                // endTime and the label to rest_time, but no new timer starts, so that text then
                // stays fixed.
                if (assistInfoBean.status == 1){
                    timeView.setText(ActorFormatUtils.formatRemainTime(assistInfoBean.endTime - System.currentTimeMillis()));
                    timeText.setText(context.getString(R.string.rest_time));
                }else {
                    timeView.setText("0天");
                }

                // The listener runs only after the time text has been updated.
                if (activityFinishListener != null){
                    activityFinishListener.call();
                }
            }
        };
        // Only statuses 1 and 2 start the timer; for any other status it is built but never
        // started, so the text set above stays as it is.
        if (assistInfoBean.status == 2 || assistInfoBean.status == 1){
            countDownTimer.start();
        }

        // All three avatars are hidden first, so avatars from a previous setData do not remain
        // when fewer ranks arrive.
        surpportOne.setVisibility(GONE);
        surpportTwo.setVisibility(GONE);
        surpportThree.setVisibility(GONE);
        // With fewer than three participants, status 1 hides the viewer's line and the divider;
        // any other status shows the support prompt with the unit hidden and a no-participants
        // text.
        if (assistInfoBean.totalAssistedUser < 3){
            if (assistInfoBean.status == 1){
                mineSurpportLl.setVisibility(GONE);
                grayLine.setVisibility(GONE);
            }else {
                // INVISIBLE rather than GONE keeps the unit's space in the row.
                mineSurpportNumUnit.setVisibility(View.INVISIBLE);
                mineSurpport.setText(context.getString(R.string.waiting_for_your_surpport));
                surpportTotalNum.setText(context.getString(R.string.join_people_none));
            }
            if (assistInfoBean.status == 1){
                timeText.setText(context.getString(R.string.distance_from_the_beginning));
            }else {
                timeText.setText(context.getString(R.string.rest_time));
            }
        }else {
            // Made visible again in case an earlier status-1 call with few participants hid it.
            mineSurpportLl.setVisibility(View.VISIBLE);
            // A count of 0 shows the prompt with an empty number; otherwise the count is shown
            // together with its unit.
            if (assistInfoBean.userAssistedCount == 0){
                mineSurpportNumUnit.setVisibility(View.INVISIBLE);
                mineSurpport.setText(context.getString(R.string.waiting_for_your_surpport));
                mineSurpportNum.setText("");
            }else {
                mineSurpport.setText(context.getString(R.string.already_surpport));
                mineSurpportNum.setText(String.valueOf(assistInfoBean.userAssistedCount));
                mineSurpportNumUnit.setVisibility(VISIBLE);
            }
            surpportTotalNum.setText(context.getString(R.string.join_people_num, CountFormatter.formatCount((long) assistInfoBean.totalAssistedUser)));

            // An empty rank list leaves all three avatars hidden.
            if (assistInfoBean.userAssistedRank.size() == 0){
                surpportOne.setVisibility(GONE);
                surpportTwo.setVisibility(GONE);
                surpportThree.setVisibility(GONE);
            }else{
                // size = min(3, list size). Slots past size stay hidden.
                int size = 3;
                if (assistInfoBean.userAssistedRank.size() <3){
                    size = assistInfoBean.userAssistedRank.size();
                }
                // Index i maps to the i-th avatar view in rank order, and each loads that rank's
                // avatarurl resized to ImageConfig.AVATAR_SIZE.
                for (int i = 0; i < size; i++) {
                    if (i == 0){
                        surpportOne.setVisibility(VISIBLE);
                        surpportOne.setImageUrl(ImageUrlUtils.getResizedUrl(assistInfoBean.userAssistedRank.get(i).avatarurl, ImageConfig.AVATAR_SIZE)).loadImage();
                    }else if (i == 1){
                        surpportTwo.setVisibility(VISIBLE);
                        surpportTwo.setImageUrl(ImageUrlUtils.getResizedUrl(assistInfoBean.userAssistedRank.get(i).avatarurl, ImageConfig.AVATAR_SIZE)).loadImage();
                    }else if(i == 2){
                        surpportThree.setVisibility(VISIBLE);
                        surpportThree.setImageUrl(ImageUrlUtils.getResizedUrl(assistInfoBean.userAssistedRank.get(i).avatarurl, ImageConfig.AVATAR_SIZE)).loadImage();
                    }
                }
            }
        }

        // Text sizes and visibilities changed above, so a layout pass is requested once at the
        // end.
        this.requestLayout();
    }

    private void fitTextSize(TextView textView, int maxWidth, String text) {
        if (PatchProxy.isSupport(new Object[]{textView, new Integer(maxWidth), text}, this, changeQuickRedirect, false, "8dc901da07c09eb6061c6e5b04ad9c23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, new Integer(maxWidth), text}, this, changeQuickRedirect, false, "8dc901da07c09eb6061c6e5b04ad9c23");
            return;
        }
        // Usable width excludes the view's horizontal padding and a further 10 px; if nothing is
        // left, the text size is not touched.
        maxWidth = maxWidth - textView.getPaddingLeft() - textView.getPaddingRight() - 10;
        if (maxWidth <= 0) {
            return;
        }

        float scaledTextSize;
        // Measuring on a copy of the view's paint leaves the view's own text size unchanged until
        // the final value is set.
        TextPaint textPaintClone = new TextPaint(textView.getPaint());
        scaledTextSize = textPaintClone.getTextSize();
        // Shrinks the size by 1 px per pass until the text fits. Because it starts from the
        // current size, a size shrunk by an earlier call is never enlarged again, and text that
        // already fits keeps its size.
        while (textPaintClone.measureText(text) > maxWidth) {
            scaledTextSize -= 1;
            textPaintClone.setTextSize(scaledTextSize);
        }
        // Applied in pixels, the same unit as the paint's text size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
    }

    public final void cancelCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "37d7132da00dd2fc96fe180590c055cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "37d7132da00dd2fc96fe180590c055cc");
            return;
        }
        // Set to null after cancelling, so repeated calls do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
