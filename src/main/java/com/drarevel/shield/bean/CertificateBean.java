/*
 * Holds details of one certificate seen for a host and path: issuer and subject names, issue and
 * expiry times, public key, certificate text and the collection time in ts. update copies another
 * bean's fields but leaves certificate alone, and toJson writes every field with null strings
 * turned into "". equals and hashCode use only publicKey, so two beans with the same key match
 * whatever their host or time. Each method first offers the call to PatchProxy.
 */
package com.drarevel.shield.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 证书信息
 */
public class CertificateBean {
    /**
     * Shared by all instances; each method passes it with its own numeric id to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "MovieCertificateBean";
    public String host;
    public String path;
    public String issuerCN;
    public String issuerOrg;
    public String issueObjCN;
    public String issueObjOrg;
    /**
     * Stored as plain longs, so an unset time is 0 in both toJson and toString.
     */
    public long issueDate;
    public long deadline;
    public String publicKey;
    public String certificate;
    /**
     * 采集时间
     */
    public long ts;

    /**
     * 更新（不复制 certificate）
     */
    public void update(CertificateBean bean) {
        // When PatchProxy reports a redirect for this method's id, the call goes there and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 3723391)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 3723391);
            return;
        }
        // A null source leaves every field of this bean unchanged.
        if (bean == null) {
            return;
        }
        host = bean.host;
        path = bean.path;
        issuerCN = bean.issuerCN;
        issuerOrg = bean.issuerOrg;
        issueObjCN = bean.issueObjCN;
        issueObjOrg = bean.issueObjOrg;
        issueDate = bean.issueDate;
        deadline = bean.deadline;
        publicKey = bean.publicKey;
        // Since certificate is not copied, this bean may now equal bean by publicKey while keeping
        // a different certificate.
        ts = bean.ts;
    }

    /**
     * 获取JSON字符串
     */
    public String toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5285631)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5285631);
        }
        // With org.json, putting a null value removes the key, so getOrDefault keeps each string
        // key present; a null host is written as "host":"".
        JSONObject object = new JSONObject();
        try {
            object.put("host", getOrDefault(host, ""));
            object.put("path", getOrDefault(path, ""));
            object.put("issuerCN", getOrDefault(issuerCN, ""));
            object.put("issuerOrg", getOrDefault(issuerOrg, ""));
            object.put("issueObjCN", getOrDefault(issueObjCN, ""));
            object.put("issueObjOrg", getOrDefault(issueObjOrg, ""));
            object.put("issueDate", issueDate);
            object.put("deadline", deadline);
            object.put("publicKey", getOrDefault(publicKey, ""));
            object.put("certificate", getOrDefault(certificate, ""));
            object.put("ts", ts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 4830677)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 4830677);
        }
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a plain CertificateBean.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CertificateBean that = (CertificateBean) o;
        // Only the key counts; two beans whose publicKey is null are equal.
        return Objects.equals(publicKey, that.publicKey);
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7882888)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7882888);
        }
        // Matches equals by hashing publicKey alone; a null key gives Objects.hash(null) = 31.
        return Objects.hash(publicKey);
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11323675)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11323675);
        }
        // Unlike toJson, null fields show here as the text null.
        return "MovieCertificateBean{" +
                "host='" + host + '\'' +
                ", path='" + path + '\'' +
                ", issuerCN='" + issuerCN + '\'' +
                ", issuerOrg='" + issuerOrg + '\'' +
                ", issueObjCN='" + issueObjCN + '\'' +
                ", issueObjOrg='" + issueObjOrg + '\'' +
                ", issueDate=" + issueDate +
                ", deadline=" + deadline +
                ", publicKey='" + publicKey + '\'' +
                ", certificate='" + certificate + '\'' +
                ", ts=" + ts +
                '}';
    }

    private String getOrDefault(String self, String def) {
        if (PatchProxy.isSupport(new Object[]{self, def}, this, changeQuickRedirect, 12817602)) {
            return (String) PatchProxy.accessDispatch(new Object[]{self, def}, this, changeQuickRedirect, 12817602);
        }
        // Only null is replaced; an empty string is returned as it is.
        return self != null ? self : def;
    }
}
