/*
 * Serializable record of a music entry's fields, filled and read only through the getters and
 * setters Lombok generates for each field; the class holds no logic, equality or toString of its
 * own.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HomeMusicRecEntity implements Serializable {
    private String accompanyMusicApath;
    private String accompanyMusicFileId;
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
    private String detailImageUrl;
    private int id;
    private int interestedPeople;
    private int isCollection;
    private String levelName;
    private String musicLevel;
    private String musicRemark;
    private String musicStyle;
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
    /**
     * Price is kept as text, so a caller must parse it before doing any arithmetic.
     */
    private String price;
    /**
     * Lombok names this boolean's accessors isSelectEd and setSelectEd, keeping the field's
     * capital E.
     */
    private boolean selectEd;
    private int sfyxxz;
    private String singingApath;
    private int singingMusicFileId;
    private String singingMusicFileName;
    private String singingMusicFilePath;
    private int status;
    private String statusText;
    private String styleName;
}
