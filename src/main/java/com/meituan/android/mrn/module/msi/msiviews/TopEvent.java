/*
 * Builds a React Native UI event that delivers a named payload to the JavaScript view with a given
 * tag. The constructor normalises the event name into the "top" prefix form React Native uses for
 * native-to-JS view events, then stores the tag and data. getEventName returns that normalised
 * name, and dispatch sends tag, name and data through RCTEventEmitter.receiveEvent. Each method
 * first checks PatchProxy for a replacement under its numeric id.
 */
package com.meituan.android.mrn.module.msi.msiviews;

import android.text.TextUtils;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TopEvent extends Event<TopEvent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public int viewTag;
  public WritableMap eventData;
  public String eventName;

  public TopEvent(String eventName, int viewTag, WritableMap eventData) {
    // The superclass keeps the tag for the event machinery; the copy in viewTag is what dispatch
    // sends.
    super(viewTag);
    if (PatchProxy.isSupport(
            new Object[] {eventName, new Integer(viewTag), eventData},
            this,
            changeQuickRedirect,
            7850306)) {
      PatchProxy.accessDispatch(
          new Object[] {eventName, new Integer(viewTag), eventData},
          this,
          changeQuickRedirect,
          7850306);
      return;
    }
    this.eventName = toTopEventName(eventName);
    this.viewTag = viewTag;
    this.eventData = eventData;
  }

  private String toTopEventName(String eventNameNS2RK) {
    if (PatchProxy.isSupport(
            new Object[] {eventNameNS2RK},
            this,
            changeQuickRedirect,
            15904562)) {
      return (String)
          PatchProxy.accessDispatch(
              new Object[] {eventNameNS2RK}, this, changeQuickRedirect, 15904562);
    }
    // Null or empty names are returned unchanged, so the substring calls below never see an empty
    // string.
    if (TextUtils.isEmpty(eventNameNS2RK)) {
      return eventNameNS2RK;
    }

    if (eventNameNS2RK.startsWith("on")) {
      // replaceFirst matches the leading "on" because startsWith has just confirmed it. For
      // example, "onChange" becomes "topChange".
      eventNameNS2RK = eventNameNS2RK.replaceFirst("on", "top");
    } else if (!eventNameNS2RK.startsWith("top")) {
      String first = eventNameNS2RK.substring(0, 1);
      String second = eventNameNS2RK.substring(1);
      // Names with neither prefix get "top" plus a capitalised first letter. For example, "change"
      // becomes "topChange" and "x" becomes "topX". Names already starting with "top" pass through
      // untouched.
      eventNameNS2RK = "top" + first.toUpperCase() + second;
    }
    return eventNameNS2RK;
  }

  @Override
  public final String getEventName() {
    return this.eventName;
  }

  @Override
  public final void dispatch(RCTEventEmitter rctEventEmitter) {
    if (PatchProxy.isSupport(
            new Object[] {rctEventEmitter}, this, changeQuickRedirect, 11799513)) {
      PatchProxy.accessDispatch(
          new Object[] {rctEventEmitter}, this, changeQuickRedirect, 11799513);
      return;
    }
    rctEventEmitter.receiveEvent(this.viewTag, this.eventName, this.eventData);
  }
}
