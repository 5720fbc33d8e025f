/*
 * Keeps a day number with its finished and total counts, as public fields that also have
 * accessors.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

public class DayFinishBean implements Serializable {
    public int day;
    public int all;
    public int finish;
    public void setAll(int all) {
        this.all = all;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getDay() {
        return day;
    }

    public int getAll() {
        return all;
    }

    public int getFinish() {
        return finish;
    }

    /**
     * Must be written out because declaring the three-argument constructor removes Java's implicit
     * no-argument one.
     */
    public DayFinishBean(){

    }

    /**
     * The argument order is day, finish, all: new DayFinishBean(3, 2, 5) sets day 3, finish 2 and
     * all 5. Nothing checks that finish is at most all.
     */
    public DayFinishBean(int day,int finish,int all){
        this.day=day;
        this.all=all;
        this.finish=finish;

    }


}
