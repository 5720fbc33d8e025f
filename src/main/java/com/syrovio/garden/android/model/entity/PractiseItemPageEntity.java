package com.syrovio.garden.android.model.entity;

/**
 * One page of practice items (knowledge points): the paging fields of BasePageBean with
 * PractiseItemEntity rows.
 */
public class PractiseItemPageEntity extends BasePageBean<PractiseItemEntity> {
}
