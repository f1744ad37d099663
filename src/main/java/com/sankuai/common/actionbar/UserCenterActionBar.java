/*
 * Builds a user center title bar from its own layout, keeping the user name view and a divider
 * that starts hidden. It registers itself as click listener for the home area and the change info
 * text. An optional UserCenterActionBarEvent is stored through setCustomActionBarEvent. As in the
 * other bars, calls that PatchProxy supports are dispatched there instead of running the body.
 */
package com.sankuai.common.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;

public final class UserCenterActionBar extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCenterActionBarEvent customActionBarEvent;
    public View dividerLine;
    public TextView userNameView;

    public interface UserCenterActionBarEvent {
    }

    public UserCenterActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs and defStyleAttr are ignored; the bar always uses the default style.
        super(context, null, 0);
        // A patched constructor skips inflation, so userNameView and dividerLine stay null.
        if (PatchProxy.isSupport(new Object[]{context, null, 0}, this, changeQuickRedirect, 12027792)) {
            PatchProxy.accessDispatch(new Object[]{context, null, 0}, this, changeQuickRedirect, 12027792);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.usercenter_actionbar_customview, this, true);
        ((RelativeLayout) findViewById(com.horcrux.svg.R.id.home)).setOnClickListener(this);
        // changeInfoText is a local variable; once its listener is set below, the bar keeps no
        // reference to it.
        TextView changeInfoText = (TextView) findViewById(R.id.change_info_text);
        this.userNameView = (TextView) findViewById(R.id.user_name_actionbar);
        this.dividerLine = findViewById(R.id.line_divider);
        // The divider starts GONE here, whereas CustomActionBar leaves its divider as the layout
        // defines it.
        this.dividerLine.setVisibility(View.GONE);
        changeInfoText.setOnClickListener(this);
        // Density times 50 gives the 50 dp height in pixels, and the int cast truncates: density
        // 2.75 gives 137.5, stored as 137.
        android.view.ViewGroup.LayoutParams actionBarlayoutParams = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DeviceInfo2.density * 50.0f));
        setLayoutParams(new android.view.ViewGroup.LayoutParams(actionBarlayoutParams));
    }

    public final void setUserId(long userId) {
    }

    public final void setCustomActionBarEvent(UserCenterActionBarEvent eventListener) {
        this.customActionBarEvent = eventListener;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 9017976)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 9017976);
        } else if (this.customActionBarEvent != null) {
            v.getId();
        }
    }
}
