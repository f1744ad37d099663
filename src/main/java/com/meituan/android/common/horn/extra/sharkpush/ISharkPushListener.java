package com.meituan.android.common.horn.extra.sharkpush;

/**
 * Receives the pushes of one command, or the error that ended them.
 */
public interface ISharkPushListener {

    void onReceive(String command, byte[] data);

    void onError(String command, int code, String reason);
}
