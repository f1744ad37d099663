/*
 * A horizontal debug toggle row made of a title text and a clickable image whose background shows
 * on or off. Construction inflates the layout into this view and wires the image click, which
 * flips the state, redraws the image and then notifies the registered listener. Changes made
 * through setSwitchOn redraw the image but do not notify. Every method except setSwitchListener
 * first asks PatchProxy whether a replacement is registered and, if so, passes its arguments to it
 * instead of running its own body.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

public class DebugSwitch extends LinearLayout {
    /**
     * Current state, read by updateSwitchImage; it starts false to match the off drawable that
     * initView sets.
     */
    public boolean switchOn;

    public TextView titleView;
    public ImageView switchImage;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback for user taps; it receives the state after the flip.
     */
    public interface SwitchListener {
        void onSwitchChanged(boolean isOn);
    }

    public SwitchListener switchListener;

    /**
     * Chains through the two-argument and then the three-argument constructor, so initView has
     * already run before the dispatch check here.
     */
    public DebugSwitch(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cd5575454d9eadea486d7413042ff026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cd5575454d9eadea486d7413042ff026");
        }
    }

    public DebugSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8f45454b8ea74303af82f164d80a30b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8f45454b8ea74303af82f164d80a30b8");
        }
    }

    /**
     * Only this constructor calls initView; the other two reach it through this(...).
     */
    public DebugSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "5ad9bb494bf0b8aaf5b871a8e6d8048a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "5ad9bb494bf0b8aaf5b871a8e6d8048a");
            return;
        }
        initView(context);
    }

    private void initView(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f449c529c61508caaf3a65418a85df8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f449c529c61508caaf3a65418a85df8e");
            return;
        }

        setOrientation(HORIZONTAL);
        // Passing this with attach set to true adds the inflated children directly under the
        // switch, so the returned view is this layout and findViewById searches its children.
        View view = LayoutInflater.from(context).inflate(R.layout.knb_view_debug_switch, this, true);
        this.titleView = view.findViewById(R.id.txt_title);
        this.switchImage = view.findViewById(R.id.img_switch);

        // The initial drawable matches the default false value of switchOn.
        this.switchImage.setBackgroundResource(R.drawable.knb_bg_switch_off);

        this.switchImage.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d245d085c2fc9940519e1916e7a068ac", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d245d085c2fc9940519e1916e7a068ac");
                    return;
                }

                // The state flips before the redraw and the notification so both see the new
                // value; with no listener set, only the image changes.
                switchOn = !switchOn;
                updateSwitchImage();
                if (switchListener != null) {
                    switchListener.onSwitchChanged(switchOn);
                }
            }
        });
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "c4e5b7dee70e2ba88d3db7cd6d1eefaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "c4e5b7dee70e2ba88d3db7cd6d1eefaa");
            return;
        }

        this.titleView.setText(title);
    }

    public final void setSwitchOn(boolean isOn) {
        // The boolean is passed as a byte 1 or 0 in the argument array.
        if (PatchProxy.isSupport(new Object[]{isOn ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "56d1032a0b521f340b2b45c15bee3f36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isOn ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "56d1032a0b521f340b2b45c15bee3f36");
            return;
        }

        // Unlike a tap, this path never calls the listener, so setting the state from code does
        // not echo back to it.
        this.switchOn = isOn;
        updateSwitchImage();
    }

    /**
     * Passing null removes the listener, since onClick checks for null before calling it.
     */
    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    private void updateSwitchImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32945738595aa24f943e545c5fde4bd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32945738595aa24f943e545c5fde4bd4");
            return;
        }

        // Picks the on or off background from switchOn, so the image always follows the field
        // after each change.
        this.switchImage.setBackgroundResource(switchOn ? R.drawable.knb_bg_switch_on : R.drawable.knb_bg_switch_off);
    }
}
