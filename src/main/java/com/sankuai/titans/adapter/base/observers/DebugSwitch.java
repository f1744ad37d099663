/*
 * Provides a horizontal row with a title and an image that acts as an on/off toggle. All
 * constructors funnel into the three-argument one, which inflates the layout into this view and
 * keeps the title text and switch image. Each tap on the image flips the switched flag and
 * refreshSwitch picks the on or off drawable from it. setTitle changes the text, and a
 * SwitchListener can be stored.
 */
package com.sankuai.titans.adapter.base.observers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.R;

public class DebugSwitch extends LinearLayout{

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public ImageView switchImage;
    /**
     * Current toggle state; false at construction, matching the off background initView sets, and
     * changed only by a tap on the image.
     */
    public boolean switched;
    public SwitchListener switchListener;

    public DebugSwitch(Context context) {
        // Passes a null attribute set so defaults are used; by the time the guard below runs, the
        // chained constructors have already called initView.
        this(context, null);
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = DebugSwitch.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr,this,changeQuickRedirect,false,"dfbe5daba5665aa86002b4ba229e1a7d",4611686018427387904L)){
    PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"dfbe5daba5665aa86002b4ba229e1a7d");
    }
    }

    public DebugSwitch(Context context, AttributeSet attrs) {
        // A default style attribute of 0 means no theme attribute supplies default styling.
        this(context, attrs, 0);
    Object[] objArr = {context, attrs};
    ChangeQuickRedirect changeQuickRedirect = DebugSwitch.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr,this,changeQuickRedirect,false,"f4165f0563b84e6de65eb01a187e5106",4611686018427387904L)){
    PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"f4165f0563b84e6de65eb01a187e5106");
    }
    }

    public DebugSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Object[] objArr = { context, attrs, Integer.valueOf(defStyleAttr) };
    ChangeQuickRedirect changeQuickRedirect = DebugSwitch.changeQuickRedirect;
    // If a replacement is registered it runs instead and initView is skipped, so titleView and
    // switchImage stay null.
    if (PatchProxy.isSupport(objArr,this,changeQuickRedirect,false,"bccb045d1798e3a69cd4979bdc003144",4611686018427387904L)){
    PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"bccb045d1798e3a69cd4979bdc003144");
    return;
    }
        initView(context);
    }

    private void initView(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = DebugSwitch.changeQuickRedirect;
    if(PatchProxy.isSupport(objArr,this,changeQuickRedirect,false,"4c68d579ed34d51297ee554b9365374d",4611686018427387904L)){
    PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"4c68d579ed34d51297ee554b9365374d");
    return;
    }
        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the returned view is this DebugSwitch and the lookups below
        // search its newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.titans_view_debug_switch, this, true);
        titleView = view.findViewById(R.id.txt_title);
        switchImage = view.findViewById(R.id.img_switch);

        switchImage.setBackgroundResource(R.drawable.titans_bg_switch_off);
        switchImage.setOnClickListener(new OnClickListener() {
            // The anonymous listener has its own patch field, read below as patchRedirect.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
            Object[] objArr = {v};
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if(PatchProxy.isSupport(objArr,this,patchRedirect,false,"c7c9c01178eb7ea8bedd57520b76fde7",4611686018427387904L)){
            PatchProxy.accessDispatch(objArr,this,patchRedirect,false,"c7c9c01178eb7ea8bedd57520b76fde7");
            return;
            }
                // The flag flips before the redraw so refreshSwitch reads the new state: a tap
                // while off sets switched true and shows the on drawable.
                switched = !switched;
                refreshSwitch();
                if (switchListener != null) {
                    // SwitchListener declares no callback to notify
                }
            }
        });
    }

    public void setTitle(String title) {
    Object[] objArr = {title};
    ChangeQuickRedirect changeQuickRedirect = DebugSwitch.changeQuickRedirect;
    if(PatchProxy.isSupport(objArr,this,changeQuickRedirect,false,"4979f061020376f78a68e7da233dc052",4611686018427387904L)){
    PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"4979f061020376f78a68e7da233dc052");
    return;
    }
        titleView.setText(title);
    }

    public void setSwitchListener(SwitchListener listener) {
        // Replaces any earlier listener; null is accepted, and the click handler checks for it.
        switchListener = listener;
    }

    private void refreshSwitch() {
    Object[] objArr = {};
    ChangeQuickRedirect changeQuickRedirect = DebugSwitch.changeQuickRedirect;
    if(PatchProxy.isSupport(objArr,this,changeQuickRedirect,false,"13b51e3e8057fa3ad65fb96c1285882c",4611686018427387904L)){
    PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"13b51e3e8057fa3ad65fb96c1285882c");
    return;
    }
        // The background is the only visible sign of the state, so this must run after every
        // change to switched.
        if (switched) {
            switchImage.setBackgroundResource(R.drawable.titans_bg_switch_on);
        } else {
            switchImage.setBackgroundResource(R.drawable.titans_bg_switch_off);
        }
    }

    public interface SwitchListener {
    }
}
