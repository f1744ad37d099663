/*
 * Quantity stepper view: it inflates plus and minus images and a number text, reads the default
 * value, min and max from XML attributes, and keeps value, minValue and maxValue as shared state
 * that updateViews renders. Callers subscribe to observeChanges, which merges plus and minus
 * clicks. Each click first updates value in onPlusClick or onMinusClick, and the resulting
 * ValueChange then passes through onValueChanged, which redraws. Clicks change value only while a
 * subscription is active, while setValue and setMaxCount change the state from code. The value is
 * saved across state saving in a Bundle that wraps the parent's state.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

import rx.Observable;

public class MovieDealNumberPicker extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, a plus click reports the current value without incrementing it.
     */
    public boolean isSkuPage;
    /**
     * Upper bound that gates the plus image. It starts from the movieMaxValue attribute, or
     * Integer.MAX_VALUE when the attribute is absent, and setMaxCount can replace it.
     */
    public int maxValue;
    /**
     * Lower bound: minus is enabled and shown only while value is above it.
     */
    public int minValue;
    public ImageView minusImage;
    public TextView numberText;
    public ImageView plusImage;
    /**
     * Set true by a plus click and false by a minus click, so it reflects the direction of the
     * latest tap; it is read through isUserChanged.
     */
    public boolean userChanged;
    /**
     * Current count, written by clicks, setValue and state restore; these writes are not checked
     * against minValue or maxValue.
     */
    public int value;

    /**
     * Event emitted once per click: value is the count after the click (unchanged on the SKU
     * page), and increased tells a plus click from a minus click.
     */
    public static final class ValueChange {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean increased;
        public int value;

        public ValueChange(int value, boolean increased) {
            Object[] objArr = {Integer.valueOf(value), Byte.valueOf(increased ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = ValueChange.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5671945)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5671945);
                return;
            }
            this.value = value;
            this.increased = increased;
        }
    }

    public MovieDealNumberPicker(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9527999)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9527999);
        }
    }

    public MovieDealNumberPicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7946194)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7946194);
        }
    }

    /**
     * Both shorter constructors chain here, so init runs once per instance; their own patch checks
     * run only after this constructor has finished.
     */
    public MovieDealNumberPicker(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5699206)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5699206);
        } else {
            init(attributeSet, i);
        }
    }

    private void init(AttributeSet attributeSet, int i) {
        Object[] objArr = {attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8381434)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8381434);
            return;
        }
        // Inflating with this as the root attaches the layout to the picker and returns the picker
        // itself, so the lookups below search its new children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.movie_view_number_picker, this);
        this.plusImage = (ImageView) inflate.findViewById(R.id.movie_plus_img);
        this.minusImage = (ImageView) inflate.findViewById(R.id.movie_reduction_image);
        this.numberText = (TextView) inflate.findViewById(R.id.plus_reduction_number);
        // i is the default style attribute from the constructor; no default style resource is
        // given.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.MovieNumberPicker, i, 0);
        int plusSelector = R.drawable.movie_number_picker_plus_selector;
        int minusSelector = R.drawable.movie_number_picker_minus_selector;
        // value is read before setRange and is not checked against it. For example, a default of 5
        // with a max of 3 shows 5, with plus disabled and minus enabled.
        this.value = obtainStyledAttributes.getInt(R.styleable.MovieNumberPicker_movieDefaultValue, 0);
        int minAttr = obtainStyledAttributes.getInt(R.styleable.MovieNumberPicker_movieMinValue, 0);
        int maxAttr = obtainStyledAttributes.getInt(R.styleable.MovieNumberPicker_movieMaxValue, Integer.MAX_VALUE);
        obtainStyledAttributes.recycle();
        // setRange throws IllegalArgumentException for a negative min or a min above max, so
        // invalid XML attributes fail during inflation.
        setRange(minAttr, maxAttr);
        if (plusSelector > 0) {
            this.plusImage.setImageResource(plusSelector);
        }
        if (minusSelector > 0) {
            this.minusImage.setImageResource(minusSelector);
        }
        // Renders the initial state. With no attributes, value 0 equals min 0, so minus and the
        // number start hidden and only plus shows.
        updateViews();
        inflate.setOnClickListener(MovieDealNumberPicker::ensureAttached);
    }

    // Consumes clicks on the picker itself; does nothing beyond the patch hook.
    static void ensureAttached(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 887854)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 887854);
        }
    }

    /**
     * Runs through doOnNext after onPlusClick or onMinusClick has already changed value, so its
     * only job is to redraw.
     */
    void onValueChanged(ValueChange valueChange) {
        Object[] objArr = {valueChange};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14187827)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14187827);
        } else {
            updateViews();
        }
    }

    private void updateViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1525690)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1525690);
            return;
        }
        // String.format with a locale can render locale-specific digits, so the shown number
        // follows getDisplayLocale.
        Locale locale = WindowInsetsUtils.getDisplayLocale();
        this.numberText.setText(String.format(locale, "%d", new Object[]{Integer.valueOf(this.value)}));
        // Plus is disabled once value reaches maxValue, and a disabled view does not get click
        // callbacks; with max 4 and value 4, plus stops responding.
        this.plusImage.setEnabled(this.value < this.maxValue);
        boolean canDecrease = this.value > this.minValue;
        this.minusImage.setEnabled(canDecrease);
        // At or below minValue, minus and the number are hidden together. Value 0 with min 0
        // leaves only plus visible, while value 1 shows "1" with minus enabled.
        if (canDecrease) {
            this.minusImage.setVisibility(View.VISIBLE);
            this.numberText.setVisibility(View.VISIBLE);
            return;
        }
        this.minusImage.setVisibility(View.GONE);
        this.numberText.setVisibility(View.GONE);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 137409)) {
            return (Parcelable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 137409);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        // Only the value is saved; min and max are not, so after a restore they come from the XML
        // attributes or later setMaxCount calls.
        bundle.putInt("currentValue", this.value);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        Object[] objArr = {parcelable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2894124)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2894124);
            return;
        }
        // A state that is not a Bundle is passed to the parent unchanged, and value keeps whatever
        // it already holds.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            this.value = bundle.getInt("currentValue");
            parcelable = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(parcelable);
        // Redraws because value was assigned directly here rather than through setValue.
        updateViews();
    }

    private void setRange(int min, int max) {
        Object[] objArr = {Integer.valueOf(min), Integer.valueOf(max)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12154955)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12154955);
            return;
        }
        // The check runs before any assignment, so a failing call leaves the previous range in
        // place.
        checkRange(min, max);
        this.minValue = min;
        this.maxValue = max;
    }

    /**
     * Read on every plus click, so a change applies from the next tap.
     */
    public void setIsSkuPage(boolean isSkuPage) {
        this.isSkuPage = isSkuPage;
    }

    private static void checkRange(int min, int max) {
        Object[] objArr = {Integer.valueOf(min), Integer.valueOf(max)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14239482)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14239482);
        } else if (min < 0 || min > max) {
            throw new IllegalArgumentException("minValue < 0 or minValue > maxValue. minValue:" + min + " maxValue:" + max);
        }
    }

    public void setValue(int value) {
        Object[] objArr = {Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2008487)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2008487);
        } else if (value != this.value) {
            this.value = value;
            updateViews();
        }
    }

    public int getValue() {
        return this.value;
    }

    public void setMaxCount(int maxCount) {
        Object[] objArr = {Integer.valueOf(maxCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1279614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1279614);
        } else if (maxCount > 0) {
            this.maxValue = maxCount;
            updateViews();
        }
    }

    /**
     * Each subscription installs listeners on both images through RxViews.clicks and must happen
     * on the main thread; unsubscribing removes them, and the buttons stop reacting. For each
     * click, map updates value, then doOnNext redraws, then the subscriber receives the event.
     */
    public final Observable<ValueChange> observeChanges() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11562487)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11562487);
        }
        return Observable.merge(plusClicks(), minusClicks()).doOnNext(this::onValueChanged);
    }

    private Observable<ValueChange> plusClicks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11876749)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11876749);
        }
        // map runs inside the click listener, on the main thread, so value is only mutated there
        // by clicks.
        return RxViews.clicks(this.plusImage).map(this::onPlusClick);
    }

    ValueChange onPlusClick(Void ignored) {
        Object[] objArr = {ignored};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9648779)) {
            return (ValueChange) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9648779);
        }
        // Set before the SKU check, so a plus tap marks the flag on the SKU page too.
        this.userChanged = true;
        // On the SKU page the count is not incremented here.
        if (this.isSkuPage) {
            return new ValueChange(this.value, true);
        }
        // For example, value 2 becomes 3 and ValueChange(3, true) is emitted. The upper bound
        // holds only because updateViews disables plus at maxValue.
        int next = this.value + 1;
        this.value = next;
        return new ValueChange(next, true);
    }

    private Observable<ValueChange> minusClicks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13086079)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13086079);
        }
        return RxViews.clicks(this.minusImage).map(this::onMinusClick);
    }

    ValueChange onMinusClick(Void ignored) {
        Object[] objArr = {ignored};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6496449)) {
            return (ValueChange) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6496449);
        }
        // A minus tap clears the flag that a plus tap sets.
        this.userChanged = false;
        // For example, 3 becomes 2 and ValueChange(2, false) is emitted. The lower bound holds
        // only because updateViews disables and hides minus at minValue.
        int next = this.value - 1;
        this.value = next;
        return new ValueChange(next, false);
    }

    public final boolean isUserChanged() {
        return this.userChanged;
    }
}
