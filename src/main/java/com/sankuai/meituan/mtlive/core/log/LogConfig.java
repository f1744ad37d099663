/*
 * Holds logging switches and levels for two engines, tx and ks, as one shared instance whose
 * public fields start at built-in defaults and are overwritten when parseConfig receives a JSON
 * config. Disabling or a parse failure clears only the two logan flags; the levels keep whatever
 * values they last held.
 */
package com.sankuai.meituan.mtlive.core.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class LogConfig {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile LogConfig instance;
    public boolean ksReportLogan;
    public boolean txReportLogan;
    public int txOutputLogLevel;
    public int txReportLogLevel;
    public int ksOutputLogLevel;
    public int ksReportLogLevel;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static LogConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15007238)) {
            return (LogConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15007238);
        }
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (LogConfig.class) {
                if (instance == null) {
                    instance = new LogConfig();
                }
            }
        }
        return instance;
    }

    public LogConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2721431)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2721431);
            return;
        }
        // default log levels until a config is received
        txOutputLogLevel = 0;
        ksOutputLogLevel = 0;
        txReportLogLevel = 2;
        ksReportLogLevel = 1;
    }

    public final void parseConfig(boolean enable, String config) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch dispatch arguments.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0), config}, this, changeQuickRedirect, 11923474)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0), config}, this, changeQuickRedirect, 11923474);
            return;
        }
        new StringBuilder("onChanged: MTLIVE_LOG_CONFIG = ").append(config);
        if (enable) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                JSONObject tx = jsonObject.optJSONObject("TX_Log_Config");
                // A missing TX_Log_Config or KS_Log_Config makes optJSONObject return null, so the
                // next call throws and lands in the catch, leaving any fields already assigned as
                // they are.
                txReportLogan = tx.optBoolean("enableReportLogan");
                txOutputLogLevel = tx.optInt("outputLogLevel");
                txReportLogLevel = tx.optInt("reportLogLevel");
                JSONObject ks = jsonObject.optJSONObject("KS_Log_Config");
                ksReportLogan = ks.optBoolean("enableReportLogan");
                ksOutputLogLevel = ks.optInt("outputLogLevel");
                ksReportLogLevel = ks.optInt("reportLogLevel");
            } catch (Exception e) {
                txReportLogan = false;
                ksReportLogan = false;
            }
        } else {
            txReportLogan = false;
            ksReportLogan = false;
        }
    }

}
