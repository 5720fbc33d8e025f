/*
 * Serializable dictionary entry with description, code, name, sort and audit fields. Lombok
 * generates all getters and setters, and unset int fields read 0.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PianoPurposeEntity implements Serializable {

    private int createBy;
    private String createTime;
    private String description;
    private String dictCode;
    private int dictId;
    private int id;
    private String name;
    private int sort;
    private int updateBy;
    private String updateTime;
    private int value;

}
