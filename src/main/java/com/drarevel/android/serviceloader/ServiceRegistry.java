/*
 * Maps a service interface's fully qualified name to an implementation class name read from a text
 * file in the app's assets, and instantiates that class by reflection. The file is read once per
 * process by ensureLoaded and kept as an unmodifiable map; ConfigReader does the reading and
 * parsing. load is the low-level entry that ServiceLoaderFacade calls, while getService goes
 * through the facade to get caching and init.
 */
package com.drarevel.android.serviceloader;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.serviceloader.exception.DuplicateServiceFoundError;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry Service by SPI mechanism.Trely on Assets mechanism!!
 */
public final class ServiceRegistry {

    public static Map<String, String> serviceMap;

    /**
     * Volatile so the unsynchronized first check in ensureLoaded sees a finished load; it is set
     * only after serviceMap is assigned.
     */
    public static volatile boolean loaded = false;

    /**
     * Instantiating throws; only the static members are meant to be used.
     */
    public ServiceRegistry() {
        throw new UnsupportedOperationException();
    }

    private static void ensureLoaded(Context context) {
        if (loaded) {//只需加载一次
            return;
        }
        synchronized (ServiceRegistry.class) {
            if (loaded) {
                return;
            }
            try {
                serviceMap = ConfigReader.readConfig(context);
            } catch (Throwable th) {
            }
            // Set even when reading failed, so the file is not read again in this process.
            loaded = true;
        }
    }

    private static <T> T requireNonNull(T object, String msg) {
        if (object == null) {
            throw new NullPointerException(msg);
        }
        return object;
    }

    public static <I extends IProvider, R extends I> R getService(Context context, Class<I> service) {
        return ServiceLoaderFacade.load(context, service);
    }

    /**
     * 按接口名查找配置中的实现类并反射创建实例
     */
    @SuppressWarnings("unchecked")
    public static <S> S load(Context context, Class<S> service) {
        ensureLoaded(context);
        String interfaceName = requireNonNull(service, "Service interface cannot be null!").getName();
        // With no entry for the interface the caller gets null rather than an exception.
        if (serviceMap == null || !serviceMap.containsKey(interfaceName)) {
            return null;//为空or无该键return null
        }
        String className = serviceMap.get(interfaceName);
        try {
            // A missing class or a failing constructor is caught and gives null; the cast is
            // unchecked here, so a wrong type shows up only where the result is assigned.
            return (S) Class.forName(className).newInstance();
        } catch (Throwable th) {
            return null;
        }
    }


    static final class ConfigReader {

        public static final String CONFIG_PATH = "services" + File.separator + "maoyanconfigs";

        public static Map<String, String> readConfig(Context context){
            try {
                // Any failure opening the asset, including a null context, falls through to an
                // empty unmodifiable map.
                InputStream in = context.getAssets().open(CONFIG_PATH);//读取assets内的配置文件
                return parseConfig(in);
            } catch (Throwable th) {
            }
            return Collections.unmodifiableMap(new HashMap<String, String>(1));
        }

        //将配置文件内容解析为键值对
        private static Map<String, String> parseConfig(InputStream in) {
            BufferedReader reader = null;
            Map<String, String> result = new HashMap<>();
            try {
                reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while((line = reader.readLine()) != null) {
                    line = line.trim();
                    if(TextUtils.isEmpty(line))  {
                        continue;
                    }
                    // 解析配置
                    int index = line.indexOf(":");
                    // Each non-blank line is split at its first colon, e.g. "a.Api:a.ApiImpl"
                    // gives key "a.Api" and value "a.ApiImpl"; a line with no colon makes
                    // substring throw, which ends the loop.
                    String key = line.substring(0, index);
                    String value = line.substring(index + 1, line.length());
                    // A second line for the same interface throws DuplicateServiceFoundError,
                    // which the Throwable catch below absorbs, so parsing stops and the entries
                    // read before it are kept.
                    if(result.containsKey(key)) {
                        String oldValue = result.get(key);
                        throw new DuplicateServiceFoundError(oldValue,value);
                    }
                    result.put(key, value);
                }
            }catch (IOException e){
            }catch (Throwable t){
            }finally {
                if(reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
                if(in != null) {
                    try {
                        in.close();//关闭文件
                    } catch (IOException e) {
                    }
                }
            }
            return Collections.unmodifiableMap(result);//返回一个不可改变的映射
        }
    }
}
