/*
 * An encoder that ignores its constructor arguments, returns every chunk as given and holds
 * nothing to release on finish.
 */
package com.meituan.msi.api.record;

public final class PassThroughEncoder implements AudioEncoder {

    public PassThroughEncoder(int sampleRate, int field, int channels) {
    }

    @Override
    public final byte[] encode(byte[] data) throws Exception {
        return data;
    }

    @Override
    public final void finish() {

    }
}
