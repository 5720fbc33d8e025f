/*
 * Adds the name of the taught subject to the recommended-teacher record, so an instance is also a
 * HomeTeacherRecEntity.
 */
package com.syrovio.garden.android.model.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * A teacher's profile as a course carries it: the teacher record of the recommended teacher list
 * (userId, name, avatarUrl, desc, ...) plus the name of the subject taught.
 */
@Getter
@Setter
public class TeacherEntity extends HomeTeacherRecEntity {
    private String teachingSubjectName;
}
