/*
 * Base for components that supply a DataReporter.Logger. The final getLogger decides, under the
 * inherited lock, whether to call createLogger, so subclasses only override that factory step.
 */
package com.meituan.mtwebkit.internal.provider;

import com.meituan.mtwebkit.internal.BaseComponent;
import com.meituan.mtwebkit.internal.report.DataReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LoggerProvider extends BaseComponent{
    /**
     * When PatchProxy.isSupport accepts a call, accessDispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final DataReporter.Logger getLogger() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10848010)) {
            return (DataReporter.Logger) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10848010);
        }
        // A logger is only created while none is set; otherwise null is returned.
        DataReporter.Logger par1;
        synchronized (lock) {
            par1 = logger == null ? createLogger() : null;
        }
        return par1;
    }

    @Override
    public DataReporter.Logger createLogger() {
        // Default yields no logger, so getLogger returns null unless a subclass overrides this.
        return null;
    }
}
