package com.meituan.mtwebkit.internal.update.tasks;

import android.os.Build;

import com.meituan.mtwebkit.internal.MTWebViewBuildInfo;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.update.model.VersionInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The core version the kit's update server offers this device (its architecture and SDK level),
 * asked through the update server's Retrofit; null when the server offers none.
 */
public class DDVersionInfoTask extends BaseTask<VersionInfo> {

    @Depend
    public RetrofitTask retrofitTask;

    interface UpdateService {
        @GET("mtwebview/version")
        Call<VersionInfo> versionInfo(@Query("arch") String arch, @Query("sdk") int sdk);
    }

    @Override
    public final Object execute() throws Throwable {
        Retrofit retrofit = (Retrofit) retrofitTask.getResult();
        return retrofit.create(UpdateService.class)
                .versionInfo(MTWebViewBuildInfo.is64Bit() ? "64" : "32", Build.VERSION.SDK_INT)
                .execute().body();
    }
}
