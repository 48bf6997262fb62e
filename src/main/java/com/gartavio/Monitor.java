/*
 * Entity stored in the Monitor box: a long id, an int day, two nullable strings and a to-many list
 * of Activity objects that MonitorCursor saves after the row itself.
 */
package com.gartavio;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;

public class Monitor {
    /**
     * MonitorCursor sets this on each put; being transient, it is not a stored field.
     */
    transient BoxStore __boxStore;

    private long id;

    private int day;
    private String taskEn;
    private String taskTh;

    private ToMany<Activity> activities;

    public Monitor() {
        // Binds the list to this object and the activities relation so that it can be resolved and
        // saved later.
        activities = new ToMany<>(this, Monitor_.activities);
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTaskEn() {
        return this.taskEn;
    }

    public void setTaskEn(String taskEn) {
        this.taskEn = taskEn;
    }

    public String getTaskTh() {
        return this.taskTh;
    }

    public void setTaskTh(String taskTh) {
        this.taskTh = taskTh;
    }

    public ToMany<Activity> getActivities() {
        return activities;
    }

    public void setActivities(ToMany<Activity> activities) {
        this.activities = activities;
    }

}
