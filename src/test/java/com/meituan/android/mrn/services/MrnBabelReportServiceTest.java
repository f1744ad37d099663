/*
 * Checks that the babel report service, reached through MrnServiceRegistry.invoke under the name
 * "mrn.babel.report", answers SUCCESS for a report that has a tag and non-empty options. It
 * answers ERROR when either the tag or the options are empty. After each test the registry's
 * private services map loses its entry for that name, so nothing stored under it outlives the
 * test.
 */
package com.meituan.android.mrn.services;

import static org.junit.Assert.assertSame;

import com.meituan.android.mrn.base.service.MrnServiceRegistry;
import com.meituan.android.mrn.base.service.babel.MrnBabelReportParam;
import com.meituan.android.mrn.base.service.babel.MrnBabelReportParamExtra;
import com.meituan.android.mrn.base.service.babel.ReportResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MrnBabelReportServiceTest {

    @After
    public void forgetTheLoadedService() throws Exception {
        // The registry keeps its entries in a private field named services on its INSTANCE
        // singleton, so the field is made accessible before it is read.
        Field services = MrnServiceRegistry.class.getDeclaredField("services");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(MrnServiceRegistry.INSTANCE)).remove("mrn.babel.report");
    }

    /**
     * Builds a param carrying only a tag and options and returns whatever the registered service
     * answers for it.
     */
    private static ReportResult<?> report(String tag, Map<String, Object> options) {
        MrnBabelReportParam<MrnBabelReportParamExtra> param = new MrnBabelReportParam.Builder<MrnBabelReportParamExtra>()
                .tag(tag).options(options).build();
        // As the MRN reporter calls it: through the service registry under its service name
        return MrnServiceRegistry.invoke("mrn.babel.report", param);
    }

    @Test
    public void aReportWithTagAndOptionsIsSentAndOneWithoutIsRefused() {
        Map<String, Object> options = new HashMap<>();
        options.put("page", "detail");

        assertSame(ReportResult.SUCCESS, report("MRNPageLoad", options));
        // An empty tag or an empty options map each makes the report ERROR on its own, even when
        // the other part is valid.
        assertSame(ReportResult.ERROR, report("", options));
        assertSame(ReportResult.ERROR, report("MRNPageLoad", Collections.<String, Object>emptyMap()));
    }
}
