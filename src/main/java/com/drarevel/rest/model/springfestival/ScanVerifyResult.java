/*
 * Result of a scan verification: a result URL, a verification code and a close flag, which
 * shouldFinish turns into a boolean.
 */
package com.drarevel.rest.model.springfestival;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScanVerifyResult {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * closeOnSubmit	int	是否关闭当前页 1是
     */
    public String resultUrl;
    public int closeOnSubmit;
    public int vertifyResult;

    public boolean shouldFinish() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5453666)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5453666);
        }
        // Any value other than 1, including the int default 0 of an unset field, returns false.
        return closeOnSubmit == 1;
    }
}
