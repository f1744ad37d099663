/*
 * Builds an ordered list of value sources for each reported config value and registers it with the
 * shared ConfigReporter instance, a ValueRegistry. The sources are bound to three static strategy
 * objects. A KeyedEntry on nameStrategy is added only when the debug kit is on. A KeyValueEntry on
 * pathStrategy is keyed by the domain plus a label or environment suffix, and a KeyedTask goes on
 * suffixStrategy. The five-argument report delegates with null options, so the suffix then falls
 * back to the current environment.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.meituan.android.mrn.config.common.GroupedRegistry;
import com.meituan.android.mrn.config.common.KeyValueEntry;
import com.meituan.android.mrn.config.common.KeyedEntry;
import com.meituan.android.mrn.config.common.KeyedTask;
import com.meituan.android.mrn.config.common.NameKeyFactory;
import com.meituan.android.mrn.config.common.ObjectRegistry;
import com.meituan.android.mrn.debug.DebugKitConfig;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;
import com.meituan.android.mrn.utils.a.ValueSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ConfigReporter extends ValueRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ConfigReporter INSTANCE = new ConfigReporter();
    public static final GroupedRegistry pathStrategy = new GroupedRegistry();
    public static final NameKeyFactory nameStrategy = new NameKeyFactory();
    public static final ObjectRegistry suffixStrategy = new ObjectRegistry();

    private static ValueSource unregister(String key) {
        Object[] args = {key};
        ChangeQuickRedirect changeQuickRedirect = ConfigReporter.changeQuickRedirect;
        // Every method in this class opens with this guard: if PatchProxy reports a redirect, the
        // patch's result is returned and the body is skipped.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3230218)) {
            return (ValueSource) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3230218);
        }
        return new KeyedEntry(nameStrategy, key);
    }

    private static ValueSource createEntry(String strategy, String value, RegistryOptions options) {
        Object[] args = {strategy, value, options};
        ChangeQuickRedirect changeQuickRedirect = ConfigReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14071615)) {
            return (ValueSource) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14071615);
        }
        // Example: domain "net", no options and environment "prod" give the key "net_prod", paired
        // with the last segment of the group name.
        return pairKey(appendSuffix(strategy, options), value);
    }

    private static String appendSuffix(final String strategy, RegistryOptions registryOptions) {
        Object[] args = {strategy, registryOptions};
        ChangeQuickRedirect changeQuickRedirect = ConfigReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 667964)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 667964);
        }
        // A label that is set replaces the environment suffix, even when it is the empty string.
        // An empty label leaves the key as the bare strategy.
        String suffix = registryOptions != null ? registryOptions.label : null;
        if (suffix == null) {
            // This default always starts with "_", so it is never empty, and the environment is
            // appended whenever no label is given.
            suffix = "_" + EnvironmentManager.getInstance().getEnvironment();
        }
        return !TextUtils.isEmpty(suffix) ? strategy + suffix : strategy;
    }

    private static ValueSource pairKey(String key, String value) {
        Object[] args = {key, value};
        ChangeQuickRedirect changeQuickRedirect = ConfigReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16494025)) {
            return (ValueSource) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16494025);
        }
        return new KeyValueEntry(pathStrategy, key, value);
    }

    private static ValueSource ownKey(String key) {
        Object[] args = {key};
        ChangeQuickRedirect changeQuickRedirect = ConfigReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14134883)) {
            return (ValueSource) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14134883);
        }
        return new KeyedTask(suffixStrategy, key);
    }

    public static void report(String groupName, Type type, Object value, String domain, String strategy) {
        Object[] args = {groupName, type, value, domain, strategy};
        ChangeQuickRedirect changeQuickRedirect = ConfigReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2761032)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2761032);
            return;
        }
        report(groupName, type, value, domain, strategy, null);
    }

    public static void report(String groupName, Type type, Object value, String domain, String strategy, RegistryOptions registryOptions) {
        Object[] args = {groupName, type, value, domain, strategy, registryOptions};
        ChangeQuickRedirect changeQuickRedirect = ConfigReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2602090)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2602090);
            return;
        }
        // Sources are added in the order register receives them: the debug source first when
        // present, then the keyed pair, then the task.
        final List<ValueSource> stackStrategies = new ArrayList<>();
        if (DebugKitConfig.getDebugEnabled()) {
            stackStrategies.add(unregister(groupName));
        }
        // the part of the group name after its last '.'
        stackStrategies.add(createEntry(domain, groupName.substring(groupName.lastIndexOf(46) + 1), registryOptions));
        stackStrategies.add(ownKey(groupName));
        // The options feed both the pair key built above and register itself. register also gets
        // the strategy argument, which is kept separate from the domain.
        INSTANCE.register(groupName, strategy, type, value, stackStrategies, registryOptions);
    }

}
