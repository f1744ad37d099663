/*
 * Wraps the shared network reporter so that callers can send a string as plain text. The nested
 * builder collects a context and response parsers, and it is the only way to create an instance.
 * Every method first asks PatchProxy whether a replacement is registered for it. If one is, the
 * method returns the dispatched result instead of running its own body.
 */
package com.meituan.android.common.mtguard;

import android.content.Context;

import com.meituan.android.common.utils.mtguard.network.BaseReporter;
import com.meituan.android.common.utils.mtguard.network.IResponseParser;
import com.meituan.android.common.utils.mtguard.network.MTGContentType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonDataReporter extends BaseReporter {
    /**
     * PatchProxy.isSupport receives this handle in each method, and the check decides whether that
     * method's own body runs or its call is dispatched instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so instances come only from Builder.build. The superclass constructor runs first
     * with the builder's settings, and no body follows the patch check.
     */
    private CommonDataReporter(Builder builder) {
        super(builder);
        Object[] objArr = new Object[]{builder};
        ChangeQuickRedirect changeQuickRedirect = CommonDataReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a981a6c52bf45ea2446d20f459fbe55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a981a6c52bf45ea2446d20f459fbe55");
        }
    }

    /**
     * Returns false for null content without calling the base reporter, so a send is never
     * attempted with nothing to send.
     */
    public boolean report(String content) {
        Object[] objArr = new Object[]{content};
        ChangeQuickRedirect changeQuickRedirect = CommonDataReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a9d188b61cd5edddffbd948af3275ef7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a9d188b61cd5edddffbd948af3275ef7")).booleanValue();
        } else if (content == null) {
            return false;
        } else {
            // Non-null content goes to BaseReporter tagged as plain text, and its boolean outcome
            // is returned unchanged.
            return super.report(content, MTGContentType.plain_text);
        }
    }

    /**
     * Re-declares the base builder's setters with this subclass as the return type. A call chain
     * therefore stays typed as this Builder and ends in build() returning CommonDataReporter
     * rather than the base type.
     */
    public static final class Builder extends com.meituan.android.common.utils.mtguard.network.BaseReporter.Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final Builder addResponseParser(IResponseParser parser) {
            Object[] objArr = new Object[]{parser};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bd1475d404a413e39a35fc594de1b277", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bd1475d404a413e39a35fc594de1b277");
            }
            // The base builder stores the parser; returning this keeps the chain typed as this
            // Builder.
            super.addResponseParser(parser);
            return this;
        }

        public final Builder addContext(Context context) {
            Object[] objArr = new Object[]{context};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "446e33be4b5c059054ac23f631c884ae", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "446e33be4b5c059054ac23f631c884ae");
            }
            super.addContext(context);
            return this;
        }

        public final CommonDataReporter build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c3c8e2d033517c594d9801812339a83", 4611686018427387904L)) {
                return (CommonDataReporter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c3c8e2d033517c594d9801812339a83");
            }
            // The base build() result is ignored, and the new reporter is constructed from this
            // same builder.
            super.build();
            return new CommonDataReporter(this);
        }
    }
}
