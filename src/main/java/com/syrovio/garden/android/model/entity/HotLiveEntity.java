package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

/**
 * Row of the score detail list. The screen only fills its list with placeholder rows, so no field
 * is read yet.
 */
public class HotLiveEntity implements Serializable {
}
