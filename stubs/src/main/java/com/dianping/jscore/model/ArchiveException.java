// Stand-in for the JS engine SDK: thrown when archived JS data cannot be read.
package com.dianping.jscore.model;

public class ArchiveException extends Exception {
    public ArchiveException(String message) {
        super(message);
    }
}
