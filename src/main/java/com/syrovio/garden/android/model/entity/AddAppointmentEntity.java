/*
 * Carries the values for adding an appointment: a teacher id, a start time string, a class hour
 * count, a message and two lists of integer file ids. Values are only stored and returned, with no
 * format check on classStartTime and no range check on classHour.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

public class AddAppointmentEntity implements Serializable {

    /**
     * Defaults to 0 when never set, which looks the same as an explicit zero.
     */
    private int classHour;
    private String classStartTime;
    private String message;
    private String teacherId;
    /**
     * Both id lists hold Integer while teacherId is a String. The setters keep the caller's list
     * references without copying, and each list stays null until it is set.
     */
    private List<Integer> musicFileId;
    private List<Integer> messageFileId;

    public void setClassHour(int classHour) {
        this.classHour = classHour;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageFileId(List<Integer> messageFileId) {
        this.messageFileId = messageFileId;
    }

    public void setMusicFileId(List<Integer> musicFileId) {
        this.musicFileId = musicFileId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public int getClassHour() {
        return classHour;
    }

    public String getMessage() {
        return message;
    }

    public List<Integer> getMusicFileId() {
        return musicFileId;
    }

    public List<Integer> getMessageFileId() {
        return messageFileId;
    }
}
