/*
 * Queues a call to an MSI API by name for later execution on React Native's UI operation queue.
 * The constructor stores the context, API name and both callbacks. When the queue runs the
 * operation, execute looks up MSIBridgeModule from the stored context and hands it the name and
 * callbacks through doInvokeApi. The b method performs the same lookup and call directly. Every
 * method first asks PatchProxy whether a replacement is installed under its numeric id; if so, the
 * call is forwarded there and the original body is skipped.
 */
package com.meituan.android.mrn.module.msi.msiviews;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.meituan.android.mrn.module.msi.MSIBridgeModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MsiInvokeOperation implements UIViewOperationQueue.UIOperation {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ReactApplicationContext reactContext;
  public String msiApiName;

  public Callback successCallback;
  public Callback failCallback;

  public MsiInvokeOperation(
      ReactApplicationContext context,
      String msiApiName,
      Callback successCallback,
      Callback failCallback) {
    // When this branch dispatches and returns, no field is assigned, so reactContext stays null
    // and a later execute or b call does nothing.
    if (PatchProxy.isSupport(
            new Object[] {context, msiApiName, successCallback, failCallback},
            this,
            changeQuickRedirect,
            5769425)) {
      PatchProxy.accessDispatch(
          new Object[] {context, msiApiName, successCallback, failCallback},
          this,
          changeQuickRedirect,
          5769425);
      return;
    }
    this.msiApiName = msiApiName;
    this.successCallback = successCallback;
    this.failCallback = failCallback;
    this.reactContext = context;
  }

  @Override
  public final void execute() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8429541)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8429541);
      return;
    }
    // If the context is missing or MSIBridgeModule isn't registered, neither callback is invoked
    // and the caller gets no reply.
    if (reactContext != null) {
      MSIBridgeModule msiBridgeModule = reactContext.getNativeModule(MSIBridgeModule.class);
      if (msiBridgeModule != null) {
        msiBridgeModule.doInvokeApi(msiApiName, successCallback, failCallback);
      }
    }
  }

  /**
   * Has the same body as execute under its own patch id, for callers that invoke the API without
   * going through the operation queue.
   */
  public final void b() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16764195)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16764195);
      return;
    }
    if (reactContext != null) {
      MSIBridgeModule msiBridgeModule = reactContext.getNativeModule(MSIBridgeModule.class);
      if (msiBridgeModule != null) {
        msiBridgeModule.doInvokeApi(msiApiName, successCallback, failCallback);
      }
    }
  }
}
