/*
 * Shows an actor's fan, work and discussion counts as a dark strip with one, two or three columns,
 * plus an optional list of achievement lines with highlighted parts. setData stores the actor id,
 * builds a bitmask of which counts are positive, and picks either the single-unit layout or the
 * column layout, where ConstraintLayout Groups show or hide each column. Large numbers are
 * shortened by formatCount, and when animation is allowed the fans column floats a "+N" label for
 * the gain over a count read from PreferenceStore. setAchievements runs on its own and appends one
 * TextView per achievement string. Every method first asks PatchProxy whether a redirect is
 * registered and, if so, returns the dispatched result instead of running its own body.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.drarevel.android.data.actor.model.ActorAchievementList;
import com.drarevel.android.domain.actor.repository.model.QuantityInfo;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Keeps references to the inflated children so the bind methods can change text and visibility
 * without looking views up again.
 */
public class ActorQuantityView extends ConstraintLayout {
    /**
     * Shared by all instances and passed to every PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout achievementLayout;
    /**
     * Stays -1 until setData runs; animateFansIncrease builds its preference key from it, so it
     * must be set before any binding.
     */
    public long actorId;
    public int columnMode;
    /**
     * Views shown and hidden together by groupXUnitLeft: the fans value and label, the left
     * divider and the "+N" label, so hiding the fans column also hides its divider and delta.
     */
    public int[] leftIds;
    public Group groupXUnitLeft;
    public Group groupXUnitMiddle;
    public Group groupXUnitRight;
    public TextView subTitleLeft;
    public TextView subTitleMiddle;
    public TextView subTitleRight;
    public TextView titleLeft;
    public TextView titleMiddle;
    public TextView titleRight;
    public int[] middleIds;
    /**
     * Includes the divider between the middle and right columns, so that divider goes away
     * whenever the discussion column does.
     */
    public int[] rightIds;
    public ViewGroup layoutXUnit;
    public ViewGroup layoutOneUnit;
    public TextView oneTitle;
    public TextView oneSubTitle;
    /**
     * Both unit layouts are referenced by the barrier, so its position comes from these two
     * layouts.
     */
    public int[] oneUnitIds;
    /**
     * Starts transparent on each bind; because it belongs to the left Group, the Group decides
     * whether it can show and the alpha animation decides whether it is seen.
     */
    public TextView newFansAddedNumber;

