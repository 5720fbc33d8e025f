package com.syrovio.garden.android.model.entity;

/**
 * The music section of the home answer: the first page of the recommended music list, the same
 * page as BaseMusicPageEntity.
 */
public class BaseHomeMusicRecPageEntity extends BaseMusicPageEntity {
}
