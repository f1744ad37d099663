/*
 * Runs a network quality probe made of two steps: a shell ping, whose output is parsed for average
 * round-trip time and packet loss, and a timed HTTP download, whose throughput is compared against
 * a minimum speed. Every step and verdict is appended to the inherited log. check() runs the ping
 * first and then the download. Both steps check for cancellation before they start. Thresholds and
 * URLs are copied from the TaskConfig once, at construction.
 */
package com.sankuai.movie.setting.diagnostic.probe;

import android.text.TextUtils;

import com.meituan.metrics.traffic.hurl.TrafficUrlConnections;
import com.sankuai.movie.setting.diagnostic.model.TaskConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络质量诊断任务，执行 ping 测试和文件下载测试，判断网络是否超出阈值
 */
public final class NetworkQualityTask extends DiagnosticTask {

    public String downloadUrl;
    public String pingUrl;
    public float pingAvgLimit;
    public float pingPacketLossLimit;
    public float downloadSpeedLimit;

    public NetworkQualityTask(String title, TaskConfig config, boolean cyberConnect) {
        super(title, config, false);
        // Values are copied here, so later reassignment of the config's fields does not affect
        // this task. The public fields can still be changed directly before check() runs.
        downloadUrl = config.downloadFileUrl;
        pingUrl = config.pingUrl;
        pingAvgLimit = config.pingAvgLimit;
        pingPacketLossLimit = config.pingPackageLossLimit;
        downloadSpeedLimit = config.downloadSpeedLimit;
    }

    @Override
    public final boolean check() {
        // The non-short-circuit & makes the download test run and log even when the ping test has
        // already failed.
        return pingCheck() & downloadCheck();
    }

    private boolean pingCheck() {

        // A cancelled task fails immediately without writing anything to the log.
        if (isCancelled()) {
            return false;
        }

        boolean result = true;

        log.append("ping测试开始\n");
        // If the command cannot be started, the output is empty. In that case both values below
        // stay -1 and are logged as errors, but they leave result true.
        String pingBaseInfo = runPing();
        Map<String, Float> pingStat = parsePingStats(pingBaseInfo);

        // 解析平均延迟
        float avg = pingStat.containsKey("rtt_avg") ? pingStat.get("rtt_avg") : -1f;
        // Falls back to averaging per-reply times when the summary line is missing; if none match
        // either, avg stays -1.
        if (avg < 0) {
            // Example: reply lines with time=10.0 ms and time=20.0 ms give an average of 15.0.
            avg = parseAvgRtt(pingBaseInfo);
        }

        // 解析丢包
        float packetLoss =
                pingStat.containsKey("packet_loss") ? pingStat.get("packet_loss") : -1f;

        // -1 is the "not found" sentinel. With avg 42.3 and a limit of 100, this check passes.
        // With avg 150, it fails.
        if (avg != -1) {
            boolean avgResult = avg <= pingAvgLimit;
            result &= avgResult;
            log.append("avg=")
                    .append(avg)
                    .append("，")
                    .append(avgResult ? "通过阈值:" : "未通过阈值：")
                    .append(pingAvgLimit)
                    .append('\n');
        } else {
            log.append("avg=").append(avg).append("，值获取错误\n");
        }

        if (packetLoss != -1) {
            boolean packetLossResult = packetLoss <= pingPacketLossLimit;
            result &= packetLossResult;
            log.append("packetLoss：")
                    .append(packetLoss)
                    .append("，")
                    .append(packetLossResult ? "通过阈值:" : "未通过阈值：")
                    .append(pingPacketLossLimit)
                    .append("\n");
        } else {
            log.append("packetLoss：").append(packetLoss).append("，值获取错误\n");
        }
        log.append("ping测试结束\n");
        return result;
    }

    private String runPing() {
        // ping 检查
        String command = String.format("ping -c %d -w %d %s", 5, 5, pingUrl);
        Process process;
        try {
            log.append("执行ping命令：").append(command).append("\n");
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            log.append("执行ping命令时发生错误").append(e.getMessage()).append('\n');
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bufrIn =
                new BufferedReader(
                        new InputStreamReader(process.getInputStream(), Charset.forName("UTF-8")));
                BufferedReader bufrError =
                        new BufferedReader(
                                new InputStreamReader(
                                        process.getErrorStream(), Charset.forName("UTF-8")))) {
            String line;
            // All of stdout is read before stderr, so the combined text has the statistics lines
            // first and any error messages after them.
            while ((line = bufrIn.readLine()) != null) {
                stringBuilder.append(line).append('\n');
                log.append(line).append('\n');
            }
            while ((line = bufrError.readLine()) != null) {
                stringBuilder.append(line).append('\n');
                log.append(line).append('\n');
            }
        } catch (Exception e) {
            log.append("读取ping命令输出时发生错误：").append(e.getMessage()).append('\n');
        }
        // The process exit status is never examined. Success is judged only by what the parsers
        // find in the text.
        process.destroy();
        // 读取出错时也返回已读到的输出
        return stringBuilder.toString();
    }

