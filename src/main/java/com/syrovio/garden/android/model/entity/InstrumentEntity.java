/*
 * Groups one instrument catalog's name and code with its instruments and a pick flag.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An instrument catalog (e.g. keyboard, strings) with its instruments. Serializable because a
 * catalog is handed to the child list screen in an Intent; check is the on-screen pick.
 */
@Getter
@Setter
public class InstrumentEntity implements Serializable {
    private String catalogName;
    private String catalogCode;
    /**
     * InstrumentChildEntity must be Serializable too, since this list is serialized together with
     * the catalog.
     */
    private List<InstrumentChildEntity> instrumentList;
    /**
     * Lombok names the accessors isCheck and setCheck; the flag starts false.
     */
    private boolean check;
}
