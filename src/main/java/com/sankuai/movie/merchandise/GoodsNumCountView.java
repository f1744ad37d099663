/*
 * Keeps a quantity picker made of a minus button, a number field and a plus button within
 * per-goods limits, and reports each accepted change. setup stores the limits, derives buyMax,
 * builds the three children once and writes userMin into the field. From then on every change,
 * typed or from a button, goes through the text watcher. The buttons only write goodsNum plus or
 * minus one into the field. The watcher parses the text and asks checkCount for a correction; it
 * either rewrites the field with the corrected value, which re-enters the watcher, or reports old
 * and new counts to the listener and stores the new one in goodsNum. After each pass
 * refreshButtons sets the button states from goodsNum, buyMax and userMin, and clampNumber lets an
 * outside caller pull an out-of-range count back into range.
 */
package com.sankuai.movie.merchandise;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.common.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class GoodsNumCountView extends RelativeLayout {
    /**
     * Patch hook read by each method's PatchProxy.isSupport check; when that check succeeds the
     * call is handed to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Smallest non-negative limit computed in setup, or -1 for no cap; the limit setters below do
     * not update it.
     */
    public int buyMax;
    public Context context;
    public EditText countEdit;
    /**
     * Last count accepted by the text watcher, set only there and in setup, never by the buttons
     * directly; it holds 1 from the constructor until setup resets it.
     */
    public int goodsNum;
    /**
     * Optional; when null, accepted changes are still stored in goodsNum but nobody is told. It is
     * called with the old and new count before goodsNum is overwritten.
     */
    public OnBuyNumChangedListener buyNumListener;
    public ImageView minusButton;
    public ImageView plusButton;
    public View.OnClickListener plusClickListener;
    public View.OnClickListener minusClickListener;
    public TextWatcher textWatcher;
    public int remain;
    public int userMax;
    /**
     * Lower bound: checkCount treats -1 as no minimum, while canDecrease and checkDecrease compare
     * against the value as it stands.
     */
    public int userMin;
    public int orderMax;
    public int mobileMax;
    public int totalRemain;

    /**
     * Builds the listeners and stores the context but creates no child views; setup must run
     * before the picker is shown or used. If a patch replaces this constructor, none of the fields
     * below are set.
     */
    public GoodsNumCountView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7271d7a74fc3a1b7a0d2c7a2c145c096", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7271d7a74fc3a1b7a0d2c7a2c145c096");
            return;
        }
        this.goodsNum = 1;
        this.plusClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c36e571899502f809b00c1fd34300225", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c36e571899502f809b00c1fd34300225");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The click never changes goodsNum itself: it writes goodsNum + 1 into the field
                // and the text watcher checks and records it. When checkIncrease refuses, a toast
                // shows the maximum and nothing changes.
                if (GoodsNumCountView.this.checkIncrease()) {
                    EditText editText = GoodsNumCountView.this.countEdit;
                    editText.setText(String.valueOf(GoodsNumCountView.this.goodsNum + 1));
                }
                // The tracking call runs on every path, including a refused click and the patched
                // path.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        this.minusClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "593fddb9df697693eb2dbb861cc2bfbe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "593fddb9df697693eb2dbb861cc2bfbe");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Same as the plus click but one lower; checkDecrease refuses once goodsNum - 1
                // would fall below userMin, e.g. userMin 1 with goodsNum 1.
                if (GoodsNumCountView.this.checkDecrease()) {
                    EditText editText = GoodsNumCountView.this.countEdit;
                    editText.setText(String.valueOf(GoodsNumCountView.this.goodsNum - 1));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                int i;
                boolean z = true;
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b6f4d228b35103181be52d43810f9237", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b6f4d228b35103181be52d43810f9237");
                    return;
                } else if (!GoodsNumCountView.this.isZeroInput(editable)) {
                    try {
                        // Parsed again here because isZeroInput does not hand back the number it
                        // read.
                        i = Integer.parseInt(editable.toString());
                    } catch (Exception e) {
                        z = false;
                        i = 0;
                    }
                    // The typed value becomes a change relative to goodsNum because checkCount
                    // tests goodsNum + count against the limits.
                    int i2 = i - GoodsNumCountView.this.goodsNum;
                    int checkCount = GoodsNumCountView.this.checkCount(i2);
                    // A corrected value is written back, which fires this watcher again with the
                    // new text; only an in-range value reaches the else branch. Example with
                    // buyMax 5 and goodsNum 2: typing 9 gives a change of 7, checkCount shows the
                    // maximum toast and returns 5, the field becomes 5, and the nested pass
                    // accepts it and reports (2, 5).
                    if (!z || -1 != checkCount) {
                        GoodsNumCountView.this.countEdit.setText(String.valueOf(checkCount));
                    } else {
                        if (GoodsNumCountView.this.buyNumListener != null) {
                            GoodsNumCountView.this.buyNumListener.onBuyNumChanged(GoodsNumCountView.this.goodsNum, i);
                        }
                        GoodsNumCountView.this.goodsNum = i;
                    }
                } else {
                    if (GoodsNumCountView.this.buyNumListener != null) {
                        GoodsNumCountView.this.buyNumListener.onBuyNumChanged(GoodsNumCountView.this.goodsNum, 0);
                    }
                    GoodsNumCountView.this.goodsNum = 0;
                }
                // Puts the cursor after the last digit after any rewrite, so typing continues at
                // the end of the number.
                Editable text = GoodsNumCountView.this.countEdit.getText();
                if (text != null) {
                    GoodsNumCountView.this.countEdit.setSelection(text.length());
                }
                // Runs after every pass, nested ones included; the outer pass runs last, so the
                // button states follow the final goodsNum.
                GoodsNumCountView.this.refreshButtons();
            }
        };
        this.context = context;
    }

    /**
     * Same set-up as the one-argument constructor; the attributes are passed only to
     * RelativeLayout.
     */
    public GoodsNumCountView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83cc7be78a3a7e62241fc518dd1b1024", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83cc7be78a3a7e62241fc518dd1b1024");
            return;
        }
        this.goodsNum = 1;
        this.plusClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c36e571899502f809b00c1fd34300225", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c36e571899502f809b00c1fd34300225");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (GoodsNumCountView.this.checkIncrease()) {
                    EditText editText = GoodsNumCountView.this.countEdit;
                    editText.setText(String.valueOf(GoodsNumCountView.this.goodsNum + 1));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        this.minusClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "593fddb9df697693eb2dbb861cc2bfbe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "593fddb9df697693eb2dbb861cc2bfbe");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (GoodsNumCountView.this.checkDecrease()) {
                    EditText editText = GoodsNumCountView.this.countEdit;
                    editText.setText(String.valueOf(GoodsNumCountView.this.goodsNum - 1));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                int i;
                boolean z = true;
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b6f4d228b35103181be52d43810f9237", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b6f4d228b35103181be52d43810f9237");
                    return;
                } else if (!GoodsNumCountView.this.isZeroInput(editable)) {
                    try {
                        i = Integer.parseInt(editable.toString());
                    } catch (Exception e) {
                        z = false;
                        i = 0;
                    }
                    int i2 = i - GoodsNumCountView.this.goodsNum;
                    int checkCount = GoodsNumCountView.this.checkCount(i2);
                    if (!z || -1 != checkCount) {
                        GoodsNumCountView.this.countEdit.setText(String.valueOf(checkCount));
                    } else {
                        if (GoodsNumCountView.this.buyNumListener != null) {
                            GoodsNumCountView.this.buyNumListener.onBuyNumChanged(GoodsNumCountView.this.goodsNum, i);
                        }
                        GoodsNumCountView.this.goodsNum = i;
                    }
                } else {
                    if (GoodsNumCountView.this.buyNumListener != null) {
                        GoodsNumCountView.this.buyNumListener.onBuyNumChanged(GoodsNumCountView.this.goodsNum, 0);
                    }
                    GoodsNumCountView.this.goodsNum = 0;
                }
                Editable text = GoodsNumCountView.this.countEdit.getText();
                if (text != null) {
                    GoodsNumCountView.this.countEdit.setSelection(text.length());
                }
                GoodsNumCountView.this.refreshButtons();
            }
        };
        this.context = context;
    }

    /**
     * Called from outside, for example by MerchandiseResizeScrollView after it grows, to pull the
     * current count back into range.
     */
    public final void clampNumber() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd344aee6d06cef16d4531cd8e0c996c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd344aee6d06cef16d4531cd8e0c996c");
        } else if (-1 != checkCount(0) && this.countEdit != null) {
            // The cap here is the least of remain, totalRemain and userMax taken as they are, not
            // buyMax; e.g. remain 8, totalRemain 5 and userMax 6 give 5.
            int i = this.remain;
            int i2 = this.totalRemain;
            if (i > i2) {
                i = i2;
            }
            int i3 = this.userMax;
            if (i > i3) {
                i = i3;
            }
            int i4 = this.goodsNum;
            int i5 = this.userMin;
            // A count at or below userMin is rewritten to userMin, and one above the cap is
            // rewritten to the cap. Either write goes through the text watcher, which checks and
            // records it; with cap 5 and goodsNum 7 the field becomes 5.
            if (i4 <= i5) {
                this.countEdit.setText(String.valueOf(i5));
            } else if (i4 > i) {
                this.countEdit.setText(String.valueOf(i));
            }
        }
    }

    /**
     * Takes the limits of one goods kind, builds the minus button, the count field and the plus
     * button on first use, and starts the count at userMin. Typing and the buttons are capped at
     * the smallest of the limits that are not negative; with none, there is no cap (-1).
     */
    public void setup(int remain, int userMax, int orderMax, int mobileMax, int totalRemain, int userMin) {
        this.remain = remain;
        this.userMax = userMax;
        this.orderMax = orderMax;
        this.mobileMax = mobileMax;
        this.totalRemain = totalRemain;
        this.userMin = userMin;
        // Example: remain 10, userMax -1, orderMax 4, mobileMax 6 and totalRemain 20 give buyMax
        // 4; five negative limits give -1.
        int max = -1;
        for (int limit : new int[]{remain, userMax, orderMax, mobileMax, totalRemain}) {
            if (limit >= 0 && (max == -1 || limit < max)) {
                max = limit;
            }
        }
        this.buyMax = max;
        // Children are built only on the first call; later calls just replace the limits and reset
        // the count, so each listener is attached once.
        if (this.countEdit == null) {
            LinearLayout row = new LinearLayout(this.context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            this.minusButton = new ImageView(this.context);
            this.minusButton.setImageResource(R.drawable.movie_number_picker_minus_selector);
            this.minusButton.setOnClickListener(this.minusClickListener);
            this.countEdit = new EditText(this.context);
            this.countEdit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
            this.countEdit.setGravity(Gravity.CENTER);
            this.plusButton = new ImageView(this.context);
            this.plusButton.setImageResource(R.drawable.movie_number_picker_plus_selector);
            this.plusButton.setOnClickListener(this.plusClickListener);
            row.addView(this.minusButton);
            row.addView(this.countEdit);
            row.addView(this.plusButton);
            // One horizontal row holds the children in minus, field, plus order and is the only
            // child this method adds to the layout.
            addView(row);
            // Added before the setText below, so that first write already passes through the
            // watcher.
            this.countEdit.addTextChangedListener(this.textWatcher);
        }
        // The first count is reported to the listener as a change from 0, so the page's running
        // total starts from userMin.
        this.goodsNum = 0;
        // If userMin is above buyMax, the watcher corrects this to buyMax; if userMin is 0, it
        // takes the zero branch and the count stays 0.
        this.countEdit.setText(String.valueOf(userMin));
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnBuyNumChangedListener(OnBuyNumChangedListener onBuyNumChangedListener) {
        this.buyNumListener = onBuyNumChangedListener;
    }

    /**
     * Returns the last accepted count, which is 0 after an empty or zero field.
     */
    public int getGoodsNum() {
        return this.goodsNum;
    }

    private void refreshButtons() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "111350aef2a7e495ba460176353bf701", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "111350aef2a7e495ba460176353bf701");
            return;
        }
        // The two states are set independently, so both buttons can be disabled at once, e.g.
        // buyMax 0 and userMin 0 with goodsNum 0.
        updatePlusState();
        updateMinusState();
    }

    private void updatePlusState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4184eac65f2efbfe103d8dca38556255", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4184eac65f2efbfe103d8dca38556255");
        } else if (canIncrease()) {
            this.plusButton.setEnabled(true);
        } else {
            this.plusButton.setEnabled(false);
        }
    }

    private void updateMinusState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "44ccbe354c927217e0b749244cf9b7f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "44ccbe354c927217e0b749244cf9b7f7");
        } else if (canDecrease()) {
            this.minusButton.setEnabled(true);
        } else {
            this.minusButton.setEnabled(false);
        }
    }

    /**
     * Same test as checkIncrease, since goodsNum < buyMax equals goodsNum + 1 <= buyMax for ints,
     * but without the toast.
     */
    private boolean canIncrease() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "630b1c5ecd001cd3ecd003dec9ef9b51", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "630b1c5ecd001cd3ecd003dec9ef9b51")).booleanValue();
        }
        int i = this.buyMax;
        if (i == -1 || this.goodsNum < i) {
            z = true;
        }
        return z;
    }

    /**
     * Same test as checkDecrease, goodsNum - 1 >= userMin, but without the toast.
     */
    private boolean canDecrease() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce683d011cde34b2e1369a067013c3bf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce683d011cde34b2e1369a067013c3bf")).booleanValue();
        }
        if (this.goodsNum > this.userMin) {
            z = true;
        }
        return z;
    }

    /**
     * Guard for the plus click; it refuses with a toast naming buyMax when one more would exceed
     * it.
     */
    private boolean checkIncrease() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cff6bbd7a848fc738096c4161b0ad105", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cff6bbd7a848fc738096c4161b0ad105")).booleanValue();
        }
        int i = this.buyMax;
        if (i == -1 || this.goodsNum + 1 <= i) {
            return true;
        }
        StringBuilder sb = new StringBuilder("最多只能购买");
        sb.append(String.valueOf(this.buyMax));
        sb.append("件");
        showToast(sb.toString(), 80);
        return false;
    }

    private boolean checkDecrease() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68931332067bfa225e11ae4aad3c06ad", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68931332067bfa225e11ae4aad3c06ad")).booleanValue();
        } else if (this.goodsNum - 1 >= this.userMin) {
            return true;
        } else {
            StringBuilder sb = new StringBuilder("最少购买");
            sb.append(String.valueOf(this.userMin));
            sb.append("件");
            showToast(sb.toString(), 80);
            return false;
        }
    }

    // Returns the corrected count when the change breaks a limit or the input is empty, else -1.
    private int checkCount(int count) {
        Object[] objArr = {count};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cac31954a72af7f9f17b28745591a067", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cac31954a72af7f9f17b28745591a067")).intValue();
        }
        int i = this.buyMax;
        // The maximum is tested before the minimum, so when userMin exceeds buyMax the maximum
        // wins and buyMax is returned.
        if (i != -1 && this.goodsNum + count > i) {
            StringBuilder sb = new StringBuilder("最多只能购买");
            sb.append(String.valueOf(this.buyMax));
            sb.append("件");
            showToast(sb.toString(), 17);
            return this.buyMax;
        } else if (-1 != this.userMin && this.goodsNum + count < this.userMin) {
            StringBuilder sb2 = new StringBuilder("最少购买");
            sb2.append(String.valueOf(this.userMin));
            sb2.append("件");
            showToast(sb2.toString(), 17);
            return this.userMin;
        } else if (!TextUtils.isEmpty(this.countEdit.getText().toString().trim())) {
            return -1;
        } else {
            return this.userMin;
        }
    }

    public int getRemain() {
        return this.remain;
    }

    /**
     * The setters only store the value. buyMax keeps the value from the last setup, while
     * clampNumber reads remain, userMax and totalRemain directly.
     */
    public void setRemain(int i) {
        this.remain = i;
    }

    public int getUserMax() {
        return this.userMax;
    }

    public void setUserMax(int i) {
        this.userMax = i;
    }

    public int getUserMin() {
        return this.userMin;
    }

    public void setUserMin(int i) {
        this.userMin = i;
    }

    public int getOrderMax() {
        return this.orderMax;
    }

    public void setOrderMax(int i) {
        this.orderMax = i;
    }

    public int getMobileMax() {
        return this.mobileMax;
    }

    public void setMobileMax(int i) {
        this.mobileMax = i;
    }

    public int getTotalRemain() {
        return this.totalRemain;
    }

    public void setTotalRemain(int i) {
        this.totalRemain = i;
    }

    /**
     * The second argument is not used; ToastUtils gets only the context and the text.
     */
    private void showToast(String str, int i) {
        Object[] objArr = {str, i};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "139384daaaf3951edbb003834bb60d54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "139384daaaf3951edbb003834bb60d54");
        } else {
            ToastUtils.showToast(this.context, str);
        }
    }

    /**
     * Returns true for empty text, for text that parses to 0 such as "00", and for text that does
     * not parse as an int, because a parse failure leaves i at 0.
     */
    private boolean isZeroInput(Editable editable) {
        Object[] objArr = {editable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d365d0f9cf3c877567ab7dc709e7e90b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d365d0f9cf3c877567ab7dc709e7e90b")).booleanValue();
        } else if (TextUtils.isEmpty(editable)) {
            return true;
        } else {
            int i = 0;
            try {
                i = Integer.parseInt(editable.toString());
            } catch (Exception e) {
            }
            if (i == 0) {
                z = true;
            }
            return z;
        }
    }
}
