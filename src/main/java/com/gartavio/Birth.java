/*
 * Holds one birth row: date, breed, done and creation values as ints, an id, and a link to a
 * Breeder stored as its target id. It also holds a list of Activity objects reached through the
 * Birth_.task relation, which no column of this row stores.
 */
package com.gartavio;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

public class Birth {
    transient BoxStore __boxStore;
    private int birth_date;
    private long id;
    private int breed;
    private int done;
    private int created_date;
    private ToOne<Breeder> breeder;
    /**
     * This list is not a column; BirthCursor.put applies its pending changes after the row is
     * written.
     */
    private ToMany<Activity> task;

    /**
     * The links are created here so a new object never has null relation holders. The list stays
     * empty until it is filled or loaded.
     */
    public Birth() {
        task = new ToMany<Activity>(this, Birth_.task);
        breeder = new ToOne<Breeder>(this, Birth_.breeder);
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBirth_date() {
        return this.birth_date;
    }

    public void setBirth_date(int birth_date) {
        this.birth_date = birth_date;
    }

    public int getCreated_date() {
        return this.created_date;
    }

    public void setCreated_date(int created_date) {
        this.created_date = created_date;
    }

    public int getDone() {
        return this.done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public ToOne<Breeder> getBreeder() {
        return breeder;
    }

    public void setBreeder(ToOne<Breeder> breeder) {
        this.breeder = breeder;
    }

    /**
     * Returns 0 while no breeder is linked.
     */
    public long getBreederId() {
        return breeder.getTargetId();
    }

    public void setBreederId(long breeder_id) {
        this.breeder.setTargetId(breeder_id);
    }

    public ToMany<Activity> getTask() {
        return task;
    }

    public void setTask(ToMany<Activity> task) {
        this.task = task;
    }

    public int getBreed() {
        return breed;
    }

    public void setBreed(int breed) {
        this.breed = breed;
    }

}
