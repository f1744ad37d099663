package com.meituan.android.paycommon.lib.paypassword.setpassword;

import java.io.Serializable;

/**
 * The pay server's answer to an accepted SMS code, handed to the set-password step as "page_text".
 */
public class PresetPasswordResponse implements Serializable {
}
