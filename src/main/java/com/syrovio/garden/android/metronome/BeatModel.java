/*
 * Holds a time signature's two numbers unchanged, with no range check; getName joins them, so 6
 * and 8 give "6/8".
 */
package com.syrovio.garden.android.metronome;

/**
 * A time signature x/y: x beats in a bar, each a 1/y note.
 */
public class BeatModel {
    private final int mX;
    private final int mY;

    public BeatModel(int x, int y) {
        mX = x;
        mY = y;
    }

    public int getmX() {
        return mX;
    }

    public int getmY() {
        return mY;
    }

    /**
     * The signature as shown, e.g. "3/4".
     */
    public String getName() {
        return mX + "/" + mY;
    }
}
