package com.sankuai.meituan.mapsdk.core.math;

import android.opengl.GLUtils;

/**
 * The names of the EGL error codes, for the render thread's log lines.
 */
public final class EglErrorMessages {

    private EglErrorMessages() {
    }

    /** The EGL error's name (EGL_BAD_SURFACE, ...), or its number in hexadecimal when unknown. */
    public static String getErrorString(int error) {
        return GLUtils.getEGLErrorString(error);
    }
}
