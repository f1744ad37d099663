/*
 * Forwards every user-location display call to the wrapped UserLocationDisplay held in impl, so
 * callers work with one object while the real implementation is supplied at construction. Each
 * method first asks PatchProxy whether the call is redirected through changeQuickRedirect; if so,
 * it dispatches there and returns without touching impl. Otherwise a null impl turns setters into
 * silent no-ops and makes the style getter return an empty string. Because impl is a public field,
 * calls follow whatever it holds at the moment of the call.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.UserLocationDisplay;

public class StandardLocation implements UserLocationDisplay {

    /**
     * Target of every forwarded call; null is tolerated by each method rather than rejected.
     */
    public UserLocationDisplay impl;

    /**
     * Static, so one redirect object is shared by all instances and checked by every method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StandardLocation(UserLocationDisplay impl) {
        // When redirected, the assignment below is skipped and impl stays null, so later calls do
        // nothing unless the field is set directly.
        if (PatchProxy.isSupport(new Object[]{impl}, this, changeQuickRedirect, 6140128)) {
            PatchProxy.accessDispatch(new Object[]{impl}, this, changeQuickRedirect, 6140128);
            return;
        }
        this.impl = impl;
    }

    @Override
    public void setStandLocationOptions(StandardLocationOptions standardLocationOptions) {

        if (PatchProxy.isSupport(new Object[]{standardLocationOptions}, this, changeQuickRedirect, 15784519)) {
            PatchProxy.accessDispatch(new Object[]{standardLocationOptions}, this, changeQuickRedirect, 15784519);
            return;
        }
        // Guard needed because impl may be null from construction or later assignment; without it
        // each setter would throw NullPointerException.
        if(impl == null) {
            return;
        }
        impl.setStandLocationOptions(standardLocationOptions);
    }

    @Override
    public void setLocation(LatLng location) {

        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, 13783821)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, 13783821);
            return;
        }
        if(impl == null) {
            return;
        }
        impl.setLocation(location);
    }

    @Override
    public void setHeading(float heading) {

        // The float argument is boxed into the Object array for the redirect check; the unboxed
        // value is what reaches impl.
        if (PatchProxy.isSupport(new Object[]{heading}, this, changeQuickRedirect, 10690064)) {
            PatchProxy.accessDispatch(new Object[]{heading}, this, changeQuickRedirect, 10690064);
            return;
        }
        if(impl == null) {
            return;
        }
        impl.setHeading(heading);
    }

    @Override
    public void setLineHeading(float lineHeading) {

        if (PatchProxy.isSupport(new Object[]{lineHeading}, this, changeQuickRedirect, 3450727)) {
            PatchProxy.accessDispatch(new Object[]{lineHeading}, this, changeQuickRedirect, 3450727);
            return;
        }
        if(impl == null) {
            return;
        }
        impl.setLineHeading(lineHeading);
    }

    @Override
    public void setAccuracyRadius(float accuracyRadius) {

        if (PatchProxy.isSupport(new Object[]{accuracyRadius}, this, changeQuickRedirect, 12997538)) {
            PatchProxy.accessDispatch(new Object[]{accuracyRadius}, this, changeQuickRedirect, 12997538);
            return;
        }
        if(impl == null) {
            return;
        }
        impl.setAccuracyRadius(accuracyRadius);
    }

    @Override
    public void setAuthStatus(AuthStatus authStatus) {
        if (PatchProxy.isSupport(new Object[]{authStatus}, this, changeQuickRedirect, 12362037)) {
            PatchProxy.accessDispatch(new Object[]{authStatus}, this, changeQuickRedirect, 12362037);
            return;
        }
        if(impl == null) {
            return;
        }
        impl.setAuthStatus(authStatus);
    }

    @Override
    public void setStandardLocationOptionsJSON(String standardLocationOptionsJSON) {
        // The JSON text is passed through unchanged; no parsing or validation happens in this
        // wrapper.
        if (PatchProxy.isSupport(new Object[]{standardLocationOptionsJSON}, this, changeQuickRedirect, 5652804)) {
            PatchProxy.accessDispatch(new Object[]{standardLocationOptionsJSON}, this, changeQuickRedirect, 5652804);
            return;
        }
        if(impl == null) {
            return;
        }
        impl.setStandardLocationOptionsJSON(standardLocationOptionsJSON);
    }

    @Override
    public String getUserLocationStyleJSON() {

        // For a value-returning method, the dispatched result is cast to String, so redirected
        // code must yield a String or null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1620278)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1620278);
        }

        // Returns an empty string instead of null when no implementation exists; a non-null impl
        // may still return null itself.
        if(impl == null) {
            return "";
        }
        return impl.getUserLocationStyleJSON();
    }

}
