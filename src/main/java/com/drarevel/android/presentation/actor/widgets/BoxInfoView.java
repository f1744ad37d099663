/*
 * Shows a person's box-office total as a card: bindBoxInfo stores the person id and then either
 * hides the card or fills it. Filling scales the number into a plain figure, 万 (ten thousand) or 亿
 * (hundred million) units, and picks the background and the counting animation's start value.
 * updateBoxNum later refreshes the number against shownBoxNum, the last value written, so that
 * only large enough rises rewrite the text. setupRank shows or hides the rank line, wires a click
 * that logs an event and opens a ranking web page, and logs a view event on each fill. Every
 * method first asks the Robust PatchProxy whether a patch should handle the call.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.domain.actor.repository.model.QuantityInfo;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.view.NumberRunningTextView;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Card view that inflates its own children into itself, so callers only construct it and then call
 * bindBoxInfo, and optionally updateBoxNum afterwards.
 */
public class BoxInfoView extends ConstraintLayout {
    /**
     * Static hook read by PatchProxy.isSupport in every method; while it stays null, the normal
     * bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View bgView;
    public TextView boxTitleView;
    public NumberRunningTextView boxContentView;
    public TextView boxUnitView;
    public TextView rankView;
    public ImageView arrowView;
    /**
     * Stays -1 until bindBoxInfo runs; both the view log and the click handler read it, the click
     * handler at click time.
     */
    public long celebrityId;
    public MediumRouter router;
    public BigDecimal amount;
    /**
     * Last box number written to the screen, in raw units; showBoxNum sets it and updateBoxNum
     * compares new values against it.
     */
    public long shownBoxNum;

