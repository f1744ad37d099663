/*
 * Scans the app's own code for React Native native modules and for KNB bridge method names, then
 * reports them in two forms. scanNativeModule walks the class names listed by DexFile. It
 * instantiates each concrete NativeModule that is not a ViewManager, using placeholder constructor
 * arguments, and records its name, constants and @ReactMethod signatures. The JS promise receives
 * a map from module name to parameter-type lists, while the fuller ScanResult2 tree of ModuleInfo,
 * MethodInfo and KnbEntry objects is serialized with Gson and written to NativeModules.json.
 * Methods first ask PatchProxy.isSupport whether a redirect exists; if so
 * PatchProxy.accessDispatch handles the call and the body below is skipped.
 */
package com.meituan.android.mrn.debug.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.titans.js.jshandler.JsHandler;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.view.ReactViewManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.mrn.debug.module.MRNScanModule.ScanResult2.KnbEntry;
import com.meituan.android.mrn.debug.module.MRNScanModule.ScanResult2.MethodInfo;
import com.meituan.android.mrn.debug.module.MRNScanModule.ScanResult2.ModuleInfo;
import com.meituan.android.soloader.SoLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import dalvik.system.DexFile;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registered with React Native under the name returned by getName; the scan itself runs inside a
 * Runnable started through Jarvis.newThread, so scanNativeModule returns before its promise is
 * settled.
 */
public class MRNScanModule extends ReactContextBaseJavaModule {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Kept for use from the scan Runnable: it supplies the package code path, the SoLoader init
   * context, the Context argument for reflectively built modules and the storage location of the
   * JSON file.
   */
  public ReactApplicationContext mContext;

  /**
   * Collects the output that goes to the JSON file: groups holds two lists created up front, keyed
   * "RN" for ModuleInfo objects and "KNB" for KnbEntry objects, and Gson turns the whole tree into
   * JSON.
   */
  public static final class ScanResult2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public HashMap<String, ArrayList<Object>> groups;

