package com.syrovio.garden.android.metronome.rx;

import rx.functions.Func1;

public class MapMillisToBpm implements Func1<Integer,Float> {

    @Override
    public Float call(Integer millis) {
        // Converts the period to beats per minute
        return 60000.0F / millis.intValue();
    }
}
