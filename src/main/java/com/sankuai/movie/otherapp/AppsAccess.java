package com.sankuai.movie.otherapp;

import com.meituan.movie.model.dao.OtherApp;
import com.meituan.movie.model.datarequest.options.OtherAppRequest;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.net.ProgressTask;
import com.sankuai.model.Request;

import java.util.List;

/**
 * Loads the maker's other apps through the other-apps request; a refresh always asks the
 * network, otherwise a fresh stored list is used.
 */
public class AppsAccess {

    public ProgressTask<List<OtherApp>> getOtherApps(final boolean refresh) {
        return new ProgressTask<List<OtherApp>>() {
            @Override
            protected List<OtherApp> load() throws Exception {
                List<OtherApp> apps = new OtherAppRequest(DeviceInfo2.channel)
                        .execute(refresh ? Request.Origin.NET : Request.Origin.UNSPECIFIED).getApps();
                publishProgress(1, 1);
                return apps;
            }
        };
    }
}