    /**
     * Chains through the two-argument constructor to the three-argument one, so the id arrays and
     * views exist before this constructor's own PatchProxy check runs.
     */
    public ActorQuantityView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16658596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16658596);
        }
    }

    public ActorQuantityView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2831440)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2831440);
        }
    }

    /**
     * The id arrays must be filled before initViews, because initViews hands them to the Groups
     * and the Barrier; a redirected call skips both steps.
     */
    public ActorQuantityView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2630401)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2630401);
        } else {
            this.columnMode = 2;
            this.leftIds = new int[]{R.id.tv_title_left, R.id.tv_sub_title_left, R.id.divider_l_m, R.id.tv_new_fans_added_number};
            this.middleIds = new int[]{R.id.tv_title_middle, R.id.tv_sub_title_middle};
            this.rightIds = new int[]{R.id.tv_title_right, R.id.tv_sub_title_right, R.id.divider_m_r};
            this.oneUnitIds = new int[]{R.id.layout_x_unit, R.id.layout_one_unit};
            this.actorId = -1;
            initViews(context);
        }
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11081754)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11081754);
            return;
        }
        // Inflates with attachToRoot true, so the children become children of this view and every
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_actor_quantity_view, this, true);
        setBackgroundColor(Color.parseColor("#1A191C"));
        this.layoutXUnit = (ViewGroup) findViewById(R.id.layout_x_unit);
        this.titleLeft = (TextView) findViewById(R.id.tv_title_left);
        this.subTitleLeft = (TextView) findViewById(R.id.tv_sub_title_left);
        this.newFansAddedNumber = (TextView) findViewById(R.id.tv_new_fans_added_number);
        this.groupXUnitLeft = (Group) findViewById(R.id.group_x_unit_left);
        // setReferencedIds replaces the Group's membership with leftIds, so changing which views a
        // column hides means editing the array, not the layout file.
        this.groupXUnitLeft.setReferencedIds(this.leftIds);
        this.titleMiddle = (TextView) findViewById(R.id.tv_title_middle);
        this.subTitleMiddle = (TextView) findViewById(R.id.tv_sub_title_middle);
        this.groupXUnitMiddle = (Group) findViewById(R.id.group_x_unit_middle);
        this.groupXUnitMiddle.setReferencedIds(this.middleIds);
        this.titleRight = (TextView) findViewById(R.id.tv_title_right);
        this.subTitleRight = (TextView) findViewById(R.id.tv_sub_title_right);
        this.groupXUnitRight = (Group) findViewById(R.id.group_x_unit_right);
        this.groupXUnitRight.setReferencedIds(this.rightIds);
        this.layoutOneUnit = (ViewGroup) findViewById(R.id.layout_one_unit);
        this.oneTitle = (TextView) findViewById(R.id.tv_one_title);
        this.oneSubTitle = (TextView) findViewById(R.id.tv_one_sub_title);
        ((Barrier) findViewById(R.id.barrier)).setReferencedIds(this.oneUnitIds);
        this.achievementLayout = (LinearLayout) findViewById(R.id.ll_achievement);
    }

    /**
     * The id is stored before binding because the fans animation keys its saved baseline by it; z
     * true suppresses the "+N" animation, false allows it.
     */
    public final void setData(long j, QuantityInfo quantityInfo, boolean z) {
        Object[] objArr = {Long.valueOf(j), quantityInfo, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1553657)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1553657);
            return;
        }
        this.actorId = j;
        refreshUnits(quantityInfo, z);
    }

    private void refreshUnits(QuantityInfo quantityInfo, boolean z) {
        Object[] objArr = {quantityInfo, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8002291)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8002291);
            return;
        }
        // Without data the whole strip is hidden rather than left with old or empty text.
        if (quantityInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        // A mask of 0 means no count is positive, so the strip is hidden instead of showing an
        // empty layout.
        int computeUnitMask = computeUnitMask(quantityInfo);
        if (computeUnitMask == 0) {
            setVisibility(View.GONE);
            return;
        }
        bindUnits(quantityInfo, z, computeUnitMask);
        setVisibility(View.VISIBLE);
    }

    /**
     * Masks with a single bit (1, 2, 4) use the one-unit layout; masks with two or three bits (3,
     * 5, 6, 7) use the column layout; any other value binds nothing.
     */
    private void bindUnits(QuantityInfo quantityInfo, boolean z, int i) {
        Object[] objArr = {quantityInfo, z ? (byte) 1 : (byte) 0, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10766960)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10766960);
        } else if (i == 1 || i == 2 || i == 4) {
            showOneUnit(quantityInfo, i);
        } else if (i == 3 || i == 5 || i == 6 || i == 7) {
            showMultiUnits(quantityInfo, z, i);
        }
    }

    // Bit 4: fans, bit 2: works, bit 1: discussions; a bit is set when the count is positive.
    private int computeUnitMask(QuantityInfo quantityInfo) {
        Object[] objArr = {quantityInfo};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6415332)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6415332)).intValue();
        }
        // Worked example: fans 5, works 0, discussions 3 gives (0|1)<<1 = 2, then 2|0 = 2, then
        // 2<<1 = 4, then 4|1 = 5, which leads to the fans and discussion columns.
        return ((((0 | (quantityInfo.wbFollowerNum > 0 ? 1 : 0)) << 1) | (quantityInfo.worksNum > 0 ? 1 : 0)) << 1) | (quantityInfo.discussNum > 0 ? 1 : 0);
    }

    private void showOneUnit(QuantityInfo quantityInfo, int i) {
        Object[] objArr = {quantityInfo, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16113905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16113905);
            return;
        }
        // The column layout is hidden first so only one of the two unit layouts is ever visible
        // after binding.
        this.layoutXUnit.setVisibility(View.GONE);
        bindOneUnit(quantityInfo, i);
        this.layoutOneUnit.setVisibility(View.VISIBLE);
    }

    private void showMultiUnits(QuantityInfo quantityInfo, boolean z, int i) {
        Object[] objArr = {quantityInfo, z ? (byte) 1 : (byte) 0, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14355407)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14355407);
            return;
        }
        this.layoutOneUnit.setVisibility(View.GONE);
        bindMultiUnits(quantityInfo, z, i);
        this.layoutXUnit.setVisibility(View.VISIBLE);
    }

    /**
     * In the single layout the label (str2) goes into oneTitle and the value (str) into
     * oneSubTitle, the reverse of the column layout, where the title holds the value.
     */
    private void bindOneUnit(QuantityInfo quantityInfo, int i) {
        String str;
        Object[] objArr = {quantityInfo, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11020558)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11020558);
            return;
        }
        String str2 = "";
        if (i != 1) {
            if (i != 2) {
                if (i != 4) {
                    str = "";
                } else {
                    str = formatCount(quantityInfo.wbFollowerNum, 1, 2);
                    str2 = "全网粉丝";
                }
            } else {
                // The role text is inserted before the 作品 suffix, and the works count is shown
                // exactly, without formatCount.
                str2 = String.format("%s作品", quantityInfo.role);
                str = String.format("%s部", Integer.valueOf(quantityInfo.worksNum));
            }
        } else {
            String str3 = "%s%s";
            Object[] objArr2 = new Object[2];
            objArr2[0] = formatCount(quantityInfo.discussNum, 1, 2);
            // Counts of 10000 or more already end in a unit suffix from formatCount, so 次 is added
            // only below that: 8500 gives 8500次, while 23000 gives 2.3万.
            objArr2[1] = quantityInfo.discussNum < 10000 ? "次" : str2;
            str = String.format(str3, objArr2);
            str2 = "话题讨论量";
        }
        this.oneTitle.setText(str2);
        this.oneSubTitle.setText(str);
    }

    /**
     * Columns are fixed: left shows fans, middle shows works, right shows discussions. Each mask
     * binds only its columns and hides the others, so text from an earlier setData never shows in
     * a column that no longer applies.
     */
    private void bindMultiUnits(QuantityInfo quantityInfo, boolean z, int i) {
        Object[] objArr = {quantityInfo, z ? (byte) 1 : (byte) 0, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9630109)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9630109);
            return;
        }
        if (i != 3) {
            if (i != 5) {
                if (i != 6) {
                    if (i == 7) {
                        // Mask 7: all three counts are positive, so all three columns are bound
                        // and shown.
                        bindFansUnit(quantityInfo, z);
                        bindWorksUnit(quantityInfo);
                        bindDiscussUnit(quantityInfo);
                        this.groupXUnitLeft.setVisibility(View.VISIBLE);
                        this.groupXUnitMiddle.setVisibility(View.VISIBLE);
                        this.groupXUnitRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    bindFansUnit(quantityInfo, z);
                    bindWorksUnit(quantityInfo);
                    this.groupXUnitLeft.setVisibility(View.VISIBLE);
                    this.groupXUnitMiddle.setVisibility(View.VISIBLE);
                    this.groupXUnitRight.setVisibility(View.GONE);
                }
            } else {
                // Mask 5: fans and discussions are shown with the middle column hidden, so the
                // works text is not rebound.
                bindFansUnit(quantityInfo, z);
                bindDiscussUnit(quantityInfo);
                this.groupXUnitLeft.setVisibility(View.VISIBLE);
                this.groupXUnitMiddle.setVisibility(View.GONE);
                this.groupXUnitRight.setVisibility(View.VISIBLE);
            }
        } else {
            // Mask 3: works and discussions only; hiding the left Group also hides the "+N" label
            // and the left divider.
            bindWorksUnit(quantityInfo);
            bindDiscussUnit(quantityInfo);
            this.groupXUnitLeft.setVisibility(View.GONE);
            this.groupXUnitMiddle.setVisibility(View.VISIBLE);
            this.groupXUnitRight.setVisibility(View.VISIBLE);
        }
    }

    private void bindFansUnit(QuantityInfo quantityInfo, boolean z) {
        Object[] objArr = {quantityInfo, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12298446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12298446);
            return;
        }
        this.titleLeft.setText(formatCount(quantityInfo.wbFollowerNum, 1, 2));
        this.subTitleLeft.setText("全网粉丝");
        // The delta animation runs only when z is false; the fans value itself is set either way.
        if (!z) {
            animateFansIncrease(quantityInfo.wbFollowerNum);
        }
    }

    private void bindWorksUnit(QuantityInfo quantityInfo) {
        Object[] objArr = {quantityInfo};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10950383)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10950383);
            return;
        }
        // Uses the same value and label format as the works case of bindOneUnit, so both layouts
        // read the same way.
        this.titleMiddle.setText(String.format("%s部", Integer.valueOf(quantityInfo.worksNum)));
        this.subTitleMiddle.setText(String.format("%s作品", quantityInfo.role));
    }

    private void bindDiscussUnit(QuantityInfo quantityInfo) {
        Object[] objArr = {quantityInfo};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15007387)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15007387);
            return;
        }
        this.titleRight.setText(String.format("%s%s", formatCount(quantityInfo.discussNum, 1, 2), quantityInfo.discussNum < 10000 ? "次" : ""));
        this.subTitleRight.setText("话题讨论量");
    }

    /**
     * Compares the current fan count j with a saved baseline and, if it grew, fades in a "+N"
     * label, holds it, then fades it out while it drifts upward.
     */
    private void animateFansIncrease(long j) {
        Object[] objArr = {Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14738141)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14738141);
            return;
        }
        // Reset to transparent first, so a label from an earlier bind does not stay visible when
        // there is no gain this time.
        this.newFansAddedNumber.setAlpha(0.0f);
        // The baseline is read from the actor_fans_num store under "actor_fans" plus the actor id,
        // default 0; this method only reads it.
        long j2 = PreferenceStore.newInstance(getContext(), "actor_fans_num", 0).getLong("actor_fans" + this.actorId, 0L);
        BigDecimal bigDecimal = new BigDecimal(j2);
        BigDecimal subtract = new BigDecimal(j).subtract(bigDecimal);
        // A baseline of 0 counts as no history, and only a positive difference animates: stored
        // 12000 with current 15500 shows +3500, while current 11000 shows nothing.
        if (j2 > 0 && subtract.compareTo(new BigDecimal(0)) > 0) {
            // The gain goes through formatCount as well, so a jump of 23000 is shown as +2.3万.
            this.newFansAddedNumber.setText(String.format("+%s", formatCount(subtract.longValue(), 1, 2)));
            // Two phases of 300 ms each: rise from 0 to -10 while fading in, then later rise from
            // -10 to -20 while fading out.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.newFansAddedNumber, "translationY", new float[]{0.0f, -10.0f});
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.newFansAddedNumber, "translationY", new float[]{-10.0f, -20.0f});
            ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.newFansAddedNumber, "alpha", new float[]{0.0f, 1.0f});
            ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(this.newFansAddedNumber, "alpha", new float[]{1.0f, 0.0f});
            ofFloat.setDuration(300);
            ofFloat2.setDuration(300);
            ofFloat3.setDuration(300);
            ofFloat4.setDuration(300);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ofFloat).with(ofFloat3);
            animatorSet.start();
            AnimatorSet animatorSet2 = new AnimatorSet();
            // after(2000) delays the fade-out by 2000 ms from the moment this second set is
            // started.
            animatorSet2.play(ofFloat4).with(ofFloat2).after(2000);
            // The second set is started only from the first set's end callback, so the label
            // appears, holds about two seconds, then leaves. Adding the listener after start()
            // still takes effect because the first set runs for 300 ms.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    animatorSet2.start();
                }
            });
        }
    }

    /**
     * Below 10000 it returns the exact number. Otherwise it divides by 10^4, 10^8 or 10^12 to one
     * decimal place with rounding mode 3 (ROUND_FLOOR), so extra digits are cut off rather than
     * rounded up: 123456 gives 12.3万 and 250000000 gives 2.5亿.
     */
    private String formatCount(long j, int i, int i2) {
        Object[] objArr = {new Long(j), 1, 2};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2224385)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2224385);
        }
        if (j < 10000) {
            return String.valueOf(j);
        }
        StringBuilder sb = new StringBuilder();
        BigDecimal bigDecimal = new BigDecimal("10000");
        BigDecimal bigDecimal2 = new BigDecimal("100000000");
        BigDecimal bigDecimal3 = new BigDecimal("1000000000000");
        BigDecimal bigDecimal4 = new BigDecimal(String.valueOf(j));
        // The 万 result is computed first and kept unless one of the larger thresholds below
        // replaces it.
        String str = bigDecimal4.divide(bigDecimal, 1, 3).toString();
        String str2 = "万";
        // The comparisons are strict, so a value must exceed 10^12 or 10^8 to switch to the larger
        // suffix; 1500000000000 gives 1.5万亿.
        if (bigDecimal4.compareTo(bigDecimal3) > 0) {
            str = bigDecimal4.divide(bigDecimal3, 1, 3).toString();
            str2 = "万亿";
        } else if (bigDecimal4.compareTo(bigDecimal2) > 0) {
            str = bigDecimal4.divide(bigDecimal2, 1, 3).toString();
            str2 = "亿";
        }
        return sb.append(str).append(str2).toString();
    }

    /**
     * An empty achievements list hides the area. Otherwise one styled TextView is appended per
     * string, in list order, and the area is shown.
     */
    public final void setAchievements(ActorAchievementList actorAchievementList) {
        Object[] objArr = {actorAchievementList};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8075074)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8075074);
            return;
        }
        if (CollectionUtils2.isEmpty(actorAchievementList.achievements)) {
            this.achievementLayout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < actorAchievementList.achievements.size(); i++) {
            TextView createAchievementView = createAchievementView();
            createAchievementView.setText(buildHighlightedText(actorAchievementList.achievements.get(i)));
            this.achievementLayout.addView(createAchievementView);
        }
        this.achievementLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one achievement row: top margin 10 dp, the achievement logo on the left with 8 dp
     * padding, and 13 sp text.
     */
    private TextView createAchievementView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11841725)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11841725);
        }
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DimensionUtils.dpToPx(10.0f), 0, 0);
        textView.setLayoutParams(layoutParams);
        Drawable logo = ContextCompat.getDrawable(getContext(), R.drawable.drarevel_actor_achievement_logo);
        // setCompoundDrawables uses the drawable's bounds exactly as given, so bounds must be set
        // first or the logo gets an empty size and does not draw.
        logo.setBounds(0, 0, logo.getMinimumWidth(), logo.getMinimumHeight());
        textView.setCompoundDrawables(logo, null, null, null);
        textView.setCompoundDrawablePadding(DimensionUtils.dpToPx(8.0f));
        textView.setTextColor(-1291845633);
        textView.setTextSize(13.0f);
        return textView;
    }

    // Text wrapped in "{{" and "}}" is highlighted; the markers themselves are removed.
    private SpannableStringBuilder buildHighlightedText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = ActorQuantityView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9261613)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9261613);
        } else if (TextUtils.isEmpty(str)) {
            return new SpannableStringBuilder("");
        } else {
            // Start and end offsets of highlights in the text with the markers removed, paired by
            // index.
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            int i = 0;
            int i2 = 0;
            while (true) {
                // Both searches move forward past the last match, so the n-th "{{" is paired with
                // the n-th "}}".
                i = str.indexOf("{{", i);
                i2 = str.indexOf("}}", i2);
                if (i != -1) {
                    // Each earlier pair removed four marker characters before this point, so the
                    // offset is shifted back by four per pair already found.
                    arrayList.add(Integer.valueOf(i - (arrayList.size() * 4)));
                    // The end also loses this pair's own two-character "{{". Example
                    // "a{{bc}}d{{e}}": the first pair gives start 1 and end 5-2=3 ("bc"); the
                    // second gives start 8-4=4 and end 11-6=5 ("e") in "abcde".
                    arrayList2.add(Integer.valueOf(i2 - ((arrayList2.size() * 4) + 2)));
                    i += 2;
                    i2 += 2;
                } else {
                    // Once no further "{{" exists, all markers are stripped and the offsets
                    // collected above apply to this new text.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str.replace("{{", "").replace("}}", ""));
                    for (int i3 = 0; i3 < arrayList.size(); i3++) {
                        // Each span colors the range from start up to end with a fixed highlight
                        // color.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#faaf00")), ((Integer) arrayList.get(i3)).intValue(), ((Integer) arrayList2.get(i3)).intValue(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    return spannableStringBuilder;
                }
            }
        }
    }
}
