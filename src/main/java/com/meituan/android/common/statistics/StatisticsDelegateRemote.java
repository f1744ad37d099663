package com.meituan.android.common.statistics;

import com.meituan.android.common.statistics.ipc.independent.ProcessController;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the calls that change the SDK's state in one of the app's other processes on to the main
 * process, by the op types of ipc.RequestDispatcher (30000 environment, 30015 page identity).
 */
public final class StatisticsDelegateRemote {

    private static final StatisticsDelegateRemote INSTANCE = new StatisticsDelegateRemote();

    private StatisticsDelegateRemote() {
    }

    public static StatisticsDelegateRemote getInstance() {
        return INSTANCE;
    }

    public void updateDefaultEnvironment(Map<String, String> map) {
        if (map == null) {
            return;
        }
        ProcessController.getInstance().execMethod(Statistics.getContext(), 30000, new HashMap<String, Object>(map));
    }

    public void resetPageIdentify(String pageInfoKey, String pageName) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageInfoKey", pageInfoKey);
        params.put("pageName", pageName);
        ProcessController.getInstance().execMethod(Statistics.getContext(), 30015, params);
    }
}
