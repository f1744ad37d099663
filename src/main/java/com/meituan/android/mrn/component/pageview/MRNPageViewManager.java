/*
 * Registers MRNPageView as a React Native component. React creates each view through
 * createViewInstance, copies JS props onto it through the ReactProp setters, and sends JS commands
 * by id or by name to PageLifecycleHelper, which also supplies the command map. Four direct events
 * are exported to JS handlers. Every method first asks PatchProxy about the static
 * changeQuickRedirect and, when it reports support, returns the dispatched result instead of
 * running its own body.
 */
package com.meituan.android.mrn.component.pageview;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

@ReactModule(name = MRNPageViewManager.REACT_CLASS)
public class MRNPageViewManager extends SimpleViewManager<MRNPageView> {
    /**
     * JS uses this name to require the component. getName and the ReactModule annotation both
     * return this same constant.
     */
    public static final String REACT_CLASS = "MRNPageView";
    /**
     * Static redirect checked at the top of every method. While PatchProxy.isSupport returns false
     * for it, each method runs its normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect handles the call, its result is cast to String. Otherwise the constant
        // name is returned.
        return (String) (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12413450) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12413450) : REACT_CLASS);
    }

    @Override
    public MRNPageView createViewInstance(ThemedReactContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5884504)) {
            return (MRNPageView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5884504);
        }
        // A new view is built for each mount, using the themed context that React passes in.
        return new MRNPageView(context);
    }

    @ReactProp(name = "pageUrl")
    public void setPageUrl(MRNPageView mrnPageView, String str) {
        Object[] objArr = {mrnPageView, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13626982)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13626982);
        } else {
            // React passes null for a String prop that has been removed, so setPageUrl can receive
            // null here.
            mrnPageView.setPageUrl(str);
        }
    }

    @ReactProp(name = "isForceHeight")
    public void setForceHeight(MRNPageView mRNPageView, boolean z) {
        // The boolean goes into the redirect argument array boxed as a Byte, so true becomes 1 and
        // false becomes 0. The three boolean setters below all do this.
        Object[] objArr = {mRNPageView, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13944434)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13944434);
        } else {
            mRNPageView.setForceHeight(z);
        }
    }

    @ReactProp(name = "isEventBubbling")
    public void setMotionEventBubbling(MRNPageView mRNPageView, boolean z) {
        Object[] objArr = {mRNPageView, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13353905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13353905);
        } else {
            mRNPageView.setMotionEventBubbling(z);
        }
    }

    @ReactProp(name = "interceptInnerContainerCloseEvent")
    public void setInterceptInnerContainerCloseEvent(MRNPageView mRNPageView, boolean z) {
        Object[] objArr = {mRNPageView, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11632431)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11632431);
        } else {
            mRNPageView.setInterceptInnerContainerCloseEvent(z);
        }
    }

    @Override
    public void onDropViewInstance(MRNPageView mRNPageView) {
        Object[] objArr = {mRNPageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6218427)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6218427);
            return;
        }
        // Base cleanup runs first and the view's own destroy runs after it. A redirect that
        // handles the call skips both steps.
        super.onDropViewInstance(mRNPageView);
        mRNPageView.destroy();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // JS looks up command ids in this map, and those ids come back through the int overload of
        // receiveCommand.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4933344) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4933344) : PageLifecycleHelper.getEventTypeConstants();
    }

    @Override
    public void receiveCommand(MRNPageView mRNPageView, int i, ReadableArray readableArray) {
        Object[] objArr = {mRNPageView, new Integer(i), readableArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8007284)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8007284);
            return;
        }
        // React Native can deliver a command by int id or by string name. Each overload calls the
        // base handling first, then forwards to the matching helper method.
        super.receiveCommand(mRNPageView, i, readableArray);
        PageLifecycleHelper.dispatchCommandById(mRNPageView, i, readableArray);
    }

    @Override
    public void receiveCommand(MRNPageView mRNPageView, String str, ReadableArray readableArray) {
        Object[] objArr = {mRNPageView, str, readableArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12259833)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12259833);
            return;
        }
        super.receiveCommand(mRNPageView, str, readableArray);
        PageLifecycleHelper.dispatchCommandByName(mRNPageView, str, readableArray);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each key is the event name the view emits, and registrationName is the JS prop that
        // receives it. Here the two are identical, so an onChangeHeight event reaches the
        // onChangeHeight prop.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8637644) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8637644) : MapBuilder.<String, Object>builder().put("onLoadingFail", MapBuilder.of("registrationName", "onLoadingFail")).put("onLoadingSuccess", MapBuilder.of("registrationName", "onLoadingSuccess")).put("onChangeHeight", MapBuilder.of("registrationName", "onChangeHeight")).put("onInterceptInnerContainerCloseEvent", MapBuilder.of("registrationName", "onInterceptInnerContainerCloseEvent")).build();
    }
}
