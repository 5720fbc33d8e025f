/*
 * Holds one catalogue record of teaching material, with its attached files, as a plain data
 * object. Lombok's @Data generates the accessors, equals, hashCode and toString. Serializable lets
 * the whole object, nested file list included, pass through Java serialization.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 教材目录实体类
 */

@Data
public class TeachMaterialCatalogueEntity implements Serializable {
    private String arrangeOrg;
    private String arrangeTime;
    private String author;
    private String catalogName;
    private String catalogType;
    /**
     * Primitive int fields like this one read as 0 when never set, while String fields stay null.
     */
    private int coverImageId;
    private String coverImageName;
    private String coverImageUrl;
    private int createBy;
    private String createTime;
    private String dataRemark;
    private int dataStyle;
    private String dataStyleName;
    private int dataType;
    private String dataTypeName;
    private int detailImageId;
    private String detailImageName;
    private String detailImageUrl;
    /**
     * Elements are FileListDTO, which is also Serializable, so serializing this entity carries the
     * file list along. The field is null until set.
     */
    private List<FileListDTO> fileList;
    private String id;
    private int interestedPeople;
    private int isCollection;
    private int isDeleted;
    private int modifyBy;
    private String modifyTime;
    private String name;
    private String nickName;
    private int nickOrg;
    private String offsaleTime;
    private String onsaleTime;
    private int orgId;
    private double price;
    private int sfyxxz;
    private String status;
    private String statusText;

    @Data
    public static class FileListDTO implements Serializable{

        private String absolutePath;
        private int dataId;
        private int fileId;
        private String fileLength;
        private String fileName;
        private String fileType;
        private String fileTime;
    }
}
