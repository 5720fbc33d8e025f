/*
 * Generic envelope for backend answers; Lombok's @Data adds accessors, equals, hashCode, toString
 * and a no-argument constructor.
 */
package com.syrovio.garden.android.model.entity.res;

import java.io.Serializable;

import lombok.Data;

/**
 * The backend's envelope: code "00001" means success, any other code is a refusal described by
 * msg; data holds the payload.
 */
@Data
public class HttpBaseResult<T> implements Serializable {
    private String code;
    private String msg;
    /**
     * Stays null when the answer carries no data.
     */
    private T data;
}
