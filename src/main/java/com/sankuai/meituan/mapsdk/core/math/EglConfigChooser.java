package com.sankuai.meituan.mapsdk.core.math;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses the EGL configuration that the map's render thread draws with: 8 bits of red, green,
 * blue and alpha, a depth and a stencil buffer, renderable by OpenGL ES 2 and later; with
 * multisampling when asked for and the display has it, else without.
 */
public final class EglConfigChooser {

    /** EGL_OPENGL_ES2_BIT, the renderable type of OpenGL ES 2 and later. */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private final boolean antialias;

    public EglConfigChooser(boolean antialias) {
        this.antialias = antialias;
    }

    /**
     * The first configuration that the display offers for these attributes.
     *
     * @throws IllegalArgumentException when the display offers none
     */
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig config = null;
        if (antialias) {
            config = choose(egl, display, 4);
        }
        if (config == null) {
            config = choose(egl, display, 0);
        }
        if (config == null) {
            throw new IllegalArgumentException("No EGL config matches the map's attributes");
        }
        return config;
    }

    private static EGLConfig choose(EGL10 egl, EGLDisplay display, int samples) {
        int[] attributes = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_STENCIL_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SAMPLE_BUFFERS, samples > 0 ? 1 : 0,
                EGL10.EGL_SAMPLES, samples,
                EGL10.EGL_NONE
        };
        int[] count = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] <= 0) {
            return null;
        }
        return configs[0];
    }
}
