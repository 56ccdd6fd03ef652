/*
 * Holds the parameters for a LanviNo query: the current session's start and end times, read from
 * AppInfo when the request is created, and a result limit that starts at 15.
 */
package com.mirovel.android.core.modulesportal.lanvino.model;

import app.resources2.common.date.FDate;
import app.core.android.base.config.AppInfo;

public class LanviNoRequest {
    private FDate startTime;
    private FDate endTime;
    private int limit;

    protected LanviNoRequest(AppInfo appInfo) {
        this.startTime = appInfo.getSession().getStartTime();
        this.endTime = appInfo.getSession().getEndTime();
        this.limit = 15;
    }

    public static LanviNoRequest create(AppInfo appinfo) {
        return new LanviNoRequest(appinfo);
    }

    public FDate getStartTime() {
        return startTime;
    }

    public FDate getEndTime() {
        return endTime;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Returns this so that calls can be chained after create.
     */
    public LanviNoRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }
}
