/*
 * A form row that pairs a title with a MovieNumberPicker and exposes the picker's count as a
 * ValueSource. The constructor only inflates the layout and looks up the two children, so the
 * title and limits must be set afterwards through the setters. setMaxSelectCount, setSelectCount
 * and getValue pass straight through to the picker, and valueChanges turns the picker's change
 * stream into a debounced one that is delivered on the main thread. Every method first asks
 * PatchProxy.isSupport, and when that is true it uses the result of PatchProxy.accessDispatch
 * instead of its own body.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.intent.ValueSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implementing ValueSource lets callers subscribe to count changes through valueChanges without
 * knowing about the inner picker.
 */
public class MovieFormNumberPickerItem extends LinearLayout implements ValueSource<MovieNumberPicker.ValueChange> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MovieNumberPicker numberPicker;
    private TextView titleView;

    public MovieFormNumberPickerItem(Context context) {
        this(context, null);
    }

    public MovieFormNumberPickerItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // No XML attributes are read here, so the title stays as the layout defines it until
        // setTitle is called.
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4536, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4536, new Class[0], Void.TYPE);
            return;
        }
        // Lets the row itself take focus on touch, and the children are centered vertically in the
        // horizontal row.
        setFocusableInTouchMode(true);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attaches the layout's children to this row; the lookups below depend on the ids in that
        // layout.
        inflate(getContext(), R.layout.movie_view_form_item_number_picker, this);
        this.titleView = (TextView) findViewById(R.id.movie_view_form_item_title);
        this.numberPicker = (MovieNumberPicker) findViewById(R.id.movie_view_form_item_number_picker);
    }

    public final MovieFormNumberPickerItem setTitle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 4533, new Class[]{String.class}, MovieFormNumberPickerItem.class)) {
            return (MovieFormNumberPickerItem) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 4533, new Class[]{String.class}, MovieFormNumberPickerItem.class);
        }
        this.titleView.setText(str);
        return this;
    }

    public void setMaxSelectCount(int i) {
        // The int is boxed for the PatchProxy argument array, and the else branch runs only when
        // no redirect applies.
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4534, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4534, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.numberPicker.setMaxCount(i);
        }
    }

    public void setSelectCount(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4535, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4535, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.numberPicker.setValue(i);
        }
    }

    public int getValue() {
        // Reads the picker's current value directly, so it can be newer than the last value
        // emitted by the debounced valueChanges stream.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4537, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4537, new Class[0], Integer.TYPE)).intValue() : this.numberPicker.getValue();
    }

    /**
     * Example: picker changes at 0, 150 and 300 ms with nothing after them emit only the 300 ms
     * change, at about 700 ms.
     */
    @Override
    public final rx.Observable<MovieNumberPicker.ValueChange> valueChanges() {
        // Value changes come from the inner picker, not from this row. Each call builds a new
        // chain on the picker's stream, with a 400 ms window.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4538, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4538, new Class[0], rx.Observable.class) : this.numberPicker.valueChanges().debounce(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }
}