    public ScanResult2() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
          "f1d104ed74e86c85ce583e25aa6c3288", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
            "f1d104ed74e86c85ce583e25aa6c3288");
        return;
      }
      // Both lists are created here so addModule and addKnbEntry can fetch them with get without a
      // null check.
      this.groups = new HashMap();
      this.groups.put("RN", new ArrayList());
      this.groups.put("KNB", new ArrayList());
    }

    public final void addModule(ModuleInfo moduleInfo) {
      Object[] objArr = {moduleInfo};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
          "c8300a37b7c55aa26b22ddfd44e27587", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
            "c8300a37b7c55aa26b22ddfd44e27587");
      } else {
        // No deduplication happens here: two modules reporting the same name both end up in the RN
        // list, even though equals treats them as equal.
        this.groups.get("RN").add(moduleInfo);
      }
    }

    public final void addKnbEntry(KnbEntry knbEntry) {
      Object[] objArr = {knbEntry};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
          "d84f627634ba087d4fba613e14c45df8", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
            "d84f627634ba087d4fba613e14c45df8");
      } else {
        this.groups.get("KNB").add(knbEntry);
      }
    }

    @Override
    public final String toString() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
          "563703ab66df6e8fb0e89a4b7dfba9e3", 4611686018427387904L)) {
        return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
            "563703ab66df6e8fb0e89a4b7dfba9e3");
      }
      // Gson skips static fields by default, so changeQuickRedirect does not appear; the output is
      // a single groups object holding the RN and KNB lists.
      return new Gson().toJson(this);
    }

    /**
     * Describes one scanned native module; equality and hashing go by name only.
     */
    public static final class ModuleInfo {
      public static ChangeQuickRedirect changeQuickRedirect;
      public String name;
      public ArrayList<MethodInfo> methods;
      public ArrayList<String> extras;
      /**
       * Holds one JSON object per constant, of the form {"name": key, "type": simple class name or
       * "null"}.
       */
      public JsonArray constants;

      public ModuleInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
            "de5a90cfb9621eebfdcc34e9c4aeead5", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
              "de5a90cfb9621eebfdcc34e9c4aeead5");
          return;
        }
        this.extras = new ArrayList();
        this.constants = new JsonArray();
      }

      @Override
      public final boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
            "0c0b247d6c17e2261e09787d4f8941a6", 4611686018427387904L)) {
          return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
              "0c0b247d6c17e2261e09787d4f8941a6")).booleanValue();
        }
        if (obj instanceof ModuleInfo) {
          // TextUtils.equals counts two null names as equal, so unnamed entries compare equal.
          return TextUtils.equals(((ModuleInfo) obj).name, this.name);
        }
        return false;
      }

      @Override
      public final int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
            "b920f8105519ee4d09e6601534043342", 4611686018427387904L)) {
          return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
              "b920f8105519ee4d09e6601534043342")).intValue();
        }
        // Unlike equals, this needs a non-null name or it throws NullPointerException; the scan
        // sets name before the object is added to the result.
        return this.name.hashCode();
      }

      @Override
      public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
            "534bec1a83370d61a44553abe52adede", 4611686018427387904L)) {
          return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
              "534bec1a83370d61a44553abe52adede");
        }
        return new Gson().toJson(this);
      }
    }

    public static final class MethodInfo {
      public static ChangeQuickRedirect changeQuickRedirect;
      public String name;
      public ArrayList<String> paramTypes;
      public String returnType;
      /**
       * Set from the annotation during the scan: false only for blocking synchronous methods.
       */
      public boolean async;

      public MethodInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
            "79ed042b061394b65d433a354859e44b", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
              "79ed042b061394b65d433a354859e44b");
        } else {
          this.async = false;
        }
      }

      @Override
      public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
            "f58e5ff038981ed0736a7318d142b090", 4611686018427387904L)) {
          return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
              "f58e5ff038981ed0736a7318d142b090");
        }
        return new Gson().toJson(this);
      }
    }

    /**
     * Holds one key from the KNB method map; like ModuleInfo it compares and hashes by name alone.
     */
    public static final class KnbEntry {
      public static ChangeQuickRedirect changeQuickRedirect;
      public String name;

      @Override
      public final boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
            "5bdc6c02ec566d2ee32ef9e64fdf20cc", 4611686018427387904L)) {
          return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
              "5bdc6c02ec566d2ee32ef9e64fdf20cc")).booleanValue();
        }
        if (obj instanceof KnbEntry) {
          return TextUtils.equals(((KnbEntry) obj).name, this.name);
        }
        return false;
      }

      @Override
      public final int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
            "c3324f528637abe5628d9cfd255093e7", 4611686018427387904L)) {
          return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
              "c3324f528637abe5628d9cfd255093e7")).intValue();
        }
        return this.name.hashCode();
      }

      @Override
      public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
            "aa6be0eda44263475902152c306bff7a", 4611686018427387904L)) {
          return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
              "aa6be0eda44263475902152c306bff7a");
        }
        return new Gson().toJson(this);
      }
    }

  }

  /**
   * Supertypes used by the scan filter: a class is kept only if it is assignable to
   * NATIVE_MODULE_CLASS and not to VIEW_MANAGER_CLASS.
   */
  public static final Class NATIVE_MODULE_CLASS = NativeModule.class;
  public static final Class VIEW_MANAGER_CLASS = ViewManager.class;
  public static final Class KNB_BRIDGE_CLASS = JsHandler.class;

  public MRNScanModule(ReactApplicationContext reactApplicationContext) {
    super(reactApplicationContext);
    Object[] objArr = {reactApplicationContext};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
        "7983bd361140f0ae678702c44bfdc50b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
          "7983bd361140f0ae678702c44bfdc50b");
      return;
    }
    this.mContext = reactApplicationContext;
  }

  @ReactMethod
  public void scanNativeModule(Promise promise) {
    Object[] objArr = {promise};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
        "7fd2caec58da1ed3717d630c3c6a2519", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
          "7fd2caec58da1ed3717d630c3c6a2519");
    } else {
      Jarvis.newThread("mrn_scan_module", new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
          Object[] objArr = new Object[0];
          ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
              "9f72143f4fb87548bcfadafb154d728e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                "9f72143f4fb87548bcfadafb154d728e");
            return;
          }
          // Two results are built side by side: scanResult2 for the JSON file and resultMap for
          // the promise.
          ScanResult2 scanResult2 = new ScanResult2();
          WritableMap resultMap = Arguments.createMap();
          DexFile dexFile = null;
          try {
            // Runs before any Class.forName below, so SoLoader is initialized by the time scanned
            // classes load and their static initializers run.
            SoLoader.init(MRNScanModule.this.mContext, false);
            // Opens the app's own APK code path; entries() then yields the class names it contains
            // as dotted strings that Class.forName accepts.
            dexFile = new DexFile(MRNScanModule.this.mContext.getPackageCodePath());
            com.facebook.common.logging.FLog.d("[MainActivity@getClassName]",
                "getPackageCodePath(): " + MRNScanModule.this.mContext.getPackageCodePath());
            Enumeration entries = dexFile.entries();
            if (entries == null) {
              new StringBuilder("[MRNScanModule@run] enumeration: ").append(entries);
              promise.reject("-1", "enumeration is null");
            }
            while (entries.hasMoreElements()) {
              String className = (String) entries.nextElement();
              try {
                // Class.forName loads and initializes the class; a failure here or anywhere else
                // for this class is caught at the end of the loop body, so the remaining classes
                // are still scanned.
                Class cls = Class.forName(className);
                if (MRNScanModule.NATIVE_MODULE_CLASS.isAssignableFrom(cls)) {
                  // Excludes the NativeModule interface itself and anything that is a ViewManager,
                  // so only non-view modules remain.
                  if (MRNScanModule.NATIVE_MODULE_CLASS == cls
                      || MRNScanModule.VIEW_MANAGER_CLASS.isAssignableFrom(cls)
                      || MRNScanModule.VIEW_MANAGER_CLASS == cls) {
                    continue;
                  }
                  // Abstract classes cannot be instantiated, so they are skipped without an entry.
                  if (!Modifier.isAbstract(cls.getModifiers())) {
                    ModuleInfo moduleInfo = new ModuleInfo();
                    String name;
                    try {
                      // getDeclaredConstructors returns no particular order, so for a class with
                      // several constructors the one used depends on the runtime; setAccessible
                      // lets private ones be called.
                      Constructor constructor = cls.getDeclaredConstructors()[0];
                      constructor.setAccessible(true);
                      Class[] parameterTypes = constructor.getParameterTypes();
                      // Placeholder arguments so the module can be instantiated reflectively
                      ArrayList args = new ArrayList();
                      // Builds one argument per parameter: any Context type gets mContext, numeric
                      // primitives get a zero, ViewManagerResolver gets a stub, other interfaces
                      // get null and any other type gets a no-arg newInstance. Boolean, byte and
                      // char primitives take that last branch, where newInstance throws, so such a
                      // constructor sends the class to the catch below and it is left out.
                      for (Class paramType : parameterTypes) {
                        if (Context.class.isAssignableFrom(paramType)) {
                          args.add(MRNScanModule.this.mContext);
                        } else if (paramType != Integer.TYPE && paramType != Float.TYPE
                            && paramType != Double.TYPE
                            && paramType != Short.TYPE && paramType != Long.TYPE) {
                          if (paramType == UIManagerModule.ViewManagerResolver.class) {
                            // A minimal resolver that reports one view manager, RCTView, and
                            // answers any requested name with a new ReactViewManager.
                            args.add(new UIManagerModule.ViewManagerResolver() {
                              public static ChangeQuickRedirect changeQuickRedirect;

                              @Override
                              public final List<String> getViewManagerNames() {
                                Object[] objArr2 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false,
                                    "e72980be251af25901d30b273a3cb0cf", 4611686018427387904L)) {
                                  return (List) PatchProxy.accessDispatch(objArr2, this,
                                      changeQuickRedirect2, false,
                                      "e72980be251af25901d30b273a3cb0cf");
                                }
                                return Arrays.asList("RCTView");
                              }

                              @Override
                              public final ViewManager getViewManager(String viewManagerName) {
                                Object[] objArr2 = {viewManagerName};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false,
                                    "42221d5d307c77bcef002ff4b7ba9d71", 4611686018427387904L)) {
                                  return (ViewManager) PatchProxy.accessDispatch(objArr2, this,
                                      changeQuickRedirect2, false,
                                      "42221d5d307c77bcef002ff4b7ba9d71");
                                }
                                return new ReactViewManager();
                              }
                            });
                          } else if (paramType.isInterface()) {
                            // A module whose constructor dereferences this null argument throws
                            // and is skipped by the catch below.
                            args.add(null);
                          } else {
                            // Needs an accessible no-arg constructor on the parameter type;
                            // otherwise the exception drops this module.
                            args.add(paramType.newInstance());
                          }
                        } else {
                          // Numeric primitives receive a boxed zero, a Short for short parameters
                          // and an Integer otherwise.
                          args.add(paramType == Short.TYPE ? (Object) (short) 0 : (Object) 0);
                        }
                      }
                      // Creating the module runs its real constructor with the placeholder
                      // arguments built above.
                      NativeModule nativeModule = (NativeModule) constructor.newInstance(
                          args.toArray());
                      // Only BaseJavaModule exposes getConstants here; for each constant the
                      // value's runtime simple class name is recorded, e.g. a value of 3 gives
                      // {"name": key, "type": "Integer"}, and a null value gives type "null".
                      if (nativeModule instanceof BaseJavaModule) {
                        Map<String, Object> constants = ((BaseJavaModule) nativeModule).getConstants();
                        if (constants != null) {
                          for (String key : constants.keySet()) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("name", key);
                            jsonObject.addProperty("type",
                                constants.get(key) == null ? "null" : constants.get(key).getClass()
                                    .getSimpleName());
                            moduleInfo.constants.add(jsonObject);
                          }
                        }
                      }
                      // The module's own name, not its class name, becomes the key in both
                      // outputs.
                      name = nativeModule.getName();
                    } catch (Throwable e) {
                      new StringBuilder("[MRNScanModule@run] 1: ").append(cls.getName())
                          .append(" ,").append(Log.getStackTraceString(e));
                      continue;
                    }
                    moduleInfo.name = name;
                    ArrayList methodInfos = new ArrayList();
                    // getDeclaredMethods lists only methods declared on this class, so
                    // @ReactMethod methods inherited from a superclass are not recorded for it.
                    Method[] declaredMethods = cls.getDeclaredMethods();
                    WritableArray methodSignatures = Arguments.createArray();
                    for (Method method : declaredMethods) {
                      if (method.getAnnotation(ReactMethod.class) != null) {
                        MethodInfo methodInfo = new MethodInfo();
                        methodInfo.name = method.getName();
                        methodInfo.returnType = method.getReturnType().getSimpleName();
                        // A method annotated @ReactMethod(isBlockingSynchronousMethod = true) is
                        // recorded with async false; the default annotation gives true.
                        methodInfo.async = !method.getAnnotation(ReactMethod.class)
                            .isBlockingSynchronousMethod();
                        ArrayList paramTypeNames = new ArrayList();
                        for (Class methodParamType : method.getParameterTypes()) {
                          paramTypeNames.add(methodParamType.getSimpleName());
                        }
                        // The promise side gets only the bracketed list of parameter names, e.g.
                        // foo(String, Promise) yields "[String, Promise]"; the method name itself
                        // is kept only in methodInfo.
                        methodSignatures.pushString(paramTypeNames.toString());
                        methodInfo.paramTypes = paramTypeNames;
                        methodInfos.add(methodInfo);
                      }
                    }
                    moduleInfo.methods = methodInfos;
                    // Two classes with the same getName() overwrite each other here, keeping the
                    // later one, while addModule keeps both for the file output.
                    resultMap.putArray(name, methodSignatures);
                    scanResult2.addModule(moduleInfo);
                  }
                }
              } catch (Throwable e) {
                new StringBuilder("[MRNScanModule@run] 2: ").append(className).append(" : ")
                    .append(Log.getStackTraceString(e));
              }
            }
            // Collect the method names registered in the KNB bridge's METHOD_CLASS_MAP
            Field declaredField = Class.forName("com.dianping.titans.js.g")
                .getDeclaredField("METHOD_CLASS_MAP");
            // setAccessible lets a non-public field be read; get(null) reads it as a static field,
            // and only the map's keys are kept.
            declaredField.setAccessible(true);
            for (String knbMethod : (Set<String>) ((HashMap) declaredField.get(null)).keySet()) {
              KnbEntry knbEntry = new KnbEntry();
              knbEntry.name = knbMethod;
              scanResult2.addKnbEntry(knbEntry);
            }
          } catch (Throwable e) {
            new StringBuilder("[MRNScanModule@run] 3: ").append(Log.getStackTraceString(e));
          } finally {
            // The finally block closes the DexFile whether or not the scan completed.
            if (dexFile != null) {
              try {
                dexFile.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }
          // Resolved after the scan even if it stopped early; module entries collected so far are
          // included.
          promise.resolve(resultMap);
          String json = new Gson().toJson(scanResult2);
          com.facebook.common.logging.FLog.d("Raphael", "[MRNScanModule@scanNativeModule]:" + json);
          try {
            // The JSON goes to NativeModules.json at a path requested from CIPStorageCenter with
            // "mrn_default", replacing any earlier file since append is false.
            String absolutePath = CIPStorageCenter.requestFilePath(MRNScanModule.this.mContext, "mrn_default",
                "NativeModules.json").getAbsolutePath();
            com.facebook.common.logging.FLog.d("Raphael",
                "[MRNScanModule@scanNativeModule] fileName: " + absolutePath);
            FileWriter fileWriter = new FileWriter(absolutePath, false);
            fileWriter.write(json);
            fileWriter.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }).start();
    }
  }

  @Override
  public String getName() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
        "62b61a4abcfb85c924ee0aa35fd1c00b", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
          "62b61a4abcfb85c924ee0aa35fd1c00b");
    }
    // The name JS code uses to reach this module.
    return "MRNScan";
  }
}
