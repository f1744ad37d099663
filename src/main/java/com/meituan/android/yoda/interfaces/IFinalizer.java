package com.meituan.android.yoda.interfaces;

/** An object that holds resources to release when it is done with. */
public interface IFinalizer {
    void recycle();

    final class Impl {
        private Impl() {
        }

        /** Releases {@code obj} if it is an IFinalizer; other objects are left as they are. */
        public static void recycle(Object obj) {
            if (obj instanceof IFinalizer) {
                ((IFinalizer) obj).recycle();
            }
        }
    }
}
