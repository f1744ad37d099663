/*
 * Counter widget with a minus button, a number and a plus button, inflated into a FrameLayout. The
 * public fields value, minValue and maxValue hold the state, and updateViews turns them into the
 * shown number and the two buttons' enabled flags. The start value and bounds come from styled XML
 * attributes during construction. Clicks change the value only through valueChanges, which merges
 * both buttons' click streams, maps each click to increment or decrement, and then refreshes the
 * views. The current value is saved and restored across instance-state cycles through a Bundle.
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

import rx.Observable;

public class MovieNumberPicker extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView plusButton;
    public ImageView minusButton;
    public TextView numberText;

    public int value;
    public int minValue;
    public int maxValue;

    public MovieNumberPicker(Context context) {
        // Chains to the two-argument constructor and then to the three-argument one with
        // defStyleAttr 0, so initView runs there. This patch check comes after the view is fully
        // built, and it has no early return.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cf60b62fc79cedccd4ef2bb6e0a214f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cf60b62fc79cedccd4ef2bb6e0a214f0");
        }
    }


    public MovieNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2a07fff2ecfd0b957a4ac9b5e341769b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2a07fff2ecfd0b957a4ac9b5e341769b");
        }
    }

    public MovieNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "c9897d31c3c27db7fa421ce64897d3d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "c9897d31c3c27db7fa421ce64897d3d8");
            return;
        }
        initView(attrs, defStyleAttr);
    }

    private void initView(AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "29a4b4a465ab4bd0123f9ee3775d0d23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "29a4b4a465ab4bd0123f9ee3775d0d23");
            return;
        }
        // Inflating with this as the root attaches the layout's children to the picker and returns
        // the picker itself, so the findViewById calls below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_view_number_picker, this);
        plusButton = (ImageView) view.findViewById(R.id.movie_plus_img);
        minusButton = (ImageView) view.findViewById(R.id.movie_reduction_image);
        numberText = (TextView) view.findViewById(R.id.plus_reduction_number);

        // All three child views are forced visible whatever the layout XML says.
        plusButton.setVisibility(View.VISIBLE);
        minusButton.setVisibility(View.VISIBLE);
        numberText.setVisibility(View.VISIBLE);

        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.MovieNumberPicker, defStyleAttr, 0);

        // The selector drawables are fixed resource ids here, not read from the styled attributes.
        int addSelector = R.drawable.movie_number_picker_plus_selector;
        int reduceSelector = R.drawable.movie_number_picker_minus_selector;

        // Each attribute falls back to a default when absent: value and min default to 0, and max
        // to Integer.MAX_VALUE, leaving the counter unbounded above. The start value is not
        // checked against the range, so default 5 with max 3 shows 5 with plus disabled.
        value = a.getInt(R.styleable.MovieNumberPicker_movieDefaultValue, 0);
        int min = a.getInt(R.styleable.MovieNumberPicker_movieMinValue, 0);
        int max = a.getInt(R.styleable.MovieNumberPicker_movieMaxValue, Integer.MAX_VALUE);

        // The TypedArray is recycled only after all three ints have been copied into locals.
        a.recycle();

        // Throws IllegalArgumentException during inflation if the XML gives a negative min or a
        // min above max.
        setRange(min, max);

        if (addSelector > 0) {
            plusButton.setImageResource(addSelector);
        }
        if (reduceSelector > 0) {
            minusButton.setImageResource(reduceSelector);
        }
        // Runs after setRange so that the enabled states reflect the final bounds.
        updateViews();
    }

    private void updateViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8f295683d681f599a575e68bcb52ee4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8f295683d681f599a575e68bcb52ee4");
            return;
        }
        // Example: value 0, min 0, max 5 shows "0" with plus enabled and minus disabled; at value
        // 5, plus is disabled instead.
        numberText.setText(String.format(WindowInsetsUtils.getDisplayLocale(), "%d", value));
        plusButton.setEnabled(value < maxValue);
        minusButton.setEnabled(value > minValue);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de0aa78ad603d31da817632cc7492288", 4611686018427387904L)) {
            return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de0aa78ad603d31da817632cc7492288");
        }
        // The keys "instanceState" and "currentValue" must match the ones read back in
        // onRestoreInstanceState.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("currentValue", value);
        return bundle;
    }

    public void setMaxCount(int num) {
        if (PatchProxy.isSupport(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, "afddc10cf444caf52eede3a2aef555e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, "afddc10cf444caf52eede3a2aef555e0");
            return;
        }
        // Zero or negative counts are ignored. A positive one is not checked against minValue or
        // the current value, so value 4 with setMaxCount(2) keeps showing 4 with plus disabled.
        if (num > 0) {
            maxValue = num;
            updateViews();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "8b3105ef0ba5ede29eea7ea1edce0ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "8b3105ef0ba5ede29eea7ea1edce0ca3");
            return;
        }
        // A Bundle is unwrapped so the superclass receives its own saved state rather than the
        // wrapper. Any other state passes through unchanged and leaves value as it was.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            value = bundle.getInt("currentValue");
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
        updateViews();
    }

    /**
     * Bounds are assigned only after checkRange passes, so invalid input leaves the old bounds in
     * place. The views are not refreshed here; initView calls updateViews afterwards.
     */
    private void setRange(int min, int max) {
        if (PatchProxy.isSupport(new Object[]{new Integer(min), new Integer(max)}, this, changeQuickRedirect, false, "85651dbbc842f1d8c8070c2d594cd234", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(min), new Integer(max)}, this, changeQuickRedirect, false, "85651dbbc842f1d8c8070c2d594cd234");
            return;
        }
        checkRange(min, max);
        this.minValue = min;
        this.maxValue = max;
    }

    private static void checkRange(int min, int max) {
        if (PatchProxy.isSupport(new Object[]{new Integer(min), new Integer(max)}, null, changeQuickRedirect, true, "4e5a92d4718ee96fdb977611b8fe1326", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(min), new Integer(max)}, null, changeQuickRedirect, true, "4e5a92d4718ee96fdb977611b8fe1326");
            return;
        }
        // Example: (3, 2) and (-1, 5) both throw, while (0, 0) passes and gives a picker fixed at
        // one value.
        if (min < 0 || min > max) {
            throw new IllegalArgumentException("minValue < 0 or minValue > maxValue. minValue:" + min + " maxValue:" + max);
        }
    }

    /**
     * Sets the value without checking the range and does not emit on valueChanges. Setting the
     * current value again returns before refreshing the views.
     */
    public void setValue(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "1b469c35368ea2970497d040088c2219", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "1b469c35368ea2970497d040088c2219");
            return;
        }
        if (i == value) {
            return;
        }
        value = i;
        updateViews();
    }

    /**
     * The valueChange argument is not read. The value was already changed by increment or
     * decrement, so only the views need refreshing.
     */
    public static void applyChange(MovieNumberPicker picker, ValueChange valueChange) {
        if (PatchProxy.isSupport(new Object[]{picker, valueChange}, null, changeQuickRedirect, true, "f8398741899b7128e61f34ed666c26a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{picker, valueChange}, null, changeQuickRedirect, true, "f8398741899b7128e61f34ed666c26a9");
            return;
        }
        picker.updateViews();
    }


    // Emits a change for every click on the plus or minus button and refreshes the views after it.
    public final Observable<ValueChange> valueChanges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "401fd26ea4ae3851c5efc90ddd497146", 4611686018427387904L)) {
            return (Observable<ValueChange>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "401fd26ea4ae3851c5efc90ddd497146");
        }
        // In each emission the map step has already changed picker.value before the doOnNext
        // refresh runs.
        return Observable.merge(plusClicks(), minusClicks())
                .doOnNext(ApplyChangeAction.create(this));
    }

    public static ValueChange increment(MovieNumberPicker picker, Void nothing) {
        if (PatchProxy.isSupport(new Object[]{picker, nothing}, null, changeQuickRedirect, true, "de25ccab9be280fe6b62ffde26f85a65", 4611686018427387904L)) {
            return (ValueChange) PatchProxy.accessDispatch(new Object[]{picker, nothing}, null, changeQuickRedirect, true, "de25ccab9be280fe6b62ffde26f85a65");
        }
        // The pre-increment changes the picker's field and captures the new number, so value 2
        // becomes 3 and yields ValueChange(3, true). There is no bound check here; the plus button
        // is disabled at maxValue, which stops further clicks.
        return new ValueChange(++picker.value, true);
    }

    private Observable<ValueChange> plusClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5c6f231111a58ddc544946fc1907ac6", 4611686018427387904L)) {
            return (Observable<ValueChange>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5c6f231111a58ddc544946fc1907ac6");
        }
        return RxViews.clicks(plusButton)
                .map(IncrementAction.create(this));
    }

    public static ValueChange decrement(MovieNumberPicker picker, Void nothing) {
        if (PatchProxy.isSupport(new Object[]{picker, nothing}, null, changeQuickRedirect, true, "686940dc2b32101dc4e65572960ae37f", 4611686018427387904L)) {
            return (ValueChange) PatchProxy.accessDispatch(new Object[]{picker, nothing}, null, changeQuickRedirect, true, "686940dc2b32101dc4e65572960ae37f");
        }
        // Mirrors increment: value 1 becomes 0 and yields ValueChange(0, false). Going below
        // minValue is stopped only by the minus button being disabled at the lower bound.
        return new ValueChange(--picker.value, false);
    }

    private Observable<ValueChange> minusClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbc9a76cf0858cb30075c5bdfbc7e578", 4611686018427387904L)) {
            return (Observable<ValueChange>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbc9a76cf0858cb30075c5bdfbc7e578");
        }
        return RxViews.clicks(minusButton)
                .map(DecrementAction.create(this));
    }


    public int getValue() {
        return value;
    }

    /**
     * Snapshot of one click: the value after the change and whether it went up.
     */
    public static final class ValueChange {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int value;
        public boolean increased;

        public ValueChange(int value, boolean increased) {
            // The boolean is passed to the patch dispatcher boxed as a Byte, 1 for true and 0 for
            // false.
            if (PatchProxy.isSupport(new Object[]{new Integer(value), new Byte(increased ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b5d6ba3c29b50abdfe403c2a079eaaae", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(value), new Byte(increased ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b5d6ba3c29b50abdfe403c2a079eaaae");
                return;
            }
            this.value = value;
            this.increased = increased;
        }
    }
}
