/*
 * Holds one activity row: int values for day, done and creation date, an id, and two single-target
 * links, to a Birth and to a Monitor. The row stores each link's target id, not the linked object.
 */
package com.gartavio;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToOne;

public class Activity {
    /**
     * The cursor sets this store reference when the object is written, and Java serialization
     * skips it; the link holders use it to load their targets.
     */
    transient BoxStore __boxStore;
    private int day;
    private int done;
    private long id;
    private int created_date;
    private ToOne<Birth> birth;
    private ToOne<Monitor> task;


    /**
     * Both links are built against the relation descriptors in Activity_, so a new object never
     * has null link holders.
     */
    public Activity() {
        task = new ToOne<Monitor>(this, Activity_.task);
        birth = new ToOne<Birth>(this, Activity_.birth);
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ToOne<Birth> getBirth() {
        return birth;
    }

    public void setBirth(ToOne<Birth> birth) {
        this.birth = birth;
    }

    /**
     * Reads the id held by the link, which is 0 while no target is set.
     */
    public long getBirthId() {
        return birth.getTargetId();
    }

    public void setBirthId(long birth_id) {
        this.birth.setTargetId(birth_id);
    }

    public int getDone() {
        return this.done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public int getCreated_date() {
        return this.created_date;
    }

    public void setCreated_date(int created_date) {
        this.created_date = created_date;
    }

    public ToOne<Monitor> getTask() {
        return task;
    }

    public void setTask(ToOne<Monitor> task) {
        this.task = task;
    }

    public long getTaskId() {
        return task.getTargetId();
    }

    public void setTaskId(long task_id) {
        this.task.setTargetId(task_id);
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

}
