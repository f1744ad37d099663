// Stand-in for the JS engine SDK: reader of archived JS data.
package com.dianping.jscore.model;

public class Unarchived {
}
