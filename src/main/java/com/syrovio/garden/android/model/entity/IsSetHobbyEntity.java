/*
 * Lombok @Data generates accessors, equals, hashCode and toString for this field.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class IsSetHobbyEntity implements Serializable {
  private int user_type;
}
