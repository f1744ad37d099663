/*
 * A 50dp-high custom action bar that inflates a layout with a title, a home image, a close text
 * and an action image, and forwards taps on those views to an ActionBarListener.
 * ThirdPartyWebActivity creates it, installs it as the support action bar's custom view and
 * registers itself as the listener. The activity then sets the title and button visibility through
 * the setters as the web fragment reports changes. Taps that arrive before a listener is set are
 * dropped. Every method except setCustomActionBarEvent first defers to PatchProxy when a patch is
 * installed.
 */
package com.drarevel.android.adx.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.adx.R;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CustomActionBar extends RelativeLayout implements View.OnClickListener {
    public TextView titleView;
    public TextView closeButton;
    public ActionBarListener listener;
    public ImageView homeButton;
    public ImageView actionButton;
    public static ChangeQuickRedirect changeQuickRedirect;
    public CustomActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, null, 0);
        if(PatchProxy.isSupport(new Object[]{context,null,0},this,changeQuickRedirect,12377881)){
            PatchProxy.accessDispatch(new Object[]{context,null,0},this,changeQuickRedirect,12377881);
            return;
        }

        // Inflating with this view as root attaches the layout's children directly to this
        // RelativeLayout, so the findViewById lookups below must come after it, or they return
        // null and setOnClickListener throws.
        View.inflate(context, R.layout.drarevel_adx_third_party_web_actionbar_customview, this);

        homeButton = findViewById(R.id.third_party_web_homebutton);
        closeButton = findViewById(R.id.third_party_web_closebotton);
        actionButton = findViewById(R.id.third_party_web_actionbutton);
        titleView = findViewById(R.id.third_party_web_title);

        // All three views share this one listener, and onClick tells them apart by view id.
        homeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        // The width matches the parent and the height is fixed at 50dp converted to pixels.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(50.0F));
        this.setLayoutParams(new ViewGroup.LayoutParams(layoutParams));
    }

    /**
     * Returns this so that calls can be chained.
     */
    public CustomActionBar setTitle(CharSequence title) {
        if(PatchProxy.isSupport(new Object[]{title},this,changeQuickRedirect,9761948)){
            return (CustomActionBar) PatchProxy.accessDispatch(new Object[]{title},this,changeQuickRedirect,9761948);
        }

        titleView.setText(title);
        return this;
    }


    @Override
    public void onClick(View v) {
        if(PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,1900456)){
            PatchProxy.accessDispatch(new Object[]{v},this,changeQuickRedirect,1900456);
            return;
        }

        // Taps are ignored until setCustomActionBarEvent supplies a listener.
        if (listener == null) return;
        // The home image maps to onHomeClicked, the action image to onShareClicked and the close
        // view to onCloseClicked; any other id does nothing.
        if (v.getId() == R.id.third_party_web_homebutton) {
            listener.onHomeClicked();
        } else if (v.getId() == R.id.third_party_web_actionbutton) {
            listener.onShareClicked();
        }else if(v.getId()==R.id.third_party_web_closebotton){
            listener.onCloseClicked();
        }
    }


    /**
     * Replaces any earlier listener; passing null turns off forwarding.
     */
    public void setCustomActionBarEvent(ActionBarListener listener) {
        this.listener = listener;
    }


    /**
     * Takes View.VISIBLE, INVISIBLE or GONE for the image that triggers onShareClicked.
     */
    public void setActionButtonVisibility(int visibility) {
        if(PatchProxy.isSupport(new Object[]{visibility},this,changeQuickRedirect,1301730)){
            PatchProxy.accessDispatch(new Object[]{visibility},this,changeQuickRedirect,1301730);
            return;
        }

        actionButton.setVisibility(visibility);
    }

    /**
     * Shows or hides the close text view; the activity calls this from its setBackVisibility
     * callback.
     */
    public void setCloseBottonVisibility(int visibility){
        if(PatchProxy.isSupport(new Object[]{visibility},this,changeQuickRedirect,16459858)){
            PatchProxy.accessDispatch(new Object[]{visibility},this,changeQuickRedirect,16459858);
            return;
        }

        if(null != closeButton){
            closeButton.setVisibility(visibility);
        }

    }

}
