/*
 * Holds the figures for one database shrink as public fields, filled and read by callers; the
 * class does no work of its own. The figures are the disk size limit, the check count, the average
 * event size settings, the target delete count and the received count. There are also paired
 * before and after values for disk size, data count and today's cached count.
 */
package com.meituan.android.common.aidata.data;

public class DBShrink {
    public int max_db_disk_size;
    public int cycle_check_count;

    public boolean enable_avg_size_per_event_data_config;
    public double avg_size_per_event_data;
    /**
     * Kept apart from avg_size_per_event_data, so the value used in calculations can differ from
     * the reported average.
     */
    public double avg_size_per_event_data_for_calc;

    public int db_disk_size_before_shrink;
    public int db_disk_size_after_shrink;

    public int data_count_before_shrink;
    public int data_count_after_shrink;

    public int target_del_data_count;
    public int received_data_count;

    public int today_cached_count_before_shrink;
    public int today_cached_count_after_shrink;

    /**
     * Writes all thirteen fields as name=value pairs in declaration order inside DBShrink{...},
     * which gives a single line for logging.
     */
    @Override
    public String toString() {
        return "DBShrink{" +
                "max_db_disk_size=" + max_db_disk_size +
                ", cycle_check_count=" + cycle_check_count +
                ", enable_avg_size_per_event_data_config=" + enable_avg_size_per_event_data_config +
                ", avg_size_per_event_data=" + avg_size_per_event_data +
                ", avg_size_per_event_data_for_calc=" + avg_size_per_event_data_for_calc +
                ", db_disk_size_before_shrink=" + db_disk_size_before_shrink +
                ", db_disk_size_after_shrink=" + db_disk_size_after_shrink +
                ", data_count_before_shrink=" + data_count_before_shrink +
                ", data_count_after_shrink=" + data_count_after_shrink +
                ", target_del_data_count=" + target_del_data_count +
                ", received_data_count=" + received_data_count +
                ", today_cached_count_before_shrink=" + today_cached_count_before_shrink +
                ", today_cached_count_after_shrink=" + today_cached_count_after_shrink +
                '}';
    }
}
