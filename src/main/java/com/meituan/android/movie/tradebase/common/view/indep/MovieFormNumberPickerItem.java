/*
 * Wraps a MovieNumberPicker and its title in a vertically centered row and exposes the picker's
 * count as a ValueSource stream. The constructors inflate the layout, after which
 * setMaxSelectCount, setSelectCount and getValue pass straight through to the picker. valueChanges
 * derives a debounced stream from the picker's own change events, so a subscriber sees settled
 * values instead of every step.
 */
package com.meituan.android.movie.tradebase.common.view.indep;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieNumberPicker;
import com.meituan.android.movie.tradebase.pay.intent.ValueSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MovieFormNumberPickerItem extends LinearLayout implements ValueSource<MovieNumberPicker.ValueChange> {
    /**
     * Passed to every PatchProxy.isSupport check in this class to decide whether a call is
     * dispatched through PatchProxy instead of the body written here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieNumberPicker numberPicker;
    public TextView titleView;

    public MovieFormNumberPickerItem(Context context) {
        this(context, null);
        // By this point this(context, null) has already run initViews, and the check has no
        // return, so a dispatch here adds to construction rather than replacing it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ce31b63b8214ed9556ff3fdc89415ce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ce31b63b8214ed9556ff3fdc89415ce9");
        }
    }

    public MovieFormNumberPickerItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "c7f069b90685276f59fae7abd4ba1c7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "c7f069b90685276f59fae7abd4ba1c7e");
        } else {
            initViews();
        }
    }

    public void setMaxSelectCount(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "e582c54c0fcb3aaabead17f47a4ce4a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "e582c54c0fcb3aaabead17f47a4ce4a6");
        } else {
            // How values outside the new maximum are treated is decided by MovieNumberPicker, not
            // here.
            this.numberPicker.setMaxCount(i);
        }
    }

    public void setSelectCount(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3d40099ab908d032ee54d42353525198", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3d40099ab908d032ee54d42353525198");
        } else {
            // Whether setting the value also emits on valueChanges depends on the picker's own
            // stream.
            this.numberPicker.setValue(i);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eeaaac15369c80e3bbee66d552090211", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eeaaac15369c80e3bbee66d552090211");
            return;
        }
        // Lets the row itself hold focus while the device is in touch mode, not only its children.
        setFocusableInTouchMode(true);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the root makes the layout's views children of this row, so the
        // lookups below find them.
        inflate(getContext(), R.layout.movie_view_form_item_number_picker, this);
        this.titleView = (TextView) findViewById(R.id.movie_view_form_item_title);
        this.numberPicker = (MovieNumberPicker) findViewById(R.id.movie_view_form_item_number_picker);
    }

    public int getValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80a5a81f6a95a9ad5cdbbc76fe5c34a7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80a5a81f6a95a9ad5cdbbc76fe5c34a7")).intValue();
        }
        // Reads the picker directly, so it returns the current count at once, even while
        // valueChanges is still waiting out its debounce.
        return this.numberPicker.getValue();
    }

    @Override
    public final Observable<MovieNumberPicker.ValueChange> valueChanges() {
        // debounce emits a change only after 400 ms pass with no newer one: three steps 100 ms
        // apart yield one event about 400 ms after the last. debounce times on RxJava's
        // computation scheduler, so observeOn brings delivery back to the main thread for view
        // work, while subscribeOn makes the subscription to the picker happen on the main thread.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6cb0a36fb2c83a88d75351d838c41474", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6cb0a36fb2c83a88d75351d838c41474") : this.numberPicker.valueChanges().debounce(400L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
