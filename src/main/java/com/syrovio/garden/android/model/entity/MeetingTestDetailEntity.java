/*
 * Stores string fields for one meeting: app ids, code, domain, token, the meeting and member
 * UUIDs, and a nested SlsInfoBean holding three more strings. Each field is set and read through a
 * plain accessor pair with no checks, so anything never set reads back as null. Unlike the other
 * entities in this package, neither class implements Serializable, so writing an instance through
 * ObjectOutputStream throws NotSerializableException.
 */
package com.syrovio.garden.android.model.entity;

public class MeetingTestDetailEntity {

    private String clientAppId;
    private String meetingAppId;
    private String meetingCode;
    private String meetingDomain;
    /**
     * The token is held as a plain String and returned as-is by getMeetingToken. Because toString
     * is not overridden, printing the object shows only the class name and hash, not this value.
     */
    private String meetingToken;
    private String meetingUUID;
    private String memberUUID;
    /**
     * This stays null until setSlsInfo runs, so callers must check it before reading the nested
     * fields.
     */
    private SlsInfoBean slsInfo;

    public String getClientAppId() {
        return clientAppId;
    }

    public void setClientAppId(String clientAppId) {
        this.clientAppId = clientAppId;
    }

    public String getMeetingAppId() {
        return meetingAppId;
    }

    public void setMeetingAppId(String meetingAppId) {
        this.meetingAppId = meetingAppId;
    }

    public String getMeetingCode() {
        return meetingCode;
    }

    public void setMeetingCode(String meetingCode) {
        this.meetingCode = meetingCode;
    }

    public String getMeetingDomain() {
        return meetingDomain;
    }

    public void setMeetingDomain(String meetingDomain) {
        this.meetingDomain = meetingDomain;
    }

    public String getMeetingToken() {
        return meetingToken;
    }

    public void setMeetingToken(String meetingToken) {
        this.meetingToken = meetingToken;
    }

    public String getMeetingUUID() {
        return meetingUUID;
    }

    public void setMeetingUUID(String meetingUUID) {
        this.meetingUUID = meetingUUID;
    }

    public String getMemberUUID() {
        return memberUUID;
    }

    public void setMemberUUID(String memberUUID) {
        this.memberUUID = memberUUID;
    }

    public SlsInfoBean getSlsInfo() {
        return slsInfo;
    }

    public void setSlsInfo(SlsInfoBean slsInfo) {
        this.slsInfo = slsInfo;
    }

    /**
     * The class is static nested, so it holds no reference to an enclosing instance and can be
     * built on its own before being passed to setSlsInfo.
     */
    public static class SlsInfoBean {

        private String logServiceEndpoint;
        private String logstore;
        private String project;

        public String getLogServiceEndpoint() {
            return logServiceEndpoint;
        }

        public void setLogServiceEndpoint(String logServiceEndpoint) {
            this.logServiceEndpoint = logServiceEndpoint;
        }

        public String getLogstore() {
            return logstore;
        }

        public void setLogstore(String logstore) {
            this.logstore = logstore;
        }

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }
    }
}
