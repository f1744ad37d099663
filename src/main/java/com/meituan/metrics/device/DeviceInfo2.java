/*
 * Collects device facts: screen height, width and density from the system display metrics,
 * manufacturer and brand from Build, the CPU ABI list, bitness and feature flags, a root check
 * based on su binaries, and the size of the app's reference profile. The String getters for
 * screen, density, manufacturer and brand cache their first non-empty result in public fields, so
 * later calls skip the lookup. A value a caller has already stored in one of those fields is
 * returned unchanged. Every method first asks PatchProxy whether a patch handles it and, if so,
 * returns the patched result instead of running its own body.
 */
package com.meituan.metrics.device;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public final class DeviceInfo2 {
  // Robust hotfix hook: when a patch is installed, calls are redirected through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;
  public String screenHeight;
  public String screenWidth;
  public String density;
  public String manufacturer;
  public String brand;

    public final String getScreenHeight() {
        Object[] args = new Object[0];
        // If an installed patch claims this method, its result is returned and the lookup below
        // never runs.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 313)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 313);
        } else {
            // The height is fixed by the first call, because the field stays non-empty afterwards.
            // A later rotation or display change is therefore not reflected.
            if (TextUtils.isEmpty(this.screenHeight)) {
                // The int is stored as text, so a 2340-pixel height becomes "2340".
                this.screenHeight = "" + Resources.getSystem().getDisplayMetrics().heightPixels;
            }

            return this.screenHeight;
        }
    }

    public final String getScreenWidth() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14616562)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14616562);
        } else {
            if (TextUtils.isEmpty(this.screenWidth)) {
                this.screenWidth = "" + Resources.getSystem().getDisplayMetrics().widthPixels;
            }

            return this.screenWidth;
        }
    }

    public final String getDensity() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1784244)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1784244);
        } else {
            if (TextUtils.isEmpty(this.density)) {
                // The float density becomes text, so a density of 3.0 is stored as "3.0".
                this.density = "" + Resources.getSystem().getDisplayMetrics().density;
            }

            return this.density;
        }
    }

    public final String getManufacturer() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10545396)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10545396);
        } else {
            if (TextUtils.isEmpty(this.manufacturer)) {
                // If Build.MANUFACTURER is empty, the field stays empty and the lookup repeats on
                // every call.
                this.manufacturer = Build.MANUFACTURER;
            }

            return this.manufacturer;
        }
    }

    public final String[] getCpuAbis() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9306538)) {
            return (String[])PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9306538);
        } else {
            // On API 21 and later this returns the full SUPPORTED_ABIS list. Older devices get a
            // two-element array built from CPU_ABI and CPU_ABI2.
            return android.os.Build.VERSION.SDK_INT >= 21 ? Build.SUPPORTED_ABIS : new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
    }

    public final int getCpuBitness() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13847980)) {
            return (Integer)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13847980);
        } else {
            // Returns 64 when any 64-bit ABI is listed and 32 otherwise. Any device below API 21
            // reports 32.
            return android.os.Build.VERSION.SDK_INT >= 21 && Build.SUPPORTED_64_BIT_ABIS.length > 0 ? 64 : 32;
        }
    }

    public final String getCpuFeatures() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8618917)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8618917);
        } else {
            // This is returned when the file cannot be read or has no usable Features line.
            String cpuFeatures = "unknown";
            BufferedReader is = null;

        String line;
        try {
            is = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")));

            // Reads line by line until a line contains "Features" or the file ends. At end of
            // file, line is null and the empty check below keeps "unknown".
            do {
                line = is.readLine();
            } while(line != null && !line.contains("Features"));

            if (!TextUtils.isEmpty(line)) {
                // For example, "Features\t: fp asimd aes" splits into two parts, and trimming the
                // second gives "fp asimd aes". If the value itself contains a colon, only the text
                // before that second colon is kept.
                String[] arr = line.split(":");
                if (arr.length > 1) {
                    cpuFeatures = arr[1].trim();
                }
            }
        } catch (Throwable ignored) {
            // keep "unknown" when /proc/cpuinfo cannot be read
        } finally {
            // Runs whether the read succeeded or threw.
            IoUtils.closeQuietly(is);
        }

        return cpuFeatures;
        }
    }

    public final String getBrand() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1680077)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1680077);
        } else {
            if (TextUtils.isEmpty(this.brand)) {
                this.brand = Build.BRAND;
            }

            return this.brand;
        }
    }

    public final boolean isRooted() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9568613)) {
            return (Boolean)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9568613);
        } else {
            // Only two fixed paths are checked. The result is true if a file at either path exists
            // and this process can execute it.
            File f = new File("/system/bin/su");
            if (f.exists() && f.canExecute()) {
                return true;
            } else {
                f = new File("/system/xbin/su");
                return f.exists() && f.canExecute();
            }
        }
    }

    public static long getProfileFileSize(Context context) {
        Object[] args = new Object[]{context};
        if (PatchProxy.isSupport(args, (Object)null, changeQuickRedirect, 16521462)) {
            return (Long)PatchProxy.accessDispatch(args, (Object)null, changeQuickRedirect, 16521462);
        } else {
            // For a package named com.example.app, this resolves to
            // /data/misc/profiles/ref/com.example.app/primary.prof.
            File apkProfileFile = new File(new File("/data/misc/profiles/ref/", context.getPackageName()), "primary.prof");
            // Returns -1 when the file is absent, which keeps that case distinct from an empty
            // file (0).
            return !apkProfileFile.exists() ? -1L : apkProfileFile.length();
        }
    }
}
