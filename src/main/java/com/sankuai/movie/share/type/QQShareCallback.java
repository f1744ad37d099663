/*
 * A QQ SDK IUiListener under a share-specific name; it adds no methods.
 */
package com.sankuai.movie.share.type;

import com.tencent.tauth.IUiListener;

public interface QQShareCallback extends IUiListener {
}
