/*
 * A FrameLayout card that shows the user's level, growth value and a progress bar toward the next
 * level, and opens a web page when tapped. Each constructor chains into the three-argument one,
 * which inflates the layout, looks up the child views and registers a throttled click handler.
 * setData fills the texts and the bar from a MineUserExp. It then queues width measurements of the
 * progress label and arrow, followed by a delayed repositioning that lines both up with the bar's
 * filled end. The overridden setVisibility reports an exposure event on every GONE to VISIBLE
 * change, which setData can trigger and which hide and reset re-arm.
 */
package com.sankuai.movie.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.rest.model.mine.MineUserExp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

import java.util.concurrent.TimeUnit;

public class MineVipItemView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView enterText;
    public ImageView arrowView;
    public TextView progressText;
    /**
     * Measured pixel width of progressText, stored by measureTextWidth; it stays 0 until that
     * posted measurement runs.
     */
    public float textWidth;
    /**
     * Measured pixel width of arrowView, stored by measureArrowWidth and used to centre and clamp
     * the arrow.
     */
    public float arrowWidth;
    public RoundCornerProgressBar progressBar;
    public TextView levelText;
    public TextView levelResultText;

    public MineVipItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport accepts the call, it goes to PatchProxy.accessDispatch; the
        // chained constructor has already run init by this point, so the dispatch comes after the
        // view is built.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "419ffd6d678f15624a5712db13f90f31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "419ffd6d678f15624a5712db13f90f31");
        }
    }

    /**
     * Moves the progress label and the arrow so that they follow the end of the progress bar,
     * keeping the label inside the bar's bounds.
     */
    private void updateIndicatorPosition(float progressPercent) {
        Object[] objArr = {Float.valueOf(progressPercent)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // As in the other methods of this class, a dispatched call returns here without running
        // the body below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d67698725713aa6295b87bb9c69f64a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d67698725713aa6295b87bb9c69f64a");
            return;
        }
        // Reads 0 before the bar has been laid out, which makes left 0 and sends both views to the
        // start.
        float progressBarWidth = (float) this.progressBar.getWidth();
        float left = progressPercent * progressBarWidth;
        // left is 0 when progress is 0 or the bar has no width yet; both indicators then rest at
        // the left edge.
        if (left != 0.0f) {
            // Example with bar 300, label 60: at 0.9, left 270 and 270+60 >= 300, so the label
            // pins at 240; at 0.5 it centres at 150-30=120; at 0.05, left 15 is not above 30, so
            // it stays at 0.
            if (left + this.textWidth >= progressBarWidth) {
                this.progressText.setTranslationX(progressBarWidth - this.textWidth);
            } else if (left > this.textWidth / 2.0f) {
                this.progressText.setTranslationX(left - (this.textWidth / 2.0f));
            } else {
                this.progressText.setTranslationX(0.0f);
            }
            // The arrow is centred on left and clamped to [0, width-arrowWidth]; with arrow 20,
            // left 150 gives 140, and left 5 gives max(0, -5) = 0.
            this.arrowView.setTranslationX(Math.max(0.0f, Math.min(left - (this.arrowWidth / 2.0f), progressBarWidth - this.arrowWidth)));
            return;
        }
        this.progressText.setTranslationX(0.0f);
        this.arrowView.setTranslationX(0.0f);
    }

    public MineVipItemView(Context context, AttributeSet attrs) {
        // The one-argument constructor also ends up here, so every path reaches the three-argument
        // constructor and its init call.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e28f51203c77087e6217426aa990b821", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e28f51203c77087e6217426aa990b821");
        }
    }

    public MineVipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1eb1515a26697ffc1c5ed5e4564dadb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1eb1515a26697ffc1c5ed5e4564dadb6");
            return;
        }
        init(context);
    }

    private void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e8b9dd2b694f51df15c513be1ca0cc68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e8b9dd2b694f51df15c513be1ca0cc68");
            return;
        }
        inflateViews(context);
        setupClickListener();
    }

    private void inflateViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0f49be99a3e939c3c45010e115275a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0f49be99a3e939c3c45010e115275a7");
            return;
        }
        // With attachToRoot true, inflate returns this view, so the lookups below search this
        // card's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_item_vip, this, true);
        this.progressText = (TextView) view.findViewById(R.id.tv_vip_progress);
        this.arrowView = (ImageView) view.findViewById(R.id.iv_mine_arrow);
        this.progressBar = (RoundCornerProgressBar) view.findViewById(R.id.rcpb);
        this.levelText = (TextView) view.findViewById(R.id.tv_mine_level);
        this.levelResultText = (TextView) view.findViewById(R.id.tv_mine_level_result);
        this.enterText = (TextView) view.findViewById(R.id.tv_enter);
        // A maximum of 100 matches setData, which passes the fraction multiplied by 100.
        this.progressBar.setMax(100.0f);
        this.progressBar.setProgress(0.0f);
        this.progressBar.enableAnimation();
        this.progressBar.setProgressColors(context.getResources().getIntArray(R.array.movie_progress_gradient));
    }

    private void setupClickListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55b485d429d62ffff0f040b771e7f57d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55b485d429d62ffff0f040b771e7f57d");
        } else {
            // throttleFirst lets only the first click in each 500 ms window through, so a quick
            // double tap opens the page once.
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(v -> onVipClick(v));
        }
    }

    private void onVipClick(Void aVoid) {
        Object[] objArr = {aVoid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "599db9fc32ccfe8beafa3d83fa51b9f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "599db9fc32ccfe8beafa3d83fa51b9f9");
            return;
        }
        // Opens a fixed web page, then reports a click event for analytics.
        MovieUtils.goWebUrl(getContext(), "http://m.vip-portal.example/vip?_v_=yes");
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_f3t5gl60"));
    }

    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dfe2c90f68f1a34f8aafa7816862d451", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dfe2c90f68f1a34f8aafa7816862d451");
        } else {
            hide();
        }
    }

    public void setData(MineUserExp mineUserExp) {
        String desc;
        Object[] objArr = {mineUserExp};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7123d75d8e6241fc51e506d430801781", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7123d75d8e6241fc51e506d430801781");
        } else if (mineUserExp == null) {
            setVisibility(View.GONE);
        } else {
            // If the card was GONE, this triggers the exposure report in setVisibility.
            setVisibility(View.VISIBLE);
            int level = mineUserExp.userLevel;
            int exp = mineUserExp.currentExp;
            // The bar's total is current plus remaining; with currentExp 40 and nextLevelExp 60,
            // maxExp is 100, the label reads 40/100 and progress is 0.4.
            int maxExp = mineUserExp.currentExp + mineUserExp.nextLevelExp;
            // keepLevel equal to 1 shows the current growth value; any other value shows how much
            // growth is still needed to level up.
            if (mineUserExp.keepLevel == 1) {
                desc = "您的当前成长值为" + exp + " >";
            } else {
                desc = "距升级只差" + mineUserExp.nextLevelExp + "成长值 >";
            }
            this.progressText.setText(exp + "/" + maxExp);
            this.levelText.setText("Lv" + level);
            this.levelResultText.setText(desc);
            float progressPercent = ((float) exp) / ((float) maxExp);
            this.progressBar.setProgress(progressPercent * 100.0f);
            // Both widths are read after a post so the views have been measured with the new text.
            this.progressText.post(() -> measureTextWidth());
            this.arrowView.post(() -> measureArrowWidth());
            // Runs 100 ms after the two measurement posts, so textWidth and arrowWidth are set
            // before the indicators move.
            this.progressBar.postDelayed(() -> updateIndicatorPosition(progressPercent), 100);
        }
    }

    private void measureTextWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb9c2a5d6c88ca66a41e3653ccfc7c75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb9c2a5d6c88ca66a41e3653ccfc7c75");
            return;
        }
        // getMeasuredWidth is 0 if progressText has not gone through a measure pass yet.
        this.textWidth = (float) this.progressText.getMeasuredWidth();
    }

    private void measureArrowWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af62e5517f79da541b2df2a296a75d6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af62e5517f79da541b2df2a296a75d6a");
        } else {
            this.arrowWidth = (float) this.arrowView.getMeasuredWidth();
        }
    }

    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8e3901ecbc7ca51a0289c9697d94521a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8e3901ecbc7ca51a0289c9697d94521a");
        } else {
            // Going through the overridden setVisibility means the next VISIBLE call counts as a
            // fresh exposure.
            setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        Object[] objArr = {Integer.valueOf(visibility)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33b44f0bf8f5a778c1c0cbf165b7c5ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33b44f0bf8f5a778c1c0cbf165b7c5ee");
            return;
        }
        // Report an exposure only when the view becomes visible again after being gone
        if (getVisibility() == View.GONE && visibility == View.VISIBLE) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("b_movie_b_f3t5gl60_mv"));
        }
        // The check above runs before this call, so getVisibility still returns the previous state
        // when it is compared.
        super.setVisibility(visibility);
    }
}
