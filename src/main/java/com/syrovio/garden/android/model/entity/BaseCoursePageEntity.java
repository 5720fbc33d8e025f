package com.syrovio.garden.android.model.entity;

/**
 * One page of courses: the paging fields of BasePageBean with BaseCourseEntity rows.
 */
public class BaseCoursePageEntity extends BasePageBean<BaseCourseEntity> {
}
