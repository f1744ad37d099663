package com.sankuai.titans.protocol.adaptor;

import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;

import java.util.List;
import java.util.Map;

/**
 * The host app's container plugins: those that run first, those by business and those that run
 * last.
 */
public interface IAppTitansPlugin {
    List<ITitansPlugin> getTopPlugins();

    Map<String, ITitansPlugin> getBusinessPlugins();

    List<ITitansPlugin> getTailPlugins();
}
