package com.syrovio.garden.android.model.entity;

/**
 * One page of recommended teachers: the paging fields of BasePageBean with HomeTeacherRecEntity
 * rows.
 */
public class BaseTeacherPageEntity extends BasePageBean<HomeTeacherRecEntity> {
}
