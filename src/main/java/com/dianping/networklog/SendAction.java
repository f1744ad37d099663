/*
 * Holds the state of one log upload and turns it into request data: a parameter map for the upload
 * call, a parameter map for a query, a small map carrying bizTaskId, and a byte payload that
 * reports the send outcome. Callers fill the public fields directly, can check them with isValid,
 * and then call the builders. Each builder reads the fields as they are when it is called. Every
 * method first asks PatchProxy whether a replacement is registered under its numeric id, and if so
 * returns that result instead of running its own body.
 */
package com.dianping.networklog;

import android.text.TextUtils;

import com.dianping.networklog.cache.FileUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发送数据的行为：成功、失败和前提条件判断
 *
 */
public final class SendAction {

    /**
     * Written into the payload as kickCode by buildPayload.
     */
    public int sendStatus;

    public String taskId;

    public String instanceId;

    /**
     * Byte count that buildPayload converts with FileUtils2.bytesToKb; a value of exactly 0 also
     * makes the payload carry filesInfo and buildID.
     */
    public long fileSize;

    public String filesInfo;

    public boolean isWifi;

    public boolean isUploadFile;

    public String fileName;

    public int maxFileSize;

    public String sendDate;

    public String unionId;

    /**
     * A value of 2 marks a task upload: the upload params then carry taskId and never environment,
     * and bizTaskId is added only when source is non-empty.
     */
    public int sendType;

    public boolean isMustWifi;

    public List<FileInfo> files;

    public String secureKey;

    public boolean isRetry;

    public boolean isForce;

    public String source;

    public String bizId;

    /**
     * Read only by buildUploadParams for uploads whose sendType is not 2; its getEnvironment
     * string is parsed as a JSON object.
     */
    @Deprecated
    public EnvironmentProvider environment;

    public List<File> sendFileDir;

    public long receivePushTime;

    /**
     * Pairs one file with the process name and file name prefix it belongs to; the constructor
     * leaves seqIndex at its default 0 until a caller assigns it.
     */
    public static final class FileInfo {

        public File file;

        public String processName;

        public String fileNamePrefix;

        public int seqIndex;

