/*
 * TextView that cycles a suffix of dots after its text: the text present at construction is kept
 * as baseText, and each tick writes baseText plus one, two, three or no dots, then reposts
 * loopRunnable on the view's Handler 600 ms later. tick and updateDots share dotIndex, which picks
 * the suffix, and detaching from the window calls stopAnimation to drop the queued step.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePointsLoopView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in initView; tick posts and stopAnimation removes this same instance, because
     * removeCallbacks matches the runnable by identity.
     */
    public Runnable loopRunnable;

    /**
     * Created with new Handler(), so it posts to the Looper of the thread that constructed the
     * view.
     */
    public Handler handler;

    /**
     * Read by updateDots on every step, so the dots are appended to this captured text and not to
     * text that already carries dots.
     */
    public String baseText;
    /**
     * Step counter: tick reduces it modulo 4 before use, so updateDots sees only 0 to 3 even
     * though it is incremented after each step.
     */
    public int dotIndex;

    public MoviePointsLoopView(Context context) {
        super(context);
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = MoviePointsLoopView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "f128136b5c2f08e6a6549d48727e2507",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "f128136b5c2f08e6a6549d48727e2507");
            return;
        }
        this.dotIndex = 0;
        this.baseText = "";
        initView();
    }

    public MoviePointsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] os = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = MoviePointsLoopView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a3161e3653d6d66763c5496c60d4fef7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a3161e3653d6d66763c5496c60d4fef7");
            return;
        }
        this.dotIndex = 0;
        this.baseText = "";
        initView();
    }

    public MoviePointsLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] os = {context, attrs, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect = MoviePointsLoopView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "ad5bebf5be821ff7d8b137b2cb6d2440",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "ad5bebf5be821ff7d8b137b2cb6d2440");
            return;
        }
        this.dotIndex = 0;
        this.baseText = "";
        initView();
    }

    private void stopAnimation() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePointsLoopView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "02e494449b8eabb61423f284d3abbbec",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "02e494449b8eabb61423f284d3abbbec");
            return;
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.loopRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePointsLoopView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "df100edd63c132875533e8ab97dad273",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "df100edd63c132875533e8ab97dad273");
            return;
        }
        // Cancelling here keeps the Handler from running further steps against a view that is no
        // longer attached.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void initView() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePointsLoopView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "da95818d82a9265345126fdcef1287f4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "da95818d82a9265345126fdcef1287f4");
            return;
        }
        // With the AttributeSet constructors, the superclass has already applied any text from the
        // layout, so that text becomes baseText; the one-argument constructor captures empty text.
        this.baseText = getText().toString();
        // setWidth fixes the width in pixels at 150 beyond getWidth(), so the view does not resize
        // as dots are added or removed.
        setWidth(getWidth() + 150);
        this.handler = new Handler();
        this.loopRunnable = PointsLoopRunnableFactory.create(this);
    }

    // One animation step: show the current dot count, then schedule the next step
    public static void tick(MoviePointsLoopView moviePointsLoopView) {
        Object[] os = {moviePointsLoopView};
        ChangeQuickRedirect changeQuickRedirect = MoviePointsLoopView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "f47c3b77ba657faab030065891d7640e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, true, "f47c3b77ba657faab030065891d7640e");
            return;
        }
        // Worked cycle: dotIndex 0, 1, 2, 3 show one, two, three and no dots; the increment then
        // reaches 4, which this modulo turns back to 0, so the cycle lasts 2.4 s.
        moviePointsLoopView.dotIndex %= 4;
        moviePointsLoopView.updateDots();
        moviePointsLoopView.dotIndex++;
        if (moviePointsLoopView.handler != null) {
            // Each step queues loopRunnable again 600 ms later; stopAnimation removes that queued
            // post.
            moviePointsLoopView.handler.postDelayed(moviePointsLoopView.loopRunnable, 600);
        }
    }

    private void updateDots() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePointsLoopView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "9b0588acf015e725a19a5673b010c235",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "9b0588acf015e725a19a5673b010c235");
            return;
        }
        switch (this.dotIndex) {
            case 0:
                setText(this.baseText + ".");
                return;
            case 1:
                setText(this.baseText + "..");
                return;
            case 2:
                setText(this.baseText + "...");
                return;
            // Case 3 lands here and shows the bare text, the blank phase of the cycle.
            default:
                setText(this.baseText);
                return;
        }
    }
}
