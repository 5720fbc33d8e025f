package com.syrovio.garden.android.model.entity;

/**
 * The teacher section of the home answer: the first page of the recommended teacher list, the
 * same page as BaseTeacherPageEntity.
 */
public class BaseHomeTeacherRecPageEntity extends BaseTeacherPageEntity {
}
