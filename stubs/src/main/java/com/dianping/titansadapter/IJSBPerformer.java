// Stand-in for the maker's web-container bridge SDK (com.dianping.titansadapter): the app's performer of the JS bridge calls, handed to the web container at start.
package com.dianping.titansadapter;

import com.dianping.d.BindResult;
import com.dianping.d.a.BindArgs;
import com.dianping.titans.js.IJSHandlerDelegate;

public interface IJSBPerformer {
    void bind(BindArgs request, IJSHandlerDelegate<BindResult> delegate);
}
