/*
 * Element type of the age-group and student-level list answers; adds a pick flag, false until set,
 * read through Lombok's isCheck.
 */
package com.syrovio.garden.android.model.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * An age-group or student-level dictionary item (name and int value, the same dictionary item
 * shape as PianoPurposeEntity) plus whether it is picked on screen.
 */
@Getter
@Setter
public class GuideBaseEntity extends PianoPurposeEntity {
    private boolean check;
}