        public FileInfo(File file, String processName, String fileNamePrefix) {
            super();
            Object[] args = {file, processName, fileNamePrefix};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 13341358)) {
                PatchProxy.accessDispatch(args, this, redirect, 13341358);
                return;
            }
            this.file = file;
            this.processName = processName;
            this.fileNamePrefix = fileNamePrefix;
        }

        @Override
        public String toString() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 5591659)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, 5591659);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("FileInfo{");
            sb.append("file=");
            sb.append(this.file);
            sb.append(", processName='");
            sb.append(this.processName);
            sb.append('\'');
            sb.append(", fileNamePrefix='");
            sb.append(this.fileNamePrefix);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }


    /**
     * Builds the form fields for one uploaded part: fields are copied from this action, and md5,
     * the sequence numbers and the process name come from the caller. seqIndex and seqCount are
     * written as given, so 1 and 3 become seqNum "1" and maxSeqNum "3". Null fields such as an
     * unset secureKey are stored as null values, which HashMap accepts.
     */
    public final Map<String, String> buildUploadParams(String md5, int seqIndex, int seqCount, String processName) {
        Object[] args = {md5, seqIndex, seqCount, processName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 387039)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, 387039);
        }

        Map<String, String> param = new HashMap<>();
        param.put("unionId", this.unionId);
        param.put("fileDate", this.sendDate);
        param.put("md5", md5);
        param.put("version", "4");
        param.put("key", this.secureKey);
        param.put("fileName", this.fileName);
        param.put("filesInfo", this.filesInfo);
        param.put("uploadType", String.valueOf(this.sendType));

        if (!TextUtils.isEmpty(this.bizId)) {
            param.put("bizId", this.bizId);
        }

        param.put("instanceId", this.instanceId);
        // A null or empty process name is reported as "main".
        param.put("processName", TextUtils.isEmpty(processName) ? "main" : processName);
        param.put("seqNum", String.valueOf(seqIndex));
        param.put("maxSeqNum", String.valueOf(seqCount));

        if (sendType == 2) {
            // 按任务上传时附带taskId
            param.put("taskId", this.taskId);
            if (!TextUtils.isEmpty(this.source)) {
                // bizTaskId repeats taskId and is sent only for source-tagged task uploads, the
                // same rule buildBizTaskParams uses.
                param.put("bizTaskId", this.taskId);
            }
        } else {
            if (environment != null) {
                // A null string, text that is not a JSON object, or any other exception is
                // swallowed, so the map is still returned, just without environment; an empty
                // object "{}" is left out as well.
                try {
                    JSONObject environmentObj = new JSONObject(environment.getEnvironment());
                    if (environmentObj.length() > 0) {
                        param.put("environment", environmentObj.toString());
                    }
                } catch (Exception ex) {
                }
            }
        }

        return param;
    }

    /**
     * Requires a non-empty fileName and sendDate plus at least one of taskId or unionId; for
     * example taskId "" with unionId "u1" passes, while both empty fails.
     */
    public final boolean isValid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10624269)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 10624269);
        }
        return (!TextUtils.isEmpty(this.fileName)) && (!TextUtils.isEmpty(this.sendDate)) && ((!TextUtils.isEmpty(this.taskId)) || (!TextUtils.isEmpty(this.unionId)));
    }

    /**
     * Identifies the app, user and date for a query; bizId is included only when non-empty.
     */
    public final Map<String, String> buildQueryParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16694305)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, 16694305);
        }

        Map<String, String> param = new HashMap<>();
        param.put("appId", String.valueOf(Logan.appid));
        param.put("unionId", unionId);
        if (!TextUtils.isEmpty(bizId)) {
            param.put("bizId", bizId);
        }
        param.put("fileDate", sendDate);

        return param;
    }

    /**
     * Returns an empty map unless sendType is 2 and source is non-empty, in which case it holds
     * only bizTaskId set to taskId.
     */
    public final Map<String, String> buildBizTaskParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13144892)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, 13144892);
        }
        Map<String, String> param = new HashMap<>();
        if ((sendType == 2) && (!TextUtils.isEmpty(source))) {
            param.put("bizTaskId", taskId);
        }

        return param;
    }

    /**
     * Joins key=value pairs with '&' and appends the values as they are, without URL encoding. For
     * taskId "t1" and fileSize 0 it yields
     * "taskId=t1&fileSize=...&upload=false&isWifi=true&client=android&kickCode=0&filesInfo=...&buildID=...".
     * The bytes use the platform default charset.
     */
    public final byte[] buildPayload() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15370327)) {
            return (byte[]) PatchProxy.accessDispatch(args, this, redirect, 15370327);
        }
        boolean isReportFileInfo = fileSize == 0L;  // 文件大小为0时附带文件信息
        StringBuilder sb = new StringBuilder();
        sb.append("taskId").append('=').append(taskId);
        sb.append('&').append("fileSize").append('=');
        sb.append(FileUtils2.bytesToKb(fileSize));
        sb.append('&').append("upload")
                .append('=').append(isUploadFile);
        sb.append('&').append("isWifi")
                .append('=').append(isWifi);
        sb.append('&').append("client")
                .append('=').append("android");
        sb.append('&').append("kickCode")
                .append('=').append(sendStatus);
        // Only an empty report (fileSize 0) carries the file list and build id alongside the
        // status.
        if (isReportFileInfo) {
            sb.append('&').append("filesInfo")
                    .append('=').append(filesInfo);
            sb.append('&').append("buildID")
                    .append('=').append(Logan.getBuildId());
        }

        return sb.toString().getBytes();
    }

    @Override
    public final String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8420970)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 8420970);
        }
        final StringBuilder sb = new StringBuilder("SendAction{");
        sb.append("sendStatus=").append(sendStatus);
        sb.append(", taskId='").append(taskId).append('\'');
        sb.append(", instanceId='").append(instanceId).append('\'');
        sb.append(", fileSize=").append(fileSize);
        sb.append(", filesInfo='").append(filesInfo).append('\'');
        sb.append(", isWifi=").append(isWifi);
        sb.append(", isUploadFile=").append(isUploadFile);
        sb.append(", date='").append(fileName).append('\'');
        sb.append(", maxFileSize=").append(maxFileSize);
        sb.append(", sendDate='").append(sendDate).append('\'');
        sb.append(", unionId='").append(unionId).append('\'');
        sb.append(", sendType=").append(sendType);
        sb.append(", isMustWifi=").append(isMustWifi);
        sb.append(", files=").append(files);
        sb.append(", secureKey='").append(secureKey).append('\'');
        sb.append(", isRetry=").append(isRetry);
        sb.append(", isForce=").append(isForce);
        sb.append(", source='").append(source).append('\'');
        sb.append(", bizId='").append(bizId).append('\'');
        sb.append(", environment=").append(environment);
        sb.append(", sendFileDir=").append(sendFileDir);
        sb.append(", receivePushTime=").append(receivePushTime);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Checked at the top of every method in this class; while PatchProxy reports support for a
     * method id, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
