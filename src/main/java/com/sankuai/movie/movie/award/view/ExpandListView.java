/*
 * Shows a list of named rows that starts folded into one summary row (the first name plus a count
 * and unit) and unfolds into all rows when tapped. addItem only records names and per-row click
 * listeners in two parallel lists. rebuild() draws the current state at once, while onClick flips
 * expanded and toggle() animates the change by posting ShowItemTask or HideItemTask runnables 20
 * ms apart, which call back into addItemView and removeItemView. Styling comes from XML attributes
 * read in initAttributes, with -1 meaning "keep the layout's own value". An ExpandChangeListener
 * hears each expand or collapse as soon as it is scheduled.
 */
package com.sankuai.movie.movie.award.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandListView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Positions in this array are the TypedArray indexes used in initAttributes: 0 reads textSize
     * and 1 reads textColor, so the order here must match those reads.
     */
    public static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};
    /**
     * Unit word placed into the summary row's count text; it stays null until setUnit is called.
     */
    public String unit;
    /**
     * Row labels in display order; entry i pairs with clickListeners.get(i), and addItem grows
     * both lists together so they keep the same length.
     */
    public List<String> names;
    /**
     * -1 marks the style fields as "not set", and the layout's own values are kept. Opaque white
     * is also -1 as an int, so textColorSet records whether textColor came from the attributes.
     */
    public int textColor;
    private boolean textColorSet;
    /**
     * Text size in pixels, or -1 to keep the inflated layout's size.
     */
    public float textSize;
    /**
     * Left padding in pixels for each row's icon, or -1 to leave the icon's padding as inflated.
     */
    public float iconPadding;
    /**
     * Top padding in pixels for every expanded row after the first, or -1 for no extra gap.
     */
    public float itemSpacing;
    /**
     * True while the rows are shown or being shown; onClick flips it before toggle runs the
     * animation.
     */
    public boolean expanded;
    /**
     * When false, a click on an expanded list does nothing, so the list stays open until
     * clearItems resets expanded.
     */
    public boolean collapsible;
    /**
     * True exactly when one item has been added since the last clear; such a list shows its only
     * row directly and ignores clicks.
     */
    public boolean singleItem;
    /**
     * Per-row listeners; an entry may be null, and then that row's label gets no listener.
     */
    public List<OnClickListener> clickListeners;
    public ExpandChangeListener expandChangeListener;

    /**
     * Sets every field to its not-set value first, so whatever initAttributes reads from XML
     * replaces these defaults.
     */
    public ExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is registered for this method, PatchProxy runs the patched code
        // instead and the rest of the body is skipped; most methods here open with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9700646)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9700646);
            return;
        }
        this.names = null;
        this.clickListeners = null;
        this.textColor = -1;
        this.textSize = -1.0f;
        this.itemSpacing = -1.0f;
        this.iconPadding = -1.0f;
        this.expanded = false;
        this.collapsible = false;
        this.unit = null;
        this.expandChangeListener = null;
        this.singleItem = false;
        initAttributes(context, attrs);
    }

    /**
     * Chains to the three-argument constructor, which already calls initAttributes; the call below
     * reads the same attrs again and sets expanded back to false.
     */
    public ExpandListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5803544)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5803544);
            return;
        }
        initAttributes(context, attrs);
    }

    /**
     * Passes null attrs down the chain, so initAttributes reads with no XML attribute set.
     */
    public ExpandListView(Context context) {
        this(context, (AttributeSet) null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14228658)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14228658);
            return;
        }
        initAttributes(context, (AttributeSet) null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3166861)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3166861);
            return;
        }
        // Defaults of -1 match the not-set sentinel, so an attribute missing from XML leaves its
        // field marked unset; 0, 1 and 2 are positions in R.styleable.ExpandListView.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandListView);
        this.itemSpacing = (float) attributes.getDimensionPixelSize(0, -1);
        this.iconPadding = (float) attributes.getDimensionPixelSize(1, -1);
        this.collapsible = attributes.getBoolean(2, false);
        // A TypedArray must not be read after recycle, so all three values are copied out before
        // it.
        attributes.recycle();
        TypedArray textAttrs = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        this.textSize = (float) textAttrs.getDimensionPixelSize(0, -1);
        this.textColor = textAttrs.getColor(1, -1);
        // getColor also returns -1 for opaque white, so hasValue is what tells an explicit white
        // apart from no color given.
        this.textColorSet = textAttrs.hasValue(1);
        textAttrs.recycle();
        setOrientation(LinearLayout.VERTICAL);
        this.expanded = false;
        // Routes clicks on the whole view to onClick, which does the expand and collapse.
        setOnClickListener(this);
    }

    /**
     * Only records the item; nothing is drawn until rebuild or an expand runs. Example: after the
     * first call singleItem is true, after a second call it is false.
     */
    public final void addItem(String name, OnClickListener clickListener) {
        boolean z = false;
        Object[] objArr = {name, clickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6677460)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6677460);
            return;
        }
        if (this.names == null) {
            this.names = new ArrayList();
        }
        this.names.add(name);
        if (this.clickListeners == null) {
            this.clickListeners = new ArrayList();
        }
        this.clickListeners.add(clickListener);
        // Checked after the add, so size 1 means this is the only item.
        if (this.names.size() == 1) {
            z = true;
        }
        this.singleItem = z;
    }

    /**
     * Empties both lists and the child views and returns to the folded state with singleItem
     * false.
     */
    public final void clearItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8100691)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8100691);
            return;
        }
        List<String> list = this.names;
        if (list != null) {
            list.clear();
        }
        List<OnClickListener> list2 = this.clickListeners;
        if (list2 != null) {
            list2.clear();
        }
        this.singleItem = false;
        this.expanded = false;
        removeAllViews();
    }

    public void setUnit(String text) {
        this.unit = text;
    }

    public void setExpandChangeListener(ExpandChangeListener listener) {
        this.expandChangeListener = listener;
    }

    /**
     * Three cases: a single-item list ignores the click, a folded list expands, and an expanded
     * list folds back only when collapsible, otherwise the click is dropped. expanded is set
     * before toggle because toggle reads it to pick the direction.
     */
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5403600)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5403600);
        } else if (!this.singleItem) {
            if (!this.expanded) {
                this.expanded = true;
                toggle();
            } else if (this.collapsible) {
                this.expanded = false;
                toggle();
            }
        }
    }

    /**
     * With names null the flag has already changed, but nothing is drawn and no listener is told.
     */
    private void toggle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3496057)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3496057);
        } else if (this.names != null) {
            if (this.expanded) {
                expandItems();
            } else {
                collapseItems();
            }
        }
    }

    /**
     * Clears the summary row first, then schedules row i to be appended after i*20 ms; with three
     * names, rows 0, 1 and 2 appear at 0, 20 and 40 ms, and the rising delays keep children in
     * index order. The listener is told at once, before any row appears.
     */
    private void expandItems() {
        int i = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3304121)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3304121);
            return;
        }
        removeAllViews();
        while (i < this.names.size()) {
            postDelayed(new ShowItemTask(this, i), (long) (i * 20));
            i++;
        }
        notifyExpandChange(true);
    }

    /**
     * Runs from a ShowItemTask. Appends row i with a right-pointing arrow and its own listener;
     * rows after the first get itemSpacing as top padding, so the first row sits flush.
     */
    private void addItemView(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13402156)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13402156);
            return;
        }
        LinearLayout item = createItemView(this.names.get(i), R.drawable.award_arrow_right, this.clickListeners.get(i));
        if (!(this.itemSpacing == -1.0f || i <= 0)) {
            item.setPadding(0, (int) this.itemSpacing, 0, 0);
        }
        addView(item);
    }

    /**
     * Runs from a HideItemTask and removes the child at position i, which the last-first collapse
     * order keeps equal to the last remaining row. Removing row 0 leaves the view empty, so the
     * summary row is added in its place.
     */
    private void removeItemView(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5959290)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5959290);
            return;
        }
        removeView(getChildAt(i));
        if (i == 0) {
            addView(createSummaryView(this.names.get(0), this.names.size(), R.drawable.award_arrow_down));
        }
    }

    private void collapseItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2778208)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2778208);
            return;
        }
        // Remove items from the last one upwards, one step every 20 ms
        for (int i = this.names.size() - 1; i >= 0; i--) {
            // Example with three names: i=2 runs at 0 ms, i=1 at 20 ms and i=0 at 40 ms, so the
            // summary is added only after every row is gone.
            postDelayed(new HideItemTask(this, i), (this.names.size() - 1 - i) * 20L);
        }
        // As with expanding, the listener hears the change before the rows actually disappear.
        notifyExpandChange(false);
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifyExpandChange(boolean expanded2) {
        Object[] objArr = {Boolean.valueOf(expanded2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7092668)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7092668);
        } else if (this.expandChangeListener != null) {
            this.expandChangeListener.onExpandChanged(expanded2);
        }
    }

    /**
     * Draws the current state at once with no animation: nothing for a null or empty list, the
     * only row for a single item, every row when expanded, otherwise the summary. Call it after
     * addItem or after changing style fields, since neither redraws by itself.
     */
    public final void rebuild() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10929795)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10929795);
            return;
        }
        int i = 0;
        removeAllViews();
        if (this.names != null && !this.names.isEmpty()) {
            if (this.singleItem) {
                // A single item gets its real row and listener straight away, never a summary,
                // since onClick will not expand it.
                addView(createItemView(this.names.get(0), R.drawable.award_arrow_right, this.clickListeners.get(0)));
            } else if (this.expanded) {
                while (i < this.names.size()) {
                    LinearLayout item = createItemView(this.names.get(i), R.drawable.award_arrow_right, this.clickListeners.get(i));
                    if (!(this.itemSpacing == -1.0f || i <= 0)) {
                        item.setPadding(0, (int) this.itemSpacing, 0, 0);
                    }
                    addView(item);
                    i++;
                }
            } else {
                addView(createSummaryView(this.names.get(0), this.names.size(), R.drawable.award_arrow_down));
            }
        }
    }

    /**
     * Inflates one row with this view as parent only for layout params (attach is false), so the
     * caller must add it. Each style field is applied only when set; the size is in raw pixels
     * because initAttributes read it with getDimensionPixelSize. The unit text is hidden here and
     * shown only by createSummaryView.
     */
    private LinearLayout createItemView(String name, int iconId, OnClickListener clickListener) {
        Object[] objArr = {name, Integer.valueOf(iconId), clickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13443218)) {
            return (LinearLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13443218);
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_expand_list, this, false);
        TextView nameText = (TextView) layout.findViewById(R.id.name);
        nameText.setText(name);
        if (this.textColor != -1 || this.textColorSet) {
            nameText.setTextColor(this.textColor);
        }
        if (this.textSize != -1.0f) {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        }
        // The listener goes on the label only, not on the whole row.
        if (clickListener != null) {
            nameText.setOnClickListener(clickListener);
        }
        layout.findViewById(R.id.unit).setVisibility(View.GONE);
        ImageView icon = (ImageView) layout.findViewById(R.id.icon);
        icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), iconId, getContext().getTheme()));
        if (this.iconPadding != -1.0f) {
            // Sets the left padding and zeroes the other three sides of the icon.
            icon.setPadding((int) this.iconPadding, 0, 0, 0);
        }
        return layout;
    }

    /**
     * Builds the folded row: the first name with a down arrow and no label listener, plus the unit
     * text filled from R.string.text_equals with the item count and the unit word, e.g. a count of
     * 5 for five items.
     */
    private LinearLayout createSummaryView(String name, int size, int iconId) {
        Object[] objArr = {name, Integer.valueOf(size), Integer.valueOf(R.drawable.award_arrow_down)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2103357)) {
            return (LinearLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2103357);
        }
        LinearLayout summary = createItemView(name, R.drawable.award_arrow_down, (OnClickListener) null);
        TextView unitView = (TextView) summary.findViewById(R.id.unit);
        unitView.setText(getResources().getString(R.string.text_equals, new Object[]{Integer.valueOf(size), this.unit}));
        unitView.setVisibility(View.VISIBLE);
        return summary;
    }

    /**
     * Static entry point that lets ShowItemTask reach the private addItemView.
     */
    public static void postAddItem(ExpandListView expandListView, int i) {
        expandListView.addItemView(i);
    }

    /**
     * Static entry point that lets HideItemTask reach the private removeItemView.
     */
    public static void postRemoveItem(ExpandListView expandListView, int i) {
        expandListView.removeItemView(i);
    }

    /**
     * Called with true when an expand is scheduled and false when a collapse is, before the rows
     * change.
     */
    public interface ExpandChangeListener {
        void onExpandChanged(boolean z);
    }
}
