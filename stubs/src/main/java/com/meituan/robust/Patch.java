// Stand-in for the hot-patch SDK's patch (outside code): a patch of the server's list, its name (the patch id) and the md5 of its file.
package com.meituan.robust;

public class Patch {

    private String name;
    private String md5;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
