/*
 * Immutable value for one licence row of the licence list. The constructor turns a null status
 * into UNKNOWN and a null button into NONE, so getStatus and getButton never return null. Every
 * other field is stored as given and may be null, including both forms of the validity dates.
 */
package com.mirovel.android.core.modulesportal.licenseinfo.model;

import app.resources2.common.date.FDate;

/**
 * One licence of the user's licence list: its level key and translated description, its level
 * and translated name, the list order, the validity dates (as sent and parsed), the status and
 * the offered action.
 */
public class LicenseInfo {

    private final String licenceLevel;
    private final String description;
    private final String level;
    private final String licenseName;
    /**
     * Stored as given; nothing here sorts by it or checks that it is unique.
     */
    private final int order;
    private final String startDate;
    private final String endDate;
    private final LicenseStatus status;
    private final LicenseButton button;
    /**
     * The parsed counterparts of startDate and endDate. The constructor takes them separately and
     * never checks that they agree with the text forms.
     */
    private final FDate start;
    private final FDate end;

    public LicenseInfo(String licenceLevel, String description, String level, String licenseName, int order,
                       String startDate, String endDate, LicenseStatus status, LicenseButton button,
                       FDate start, FDate end) {
        this.licenceLevel = licenceLevel;
        this.description = description;
        this.level = level;
        this.licenseName = licenseName;
        this.order = order;
        this.startDate = startDate;
        this.endDate = endDate;
        // Defaulting here lets callers compare status and button without a null check. The enums'
        // fromValue methods fall back the same way for unknown text.
        this.status = status == null ? LicenseStatus.UNKNOWN : status;
        this.button = button == null ? LicenseButton.NONE : button;
        this.start = start;
        this.end = end;
    }

    public String getLicenceLevel() {
        return licenceLevel;
    }

    public String getDescription() {
        return description;
    }

    public String getLevel() {
        return level;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public int getOrder() {
        return order;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public LicenseStatus getStatus() {
        return status;
    }

    public LicenseButton getButton() {
        return button;
    }

    public FDate getStart() {
        return start;
    }

    public FDate getEnd() {
        return end;
    }
}
