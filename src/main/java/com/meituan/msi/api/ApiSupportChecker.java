package com.meituan.msi.api;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiApiPermission;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of the MSI APIs this app answers: the {@code @MsiApiMethod} methods of the API
 * classes that the service table registers and of its built-in ones, keyed by scope and name
 * ("default" + "getHash"). An API that no class answers is not supported here.
 */
public final class ApiSupportChecker {
    /** The concrete API classes that come with the app. */
    private static final String[] BUILT_IN_APIS = {
            "com.meituan.msi.api.accessibility.AccessibilityApi",
            "com.meituan.msi.api.audio.SoundApi",
            "com.meituan.msi.api.batteryinfo.BatteryOptimizationsApi",
            "com.meituan.msi.api.calendar.CalendarApi",
            "com.meituan.msi.api.caniuse.CanIUseApi",
            "com.meituan.msi.api.cipher.CipherApi",
            "com.meituan.msi.api.file.FileHash",
            "com.meituan.msi.api.fingerprint.DeviceFingerprintDataApi",
            "com.meituan.msi.api.file.OpenDocumentApi",
            "com.meituan.msi.api.font.FontApi",
            "com.meituan.msi.api.horn.HornApi",
            "com.meituan.msi.api.msiprivate.MsiFeConfigApi",
            "com.meituan.msi.api.image.createbarcode.CreateBarcodeApi",
            "com.meituan.msi.api.network.GetIPAddressAPI",
            "com.meituan.msi.api.network.GetLocalIPAddressAPI",
            "com.meituan.msi.api.network.GetNetworkStatusAPI",
            "com.meituan.msi.api.report.CustomSamplingApi",
            "com.meituan.msi.api.report.ReportMSIMetricsApi",
            "com.meituan.msi.api.report.SendCatLogApi",
            "com.meituan.msi.api.result.PageResultApi",
            "com.meituan.msi.api.router.OpenWxMiniProgram",
            "com.meituan.msi.api.sendmessage.SendSMSApi",
            "com.meituan.msi.api.shortcut.ShortcutApi",
            "com.meituan.msi.api.systeminfo.AppAuthorizeSetting",
            "com.meituan.msi.api.systemui.statusbar.StatusBarApi",
            "com.meituan.msi.location.api.LocationFingerprintApi",
            "com.meituan.msi.yoda.YodaAPI",
            "com.sankuai.meituan.msi.AbTestMsi",
            "com.sankuai.meituan.msi.CityMsi",
            "com.sankuai.meituan.msi.LinkMsi",
            "com.sankuai.meituan.msi.LocationMsi",
            "com.sankuai.meituan.msi.MtLoginMsi",
            "com.sankuai.meituan.msi.PaymentMsi",
            "com.sankuai.meituan.msi.SpeedMeterMsi",
            "com.sankuai.meituan.msi.RcfMeterMsi",
            "com.meituan.android.common.aidata.msi.BlueMsiApi",
            "com.meituan.android.common.aidata.msi.BlueMsiModule",
    };

    private static final Map<String, TagClickListener> apis = new ConcurrentHashMap<>();
    private static volatile boolean loaded;

    private ApiSupportChecker() {
    }

    public static void ensureLoaded() {
        if (loaded) {
            return;
        }
        synchronized (ApiSupportChecker.class) {
            if (loaded) {
                return;
            }
            // the API classes that the service table registers (IMsiApi by key); the built-in ones
            // below win a name that both answer
            Map<String, String> registered = ServiceMetaLoader.getProviders().get(IMsiApi.class.getName());
            if (registered != null) {
                for (String className : registered.values()) {
                    try {
                        register(Class.forName(className, false, ApiSupportChecker.class.getClassLoader()));
                    } catch (ClassNotFoundException e) {
                        // a registered API left out of this build
                    }
                }
            }
            for (String className : BUILT_IN_APIS) {
                try {
                    register(Class.forName(className));
                } catch (ClassNotFoundException e) {
                    // a built-in API left out of this build
                }
            }
            loaded = true;
        }
    }

    private static void register(Class<?> apiClass) {
        if (apiClass.isInterface() || Modifier.isAbstract(apiClass.getModifiers())) {
            return;
        }
        for (Method method : apiClass.getMethods()) {
            Method declared = declaring(apiClass, method);
            MsiApiMethod apiMethod = declared.getAnnotation(MsiApiMethod.class);
            if (apiMethod == null) {
                continue;
            }
            TagClickListener info = new TagClickListener();
            info.apiName = apiMethod.name();
            info.apiClass = apiClass;
            info.method = method;
            info.requiresActivity = apiMethod.isForeground();
            MsiApiPermission permission = declared.getAnnotation(MsiApiPermission.class);
            if (permission != null) {
                info.permissions = new HashSet<>(Arrays.asList(permission.apiPermissions()));
            }
            apis.put(apiMethod.scope() + apiMethod.name(), info);
        }
    }

    /**
     * The method that carries the API's annotations: the class's own, or, for the app's answer to
     * an extendable API, the method of the API interface that it implements.
     */
    private static Method declaring(Class<?> apiClass, Method method) {
        if (method.isAnnotationPresent(MsiApiMethod.class)) {
            return method;
        }
        for (Class<?> api : apiClass.getInterfaces()) {
            try {
                Method declared = api.getMethod(method.getName(), method.getParameterTypes());
                if (declared.isAnnotationPresent(MsiApiMethod.class)) {
                    return declared;
                }
            } catch (NoSuchMethodException e) {
                // not a method of this interface
            }
        }
        return method;
    }

    /**
     * The registry entry of the API under {@code key} (scope + name), or null.
     */
    public static TagClickListener getApiInfo(String key, String source) {
        return key == null ? null : apis.get(key);
    }

    /**
     * Whether the API {@code name} of {@code scope} (empty: "default") answers the caller of
     * {@code request}: a registered API whose callers, where it lists them, include the request's
     * source.
     */
    public static boolean isSupported(ApiRequest<?> request, String scope, String name) {
        ensureLoaded();
        String source = request != null ? request.getSource() : null;
        TagClickListener info = getApiInfo((scope == null || scope.isEmpty() ? "default" : scope) + name, source);
        return info != null && (info.sources == null || info.sources.contains(source));
    }

    public static boolean isUnsupported(String key) {
        return key == null || !apis.containsKey(key);
    }
}
