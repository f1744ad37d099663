package com.meituan.met.mercury.load.core;

import java.util.List;

/**
 * Hears the newest versions that the resource server offers of the resources asked, or why the
 * question failed.
 */
public interface DDInfoCallback {
    void onSuccess(List<DDResource> resources);

    void onFail(Exception e);
}
