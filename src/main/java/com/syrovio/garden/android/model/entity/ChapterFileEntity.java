/*
 * Holds three lists of plain record beans, for data items, knowledge points and music items,
 * inside one serializable container. Lombok's @Data generates getters, setters, equals, hashCode
 * and toString for the container and for each nested bean. As a result, instances are filled field
 * by field and compared by value. No field is initialized, so each list stays null until it is
 * set.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The generated equals and hashCode delegate to the three lists, so two containers holding equal
 * lists compare equal.
 */
@Data
public class ChapterFileEntity implements Serializable {

    private List<DataListBean> dataList;
    private List<KnowkedgeListBean> knowkedgeList;
    private List<MusicListBean> musicList;

    /**
     * Each nested bean also implements Serializable, which serializing the container requires; a
     * non-serializable list element would make it throw NotSerializableException.
     */
    @Data
    public static class MusicListBean implements Serializable {
        private String accompanyMusicApath;
        private int accompanyMusicFileId;
        private String accompanyMusicFileName;
        private String accompanyMusicFilePath;
        private int arrangeBy;
        private String arrangeName;
        private String arrangeTime;
        private String author;
        private String catalogName;
        private String catalogType;
        private int createBy;
        private String descriptionApath;
        private int descriptionFileId;
        private String descriptionFileName;
        private String descriptionFilePath;
        private String detailImageFileUrl;
        private int detailImageId;
        private String detailImageName;
        private String detailImageUrl;
        private String id;
        private int interestedPeople;
        private int isCollection;
        private String levelName;
        private int musicLevel;
        private int musicStyle;
        private String name;
        private int nickOrg;
        private String offsaleTime;
        private String onsaleTime;
        private String originalMusicApath;
        private int originalMusicFileId;
        private String originalMusicFileName;
        private String originalMusicFilePath;
        private String pictureApath;
        private int pictureFileId;
        private String pictureFileName;
        private String pictureFilePath;
        private double price;
        /**
         * For this primitive boolean, Lombok names the accessors isSelectEd and setSelectEd; the
         * field starts as false.
         */
        private boolean selectEd;//是否已选择
        private int sfyxxz;
        private String status;
        private String statusText;
        private String styleName;
        private String musicRemark;//备注

        private String singingApath;
        private int singingMusicFileId;
        private String singingMusicFileName;
        private String singingMusicFilePath;
    }

    @Data
    public static class KnowkedgeListBean implements Serializable {

        private String id;
        private String keynoteName;
        private String keynoteShowUrl;
        private int sort;
        private int testCatalogCode;
    }

    @Data
    public static class DataListBean implements Serializable {

        private String author;
        private String catalogType;
        private int coverImageId;
        private int createBy;
        private String createTime;
        private int dataStyle;
        private int dataType;
        private int detailImageId;
        private String id;
        private int interestedPeople;
        private int isDeleted;
        private int modifyBy;
        private String modifyTime;
        private String name;
        private String onsaleTime;
        private int orgId;
        private double price;
        private int sfyxxz;
        private String status;
        private String arrangeOrg;
        private String arrangeTime;
        private String dataRemark;
        /**
         * With the wildcard element type, callers read elements only as Object and cannot add
         * anything but null.
         */
        private List<?> fileIds;

    }
}
