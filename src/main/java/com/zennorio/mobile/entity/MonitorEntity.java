/*
 * Records a page string together with a start_time and a stay_long, both of type long. Values
 * arrive either through the three-argument constructor or through the setters. Nothing here checks
 * or relates the two numbers, so stay_long is never computed from start_time.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class MonitorEntity implements Serializable {
    private String page;
    private long start_time;
    private long stay_long;

    /**
     * Leaves page null and both times at 0 until the setters fill them.
     */
    public MonitorEntity() {
        super();
    }

    public MonitorEntity(String page, long start_time, long stay_long) {
        super();
        this.page = page;
        this.start_time = start_time;
        this.stay_long = stay_long;
    }

    public String getPage() {
        return page;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getStay_long() {
        return stay_long;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStay_long(long stay_long ) {
        this.stay_long = stay_long;
    }

    @Override
    public String toString() {
        return "MonitorEntity [page=" + page + ", start_time=" + start_time
                + ", stay_long=" + stay_long + "]";
    }

}
