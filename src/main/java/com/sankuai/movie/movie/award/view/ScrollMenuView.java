/*
 * Lets the user pick one festival session from a list, either by stepping with up and down arrows
 * or by choosing on a wheel picker shown in a dialog from the middle label. Every change runs
 * through requestSelection, which asks the optional SelectChangeListener and, unless it returns
 * false, moves selectedIndex through setSelected. updateViews then writes the session number into
 * the label and dims the arrow at either end. While the dialog is open, wheelIndex follows the
 * wheel and selectFreeChoice requests it. The extra up, down and show listeners run after the
 * built-in handling.
 */
package com.sankuai.movie.movie.award.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.dao.FestivalSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollMenuView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sessions in display order; while null or empty, the label and arrows are not updated and no
     * dialog opens.
     */
    public List<FestivalSession> sessions;
    /**
     * Position of the shown session in sessions; setData and setSelected keep it inside the list
     * whenever one is set.
     */
    public int selectedIndex;
    /**
     * Wheel position while the picker dialog is open; selectFreeChoice requests this index.
     */
    public int wheelIndex;
    public View.OnClickListener downListener;
    public SelectChangeListener selectChangeListener;
    public View.OnClickListener showListener;
    public View.OnClickListener upListener;
    /**
     * Context given to the constructor, used for strings and for the dialog builder.
     */
    public Context context;

    /**
     * Asked before each selection change with the target index, that session's id and a tag naming
     * the source; returning false leaves the selection unchanged.
     */
    public interface SelectChangeListener {
        boolean onSelect(int i, long j, String str);
    }

    /**
     * Inflates layout_scroll_menu into this view, then wires the up, show and down controls;
     * sessions are still null here, so the label is filled only once setData is called.
     */
    public ScrollMenuView(Context context2, AttributeSet attrs, int defStyle) {
        super(context2, attrs, defStyle);
        Object[] objArr = {context2, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is registered for this method, PatchProxy runs the patched code
        // instead and the body is skipped; most methods in this class open with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1555126)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1555126);
            return;
        }
        this.selectedIndex = 0;
        this.wheelIndex = 0;
        this.context = context2;
        inflate(context2, R.layout.layout_scroll_menu, this);
        initViews();
    }

    public ScrollMenuView(Context context2, AttributeSet attrs) {
        this(context2, attrs, 0);
        Object[] objArr = {context2, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5569305)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5569305);
        }
    }

    public ScrollMenuView(Context context2) {
        this(context2, (AttributeSet) null);
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2185023)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2185023);
        }
    }

    /**
     * Dispatches on the id of the tapped child; each branch does the built-in work first and then
     * calls the matching extra listener, if one is set.
     */
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9521499)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9521499);
            return;
        }
        switch (v.getId()) {
            case R.id.show:
                // With no sessions the dialog is not built and showListener is not called.
                if (this.sessions != null && !this.sessions.isEmpty()) {
                    ArrayList<String> names = new ArrayList<>();
                    for (FestivalSession session : this.sessions) {
                        // Wheel entries follow the order of sessions, so a wheel index is also an
                        // index into sessions.
                        names.add(this.context.getString(R.string.festival_session, new Object[]{Integer.valueOf(session.getSessionNum())}));
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                    com.aigestudio.wheelpicker.view.WheelCurvedPicker wheelPicker = new com.aigestudio.wheelpicker.view.WheelCurvedPicker(this.context);
                    wheelPicker.setData(names);
                    wheelPicker.setItemIndex(this.selectedIndex);
                    // The wheel starts at the current session until the user scrolls it
                    this.wheelIndex = this.selectedIndex;
                    wheelPicker.setCurrentTextColor(getResources().getColor(R.color.hex_222222));
                    wheelPicker.setTextColor(getResources().getColor(R.color.hex_666666));
                    builder.setView(wheelPicker);
                    // Cancel only dismisses the dialog; the selection stays as it was.
                    builder.setNegativeButton(R.string.button_cancel, (DialogInterface.OnClickListener) null);
                    builder.setPositiveButton(R.string.button_accept, new ScrollMenuClickListener(this));
                    builder.create().show();
                    // Each wheel change stores the new index for the accept path to read.
                    wheelPicker.setOnWheelChangeListener(new com.aigestudio.wheelpicker.core.AbstractWheelPicker.SimpleWheelChangeListener() {
                        @Override
                        public final void onWheelSelected(int index, String data) {
                            ScrollMenuView.this.wheelIndex = index;
                        }
                    });
                    if (this.showListener != null) {
                        this.showListener.onClick(v);
                        return;
                    }
                    return;
                }
                return;
            case R.id.up:
                // Steps first; upListener runs even when the step was clamped or refused by
                // SelectChangeListener.
                selectPrevious();
                if (this.upListener != null) {
                    this.upListener.onClick(v);
                    return;
                }
                return;
            case R.id.down:
                // Same order as the up branch: step, then downListener whether or not the
                // selection moved.
                selectNext();
                if (this.downListener != null) {
                    this.downListener.onClick(v);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Requests the last wheel position, which is the starting selectedIndex if the wheel was never
     * moved, tagged with its own source string.
     */
    private void selectFreeChoice(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11630211)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11630211);
        } else {
            requestSelection(this.wheelIndex, "自由选择");
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15647277)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15647277);
            return;
        }
        // Adds nothing to the normal LinearLayout measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6892473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6892473);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        findViewById(R.id.up).setOnClickListener(this);
        findViewById(R.id.show).setOnClickListener(this);
        findViewById(R.id.down).setOnClickListener(this);
        updateViews();
    }

    /**
     * Refreshes the label and arrow states from sessions and selectedIndex, and leaves them as
     * they are when there are no sessions. Example with three sessions: index 0 dims up only,
     * index 2 dims down only, index 1 enables both; with one session both are dimmed.
     */
    private void updateViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14553212)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14553212);
        } else if (this.sessions != null && !this.sessions.isEmpty()) {
            ((TextView) findViewById(R.id.show)).setText(this.context.getString(R.string.festival_session, new Object[]{Integer.valueOf(this.sessions.get(this.selectedIndex).getSessionNum())}));
            if (this.selectedIndex == 0) {
                setArrowEnabled((ImageView) findViewById(R.id.up), false);
            } else {
                setArrowEnabled((ImageView) findViewById(R.id.up), true);
            }
            if (this.selectedIndex == this.sessions.size() - 1) {
                setArrowEnabled((ImageView) findViewById(R.id.down), false);
            } else {
                setArrowEnabled((ImageView) findViewById(R.id.down), true);
            }
        }
    }

    /**
     * Disables the arrow and draws it at alpha 128 of 255, about half opacity, so the end of the
     * list shows.
     */
    private void setArrowEnabled(ImageView image, boolean enabled) {
        Object[] objArr = {image, Boolean.valueOf(enabled)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10785458)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10785458);
            return;
        }
        image.setEnabled(enabled);
        image.setAlpha(enabled ? 255 : 128);
    }

    /**
     * Stores the list as given and resets selectedIndex to 0 when it no longer fits, e.g. index 4
     * with a new three-item list becomes 0; an empty list also resets it to 0.
     * SelectChangeListener is not asked.
     */
    public void setData(List<FestivalSession> sessions2) {
        Object[] objArr = {sessions2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14011617)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14011617);
            return;
        }
        this.sessions = sessions2;
        if (sessions2 != null && this.selectedIndex >= sessions2.size()) {
            this.selectedIndex = 0;
        }
        updateViews();
    }

    /**
     * Requests the next session, clamped to the last one: with three sessions at index 2 the
     * target stays 2 and onSelect is still called. Returns the target's session id whether or not
     * the change was accepted, or 0 with no sessions.
     */
    private long selectNext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6639427)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6639427)).longValue();
        } else if (this.sessions == null || this.sessions.isEmpty()) {
            return 0;
        } else {
            int targetIndex = this.selectedIndex + 1;
            if (targetIndex == this.sessions.size()) {
                targetIndex--;
            }
            requestSelection(targetIndex, "减少");
            return this.sessions.get(targetIndex).getFestSessionId();
        }
    }

    /**
     * Mirror of selectNext, clamped at 0: from index 0 the target stays 0 and is still requested.
     */
    private long selectPrevious() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4604533)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4604533)).longValue();
        } else if (this.sessions == null || this.sessions.isEmpty()) {
            return 0;
        } else {
            int targetIndex = this.selectedIndex - 1;
            if (targetIndex < 0) {
                targetIndex = 0;
            }
            requestSelection(targetIndex, "增加");
            return this.sessions.get(targetIndex).getFestSessionId();
        }
    }

    /**
     * Applies the index directly, bypassing SelectChangeListener; null sessions or an index
     * outside 0..size-1 is ignored.
     */
    public void setSelected(int index) {
        Object[] objArr = {Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12298645)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12298645);
        } else if (this.sessions != null && index >= 0 && index < this.sessions.size()) {
            this.selectedIndex = index;
            updateViews();
        }
    }

    /**
     * Applies index when no listener is set, or when onSelect returns true. The session id is read
     * before asking, so callers must pass an index inside a non-empty sessions list.
     */
    private void requestSelection(int index, String from) {
        Object[] objArr = {Integer.valueOf(index), from};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8853832)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8853832);
        } else if (this.selectChangeListener == null) {
            setSelected(index);
        } else if (this.selectChangeListener.onSelect(index, this.sessions.get(index).getFestSessionId(), from)) {
            setSelected(index);
        }
    }

    /**
     * Returns null when there are no sessions.
     */
    public FestivalSession getCurrentSession() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4002287)) {
            return (FestivalSession) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4002287);
        } else if (this.sessions == null || this.sessions.isEmpty()) {
            return null;
        } else {
            return this.sessions.get(this.selectedIndex);
        }
    }

    public void setOnSelectChangeListener(SelectChangeListener selectChangeListener2) {
        this.selectChangeListener = selectChangeListener2;
    }

    public void setUpListener(View.OnClickListener upListener2) {
        this.upListener = upListener2;
    }

    public void setDownListener(View.OnClickListener downListener2) {
        this.downListener = downListener2;
    }

    public void setShowListener(View.OnClickListener showListener2) {
        this.showListener = showListener2;
    }

    /**
     * Static entry point that lets code outside the class run the private selectFreeChoice.
     */
    public static void dispatchFreeChoice(ScrollMenuView scrollMenuView, DialogInterface dialog, int which) {
        scrollMenuView.selectFreeChoice(dialog, which);
    }
}
