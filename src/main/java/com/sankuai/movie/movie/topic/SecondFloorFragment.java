/*
 * Shows a web topic page inside a host activity and reports page state to that activity through
 * SecondFloorListener, doing nothing when the activity does not implement it. A progress listener
 * set in onCreate asks the host to animate once loading passes 50, unless an error has been seen.
 * An error is recorded in two steps: onReceivedError stores the failing URL, and when
 * onPageFinished later reports that same URL, isError is set and the host is told. Share data is
 * passed to the host rather than handled here.
 */
package com.sankuai.movie.movie.topic;

import android.os.Bundle;

import com.meituan.movie.model.datarequest.guide.GuideShareBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.listener.OnProgressChangeListener;

public class SecondFloorFragment extends TopicFragment {
    /**
     * Each method first asks PatchProxy whether a replacement is registered on this field; if so,
     * the call is dispatched there and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * URL from the last onReceivedError, kept until onPageFinished reports the same URL; null when
     * no error is pending.
     */
    public String failingUrl;
    /**
     * Set by onPageFinished and then blocks further showAnim calls; nothing in this class sets it
     * back to false after construction.
     */
    public boolean isError;

    /**
     * Callbacks the host activity implements; each is reached only through an instanceof check on
     * getActivity(), so a host without it gets no calls.
     */
    public interface SecondFloorListener {
        void showAnim();

        void updateNativeShare(GuideShareBean guideShareBean);

        void onReceivedError();
    }

    public SecondFloorFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b13cfee57cd1e8499f7f8096bc3e116", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b13cfee57cd1e8499f7f8096bc3e116");
            return;
        }
        this.isError = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2cbbca7ae73676426630abd06e1725bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2cbbca7ae73676426630abd06e1725bc");
            return;
        }
        super.onCreate(bundle);
        this.knbWebCompat.setOnProgressChangeListener(new OnProgressChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onProgressChanged(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7bbfe1dd13a4fc0caa60e01db181bda", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7bbfe1dd13a4fc0caa60e01db181bda");
                    return;
                }
                // Runs on every progress update above 50, so showAnim can be called several times
                // in one load, for example at 60, 80 and 100.
                if (i > 50 && !SecondFloorFragment.this.isError && (SecondFloorFragment.this.getActivity() instanceof SecondFloorListener)) {
                    ((SecondFloorListener) SecondFloorFragment.this.getActivity()).showAnim();
                }
            }
        });
    }

    @Override
    public void updateNativeShare() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c66f955f081de0207bd2ba24f0e60dd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c66f955f081de0207bd2ba24f0e60dd4");
        } else if (getActivity() instanceof SecondFloorListener) {
            ((SecondFloorListener) getActivity()).updateNativeShare(this.mGuideShare);
        }
    }

    @Override
    public void onReceivedError(int i, String str, String str2) {
        Object[] objArr = {Integer.valueOf(i), str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a88603d00299bc9de1210a64f4f914ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a88603d00299bc9de1210a64f4f914ce");
            return;
        }
        super.onReceivedError(i, str, str2);
        // Stored after the superclass handler runs; the host is not told yet, only once
        // onPageFinished reports this same URL.
        this.failingUrl = str2;
    }

    @Override
    public void onPageFinished(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7fb5841f90a644023d06c218ebb6a74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7fb5841f90a644023d06c218ebb6a74");
            return;
        }
        super.onPageFinished(str);
        // The URL must match exactly, so a finish for another page leaves failingUrl pending;
        // clearing it before notifying means a second finish of the same URL does not notify
        // again.
        if (this.failingUrl != null && this.failingUrl.equals(str)) {
            this.failingUrl = null;
            this.isError = true;
            if (getActivity() instanceof SecondFloorListener) {
                ((SecondFloorListener) getActivity()).onReceivedError();
            }
        }
    }
}
