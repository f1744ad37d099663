/*
 * A custom View that holds a set of statistics fields (bid, confirm type, request code, page
 * duration, action, page cid and page info key) by handing every ICollection getter and setter to
 * one StatisticsModel.ICollectionImpl built in the constructor. Each constructor and method first
 * asks PatchProxy whether the shared static changeQuickRedirect hook handles the call. If it does,
 * the hook's result is returned and the local body is skipped. Otherwise the call goes straight to
 * mCollectionImpl, so the view keeps none of these values in fields of its own.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implementations for interface {@link StatisticsModel.ICollection ICollection}
 */
public class BaseView extends View implements StatisticsModel.ICollection {
    // Robust hotfix hook: when a patch is installed, calls are dispatched to it instead of the bodies below
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Backs every getter and setter below, so it must be non-null before any ICollection call
     * reaches it. It is public, so outside code can replace it, and later calls will then read and
     * write the replacement.
     */
    public StatisticsModel.ICollectionImpl mCollectionImpl;
    
    public BaseView(Context context) {
        // Java requires super to run first, so the View is fully built before the patch check
        // runs.
        super(context);
        // Arguments are packed in parameter order so the hook receives them as this constructor
        // was called.
        Object[] args = {context};
        // Copied into a local so the check and the dispatch below both use the same hook even if
        // the static field changes between them.
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        // Each method passes its own distinct fixed identifier string with its arguments, so the
        // hook can tell this constructor from the other entry points.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8541eea6f4086c1ae73f8d481ee671fc",
                4611686018427387904L)) {
            // When the patch takes over, the return skips the assignment below, so mCollectionImpl
            // stays null unless the patched code sets it.
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8541eea6f4086c1ae73f8d481ee671fc");
            return;
        }
        // Each view instance gets a fresh delegate that all later getters and setters share.
        mCollectionImpl = new StatisticsModel.ICollectionImpl();
    }
    
    public BaseView(Context context, AttributeSet attrs) {
        // This two-argument form is the one layout inflation calls, and it follows the same
        // check-then-create order as the constructor above.
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "44d0f7171d4db502623985b47dec4adb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "44d0f7171d4db502623985b47dec4adb");
            return;
        }
        mCollectionImpl = new StatisticsModel.ICollectionImpl();
    }
    
    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle is autoboxed to Integer so it fits the Object array handed to the hook.
        Object[] args = {context, attrs, defStyle};
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8ff5d1e0caf3fb25425becadee3e8492",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8ff5d1e0caf3fb25425becadee3e8492");
            return;
        }
        mCollectionImpl = new StatisticsModel.ICollectionImpl();
    }
    
    public BaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument View constructor exists only from API level 21, so this form may only
        // be called on such devices.
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] args = {context, attrs, defStyleAttr, defStyleRes};
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9622e3f4c8c4b89cfe5aa4b8814bb590",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9622e3f4c8c4b89cfe5aa4b8814bb590");
            return;
        }
        mCollectionImpl = new StatisticsModel.ICollectionImpl();
    }
    
    
    @Override
    public StatisticsModel.ICollection setBid(String bid) {
        // The single argument is passed to the hook unchanged, so a patch sees the same bid the
        // delegate would.
        Object[] args = {bid};
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e84a70fc22c92e65bb84793bf5aaed65",
                4611686018427387904L)) {
            // The hook's result is cast to ICollection, so a patch for this method must return
            // that type or the cast throws ClassCastException.
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "e84a70fc22c92e65bb84793bf5aaed65");
        }
        // Returns whatever the delegate returns, so chained setter calls continue on that object
        // rather than necessarily on this view.
        return mCollectionImpl.setBid(bid);
    }
    
    @Override
    public String getBid() {
        // Getters take no arguments, so an empty array goes to the hook.
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ef6897753e46eaea653b09b48f210aae",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "ef6897753e46eaea653b09b48f210aae");
        }
        // Reads the value last stored through setBid on the same delegate.
        return mCollectionImpl.getBid();
    }
    
    
    @Override
    public StatisticsModel.ICollection setConfirmType(int type) {
        // The int is autoboxed into the argument array.
        Object[] args = {type};
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "38e0503954fc5ec32faa4210d43d7162",
                4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "38e0503954fc5ec32faa4210d43d7162");
        }
        // The type is forwarded as-is, with no range check at this level.
        return mCollectionImpl.setConfirmType(type);
    }
    
    @Override
    public int getConfirmType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a0bc03f8fd8590c6f75c8b920f72d601",
                4611686018427387904L)) {
            // The cast result is unboxed to int, so a patch here must return a non-null Integer or
            // a NullPointerException is thrown.
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "a0bc03f8fd8590c6f75c8b920f72d601");
        }
        return mCollectionImpl.getConfirmType();
    }
    
    
    @Override
    public StatisticsModel.ICollection setRequestCode(String requestCode) {
        Object[] args = {requestCode};
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f660e27e0fc28a27d9e9352f89228124",
                4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "f660e27e0fc28a27d9e9352f89228124");
        }
        // The request code string, null included, goes to the delegate unchanged.
        return mCollectionImpl.setRequestCode(requestCode);
    }
    
    @Override
    public String getRequestCode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4b068c52d942644b1170c555b7f4f543",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "4b068c52d942644b1170c555b7f4f543");
        }
        // Reads from the same delegate that setRequestCode writes, so both see the same state.
        return mCollectionImpl.getRequestCode();
    }
    
    
    @Override
    public StatisticsModel.ICollection setPageDuration(long duration) {
        // The long is boxed explicitly into the array; the setter below forwards the primitive
        // value itself.
        Object[] args = {new Long(duration)};
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "becadd1d661b281ad9cbe76f1632c157",
                4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "becadd1d661b281ad9cbe76f1632c157");
        }
        // The duration is stored by the delegate without any unit conversion here.
        return mCollectionImpl.setPageDuration(duration);
    }
    
    @Override
    public long getPageDuration() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7c3302c9712b0bf0a97d7613261daf1c",
                4611686018427387904L)) {
            // Unboxed to long, so a patch must return a non-null Long, since any other type fails
            // the cast.
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "7c3302c9712b0bf0a97d7613261daf1c");
        }
        return mCollectionImpl.getPageDuration();
    }
    
    
    @Override
    public StatisticsModel.ICollection setAction(String action) {
        Object[] args = {action};
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e395d459dac992e68a3e311102041018",
                4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "e395d459dac992e68a3e311102041018");
        }
        // Forwards the action to the delegate, returning its result for chaining.
        return mCollectionImpl.setAction(action);
    }
    
    @Override
    public String getAction() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "88703da1efaca104ca290065b9eec0fd",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "88703da1efaca104ca290065b9eec0fd");
        }
        // Returns the action string held by the delegate, whatever setAction last stored there.
        return mCollectionImpl.getAction();
    }
    
    
    @Override
    public StatisticsModel.ICollection setPageCid(String pageCid) {
        Object[] args = {pageCid};
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "28a12f2beb8a6a261a13f754a12657de",
                4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "28a12f2beb8a6a261a13f754a12657de");
        }
        // The page cid is forwarded unchanged to the delegate.
        return mCollectionImpl.setPageCid(pageCid);
    }
    
    @Override
    public String getPageCid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dda43403eca39e35751e6c5f677495d3",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "dda43403eca39e35751e6c5f677495d3");
        }
        // Reads the page cid back from the delegate set up in the constructor.
        return mCollectionImpl.getPageCid();
    }
    
    
    @Override
    public StatisticsModel.ICollection setPageInfoKey(String pageInfoKey) {
        Object[] args = {pageInfoKey};
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "335f6c643cb88e12aa5ec336958d9613",
                4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "335f6c643cb88e12aa5ec336958d9613");
        }
        // Like the other setters, it returns the delegate's result rather than this view.
        return mCollectionImpl.setPageInfoKey(pageInfoKey);
    }
    
    @Override
    public String getPageInfoKey() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0eeb11d4becb31523f249a76a6fe6b2e",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "0eeb11d4becb31523f249a76a6fe6b2e");
        }
        // Returns the page info key from the delegate, or whatever a patch returns, cast to
        // String.
        return mCollectionImpl.getPageInfoKey();
    }
}
