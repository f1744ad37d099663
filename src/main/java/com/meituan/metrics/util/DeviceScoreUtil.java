/*
 * Estimates a device performance score from CPU and memory and caches it in memory and in
 * SharedPreferences. getDeviceScore returns the cached value, or the stored one, and otherwise
 * calls updateDeviceScore. That method weights each core's score by its maximum frequency, read
 * once from sysfs, and adds the memory size. Each core's score comes from its CPU part id in
 * /proc/cpuinfo, looked up first in a map loaded from CIPStorageCenter and then in a built-in
 * table. While the per-core scores are built, a JSON description of the cores and memory is saved
 * for getCpuInfo. The "enableScore" preference, true by default, gates every score call; when it
 * is false they return -1.
 */
package com.meituan.metrics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.HornCacheManager;
import com.sankuai.common.utils.SafeParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceScoreUtil {

    /**
     * The per-core frequency and score arrays are filled once per process and then reused; nothing
     * here clears them.
     */
    public static volatile long[] maxFreqs;
    public static volatile double[] cpuScores;
    public static Map<String, Double> cpuPartScoreMap = new ConcurrentHashMap<>();
    /**
     * Zero means no score has been cached yet; updateDeviceScore may also store a non-positive
     * failure code here.
     */
    public static float cachedScore = 0;
    public static double getDeviceScore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("metrics_device_config_sp", Context.MODE_PRIVATE);
        HornCacheManager.getInstance().recordSpUsage(sharedPreferences, "metrics_device_config");
        if (sharedPreferences != null && sharedPreferences.getBoolean("enableScore", true)) {
            // A nonzero cached value, even a negative failure code, is returned without reading
            // preferences.
            if (cachedScore != 0) {
                return cachedScore;
            }
            if (sharedPreferences.contains("score")) {
                cachedScore = sharedPreferences.getFloat("score", 0);
                // A stored score that is not positive is ignored, so the score is computed again.
                if (cachedScore > 0) {
                    return cachedScore;
                }
            }
            return updateDeviceScore(context);
        }
        return -1;
    }

    public static double updateDeviceScore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("metrics_device_config_sp", Context.MODE_PRIVATE);

        if (sharedPreferences != null && sharedPreferences.getBoolean("enableScore", true)) {
            // -2 stays as the result when computeScore throws; computeScore itself returns -1 when
            // any core has no known score.
            double cpuPartScore = -2;
            try {
                cpuPartScore = computeScore(context);
            } catch (Exception ignored) {

            }

            if (cpuPartScore > 0) {
                // The memory value is shifted right by 20 and divided by 1024; e.g. 8589934592 >>
                // 20 = 8192, /1024 = 8.0, so CPU part 3.78 gives 11.78.
                float newScore = (float) (cpuPartScore + (CommonUtils.getTotalMemory(context) >> 20) / 1024f);
                // A positive result replaces the cached score only if it is higher, so the cached
                // score never goes down.
                if (newScore > cachedScore) {
                    cachedScore = newScore;
                }
            } else if (cachedScore <= 0) {
                cachedScore = (float) cpuPartScore;
            }

            // Only positive scores are written to preferences, so getDeviceScore never returns a
            // failure code read from storage.
            if (cachedScore > 0) {
                sharedPreferences.edit().putFloat("score", cachedScore).apply();
            }
            XLog.d("NewDeviceLevel", "updateDeviceScore:", cachedScore);
            return cachedScore;
        }
        return -1;
    }

    public static volatile String cpuInfoCache;

    /**
     * Returns the JSON written by saveCpuInfo, from memory or from preferences, or "" if neither
     * has it.
     */
    public static String getCpuInfo(Context context) {
        if (cpuInfoCache == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("metrics_device_config_sp", Context.MODE_PRIVATE);
            if (sharedPreferences == null) {
                return "";
            }
            cpuInfoCache = sharedPreferences.getString("cpuInfo", "");
        }
        return cpuInfoCache;
    }

    /**
     * Order matters: maxFreqs must be loaded before loadCpuScores, because computeCpuScores reads
     * maxFreqs. Result is the sum of score times frequency / 1000000; e.g. score 2.1 at 1800000
     * adds 3.78.
     */
    private static double computeScore(Context context) {
        loadMaxFreqs();
        loadCpuScores(context);

        double result = 0;
        for (int i = 0; i < CommonUtils.getCoreCount(); i++) {
            // Any core with a negative score, including the -2 default for cores /proc/cpuinfo
            // never described, makes the whole result -1.
            if (cpuScores[i] < 0) {
                return -1;
            } else {
                result += cpuScores[i] * maxFreqs[i] / 1000000.0;
            }
        }

        return result;
    }

    private static void loadMaxFreqs() {
        if (maxFreqs != null) {
            return ;
        }

        maxFreqs = readMaxFreqs();
    }

    private static void loadCpuScores(Context context) {
        if (cpuScores != null) {
            return ;
        }

        // The part score map is loaded from storage only while it is empty, so an empty stored map
        // is fetched again on the next load.
        if (cpuPartScoreMap.isEmpty()) {
            cpuPartScoreMap = CIPStorageCenter.instance(context, "cpu_part_scores").getObject("cpuPartScores", CommonUtils.CPU_PART_SCORES_TYPE, new ConcurrentHashMap<String, Double>());
        }

        cpuScores = computeCpuScores(context);
    }

    /**
     * The first frequency read is copied to every core, and each later failed read copies the last
     * good value. E.g. core 0 fails, core 1 reads 1800000, core 2 fails and core 3 reads 2400000,
     * giving 1800000, 1800000, 1800000, 2400000. If no read succeeds, all entries stay 0.
     */
    private static long[] readMaxFreqs() {
        final long[] newMaxFreqs = new long[CommonUtils.getCoreCount()];

        long currentMaxFreq = -1;
        boolean isFirstReadFreq = true;

        for (int i = 0; i < CommonUtils.getCoreCount(); i++) {
            String maxFreq = readMaxFreq(i);
            // A missing file yields -1 and text that isn't a number yields 0; both count as a
            // failed read.
            long maxFrequency = maxFreq != null ? SafeParser.parseLongOrDefault(maxFreq, 0L) : -1;

            if (maxFrequency <= 0) {
                if (currentMaxFreq > 0) {
                    newMaxFreqs[i] = currentMaxFreq;
                }
                continue;
            }

            currentMaxFreq = maxFrequency;

            if (isFirstReadFreq) {
                isFirstReadFreq = false;
                Arrays.fill(newMaxFreqs, maxFrequency);
            } else {
                newMaxFreqs[i] = maxFrequency;
            }
        }

        return newMaxFreqs;
    }

    /**
     * Returns the first line that "cat" prints for this core's cpuinfo_max_freq file, or null if
     * the file is absent or the command fails.
     */
    private static String readMaxFreq(int i) {
        String path = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
        if (!new File(path).exists()) {
            return null;
        }

        String[] command = new String[]{"cat", path};
        BufferedReader bufferedReader = null;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(command);
            String result;
            InputStream inputStream = process.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above the wait is limited to one second, after which the process
                // is destroyed.
                if (!process.waitFor(1, TimeUnit.SECONDS)) {
                    process.destroy();
                }
            } else {
                process.waitFor();
            }
            result = bufferedReader.readLine();
            return result;
        } catch (IOException | InterruptedException exception) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
            CommonUtils.closeQuietly(bufferedReader);
        }
    }

    private static double[] computeCpuScores(Context context) {
        double[] cpuScores = new double[CommonUtils.getCoreCount()];

        JSONObject cpuNode = new JSONObject();
        JSONArray cpuCoreArray = new JSONArray();
        Set<Integer> coreIds = new HashSet<>(CommonUtils.getCoreCount());
        readMaxFreqs();

        boolean isComputed = false;
        // -2 marks cores that no "CPU part" line covers.
        Arrays.fill(cpuScores, -2);
        BufferedReader bufferedReader = null;

        try {
            final FileReader fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);

            int coreCount = CommonUtils.getCoreCount();
            JSONObject[] cores = new JSONObject[coreCount];
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                // "processor\t: " is 12 characters long, so the id starts at index 12. If the id
                // is not a number, the NumberFormatException is not caught here;
                // updateDeviceScore's catch swallows it.
                if (line.startsWith("processor\t: ")) {
                    coreIds.add(Integer.parseInt(line.substring(12)));
                } else if (line.startsWith("CPU part\t: ")) {
                    int offset = 11;
                    String cpuPart = line.substring(offset);
                    double score = getCpuPartScore(cpuPart);

                    // The first "CPU part" line applies to every core, so a file with only one
                    // part line covers all cores. Later lines apply only to the processor ids
                    // collected since the previous part line.
                    if (! isComputed) {
                        isComputed = true;
                        Arrays.fill(cpuScores, score);

                        for (int i = 0; i < coreCount; i++) {
                            cores[i] = buildCpuJson(maxFreqs[i], cpuPart);
                        }
                    } else {
                        for (Integer coreId : coreIds) {
                            // Ids at or above the core count are skipped so they cannot index past
                            // the arrays.
                            if (coreId != null && (coreId < CommonUtils.getCoreCount())) {
                                cpuScores[coreId] = score;
                                cores[coreId] = buildCpuJson(maxFreqs[coreId], cpuPart);
                            }
                        }
                    }
                    // Clearing the ids makes the next part line apply only to the processors
                    // listed after this one.
                    coreIds.clear();
                }
            }

            for (int i = 0; i < coreCount; i++) {
                cpuCoreArray.put(cores[i]);
            }
            cpuNode.put("cpuCores", cpuCoreArray);
            cpuNode.put("memory", (CommonUtils.getTotalMemory(context) >> 20) / 1024.0);
        } catch (IOException | JSONException exp) {

        } finally {
            CommonUtils.closeQuietly(bufferedReader);
        }

        // The JSON is saved even when reading failed, in which case it may lack some keys.
        saveCpuInfo(context, cpuNode);
        return cpuScores;
    }

    private static JSONObject buildCpuJson(long frequency, String cpuPart) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cpuPart", cpuPart);
        jsonObject.put("cpuFrequency", frequency);
        jsonObject.put("cpuScore", getCpuPartScore(cpuPart));
        return jsonObject;
    }

    private static void saveCpuInfo(Context context, JSONObject cpuNode) {
        cpuInfoCache = cpuNode.toString();

        SharedPreferences sharedPreferences = context.getSharedPreferences("metrics_device_config_sp", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }

        sharedPreferences.edit().putString("cpuInfo", cpuInfoCache).apply();
    }

    /**
     * An empty part gives -1. A value in the map overrides the built-in table, and a negative
     * value there becomes -1; parts not in the map fall back to partToScore.
     */
    private static double getCpuPartScore(String cpuPart) {
        if (TextUtils.isEmpty(cpuPart)) {
            return -1;
        }

        if (cpuPartScoreMap.containsKey(cpuPart)) {
            Double score = cpuPartScoreMap.get(cpuPart);
            if (score != null) {
                if (score < 0 ){
                    return -1;
                }

                return score;
            }
        }
        return partToScore(cpuPart);
    }

    // built-in score per CPU part id from /proc/cpuinfo, weighted later by the core's max frequency
    private static double partToScore(String cpuPart) {
        // Unknown parts give -1, which makes computeScore fail. Parts that score 0 add nothing to
        // the sum, but computeScore does not fail on them.
        switch (cpuPart) {
            case "0xc05": return 1.0;
            case "0xc09": return 1.5;
            case "0xc0d": return 1.6;
            case "0xc07": return 1.5;
            case "0xd01":
            case "0xd02": return 2.1;
            case "0xd03": return 2.6;
            case "0xd05": return 3.1;
            case "0xd07": return 3.9;
            case "0xd08": return 7.4;
            case "0xd09": return 9.6;
            case "0xd0a": return 11.7;
            case "0xd0b": return 15.8;
            case "0xd46": return 8.6;
            case "0xd47": return 22.0;
            case "0xc08": return 1.2;
            case "0xc0f": return 2.1;
            case "0xc0e": return 2.0;
            case "0xd04": return 2.1;

            case "0x00f": return 1.0;
            case "0x04d": return 2.0;
            case "0x06f": return 2.0;
            case "0x02d": return 1.5;

            case "0x001": return 10.5;
            case "0x002": return 12.2;
            case "0x003": return 18.9;
            case "0x004": return 21.7;
            case "0xd44": return 25;
            case "0xd4d": return 25;

            case "0x946":
            case "0xb76":
            case "0xb36":
            case "0x966":
            case "0x920":
            case "0x926":
            case "0x922":
            case "0x940":
            case "0xa20":
            case "0xa22":
            case "0xa26":
            case "0xb02":
            case "0xb56":
            case "0x810": return 0;

            case "0x201": return 3.9;
            case "0x205": return 7.4;
            case "0x211": return 2.60;

            case "0x800": return 9.6;
            case "0x801": return 2.6;
            case "0x802": return 11.7;
            case "0x803": return 3.1;
            case "0x804": return 15.8;
            case "0x805": return 3.1;

            case "0xd0c": return 15.8;
            case "0xd0d": return 19;

            case "0xd40": return 15.8;
            case "0xd41": return 20;

            case "0xd48": return 29;
            case "0xd4e": return 32;
            case "0xd49": return 15.8;
            case "0xd4a": return 15.8;
            default: return -1;
        }
    }
}