    /**
     * 解析 ping 命令输出，提取丢包率和延迟等统计值
     * @param pingOutput ping 命令的输出结果
     * @return 统计项名称到数值的映射
     */
    private Map<String, Float> parsePingStats(String pingOutput) {
        Map<String, Float> stats = new HashMap<>();

        // 匹配丢包率
        Pattern pattern = Pattern.compile(
                "([\\d.]+) packets transmitted, ([\\d.]+) received, ([\\d.]+)% packet loss, time ([\\d.]+)ms");
        // Matches the summary line, e.g. "5 packets transmitted, 5 received, 0% packet loss, time
        // 4005ms", which yields packet_loss 0.
        Matcher matcher = pattern.matcher(pingOutput);
        if (matcher.find()) {
            // [\d.]+ can match text such as "1.2.3" that parseFloat rejects. The exception is
            // swallowed, leaving only the entries stored before it.
            try {
                stats.put("packets_transmitted", Float.parseFloat(matcher.group(1)));
                stats.put("packets_received", Float.parseFloat(matcher.group(2)));
                stats.put("packet_loss", Float.parseFloat(matcher.group(3)));
                stats.put("time", Float.parseFloat(matcher.group(4)));
            } catch (Exception ignored) {

            }
        }
        // 匹配延迟统计
        pattern = Pattern.compile("rtt min/avg/max/mdev = ([\\d.]+)/([\\d.]+)/([\\d.]+)/([\\d.]+) ms");
        // For "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms", rtt_avg becomes 12.3. If this line
        // is absent, the caller falls back to parseAvgRtt.
        matcher = pattern.matcher(pingOutput);
        if (matcher.find()) {
            try {
                stats.put("rtt_min", Float.parseFloat(matcher.group(1)));
                stats.put("rtt_avg", Float.parseFloat(matcher.group(2)));
                stats.put("rtt_max", Float.parseFloat(matcher.group(3)));
                stats.put("rtt_mdev", Float.parseFloat(matcher.group(4)));
            } catch (Exception ignored) {

            }
        }
        return stats;
    }

    /**
     * 成功时 pingResult 是一个长文本, 这个正则匹配每次 ping 的耗时, 再计算平均耗时
     * @param pingResult ping 结果
     * @return 平均耗时
     */
    private float parseAvgRtt(String pingResult) {
        float sumTime = 0f;
        int matchCount = 0;
        // The pattern requires a decimal point, so a reply printed as "time=12 ms" is not counted.
        Pattern pattern = Pattern.compile("time=(\\d+\\.\\d+) ms");
        Matcher matcher = pattern.matcher(pingResult);
        while (matcher.find()) {
            String group = matcher.group(1);
            float time = Float.parseFloat(group);
            sumTime += time;
            matchCount += 1;
        }
        if (matchCount > 0) {
            return sumTime / matchCount;
        }
        return -1f;
    }

    private boolean downloadCheck() {
        // A missing URL fails the test without logging anything.
        if (isCancelled() || TextUtils.isEmpty(downloadUrl)) {
            return false;
        }

        log.append("文件下载测试开始\n");

        float downloadSpeed = -1f;
        long start = System.currentTimeMillis();
        // The wall-clock interval covers connection setup as well as the transfer, so the measured
        // speed includes connection latency.
        int dataSize = downloadBytes();
        long end = System.currentTimeMillis();
        float time = (end - start) * 1f / 1000;
        if (time > 0) {
            // Speed is in KB/s. Example: 512000 bytes in 2000 ms gives time 2.0 and speed 512000 /
            // 1024 / 2 = 250.
            float speed = dataSize * 1f / 1024 / time;
            downloadSpeed = speed;
        }

        // A speed of zero or less counts as a pass. This happens when the connection fails
        // (dataSize -1), when nothing is read, or when the elapsed time rounds to zero and the
        // speed stays -1.
        boolean result = downloadSpeed <= 0 || downloadSpeed >= downloadSpeedLimit;
        log.append("文件下载地址：").append(downloadUrl).append('\n');
        log.append("文件下载速度：")
                .append(String.format("%.1fKB/S，", downloadSpeed))
                .append(result ? "通过阈值:" : "未通过阈值：")
                .append(downloadSpeedLimit)
                .append('\n');
        log.append("文件下载测试结束");
        return result;
    }

    /**
     * 下载文件
     * @return 读取到的字节数，连接失败时为 -1
     */
    private int downloadBytes() {
        // The value stays -1 only if an exception occurs before reading begins. Once reading
        // starts, a mid-stream error returns the bytes counted so far.
        int dataSize = -1;
        InputStream input = null;
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection connection = (HttpURLConnection) TrafficUrlConnections.wrap(url.openConnection());

            // 设置请求方法为 GET
            connection.setRequestMethod("GET");
            connection.connect();
            // 获取输入流
            input = connection.getInputStream();

            // 读取数据
            byte[] buffer = new byte[1024];
            int bytesRead;
            dataSize = 0;
            // Downloaded bytes are discarded and only counted. The 1 KB buffer is reused for every
            // read.
            while ((bytesRead = input.read(buffer)) != -1) {
                dataSize += bytesRead;
            }
        } catch (Exception e) {
            // 出错时返回已读取的字节数
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                // 关闭失败时忽略
            }
        }
        return dataSize;
    }
}
