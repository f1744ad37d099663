package com.meituan.passport.config;

/**
 * The host app's languages: the sign-in screens ask it for the current language and the
 * translation of a text, and listen for its broadcasts when the language changes.
 */
public interface MultilingualHook {
    boolean isEnabled();

    boolean isMachineTranslationEnabled();

    String getCurrentLanguage();

    String translate(String text);

    String getLanguageChangeAction();

    String getMachineTranslateRetryAction();
}
