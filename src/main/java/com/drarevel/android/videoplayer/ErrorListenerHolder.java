/*
 * Holds one static, replaceable PlayerErrorListener provider. The default provider returns null,
 * and VideoPlayerManager.reportError skips reporting whenever the provider yields null. Errors
 * therefore go nowhere until setErrorListenerProvider installs a provider that returns a listener.
 */
package com.drarevel.android.videoplayer;

public final class ErrorListenerHolder {

    public static PlayerErrorListener.ErrorListenerProvider errorListenerProvider = new PlayerErrorListener.ErrorListenerProvider() {
        @Override
        public PlayerErrorListener getErrorListener() {
            return null;
        }
    };

    public static void setErrorListenerProvider(
            PlayerErrorListener.ErrorListenerProvider errorListenerProvider) {
        ErrorListenerHolder.errorListenerProvider = errorListenerProvider;
    }

    public static PlayerErrorListener.ErrorListenerProvider getErrorListenerProvider() {
        return ErrorListenerHolder.errorListenerProvider;
    }


}
