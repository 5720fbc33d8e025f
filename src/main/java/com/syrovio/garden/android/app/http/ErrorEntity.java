/*
 * Error body fields; Lombok @Data generates getters, setters, equals, hashCode and toString.
 */
package com.syrovio.garden.android.app.http;

import lombok.Data;

/**
 * Body of a failed NetUtils call (any HTTP status but 200): the message to show.
 */
@Data
public class ErrorEntity {
    private String code;
    private String msg;
}
