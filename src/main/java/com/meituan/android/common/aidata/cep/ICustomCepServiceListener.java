package com.meituan.android.common.aidata.cep;

import org.apache.flink.cep.mlink.bean.StreamData;

import java.util.List;

/**
 * Hears each match of a subscribed CEP rule: the feature and rule, the matched events and how
 * often the rule has matched.
 */
public interface ICustomCepServiceListener {
    void onRuleMatchSucceed(String feature, String cepId, List<StreamData> results, int curMatchTimes,
                            CustomCepContext customCepContext);
}
