package com.sankuai.titans.adapter.base.observers.jsinject;

/**
 * A page that scripts can be injected into: it runs the given javascript: url.
 */
public interface IScriptInject {
    void loadJs(String jsCode);
}
