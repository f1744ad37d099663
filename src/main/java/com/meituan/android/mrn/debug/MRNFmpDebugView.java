/*
 * Floating, draggable text panel that shows first-screen timing figures measured from a start
 * time. Callers set startTime, then feed timestamps and node counts through the setters. Each
 * setter except setStartTime redraws the panel through refresh, so startTime has to be in place
 * before the other values arrive. The first non-zero timestamp passed to setFmpByLayout or
 * setFmpByInteraction is also kept as the overall fmp. show attaches a DragListener and creates an
 * FmpFrameCallback; hide only clears the flag that lets show do this again.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNFmpDebugView extends AppCompatTextView {

    /**
     * Passed to setTextSize(float), which reads it in scaled pixels, so the text follows the
     * user's font-size setting.
     */
    public static final float TEXTSIZE_FMP_DEBUG_VIEW = 12;
    //debug view 左上角的横纵坐标
    public static final int X_DP = 40;
    public static final int Y_DP = 240;
    /**
     * Caps the panel's width, so longer lines wrap instead of widening the panel.
     */
    public static final int WIDTH_DP = 540;

    // FMP_DEBUG_VIEW 控制是否显示
    public boolean mIsShow;

    /**
     * Reference point for every displayed figure; all timestamps must come from the same clock as
     * this value for the differences to mean anything.
     */
    public long startTime;
    /**
     * Holds the first non-zero value given to either FMP setter and is never replaced afterwards.
     * For example, layout at 1200 and then interaction at 1500 keeps 1200.
     */
    public long fmp;
    public long realtime;
    public long fmpByLayout;
    public long fmpByInteraction;
    public long fmpByLayoutTreeNode;
    public long fmpByInteractionTreeNode;
    /**
     * A new callback is created each time show runs while the panel is flagged hidden.
     */
    public FmpFrameCallback mFmpDebugFrameCallback;

    /**
     * Extra text appended after the last figure; it stays empty until notifyTargetViewHasMarked
     * sets it, and no method here clears it.
     */
    public String notice;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNFmpDebugView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0fdafe2116d2df0ccfbac7751c3bae3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0fdafe2116d2df0ccfbac7751c3bae3d");
            return;
        }
        mIsShow = false;
        notice = "";
        // Styles the view before any data exists; the panel shows an empty string until the first
        // refresh.
        init();
    }

    public void setStartTime(long startTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, "708de711e63d695dbbce28626cb74ef9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, "708de711e63d695dbbce28626cb74ef9");
            return;
        }
        this.startTime = startTime;
    }

    public void setFmpByLayout(long fmp) {
        if (PatchProxy.isSupport(new Object[]{new Long(fmp)}, this, changeQuickRedirect, false, "d55fd6069dd8648db332131607833b12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(fmp)}, this, changeQuickRedirect, false, "d55fd6069dd8648db332131607833b12");
            return;
        }
        // Only zero counts as unset here, so an actual timestamp of 0 would be replaced by the
        // next FMP setter call.
        if (this.fmp == 0) {
            this.fmp = fmp;
        }
        fmpByLayout = fmp;
        refresh();
    }

    public void setFmpByLayoutTreeNode(long fmpByLayoutTreeNode) {
        if (PatchProxy.isSupport(new Object[]{new Long(fmpByLayoutTreeNode)}, this, changeQuickRedirect, false, "2e12860c4fba5d0219db5157d8080a49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(fmpByLayoutTreeNode)}, this, changeQuickRedirect, false, "2e12860c4fba5d0219db5157d8080a49");
            return;
        }
        this.fmpByLayoutTreeNode = fmpByLayoutTreeNode;
        refresh();
    }

    public void setFmpByInteraction(long fmp) {
        if (PatchProxy.isSupport(new Object[]{new Long(fmp)}, this, changeQuickRedirect, false, "56b06e42c2ed0054c736b6cffdacff06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(fmp)}, this, changeQuickRedirect, false, "56b06e42c2ed0054c736b6cffdacff06");
            return;
        }
        if (this.fmp == 0) {
            this.fmp = fmp;
        }
        fmpByInteraction = fmp;
        refresh();
    }

    public void setFmpByInteractionTreeNode(long fmpByInteractionTreeNode) {
        if (PatchProxy.isSupport(new Object[]{new Long(fmpByInteractionTreeNode)}, this, changeQuickRedirect, false, "e854f18a94584f4feb5eacb4f5222454", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(fmpByInteractionTreeNode)}, this, changeQuickRedirect, false, "e854f18a94584f4feb5eacb4f5222454");
            return;
        }
        this.fmpByInteractionTreeNode = fmpByInteractionTreeNode;
        refresh();
    }

    public void setRealTime(long realtime) {
        if (PatchProxy.isSupport(new Object[]{new Long(realtime)}, this, changeQuickRedirect, false, "efa01c75e3b101e34056cee2eddec153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(realtime)}, this, changeQuickRedirect, false, "efa01c75e3b101e34056cee2eddec153");
            return;
        }
        this.realtime = realtime;
        refresh();
    }

    public void notifyTargetViewHasMarked() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9f96ccdef29af3d4be54381f3d36064e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9f96ccdef29af3d4be54381f3d36064e");
            return;
        }
        // Starts with a newline so the notice lands on its own line after the interaction figure
        // in refresh's format string.
        notice = "\n触底元素已标记并闪烁";
        refresh();
    }

    public void refresh() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "aa932540df679795db7643d5b81c8ecf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "aa932540df679795db7643d5b81c8ecf");
            return;
        }
        // A difference of zero or less prints as --. For example, with startTime 1000, an fmp of
        // 1350 shows 350, while an unset fmp of 0 gives -1000 and shows --.
        long realtimeDelta = realtime - startTime;
        long fmpDelta = fmp - startTime;

        // Empty prefix used only to turn the long differences into strings through concatenation.
        String logInterval = "";
        String fmpInterval;

        String realTimeStr = realtimeDelta > 0 ? logInterval + realtimeDelta : "--";
        fmpInterval = fmpDelta > 0 ? logInterval + fmpDelta : "--";

        String fmpByLayoutInterval = fmpByLayout - startTime > 0 ? logInterval + (fmpByLayout - startTime) : "--";
        String fmpByInteractionInterval = fmpByInteraction - startTime > 0 ? logInterval + (fmpByInteraction - startTime) : "--";
        // The two node counts use %d and raw values, unlike the times, so they show 0 rather than
        // -- until they are set.
        String text = String.format("Timeline:%s\n首屏时间(FMP):%s\n填充率达成的FMP(有效节点数):%s(:%d)\n交互达成的FMP(有效节点数):%s(:%d)%s", realTimeStr, fmpInterval, fmpByLayoutInterval, fmpByLayoutTreeNode, fmpByInteractionInterval, fmpByInteractionTreeNode, notice);
        text = "MRN秒开DEBUG面板\n\n" + text;
        // The bold range end of 14 is tied to the title's exact length, so a different title needs
        // a matching end index.
        SpannableStringBuilder boldStyle = new SpannableStringBuilder(text);
        // the bold span covers the title and the two line breaks after it
        boldStyle.setSpan(new StyleSpan(Typeface.BOLD), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(boldStyle);
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "031801c54222e8051a6a9fadc983b6bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "031801c54222e8051a6a9fadc983b6bd");
            return;
        }
        // Any exception while styling is swallowed, so construction still completes, possibly with
        // only part of the styling applied.
        try {
            setText("");
            // These constants are in dp and are scaled by the screen density before being passed
            // to setX, setY and setMaxWidth.
            setX(X_DP * getResources().getDisplayMetrics().density);
            setY(Y_DP * getResources().getDisplayMetrics().density);
            // Adding 0.5 before the int cast rounds to the nearest pixel. At density 3 the panel
            // starts at 120, 720 px and is at most 1620 px wide.
            setMaxWidth((int) (WIDTH_DP * getResources().getDisplayMetrics().density + 0.5f));
            setTextSize(TEXTSIZE_FMP_DEBUG_VIEW);
            setGravity(Gravity.CENTER_VERTICAL);
            // Padding is given in raw pixels and is not scaled by density, unlike the position and
            // width above.
            setPadding(20, 12, 20, 12);
            setBackgroundColor(Color.parseColor("#FFC402"));
            setTextColor(Color.BLACK);
        } catch (Exception e) {
            // nothing to do
        }
    }

    public void hide() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "ea4fe861f8b73f9beddafd3a40f3d769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "ea4fe861f8b73f9beddafd3a40f3d769");
            return;
        }
        // Only the flag changes; the touch listener and frame callback from show stay attached
        // until the next show replaces them.
        if (mIsShow) {
            mIsShow = false;
        }
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "687a3ceecb2b6e974a5a889277856edd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "687a3ceecb2b6e974a5a889277856edd");
            return;
        }
        try {
            // The mIsShow guard keeps repeated show calls from attaching another listener or
            // creating another FmpFrameCallback.
            if (!mIsShow) {
                DragListener touchListener = new DragListener();
                setOnTouchListener(touchListener);
                mIsShow = true;
                mFmpDebugFrameCallback = new FmpFrameCallback(this,
                        com.facebook.react.modules.core.ReactChoreographer.getInstance());
            }
        } catch (Exception e) {
            // nothing to do
        }
    }

    /**
     * Moves the panel with the finger by tracking raw screen coordinates between touch events and
     * shifting the view by their difference.
     */
    final class DragListener implements OnTouchListener {
        public float lastRawX;
        public float lastRawY;
        public boolean dragging;

        public static ChangeQuickRedirect changeQuickRedirect;

        public DragListener() {
            if (PatchProxy.isSupport(new Object[]{MRNFmpDebugView.this}, this, changeQuickRedirect, false, "827e5aea5354e4c8ff946cc950578c30", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MRNFmpDebugView.this}, this, changeQuickRedirect, false, "827e5aea5354e4c8ff946cc950578c30");
                return;
            }
            this.lastRawX = 0f;
            this.lastRawY = 0f;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent ev) {
            if (PatchProxy.isSupport(new Object[]{v, ev}, this, changeQuickRedirect, false, "185c666af12bdd7955af00be334d54b5", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{v, ev}, this, changeQuickRedirect, false, "185c666af12bdd7955af00be334d54b5");
            }
            // getAction is not masked, so secondary-pointer down and up events carry pointer-index
            // bits and fall to the default branch, as does ACTION_CANCEL.
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    this.dragging = true;
                    // Raw coordinates are relative to the screen, so they stay stable while the
                    // view moves under the finger; view-relative coordinates would shift with
                    // every setX.
                    this.lastRawX = ev.getRawX();
                    this.lastRawY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveView(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    this.dragging = false;
                    break;
                default:
                    break;
            }

            //返回 true 不让事件继续传了
            return true;
        }

        private void moveView(MotionEvent ev) {
            if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "2ec5660b441ef8a86d0616293ebbd3a9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "2ec5660b441ef8a86d0616293ebbd3a9");
                return;
            }
            this.dragging = true;
            float currentRawX = ev.getRawX();
            float currentRawY = ev.getRawY();
            // For example, a last raw X of 100 and a current one of 130 give a deltaX of 30, which
            // moves the panel 30 px right.
            float deltaX = currentRawX - this.lastRawX;
            float deltaY = currentRawY - this.lastRawY;

            MRNFmpDebugView.this.setX(MRNFmpDebugView.this.getX() + deltaX);
            MRNFmpDebugView.this.setY(MRNFmpDebugView.this.getY() + deltaY);
            // Storing the current point makes each move apply only the change since the previous
            // event, not since the original press.
            lastRawX = currentRawX;
            lastRawY = currentRawY;
        }
    }
}
