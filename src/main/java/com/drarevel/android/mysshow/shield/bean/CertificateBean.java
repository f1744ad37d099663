/*
 * Mutable record of one certificate sighting. CertificateManager fills the public fields,
 * serialises them with toJson for encryption, and refreshes a cached instance with update.
 * Equality and hashing look only at the public key hash, so beans for different hosts that share a
 * key are equal.
 */
package com.drarevel.android.mysshow.shield.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

import org.json.JSONObject;

public class CertificateBean {
    public static final String TAG = "MovieCertificateBean";
    public static ChangeQuickRedirect changeQuickRedirect;

    public String host;
    public String path;
    public String issuerCN;
    public String issuerOrg;
    public String issueObjCN;
    public String issueObjOrg;
    /**
     * issueDate, deadline and ts hold Unix seconds when filled by CertificateManager.
     */
    public long issueDate;
    public long deadline;
    /**
     * Uppercase hex SHA-256 of the encoded public key; certificate holds the same digest for the
     * whole certificate.
     */
    public String publicKey;
    public String certificate;
    public long ts;


    /**
     * Copies every field, host included, so an object already held in a map keeps its identity
     * while taking the new values; a null argument leaves it unchanged.
     */
    public void update(CertificateBean bean) {
        if(PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 11943605)){
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 11943605);
            return;
        }
        if (bean == null) return;

        this.host = bean.host;
        this.path = bean.path;
        this.issuerCN = bean.issuerCN;
        this.issuerOrg = bean.issuerOrg;
        this.issueObjCN = bean.issueObjCN;
        this.issueObjOrg = bean.issueObjOrg;
        this.issueDate = bean.issueDate;
        this.deadline = bean.deadline;
        this.publicKey = bean.publicKey;
        this.certificate = bean.certificate;
        this.ts = bean.ts;
    }

    /**
     * Null strings become empty strings so every key is present, and longs are written as numbers.
     * If a put throws, the trace is printed and whatever was added so far is returned.
     */
    public String toJson() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9724651)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9724651);
        }
        JSONObject json = new JSONObject();

        try {
            json.put("host", getOrDefault(host, ""));
            json.put("path", getOrDefault(path, ""));
            json.put("issuerCN", getOrDefault(issuerCN, ""));
            json.put("issuerOrg", getOrDefault(issuerOrg, ""));
            json.put("issueObjCN", getOrDefault(issueObjCN, ""));
            json.put("issueObjOrg", getOrDefault(issueObjOrg, ""));
            json.put("issueDate", issueDate);
            json.put("deadline", deadline);
            json.put("publicKey", getOrDefault(publicKey, ""));
            json.put("certificate", getOrDefault(certificate, ""));
            json.put("ts", ts);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if(PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 4651482)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 4651482);
        }
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CertificateBean that = (CertificateBean) obj;
        // Only publicKey is compared, so two beans whose keys are both null are equal.
        return Objects.equals(publicKey, that.publicKey);
    }

    @Override
    public int hashCode() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12896249)){
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12896249);
        }
        // Derived from publicKey alone, matching equals.
        return Objects.hash(publicKey);
    }

    @Override
    public String toString() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3701586)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3701586);
        }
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

    private String getOrDefault(String value, String defaultValue) {
        if(PatchProxy.isSupport(new Object[]{value, defaultValue}, this, changeQuickRedirect, 15942570)){
            return (String) PatchProxy.accessDispatch(new Object[]{value, defaultValue}, this, changeQuickRedirect, 15942570);
        }
        // Used by toJson to turn a missing string field into the given default.
        return value != null ? value : defaultValue;
    }
}
