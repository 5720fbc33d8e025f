/*
 * Holds one chapter's data as a mutable serializable record. It carries text details, times kept
 * as strings, numeric ids, three nested lists, groups of file name, id and URL fields, and a
 * playing flag. Each setter stores its argument unchanged and each getter returns the stored
 * value, so nothing here validates, converts or copies data or ties one field to another. Unset
 * fields keep Java defaults: null for strings and lists, 0 for ints and false for the flag. No
 * equals or hashCode is declared, so two chapters are equal only when they are the same object.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

public class ChaptersEntity implements Serializable {

    /**
     * The field is named isPlaying, but its accessors are setPlaying and isPlaying, so bean tools
     * see a property called playing. It is not transient, so the flag is written out along with
     * the rest of the object when it is serialized.
     */
    private boolean isPlaying;


    /**
     * The three lists are held by reference, so a caller that changes a list after passing it in,
     * or after reading it back, changes what this chapter holds. Serializing the chapter also
     * requires each list and its element type to be serializable.
     */
    private List<HomeworkEntity> courseTaskList;

    private List<MusicEntity> musicInfoList;
    private List<PractiseMusicEntity> musicLibraryInfoList;

    /**
     * chapterComplete and isAudition are plain ints rather than booleans. Nothing here limits them
     * to 0 and 1, so the code that reads them decides which values count as set.
     */
    private int chapterComplete;
    private int isAudition;

    /**
     * The text and time fields are stored exactly as given. startTime, endTime, fileTime and
     * createTime are strings, so any parsing or ordering by time happens in the code that reads
     * them.
     */
    private String chapterIntroduction;
    private String chapterName;
    private String chapterPlan;
    private String startTime;
    private String endTime;
    private String fileTime;
    private int courseId;
    private int createBy;
    private String createTime;

    /**
     * Each media item is kept as three separate fields: file name, numeric id and URL. Nothing
     * checks that the three describe the same file, so updating one without the others leaves them
     * out of step.
     */
    private String eDemoFirstFileName;
    private int eDemoFirstId;
    private String eDemoFirstUrl;

    private String eDemoThirdFileName;
    private int eDemoThirdId;
    private String eDemoThirdUrl;

    private String eMusicFileName;
    private int eMusicId;
    private String eMusicUrl;

    private String eplanFileName;
    private int eplanId;
    private String eplanUrl;
    /**
     * id is a String, while courseId, createBy, modifyBy and the file ids are ints, so comparing
     * id with any of those needs a conversion.
     */
    private String id;
    private int modifyBy;
    private String modifyTime;
    /**
     * orderId is only stored; this class does no sorting by it.
     */
    private int orderId;
    private String videoFileName;
    private int videoId;
    private String videoUrl;


    public void setChapterComplete(int chapterComplete) {
        this.chapterComplete = chapterComplete;
    }

    public void setChapterIntroduction(String chapterIntroduction) {
        this.chapterIntroduction = chapterIntroduction;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterPlan(String chapterPlan) {
        this.chapterPlan = chapterPlan;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTaskList(List<HomeworkEntity> courseTaskList) {
        this.courseTaskList = courseTaskList;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEDemoFirstFileName(String eDemoFirstFileName) {
        this.eDemoFirstFileName = eDemoFirstFileName;
    }

    public void setEDemoFirstId(int eDemoFirstId) {
        this.eDemoFirstId = eDemoFirstId;
    }

    public void setEDemoFirstUrl(String eDemoFirstUrl) {
        this.eDemoFirstUrl = eDemoFirstUrl;
    }

    public void setEDemoThirdFileName(String eDemoThirdFileName) {
        this.eDemoThirdFileName = eDemoThirdFileName;
    }

    public void setEDemoThirdId(int eDemoThirdId) {
        this.eDemoThirdId = eDemoThirdId;
    }

    public void setEDemoThirdUrl(String eDemoThirdUrl) {
        this.eDemoThirdUrl = eDemoThirdUrl;
    }

    public void setEMusicFileName(String eMusicFileName) {
        this.eMusicFileName = eMusicFileName;
    }

    public void setEMusicId(int eMusicId) {
        this.eMusicId = eMusicId;
    }

    public void setEMusicUrl(String eMusicUrl) {
        this.eMusicUrl = eMusicUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEplanFileName(String eplanFileName) {
        this.eplanFileName = eplanFileName;
    }

    public void setEplanId(int eplanId) {
        this.eplanId = eplanId;
    }

    public void setEplanUrl(String eplanUrl) {
        this.eplanUrl = eplanUrl;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAudition(int isAudition) {
        this.isAudition = isAudition;
    }

    public void setModifyBy(int modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setMusicInfoList(List<MusicEntity> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }

    public void setMusicLibraryInfoList(List<PractiseMusicEntity> musicLibraryInfoList) {
        this.musicLibraryInfoList = musicLibraryInfoList;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns the stored list itself rather than a copy, or null if it was never set.
     */
    public List<HomeworkEntity> getCourseTaskList() {
        return courseTaskList;
    }

    public List<MusicEntity> getMusicInfoList() {
        return musicInfoList;
    }

    public List<PractiseMusicEntity> getMusicLibraryInfoList() {
        return musicLibraryInfoList;
    }

    public int getChapterComplete() {
        return chapterComplete;
    }

    public String getChapterIntroduction() {
        return chapterIntroduction;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterPlan() {
        return chapterPlan;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFileTime() {
        return fileTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEDemoFirstFileName() {
        return eDemoFirstFileName;
    }

    public int getEDemoFirstId() {
        return eDemoFirstId;
    }

    public String getEDemoFirstUrl() {
        return eDemoFirstUrl;
    }

    public String getEDemoThirdFileName() {
        return eDemoThirdFileName;
    }

    public int getEDemoThirdId() {
        return eDemoThirdId;
    }

    public String getEDemoThirdUrl() {
        return eDemoThirdUrl;
    }

    public String getEMusicFileName() {
        return eMusicFileName;
    }

    public int getEMusicId() {
        return eMusicId;
    }

    public String getEMusicUrl() {
        return eMusicUrl;
    }

    public String getEplanFileName() {
        return eplanFileName;
    }

    public int getEplanId() {
        return eplanId;
    }

    public String getEplanUrl() {
        return eplanUrl;
    }

    public String getId() {
        return id;
    }

    public int getModifyBy() {
        return modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Returns the raw int as stored; callers interpret the value themselves.
     */
    public int getIsAudition() {
        return isAudition;
    }
}
