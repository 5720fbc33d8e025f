/*
 * Holds one keyword of the hot search list answer.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One hot search keyword.
 */
@Getter
@Setter
public class SearchEntity implements Serializable {
    private String keyword;
}
