package com.syrovio.garden.android.metronome.rx;

import rx.functions.Func1;

public class MapRoundFloatToInt implements Func1<Float,Integer> {

    @Override
    public Integer call(Float bpmFloat) {
        // Round and convert to an integer
        return Math.round(bpmFloat);
    }
}
