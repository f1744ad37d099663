/*
 * Arranges tag labels into wrapped horizontal rows inside a vertical LinearLayout, one child
 * LinearLayout per row, and tracks which tags are selected. Data arrives through setData, which
 * stores a list of TagItem and calls onDataChanged; layoutItems then rebuilds every row from
 * scratch, measuring each label's text with a Paint to decide whether it still fits on the current
 * row. Nothing is laid out while availableWidth is 0, so the first build normally follows onLayout
 * recording the content width. Clicks on any label come back to onClick, which flips the item's
 * selected flag, clears the others in single-select mode and notifies tagClickListener. Most
 * methods first offer the call to PatchProxy and skip their own body when it is dispatched there.
 */
package com.sankuai.common.views.tagView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Only row LinearLayouts are added directly to this view, never labels, so getChildCount() equals
 * the number of rows built so far.
 */
public class TagLayout extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Content width in pixels, the view width minus horizontal padding, that each row may fill; 0
     * means not yet known and stops onDataChanged from laying out.
     */
    private int availableWidth;
    public int horizontalSpacing;
    public int verticalSpacing;
    public int itemLayoutRes;
    public boolean centered;
    public boolean singleLine;
    /**
     * Row limit checked only when a label overflows its row; 0 or any negative value means no
     * limit.
     */
    public int maxLines;
    public boolean singleSelectMode;
    public GradientDrawable itemBackground;
    public ArrayList<TagItem> items;
    public TagClickListener tagClickListener;
    /**
     * Delay in milliseconds given to postDelayed when onLayout sees a new content width.
     */
    public int relayoutDelay;
    /**
     * Upper bound in pixels for a single label's width; any negative value, such as the default
     * -1, leaves labels uncapped.
     */
    private int maxItemWidth;
    public boolean firstData;
    private OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
    }

    private LayoutInflater inflater;
    public TagViewBuilder tagviewBuilder;

    public interface TagViewBuilder {
        TextView createView(int index);
    }

    /**
     * Without an AttributeSet no styled attributes are read and inflater is not assigned, so only
     * the defaults below apply.
     */
    public TagLayout(Context context) {
        super(context);
        // When patchRedirect claims this constructor, PatchProxy runs the replacement and none of
        // the defaults below are assigned.
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, patchRedirect, false, "bc739ce41ec9b81554418eb944ffd858", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "bc739ce41ec9b81554418eb944ffd858", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.availableWidth = 0;
        this.horizontalSpacing = 6;
        this.verticalSpacing = 6;
        this.itemLayoutRes = 0;
        this.centered = false;
        this.singleLine = false;
        this.maxLines = 0;
        this.singleSelectMode = false;
        this.itemBackground = null;
        this.items = null;
        this.tagClickListener = null;
        this.relayoutDelay = 10;
        this.maxItemWidth = -1;
        this.firstData = true;
        setOrientation(LinearLayout.VERTICAL);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs}, this, patchRedirect, false, "16ef306111571ea09c9a3e074320aa7c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "16ef306111571ea09c9a3e074320aa7c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.availableWidth = 0;
        this.horizontalSpacing = 6;
        this.verticalSpacing = 6;
        this.itemLayoutRes = 0;
        this.centered = false;
        this.singleLine = false;
        this.maxLines = 0;
        this.singleSelectMode = false;
        this.itemBackground = null;
        this.items = null;
        this.tagClickListener = null;
        this.relayoutDelay = 10;
        this.maxItemWidth = -1;
        this.firstData = true;
        setOrientation(LinearLayout.VERTICAL);
        this.inflater = LayoutInflater.from(getContext());
        // The defaults must already be set here, because readAttributes falls back to each field's
        // current value for any attribute that is absent.
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.TagLayout));
    }

    @SuppressLint({"NewApi"})
    public TagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "4fa771042ce623bc6ac5514b7cd9ceb7", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "4fa771042ce623bc6ac5514b7cd9ceb7", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.availableWidth = 0;
        this.horizontalSpacing = 6;
        this.verticalSpacing = 6;
        this.itemLayoutRes = 0;
        this.centered = false;
        this.singleLine = false;
        this.maxLines = 0;
        this.singleSelectMode = false;
        this.itemBackground = null;
        this.items = null;
        this.tagClickListener = null;
        this.relayoutDelay = 10;
        this.maxItemWidth = -1;
        this.firstData = true;
        setOrientation(LinearLayout.VERTICAL);
        this.inflater = LayoutInflater.from(getContext());
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.TagLayout, defStyle, 0));
    }

    /**
     * Reads each value by styleable index with the field's current value as fallback; an exception
     * leaves the fields not yet read unchanged, and the TypedArray is recycled in every case.
     */
    private void readAttributes(TypedArray a) {
        if (PatchProxy.isSupport(new Object[]{a}, this, patchRedirect, false, "f389d5358dc398b03f819a15d51db23a", new Class[]{TypedArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{a}, this, patchRedirect, false, "f389d5358dc398b03f819a15d51db23a", new Class[]{TypedArray.class}, Void.TYPE);
            return;
        }
        try {
            this.horizontalSpacing = a.getDimensionPixelSize(0, this.horizontalSpacing);
            this.verticalSpacing = a.getDimensionPixelSize(1, this.verticalSpacing);
            this.itemLayoutRes = a.getResourceId(2, this.itemLayoutRes);
            this.centered = a.getBoolean(3, this.centered);
            this.singleLine = a.getBoolean(4, this.singleLine);
            this.maxLines = a.getInteger(5, this.maxLines);
            // Layout previews get a fixed 480-pixel width and six alternating sample labels, so
            // setData builds rows at once instead of waiting for onLayout.
            if (isInEditMode()) {
                this.availableWidth = 480;
                List<String> data = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    data.add(i % 2 == 0 ? "测试" : "InEditMode");
                }
                setData(data);
            }
        } catch (Exception e) {
        } finally {
            a.recycle();
        }
    }

    /**
     * onClick reads this flag on every click, but views are attached to their TagItem only on the
     * next layoutItems run.
     */
    public void setSingleSelectMode(boolean singleSelectMode) {
        this.singleSelectMode = singleSelectMode;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, patchRedirect, false, "b7bc46055c968f5b931357531a705589", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, patchRedirect, false, "b7bc46055c968f5b931357531a705589", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Only a real bounds change is considered. Example: a 720-pixel wide view with 24 pixels
        // of padding on each side gives a content width of 672.
        if (changed) {
            int newAvailableWidth = (right - left) - (getPaddingLeft() + getPaddingRight());
            // Skipped when there is no data or the width is unchanged, so a layout pass that keeps
            // the same width posts nothing; otherwise a RelayoutRunnable is posted after
            // relayoutDelay milliseconds instead of views being changed inside this layout pass.
            if (this.items != null && newAvailableWidth != this.availableWidth) {
                this.availableWidth = newAvailableWidth;
                postDelayed(new RelayoutRunnable(this), this.relayoutDelay);
            }
        }
    }

    /**
     * Goes through onDataChanged, so nothing is rebuilt while availableWidth is still 0.
     */
    public final void relayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "78620f30c0aee84610a945772aa94d47", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "78620f30c0aee84610a945772aa94d47", new Class[0], Void.TYPE);
        } else {
            onDataChanged();
        }
    }

    /**
     * Rows get their centering params only when created, so existing data is laid out again at
     * once; unlike onDataChanged this does not check availableWidth first.
     */
    public void setCenter(boolean isCenter) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isCenter ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5d390d0c349488da7a93666c8588fd59", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isCenter ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5d390d0c349488da7a93666c8588fd59", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.centered = isCenter;
        if (this.items != null) {
            layoutItems(this.items);
        }
    }

    /**
     * Each string's toString() becomes a new unselected TagItem with 0 as its first argument; a
     * null list yields an empty item list, which removes all rows once laid out.
     */
    public void setData(List<String> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "59af7fa212eb6d73b2b2a4897e042481", new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "59af7fa212eb6d73b2b2a4897e042481", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.items = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                this.items.add(new TagItem(0, data.get(i).toString(), false));
            }
        }
        onDataChanged();
    }

    /**
     * Keeps the caller's list object itself, so selection flags changed by onClick show up in that
     * same list; null makes layoutItems remove all rows and build none.
     */
    public void setData(ArrayList<TagItem> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "b59aa080898ffba8873e69752c228341", new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "b59aa080898ffba8873e69752c228341", new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        this.items = data;
        onDataChanged();
    }

    /**
     * Before the first onLayout the width is 0 and this only clears firstData; the rows are then
     * built when onLayout sees the width change.
     */
    private void onDataChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2abd7c4f5ed89a65fbee2584d79498b7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2abd7c4f5ed89a65fbee2584d79498b7", new Class[0], Void.TYPE);
            return;
        }
        if (this.firstData) {
            this.firstData = false;
        }
        if (this.availableWidth > 0) {
            layoutItems(this.items);
        }
    }

    /**
     * Rows are horizontal; when centered, the row wraps its content and is centered in this
     * vertical layout. The first row keeps these params, while later rows get fresh params in
     * layoutItems.
     */
    private LinearLayout createRow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ad8ac56a628921826a88f42b2b7056a", new Class[0], LinearLayout.class)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ad8ac56a628921826a88f42b2b7056a", new Class[0], LinearLayout.class);
        }
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        if (this.centered) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            line.setLayoutParams(lp);
        }
        return line;
    }

    /**
     * Tries three sources in order: inflating itemLayoutRes as a TextView, where any exception
     * such as a non-TextView root is swallowed; then tagviewBuilder with the label index; then a
     * default TextView built here.
     */
    private TextView createItemView(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, patchRedirect, false, "518d712210f3f0c15bac09a886d1ad16", new Class[]{Integer.TYPE}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, patchRedirect, false, "518d712210f3f0c15bac09a886d1ad16", new Class[]{Integer.TYPE}, TextView.class);
        }
        TextView itemView = null;
        try {
            if (this.itemLayoutRes != 0) {
                itemView = (TextView) this.inflater.inflate(this.itemLayoutRes, null);
            }
        } catch (Exception e) {
        }
        if (itemView == null && this.tagviewBuilder != null) {
            itemView = this.tagviewBuilder.createView(pos);
        }
        if (itemView == null) {
            // The fallback background is created once and the same drawable is shared by every
            // default label.
            if (this.itemBackground == null) {
                this.itemBackground = new GradientDrawable();
                this.itemBackground.setColor(-13717367);
                this.itemBackground.setCornerRadius(100.0f);
            }
            itemView = new TextView(getContext());
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            itemView.setTextColor(getContext().getResources().getColor(R.color.hex_333333));
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundDrawable(this.itemBackground);
            // Padding and minimum height are raw pixels, while the text size above is 12dp.
            itemView.setPadding(20, 0, 20, 0);
            itemView.setMinHeight(40);
        }
        return itemView;
    }

    /**
     * Greedy row filling: each label joins the current row when it fits, otherwise a new row is
     * started, unless singleLine or maxLines forbids it, in which case the remaining labels are
     * dropped.
     */
    private void layoutItems(ArrayList<TagItem> itemList) {
        if (PatchProxy.isSupport(new Object[]{itemList}, this, patchRedirect, false, "ae2e09a18f67115ca1a4cc28e9d069ac", new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemList}, this, patchRedirect, false, "ae2e09a18f67115ca1a4cc28e9d069ac", new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        int i = 0;
        Paint paint = new Paint();
        // All rows are discarded first, so views from an earlier run are never reused.
        removeAllViews();
        if (itemList != null) {
            LinearLayout line = createRow();
            addView(line, -3);
            int lineWidth = 0;
            TextView previousItemView = null;
            while (i < itemList.size()) {
                TagItem item = itemList.get(i);
                TextView textview = createItemView(i);
                textview.setOnClickListener(this);
                textview.setTag(item);
                // The Paint takes the label's own text size in pixels so measureText measures at
                // the size the label uses.
                paint.setTextSize(textview.getTextSize());
                String text = item.text;
                // Width is measured text plus left and right padding plus compound drawable
                // padding, truncated to int. Example: text 60.7px with 20px padding on each side
                // and 0 drawable padding gives (int)100.7 + 0 = 100.
                int itemWidth = textview.getCompoundDrawablePadding() + ((int) (paint.measureText(text) + ((float) textview.getPaddingLeft()) + ((float) textview.getPaddingRight()))) + 0;
                // The cap limits both the width used for fitting and the view itself through
                // setMaxWidth, so the two stay in step.
                if (this.maxItemWidth >= 0 && itemWidth > this.maxItemWidth) {
                    itemWidth = this.maxItemWidth;
                    textview.setMaxWidth(this.maxItemWidth);
                }
                // needWidth includes the right margin the label gets when followed by another
                // label.
                int needWidth = this.horizontalSpacing + itemWidth;
                textview.setText(text);
                // Only in this mode is the view stored on its TagItem, which lets onClick deselect
                // the other labels' views.
                if (this.singleSelectMode) {
                    textview.setSelected(item.selected);
                    item.setView(textview);
                }
                // Two tests: whether the label fits with its trailing spacing, and whether it fits
                // without it. Example with availableWidth 300 and spacing 6: lineWidth 250 and
                // itemWidth 45 give 301 > 300 but 295 <= 300, so the label ends the row without a
                // margin; a next label of width 40 then fails both tests and starts a new row.
                boolean ignoreSingleLine = lineWidth + needWidth > this.availableWidth;
                boolean nextLine = lineWidth + itemWidth > this.availableWidth;
                if (ignoreSingleLine && !nextLine) {
                    // fits into the current line only without the trailing spacing
                    line.addView(textview, -2, -2);
                    // The label was added with no margin, so lineWidth grows by itemWidth only.
                    lineWidth += itemWidth;
                } else {
                    // getChildCount() counts rows, so with maxLines 2 the overflow that would open
                    // a third row stops the loop instead.
                    if (ignoreSingleLine) {
                        // no further line allowed: stop adding tags
                        if (this.singleLine || (this.maxLines > 0 && getChildCount() >= this.maxLines)) {
                            break;
                        }
                        // Each new row gets a top margin of verticalSpacing and spans the full
                        // width unless centered.
                        line = createRow();
                        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp3.setMargins(0, this.verticalSpacing, 0, 0);
                        addView(line, lp3);
                        // lp3 is already attached to the row, so changing its width and gravity
                        // after addView still takes effect at the next layout.
                        if (this.centered) {
                            lp3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp3.gravity = Gravity.CENTER_HORIZONTAL;
                        }
                        lineWidth = 0;
                        // The row just closed loses the spacing after its last label, so it does
                        // not count against the row's width.
                        resetMargins(previousItemView);
                    }
                    // Labels added here carry a right margin of horizontalSpacing, which is why
                    // lineWidth advances by needWidth.
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp2.setMargins(0, 0, this.horizontalSpacing, 0);
                    line.addView(textview, lp2);
                    lineWidth += needWidth;
                }
                i++;
                previousItemView = textview;
            }
            // Drops the trailing margin of the last label placed; after a break this is the last
            // label that fit, not the one that overflowed.
            resetMargins(previousItemView);
            requestLayout();
        }
    }

    /**
     * Zeroes every margin of the given label and reapplies the params; null, or a view without
     * params, is ignored.
     */
    private void resetMargins(View lastItemView) {
        if (PatchProxy.isSupport(new Object[]{lastItemView}, this, patchRedirect, false, "dad980c2c6c95a573b19499e61659403", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lastItemView}, this, patchRedirect, false, "dad980c2c6c95a573b19499e61659403", new Class[]{View.class}, Void.TYPE);
        } else if (lastItemView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lastItemView.getLayoutParams();
            if (lp != null) {
                lp.setMargins(0, 0, 0, 0);
                lastItemView.setLayoutParams(lp);
            }
        }
    }

    public void setTagOnClickListener(TagClickListener listener) {
        this.tagClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "755f9718bb761afd3aabb66b39ca704d", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "755f9718bb761afd3aabb66b39ca704d", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // A view whose tag is not a TagItem leaves item null; the toggle below then throws inside
        // the try and is swallowed, and the listener call is skipped by its null check.
        TagItem item = null;
        try {
            item = (TagItem) view.getTag();
        } catch (Exception e) {
        }
        try {
            item.selected = !item.selected;
            view.setSelected(item.selected);
            // In single-select mode every other item is deselected, and its view too when
            // layoutItems stored one, leaving at most the clicked item selected.
            if (this.singleSelectMode) {
                Iterator<TagItem> it = this.items.iterator();
                while (it.hasNext()) {
                    TagItem mItem = it.next();
                    // Items are compared with equals, so another item equal to the clicked one
                    // keeps its selected flag.
                    if (!mItem.equals(item)) {
                        mItem.selected = false;
                        if (mItem.getView() != null) {
                            mItem.getView().setSelected(false);
                        }
                    }
                }
            }
            if (this.onItemSelectListener != null) {
                this.items.indexOf(item);
            }
        } catch (Exception e2) {
        }
        if (this.tagClickListener != null && view != null && item != null) {
            // The index is looked up in the current items list at click time, giving the item's
            // position in the data, or -1 if the list no longer holds it.
            this.tagClickListener.onTagClick(item, (TextView) view, this.items.indexOf(item));
        }
    }

    /**
     * Returns a new list on each call holding the selected items in data order; it is empty when
     * no data has been set.
     */
    public ArrayList<TagItem> getSelectedItems() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "338c9607caeb9d4daf7da8be0e0a51aa", new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "338c9607caeb9d4daf7da8be0e0a51aa", new Class[0], ArrayList.class);
        }
        ArrayList<TagItem> selectedItems = new ArrayList<>();
        if (this.items != null) {
            Iterator<TagItem> it = this.items.iterator();
            while (it.hasNext()) {
                TagItem item = it.next();
                if (item.selected) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void setTagviewBuilder(TagViewBuilder builder) {
        this.tagviewBuilder = builder;
    }

    /**
     * Applied on the next layoutItems run; a negative value removes the cap.
     */
    public void setTagViewMaxWidth(int maxWidth) {
        this.maxItemWidth = maxWidth;
    }
}
