/*
 * Serializable holder for a catalog code, a test name and paging values kept as Strings, with
 * Lombok-generated getters and setters.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PracticeListEntity implements Serializable {

    private String parentCatalogCode;
    private String testName;
    private String pageNum;
    private String pageSize;
}
