/*
 * xUtils database entity mapped to the user_message table, where each @Column names its column;
 * the same object also serves as the display model. UserMessageAdapter reads the title, content,
 * creationTime and status, and the setters fill locally created rows.
 */
package com.tj.tjuser.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A message of the user centre, kept in the local database (UserMessageDao). Server messages
 * (listInformationClient, filled by Gson) have messageType 0 and the server's id; push
 * notifications have messageType 1 and the notification id. status 1 means read.
 */
@Table(name = "user_message")
public class UserMessageBean {

    /**
     * The row key is generated by the database, so it is separate from the server id and from
     * notificationId.
     */
    @Column(name = "localId", isId = true, autoGen = true)
    private int localId;
    /**
     * An ordinary column, so nothing here makes a server id unique across rows.
     */
    @Column(name = "id")
    private int id;
    @Column(name = "memberId")
    private int memberId;
    @Column(name = "title")
    private String title;
    @Column(name = "content")
    private String content;
    /**
     * Free-form extra text stored with the message and readable through getExtra.
     */
    @Column(name = "extra")
    private String extra;
    @Column(name = "creationTime")
    private String creationTime;
    /**
     * A plain int, so a message whose type is never set counts as 0.
     */
    @Column(name = "messageType")
    private int messageType;
    @Column(name = "notificationId")
    private int notificationId;
    /**
     * 0 shows the unread dot in UserMessageAdapter; any other value hides it.
     */
    @Column(name = "status")
    private int status;
    /**
     * Stored as a long; this class offers no getter for it.
     */
    @Column(name = "timeStamp")
    private long timeStamp;

    public int getId() {
        return id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
