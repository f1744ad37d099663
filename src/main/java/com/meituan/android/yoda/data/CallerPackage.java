package com.meituan.android.yoda.data;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.AbstractPageDataCallback;

/**
 * What the SDK keeps for one request code while its verification runs (see {@link Global}): the
 * server's page data and the listeners the outcome goes to.
 */
public class CallerPackage {
    public YodaResult yodaResult;
    public YodaResponseListener yodaListener;
    public YodaResponseListener yodaLocalListener;
    public AbstractPageDataCallback yodaPageDataCallback;
    /** The verify types the server offers for the request, in their groups. */
    public TypeChecker typeChecker;
}
