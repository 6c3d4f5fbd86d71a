/*
 * Tracker settings whose TserializedName annotations give the JSON key names report_type,
 * report_time and version, so those keys, not the Java field names, must match the data.
 */
package com.transsion.push.bean;

import com.transsion.json.annotations.TserializedName;

public class TrackerConfig {
    @TserializedName(name = "report_type")
    public int reportType;
    @TserializedName(name = "report_time")
    public long reportTime;
    @TserializedName(name = "version")
    public int version;

    @Override
    public String toString() {
        return "TrackerConfig{" +
                "reportType=" + reportType +
                ", reportTime=" + reportTime +
                ", version=" + version +
                '}';
    }
}
