// Stand-in for the operator one-key login SDK's account (cm.pass.sdk.model), which no registry serves: an account the device signed in with, its masked number and its status ("0" usable).
package cm.pass.sdk.model;

import java.io.Serializable;

public class Account implements Serializable {
    private final String id;
    private final String mobile;
    private final String status;

    public Account(String id, String mobile, String status) {
        this.id = id;
        this.mobile = mobile;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStatus() {
        return status;
    }
}
