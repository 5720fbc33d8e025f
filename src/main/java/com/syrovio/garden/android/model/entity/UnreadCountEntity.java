/*
 * Holds a single int count with a getter and setter; it reads 0 until set.
 */
package com.syrovio.garden.android.model.entity;

public class UnreadCountEntity {
    private int UN_MSG_COUNT;

    public int getUN_MSG_COUNT() {
        return UN_MSG_COUNT;
    }

    public void setUN_MSG_COUNT(int UN_MSG_COUNT) {
        this.UN_MSG_COUNT = UN_MSG_COUNT;
    }
}
