/*
 * Holds two lists of dictionary-style entries, levels and styles, each entry carrying a code, a
 * name, a value, a sort key and audit fields. The outer class has hand-written accessors, while
 * the two nested entry types get theirs from Lombok.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public class MusicInfoAboutEntity implements Serializable {

    /**
     * Both lists are kept by reference exactly as passed to the setters, and stay null until set.
     */
    private List<LevelDTO> level;
    private List<StyleDTO> style;

    public void setLevel(List<LevelDTO> level) {
        this.level = level;
    }

    public void setStyle(List<StyleDTO> style) {
        this.style = style;
    }

    public List<LevelDTO> getLevel() {
        return level;
    }

    public List<StyleDTO> getStyle() {
        return style;
    }

    @Data
    @EqualsAndHashCode
    @ToString
    public static class StyleDTO {

        private int createBy;
        private String createTime;
        private String dictCode;
        private String dictId;
        private String id;
        private String name;
        private int sort;
        private String updateTime;
        private String value;

    }

    /**
     * Has the same fields as StyleDTO plus updateBy, and two entries are equal only when all ten
     * fields match.
     */
    @Data
    @EqualsAndHashCode
    @ToString
    public static class LevelDTO {

        private int createBy;
        private String createTime;
        private String dictCode;
        private String dictId;
        private String id;
        private String name;
        private int sort;
        private int updateBy;
        private String updateTime;
        private String value;

    }
}
