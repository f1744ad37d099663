package com.meituan.passport.i18n;

/**
 * What a registered view's translated text goes into: a text view's or button's text, an
 * agreement text, or an edit field's hint.
 */
public enum TranslationType {
    TEXT_VIEW,
    BUTTON,
    AGREEMENT_TEXT,
    EDIT_HINT
}
