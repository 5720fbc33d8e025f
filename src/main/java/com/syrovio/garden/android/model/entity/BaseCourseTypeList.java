/*
 * Wraps the list of course types, held under codeList, with Lombok getters and setters.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer of the course type list requests.
 */
@Getter
@Setter
public class BaseCourseTypeList implements Serializable {
    private List<BaseCourseTypeEntity> codeList;
}
