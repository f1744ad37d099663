package com.meituan.android.common.mtguard.wtscore.plugin.detection;

/**
 * The device-environment checks that the guard adapter asks for ({@code onDetect(env)},
 * {@code onDetectDyn(env)}): the count of UI-automation services, the dynamic check set, emulator,
 * root, malware, custom ROM, virtual location, remote control, signature (and its forced check),
 * sandbox, Xposed hooks, debugging, proxy and camera hacks.
 */
public enum Env {
    UI_COUNT,
    ENV_DYN,
    EMU,
    ROOT,
    MAL,
    ROM,
    VIR_LOC,
    REMOTE,
    SIG,
    SIG_FORCE,
    SANDBOX,
    XPOSED,
    DEBUG,
    PROXY,
    CAMERA
}
