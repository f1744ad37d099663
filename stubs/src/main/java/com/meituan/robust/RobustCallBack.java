// Stand-in for the hot-patch SDK's callback (outside code): what the SDK tells its host about fetching and applying patches, and its logs and exceptions.
package com.meituan.robust;

import java.util.List;

public interface RobustCallBack {

    void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches);

    void onPatchFetched(boolean result, boolean isNet, Patch patch);

    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
