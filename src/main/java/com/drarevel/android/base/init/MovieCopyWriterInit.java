/*
 * Provider contract, under the IProvider type, whose single accessor returns a CopyWriterHelper.
 */
package com.drarevel.android.base.init;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.serviceloader.IProvider;

public interface MovieCopyWriterInit extends IProvider {
    CopyWriterHelper getCopyWriterHelper();
}
