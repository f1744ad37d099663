/*
 * Touchable opacity view that reports touchable type 1 and filters clicks by view id.
 * dispatchClick expects objects[0] to be a JSONObject click action and objects[1] an optional
 * Integer id. When the id matches and clickListener is set, it reads clickUrl and clickLxReport
 * from the action. The constructor and dispatchClick first ask PatchProxy whether to dispatch the
 * call elsewhere.
 */
package com.meituan.android.mrn.component.boxview.component.touchable;

import android.content.Context;
import android.view.MotionEvent;

import com.meituan.android.mrn.component.Touchable.MTouchableOpacity;
import com.meituan.android.mrn.component.boxview.listener.BoxClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class MBoxTouchableOpacity extends MTouchableOpacity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and never assigned here, so dispatchClick reads the action only after a caller sets
     * it.
     */
    public BoxClickListener clickListener;

    public MBoxTouchableOpacity(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[] {context},
                this, changeQuickRedirect, false, "1bd7b8586b65255806efa5a2470c433c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {context},
                    this, changeQuickRedirect, false, "1bd7b8586b65255806efa5a2470c433c");
            return ;
        }
    }

    @Override
    public int getTouchableType() {
        return 1;
    }


    @Override
    final public void dispatchClick(MotionEvent motionEvent, Object... objects) {
        if (PatchProxy.isSupport(new Object[] {motionEvent, objects},
                this, changeQuickRedirect, false, "ec07342c3902e628494e23308ef24c50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {motionEvent, objects},
                    this, changeQuickRedirect, false, "ec07342c3902e628494e23308ef24c50");
            return ;
        }
        // A null or non-Integer second argument skips the id check. For example, objects[1] = 7
        // proceeds when getId() is 7 and returns when it is 3.
        if (objects[1] instanceof Integer) {
            if (getId() != (Integer) objects[1]) {
                return;
            }
        }
        if (clickListener != null){
            // A non-JSONObject first argument throws ClassCastException, and a null one fails on
            // get.
            JSONObject clickAction = (JSONObject) objects[0];
            try {
                // Reads the click fields; a missing key throws JSONException
                clickAction.get("clickUrl");
                clickAction.get("clickLxReport");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
