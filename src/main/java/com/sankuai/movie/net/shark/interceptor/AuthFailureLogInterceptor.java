/*
 * Watches responses from the downstream chain and keeps the most recent short ones whose body has
 * an auth error code or account or login wording, together with the URL and timing. Records live
 * in a static deque shared by every instance. intercept adds to it, and dumpRecords formats a
 * copied snapshot into a string map. The response object is returned to the caller in every case.
 */
package com.sankuai.movie.net.shark.interceptor;

import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class AuthFailureLogInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Most recent short responses that look like auth or login failures.
    public static final ConcurrentLinkedDeque<Record> records = new ConcurrentLinkedDeque<>();

    /**
     * One matched response: the request URL, the raw body text, and the SntpClock readings in
     * milliseconds before and after proceed.
     */
    public static final class Record {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String response;
        public long responseTime;
        public long requestTime;
        public String url;

        public static String getUrl(Record record) {
            return record.url;
        }

        public static long getResponseTime(Record record) {
            return record.responseTime;
        }

        public static String getResponse(Record record) {
            return record.response;
        }

        public static long getRequestTime(Record record) {
            return record.requestTime;
        }

        public Record(String url, String response, long requestTime, long responseTime) {
            Object[] objArr = {url, response, new Long(requestTime), new Long(responseTime)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 14558523)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 14558523);
                return;
            }
            this.url = url;
            this.response = response;
            this.requestTime = requestTime;
            this.responseTime = responseTime;
        }
    }

    @Override
    public RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11601369)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, redirect, 11601369);
        }
        // Both times come from SntpClock, taken around chain.proceed. The difference therefore covers
        // the whole downstream chain.
        long requestTime = SntpClock.currentTimeMillis();
        Request request = chain.request();
        // An exception from downstream propagates out of intercept, so nothing is recorded for it.
        RawResponse proceed = chain.proceed(request);
        long responseTime = SntpClock.currentTimeMillis();
        if (proceed != null) {
            try {
                if (proceed.body() != null) {
                    // Reading the body is inside the try. A failure is printed and the response is
                    // still returned.
                    String bodyText = proceed.body().string();
                    if (bodyText == null) {
                        return proceed;
                    }
                    boolean hasLoginText = true;
                    // The codes match anywhere in the text, so any body containing "401" counts,
                    // even inside another number.
                    boolean hasAuthErrorCode = bodyText.contains("401") || bodyText.contains("10010101");
                    if (!bodyText.contains("账号") && !bodyText.contains("登录") && !bodyText.contains("登陆")) {
                        hasLoginText = false;
                    }
                    // For example, {"code":401} (12 characters) is recorded, but a 300-character
                    // body with a login word is not.
                    if (bodyText.length() <= 200 && (hasAuthErrorCode || hasLoginText)) {
                        addRecord(new Record(request.url(), bodyText, requestTime, responseTime));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return proceed;
    }

    /**
     * Removes from the head until fewer than 20 remain, then appends. With 20 stored, adding one
     * drops the oldest.
     */
    private void addRecord(Record record) {
        Object[] objArr = {record};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15035849)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15035849);
            return;
        }
        while (records.size() >= 20) {
            records.removeFirst();
        }
        records.addLast(record);
    }

    /**
     * Iterates the deque with its weakly consistent iterator and makes a new Record for each
     * entry, so later trimming cannot change the returned list.
     */
    private static List<Record> copyRecords() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 14097671)) {
            return (List) PatchProxy.accessDispatch(objArr, null, redirect, 14097671);
        }
        ArrayList<Record> arrayList = new ArrayList<>();
        for (Record record : records) {
            arrayList.add(new Record(Record.getUrl(record), Record.getResponse(record), Record.getRequestTime(record), Record.getResponseTime(record)));
        }
        return arrayList;
    }

    /**
     * Maps request_0, request_1 and so on, oldest first, to strings like
     * "url:u,requestTime:1000,responseTime:1250,execTime:250,response:..." where execTime is the
     * difference of the two times. With no records the map is empty. On an exception, the entries
     * built so far are returned.
     */
    public static Map<String, String> dumpRecords() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 6060374)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, redirect, 6060374);
        }
        Map<String, String> hashMap = new HashMap<>();
        try {
            List<Record> copyRecords = copyRecords();
            if (copyRecords.isEmpty()) {
                return hashMap;
            }
            for (int i = 0; i < copyRecords.size(); i++) {
                Record record = copyRecords.get(i);
                StringBuilder sb = new StringBuilder();
                sb.append("url:");
                sb.append(Record.getUrl(record));
                sb.append(",");
                sb.append("requestTime:");
                sb.append(Record.getRequestTime(record));
                sb.append(",");
                sb.append("responseTime:");
                sb.append(Record.getResponseTime(record));
                sb.append(",");
                sb.append("execTime:");
                sb.append(Record.getResponseTime(record) - Record.getRequestTime(record));
                sb.append(",");
                sb.append("response:");
                sb.append(Record.getResponse(record));
                hashMap.put("request_" + i, sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }
}
