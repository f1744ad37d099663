package com.meituan.android.paycommon.lib.business;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base class for six-digit password pages with an on-screen keypad. Digits live only as tags on
 * the six dot views. Subclasses get onPasswordComplete when the sixth digit lands, and
 * setSubmitEnabled on every dot change.
 */
public abstract class AbstractPasswordKeyboradFragment extends PayBaseFragment implements View.OnClickListener, View.OnLongClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Position i must hold the button for digit i, because each button's tag is set to
     * String.valueOf(i).
     */
    private static final int[] buttonIds = new int[]{R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
    public TextView topMessage;
    public TextView subMessage;
    /**
     * The length 6 fixes the password length. appendDigit and setDot hard-code 5 as the last
     * index, so change them together.
     */
    private ImageView[] passwordDots = new ImageView[6];
    // index of the last filled dot, -1 when nothing has been entered
    private int digitCount = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.paycommon__password_keyboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (redirect == null || !PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirect, false)) {
            super.onViewCreated(view, savedInstanceState);
            this.topMessage = (TextView)view.findViewById(R.id.top_message);
            this.subMessage = (TextView)view.findViewById(R.id.sub_message);
            this.passwordDots[0] = (ImageView)view.findViewById(R.id.password0);
            this.passwordDots[1] = (ImageView)view.findViewById(R.id.password1);
            this.passwordDots[2] = (ImageView)view.findViewById(R.id.password2);
            this.passwordDots[3] = (ImageView)view.findViewById(R.id.password3);
            this.passwordDots[4] = (ImageView)view.findViewById(R.id.password4);
            this.passwordDots[5] = (ImageView)view.findViewById(R.id.password5);

            // each digit button carries its digit as tag
            for(int i = 0; i < buttonIds.length; ++i) {
                view.findViewById(buttonIds[i]).setTag(String.valueOf(i));
                view.findViewById(buttonIds[i]).setOnClickListener(this);
            }

            view.findViewById(R.id.erase).setOnClickListener(this);
            view.findViewById(R.id.erase).setOnLongClickListener(this);
            // Resets the count so a rebuilt view starts empty, even if the field kept an old
            // value.
            this.digitCount = -1;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, redirect, false);
        }
    }

    @Override
    public void onResume() {
        if (redirect == null || !PatchProxy.isSupport(new Object[0], this, redirect, false)) {
            super.onResume();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false);
        }
    }

    /**
     * After this, every tag is null and getInputPassword returns "".
     */
    public final void clearPassword() {
        if (redirect == null || !PatchProxy.isSupport(new Object[0], this, redirect, false)) {
            this.digitCount = -1;

            for(int i = 0; i < this.passwordDots.length; ++i) {
                this.setDot(i, null);
            }

        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false);
        }
    }

    private void appendDigit(String digit) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{digit}, this, redirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{digit}, this, redirect, false);
        } else if (this.digitCount != 5 && !TextUtils.isEmpty(digit) && digit.charAt(0) >= '0' && digit.charAt(0) <= '9') {
            ++this.digitCount;
            this.setDot(this.digitCount, digit);
            if (this.digitCount == 5) {
                // Fires once per full entry. Further digits are ignored until a delete or clear.
                this.onPasswordComplete(this.getInputPassword());
            }
        }
    }

    private void deleteDigit() {
        if (redirect == null || !PatchProxy.isSupport(new Object[0], this, redirect, false)) {
            // At -1 there is nothing to delete.
            if (this.digitCount >= 0) {
                this.setDot(this.digitCount, null);
                --this.digitCount;
            }

        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false);
        }
    }

    private void setDot(int dotIndex, String digit) {
        if (redirect == null || !PatchProxy.isSupport(new Object[]{new Integer(dotIndex), digit}, this, redirect, false)) {
            // A null digit clears both the image and the tag, and the null tag marks the slot as
            // empty.
            Drawable drawable = digit == null ? null : this.getResources().getDrawable(R.drawable.paycommon__ic_password_dot);
            this.passwordDots[dotIndex].setImageDrawable(drawable);
            this.passwordDots[dotIndex].setTag(digit);
            // Submit is enabled only when slot 5 receives a digit. Any change to slots 0-4, or
            // clearing slot 5, disables it.
            if (dotIndex < 5) {
                this.setSubmitEnabled(false);
            } else if (digit == null) {
                this.setSubmitEnabled(false);
            } else {
                this.setSubmitEnabled(true);
            }

        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(dotIndex), digit}, this, redirect, false);
        }
    }

    /**
     * Joins the tags in order and stops at the first empty slot. With only slots 0-2 holding 1, 2,
     * 3 the result is "123".
     */
    private String getInputPassword() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, redirect, false);
        } else {
            StringBuilder result = new StringBuilder();
            ImageView[] dots = this.passwordDots;
            int length = dots.length;

            for(int i = 0; i < length; ++i) {
                ImageView dot = dots[i];
                if (dot != null && dot.getTag() != null) {
                    result.append(String.valueOf(dot.getTag()));
                } else {
                    return result.toString();
                }
            }

            return result.toString();
        }
    }

    @Override
    public void onClick(View view) {
        if (redirect == null || !PatchProxy.isSupport(new Object[]{view}, this, redirect, false)) {
            if (view.getId() == R.id.erase) {
                this.deleteDigit();
            } else {
                // String.valueOf on a null tag gives "null", which appendDigit rejects.
                this.appendDigit(String.valueOf(view.getTag()));
            }

        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, redirect, false);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (redirect == null || !PatchProxy.isSupport(new Object[]{view}, this, redirect, false)) {
            // Returning true in every case consumes the long press, so no click follows on
            // release.
            if (this.digitCount >= 0) {
                this.clearPassword();
            }

            return true;
        } else {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false);
        }
    }

    protected abstract void onPasswordComplete(String password);

    protected abstract void setSubmitEnabled(boolean enabled);
}
