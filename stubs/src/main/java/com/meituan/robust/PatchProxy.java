// Stand-in for the hot-patch SDK's dispatcher (outside code). With no patch loaded every
// class's ChangeQuickRedirect is null, isSupport answers false and each method runs its own body.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    private static String methodName(Object[] rest) {
        // The method's id follows the isStatic flag where the call passes one, else it comes first.
        int i = rest.length > 1 && rest[0] instanceof Boolean ? 1 : 0;
        return rest.length > i ? String.valueOf(rest[i]) : "";
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, Object... rest) {
        return redirect != null && redirect.isSupport(methodName(rest), args);
    }

    public static boolean isSupportConstructor(Object[] args, Object current, ChangeQuickRedirect redirect, Object... rest) {
        return isSupport(args, current, redirect, rest);
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, Object... rest) {
        return redirect == null ? null : redirect.accessDispatch(methodName(rest), args);
    }

    public static void accessDispatchVoid(Object[] args, Object current, ChangeQuickRedirect redirect, Object... rest) {
        accessDispatch(args, current, redirect, rest);
    }
}