    public BoxInfoView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "90b8a389e9c1bf424a9f81f31445c416", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "90b8a389e9c1bf424a9f81f31445c416");
        }
    }

    public BoxInfoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "27b768406b9051f3ce1856e01428bdf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "27b768406b9051f3ce1856e01428bdf2");
        }
    }

    /**
     * The other two constructors chain here, so the defaults, inflation and router lookup below
     * run once for every construction path.
     */
    public BoxInfoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7b24dcd143045aaf8b39b29792d5fba9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7b24dcd143045aaf8b39b29792d5fba9");
            return;
        }
        this.celebrityId = -1L;
        this.amount = new BigDecimal(0);
        this.shownBoxNum = 0;
        initViews(context);
        // The router is fetched after inflation; setupRank's click handler depends on it being set
        // by the time any click arrives.
        this.router = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), MediumRouter.class);
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9799651a02a79a981612c1fed1b7c7b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9799651a02a79a981612c1fed1b7c7b2");
            return;
        }
        // attachToRoot is true, so the layout's children become direct children of this view, and
        // the findViewById calls below can only find them after this line.
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_box_info_view, this, true);
        setBackgroundColor(Color.parseColor("#1A191C"));
        this.bgView = findViewById(R.id.view_bg);
        this.boxTitleView = (TextView) findViewById(R.id.tv_box_title);
        this.boxContentView = (NumberRunningTextView) findViewById(R.id.tv_box_content);
        this.boxUnitView = (TextView) findViewById(R.id.tv_box_content_unit);
        this.rankView = (TextView) findViewById(R.id.tv_rank_content);
        this.arrowView = (ImageView) findViewById(R.id.iv_arrow);
    }

    public final void bindBoxInfo(long j, QuantityInfo quantityInfo) {
        Object[] objArr = {Long.valueOf(j), quantityInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d4e8b78a023700bc122597932a5e0189", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d4e8b78a023700bc122597932a5e0189");
            return;
        }
        // The id is stored before binding because setupRank, reached through bindQuantity, logs it
        // immediately and its click handler reads it later.
        this.celebrityId = j;
        bindQuantity(quantityInfo);
    }

    private void bindQuantity(QuantityInfo quantityInfo) {
        Object[] objArr = {quantityInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e6a58d289492c1e3206580a6ab681ea5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e6a58d289492c1e3206580a6ab681ea5");
        } else if (quantityInfo == null || quantityInfo.boxNum <= 0) {
            setVisibility(View.GONE);
        } else {
            // Children are filled before the card is made visible, so the card never shows stale
            // values.
            renderInfo(quantityInfo);
            setVisibility(View.VISIBLE);
        }
    }

    private void renderInfo(QuantityInfo quantityInfo) {
        Object[] objArr = {quantityInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c1c88c0aa1bc01c2142f82b1e72be3e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c1c88c0aa1bc01c2142f82b1e72be3e7");
            return;
        }
        this.boxTitleView.setText(String.format("%s作品票房", new Object[]{quantityInfo.role}));
        showBoxNum(quantityInfo.boxNum, quantityInfo.role);
        // The rank type is 0 when the role is "主演" and 1 for any other role; it becomes the last
        // path segment of the ranking page opened on click.
        setupRank(quantityInfo.boxRank, !"主演".equals(quantityInfo.role) ? 1 : 0, quantityInfo.role);
    }

    /**
     * Assumes a non-null quantityInfo, because boxNum is read without a check, and it changes only
     * the number and unit, leaving the title, background and rank as they are.
     */
    public final void updateBoxNum(QuantityInfo quantityInfo) {
        Object[] objArr = {quantityInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e38528e82bafb9a3f4d3c8af16268803", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e38528e82bafb9a3f4d3c8af16268803");
            return;
        }
        boolean changed = true;
        long j = quantityInfo.boxNum;
        String str = null;
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        // Below 10000 shown, any rise writes the raw integer; for example, 9000 shown and 9500 new
        // gives "9500".
        if (this.shownBoxNum < 10000 && j - this.shownBoxNum > 0) {
            str = String.valueOf(j);
        } else if (this.shownBoxNum < 100000000 && j - this.shownBoxNum > 100) {
            str = decimalFormat.format(((double) j) / 10000.0d);
            this.boxUnitView.setText("万");
        } else {
            // At 亿 scale, only a rise above 1000000 resets the animation start value; this branch
            // leaves both the text and shownBoxNum unchanged.
            if (this.shownBoxNum > 100000000 && j - this.shownBoxNum > 1000000) {
                setValueForAnimateStart((int) j);
                decimalFormat.format(((double) j) / 1.0E8d);
            }
            changed = false;
        }
        // shownBoxNum advances only when the text was rewritten, so small rises keep accumulating
        // against the old baseline until one crosses a threshold.
        if (changed) {
            this.shownBoxNum = j;
            this.boxContentView.setText(str);
        }
    }

    /**
     * Picks the unit by magnitude: below 10000 the number is shown as is, below 100000000 it is
     * divided by 10000 with unit 万, and above that it is divided by 100000000 with unit 亿.
     */
    private void showBoxNum(long j, String str) {
        Object[] objArr = {Long.valueOf(j), str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c1fa9145aa3b4850ddc2f7ad3e55a1e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c1fa9145aa3b4850ddc2f7ad3e55a1e8");
            return;
        }
        this.shownBoxNum = j;
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        if (j < 100000000) {
            this.bgView.setBackgroundResource(R.drawable.drarevel_actor_bg_6_ffffff_rad4);
            // Small counts use integer mode; for example, 4321 shows "4321" with no unit text set.
            if (j < 10000) {
                setValueForAnimateStart((int) j);
                this.boxContentView.setNumberText(String.valueOf(j), NumberRunningTextView.MODE_INTEGER);
                return;
            }
            setValueForAnimateStart((int) j);
            // The 万 value is passed unformatted as a double string, so 12345 becomes "1.2345" in
            // decimal mode; the (int) value passed above is at least 10000, so the animation start
            // is left as it was.
            this.boxContentView.setNumberText(String.valueOf(((double) j) / 10000.0d), NumberRunningTextView.MODE_DECIMAL);
            this.boxUnitView.setText("万");
            return;
        }
        // For example, 523456789 gives 5.23456789, which floors to "5.23", and the start value for
        // 5 is 0.
        double d = ((double) j) / 1.0E8d;
        setValueForAnimateStart((int) d);
        this.boxContentView.setNumberText(decimalFormat.format(d), NumberRunningTextView.MODE_DECIMAL);
        // The special background is used only when the total reaches 50 亿 and the role is "主演" or
        // "导演"; every other case uses the plain rounded background.
        if (d < 50.0d || (!"主演".equals(str) && !"导演".equals(str))) {
            this.bgView.setBackgroundResource(R.drawable.drarevel_actor_bg_6_ffffff_rad4);
        } else {
            this.bgView.setBackgroundResource(R.drawable.drarevel_actor_box_bg);
        }
        this.boxUnitView.setText("亿");
    }

    /**
     * i is the rank, where zero or less means the person has no rank; str is the role, sent with
     * both analytics events.
     */
    private void setupRank(int i, final int rankType, final String str) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(rankType), str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e11abb6126bba504e51f1eadd4184aea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e11abb6126bba504e51f1eadd4184aea");
            return;
        } else if (i <= 0) {
            this.rankView.setVisibility(View.GONE);
            this.arrowView.setVisibility(View.INVISIBLE);
            setOnClickListener(null);
        } else {
            this.rankView.setVisibility(View.VISIBLE);
            this.arrowView.setVisibility(View.VISIBLE);
            this.rankView.setText(String.format("排名NO.%s", new Object[]{Integer.valueOf(i)}));
            // The listener captures rankType and str at bind time but reads celebrityId and router
            // from the view when tapped.
            setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "537e98b1263cd3b176ac524aefe39214", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "537e98b1263cd3b176ac524aefe39214");
                        return;
                    }
                    Map hashMap = new HashMap();
                    // The same id goes under two keys in the click event, while the view event
                    // below sends only celebrity_id.
                    hashMap.put("actorId", Long.valueOf(BoxInfoView.this.celebrityId));
                    hashMap.put("celebrity_id", Long.valueOf(BoxInfoView.this.celebrityId));
                    hashMap.put("role", str);
                    com.drarevel.android.serviceloader.ServiceLoaderFacade.load(BoxInfoView.this.getContext(), IAnalyseClient.class).logMge("b_movie_yoi4jkb8_mc", hashMap);
                    MediumRouter.WebParams webRoute = new MediumRouter.WebParams();
                    // The ranking address is a fixed base with the rank type appended, for example
                    // ending in "/boxrank/0" for "主演".
                    StringBuilder stringBuilder = new StringBuilder("http://m.boxoffice.example/celebrity/boxrank/");
                    stringBuilder.append(rankType);
                    webRoute.url = stringBuilder.toString();
                    ActivityLauncher.startActivitySafely(view.getContext(), BoxInfoView.this.router.web(webRoute));
                }
            });
        }
        // Runs for ranked and unranked cards alike, so each fill of the card logs one view event.
        Map hashMap = new HashMap();
        hashMap.put("celebrity_id", Long.valueOf(this.celebrityId));
        hashMap.put("role", str);
        com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_movie_yoi4jkb8_mv").setParams(hashMap).setEventName("view").build());
    }

    /**
     * Chooses the counting animation's start value by order of magnitude: 7 starts at 0, 42 at 10,
     * 512 at 100 and 4321 at 1000, and values of 10000 or more leave the start value as it was.
     */
    private void setValueForAnimateStart(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1c47c09e99c1af3f573a21aa3b742722", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "1c47c09e99c1af3f573a21aa3b742722");
        } else if (i < 10) {
            this.boxContentView.setValueForAnimateStart(0);
        } else if (i < 100) {
            this.boxContentView.setValueForAnimateStart(10);
        } else if (i < 1000) {
            this.boxContentView.setValueForAnimateStart(100);
        } else if (i < 10000) {
            this.boxContentView.setValueForAnimateStart(1000);
        }
    }
}
