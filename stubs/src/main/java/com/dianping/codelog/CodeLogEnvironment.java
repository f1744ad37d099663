// Stand-in for the maker's code-log SDK (outside code): the app facts that its callers supply at init.
package com.dianping.codelog;

import org.json.JSONObject;

public abstract class CodeLogEnvironment {
    public abstract String getAppId();

    public abstract String getUnionId();

    public abstract JSONObject getExtraInfo();
}
