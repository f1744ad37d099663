/*
 * Serializable pair of a button label and a schema URL, held as the envelope of MovieExtraVOModel.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieEnvelopeModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String buttonContent;
    public String schemaUrl;
}
