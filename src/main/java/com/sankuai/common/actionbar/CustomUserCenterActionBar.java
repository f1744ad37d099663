/*
 * A custom action bar for a user-centre screen: it inflates its own layout, finds a back area, a
 * right-hand text button, a user-name label and a hidden divider, and fixes its own height. Clicks
 * on the back area and the right-hand text are passed to a UserCenterActionBarEvent set by the
 * caller, and nothing happens until one is set. Each method first asks PatchProxy whether a
 * replacement is registered for it and, if so, hands the call over and skips its own body.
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

/**
 * Implements OnClickListener itself so one handler can serve both clickable children and tell them
 * apart by view id.
 */
public class CustomUserCenterActionBar extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setCustomActionBarEvent is called; until then every click is ignored.
     */
    public UserCenterActionBarEvent listener;
    public RelativeLayout actionBackLayout;
    public TextView changeInfoText;
    public long userId;
    public TextView userNameText;
    public View lineDivider;

    public CustomUserCenterActionBar(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor with a default style of 0, so all view setup
        // happens there before the patch check below runs.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "877c3ccabe497ab1e3f2c45cf74a4268", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "877c3ccabe497ab1e3f2c45cf74a4268");
        }
    }

    public CustomUserCenterActionBar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        Object[] objArr = {context, attr, new Integer(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb34535183de0be34cb3c3ab8413653f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb34535183de0be34cb3c3ab8413653f");
            // Returning here skips inflation, so none of the child view fields are set when a
            // patch handles construction.
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.usercenter_actionbar_customview, this, true);
        ((RelativeLayout) findViewById(com.horcrux.svg.R.id.home)).setOnClickListener(this);
        this.actionBackLayout = (RelativeLayout) findViewById(R.id.action_back_ll);
        this.changeInfoText = (TextView) findViewById(R.id.change_info_text);
        this.userNameText = (TextView) findViewById(R.id.user_name_actionbar);
        this.lineDivider = findViewById(R.id.line_divider);
        // The divider starts hidden and is not shown again anywhere in this class.
        this.lineDivider.setVisibility(View.GONE);
        this.changeInfoText.setOnClickListener(this);
        // Height is 50 density-independent pixels turned into pixels, for example 100 px at a
        // density of 2.0; the cast truncates any fraction.
        ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50.0f * DeviceInfo2.density));
        setLayoutParams(new ViewGroup.LayoutParams(lparams));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c53f72b2b3bd336d5c98f14a8fa1cfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c53f72b2b3bd336d5c98f14a8fa1cfa");
        } else if (this.listener == null) {
        } else if (v.getId() == R.id.change_info_text) {
            this.listener.onRightButtonClick();
        } else {
            this.listener.onBackClicked();
        }
    }

    public void setCustomActionBarEvent(UserCenterActionBarEvent listen) {
        this.listener = listen;
    }

    public void setUserId(long userid) {
        Object[] objArr = {new Long(userid)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "175bef480e9404f633f5462f7faf07a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "175bef480e9404f633f5462f7faf07a9");
        } else {
            // Stored only.
            this.userId = userid;
        }
    }

    public interface UserCenterActionBarEvent {
        void onRightButtonClick();

        void onBackClicked();

        int getActionType();

        String getActionText();
    }
}
