package com.sankuai.waimai.alita.core.feature;

import org.json.JSONObject;

/**
 * A change reported to one feature table: the table's name and the row it brings.
 */
public class TableEvent {
    public String tableName;
    public JSONObject data;
}
