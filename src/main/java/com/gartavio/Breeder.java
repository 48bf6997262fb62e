/*
 * Holds one breeder row, with an id and a creation value, plus a list of Birth objects reached
 * through the Breeder_.birth relation; that list is not a column, and BreederCursor.put applies
 * its pending changes after the row is written.
 */
package com.gartavio;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;

public class Breeder {
    transient BoxStore __boxStore;
    private long id;
    private ToMany<Birth> birth;
    private int created_date;

    public Breeder() {
        birth = new ToMany<Birth>(this, Breeder_.birth);
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ToMany<Birth> getBirth() {
        return birth;
    }

    public void setBirth(ToMany<Birth> birth) {
        this.birth = birth;
    }

    public int getCreated_date() {
        return this.created_date;
    }

    public void setCreated_date(int created_date) {
        this.created_date = created_date;
    }

}
