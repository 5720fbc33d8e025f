/*
 * Serializable two-field holder; Lombok @Data generates accessors, equality and toString.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeMenuStuEntity  implements Serializable {
    private String version;
    private int versionType;
}
