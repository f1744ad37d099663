package com.sankuai.waimai.alita.core.feature;

/**
 * One feature table to read: its id, table name, where it comes from ("blue", "alita" or empty),
 * the fields wanted (comma separated, "*" for all) and whether it must be produced now.
 */
public class FeatureConfig {
    public String id;
    public String tableName;
    public String source;
    public String fields;
    public boolean realTime;
}
