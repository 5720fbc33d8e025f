package com.syrovio.garden.android.model.entity;

/**
 * One page of recommended music: the paging fields of BasePageBean with HomeMusicRecEntity rows.
 */
public class BaseMusicPageEntity extends BasePageBean<HomeMusicRecEntity> {
}
