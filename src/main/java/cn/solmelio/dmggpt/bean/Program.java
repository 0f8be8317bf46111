/*
 * Holds one programme slot as a Serializable bean, filled through setters from either schedule
 * source. Its only computed value is the start time in epoch milliseconds, parsed fresh from the
 * stored String on every call, with 0 on failure. Serializing works only if the stream list, each
 * Stream and the Channel can be serialized too. index is assigned by the caller and is not derived
 * from startTime.
 */
package cn.solmelio.dmggpt.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * A programme of a channel's schedule (from the schedule JSON or the programme XML): its name,
 * start time, length, ids and the bit rates to play it back.
 */
public class Program implements Serializable {

    private String name;
    private String startTime;
    /**
     * Kept as a String with no unit shown here, and not used to compute an end time.
     */
    private String duration;
    private String programid;
    private String localProgramID;
    private String params;
    private String mobileParams;
    private String countParams;
    private String videType;
    private String videoId;
    private String terminalType;
    private List<Stream> streamList;
    private Channel channel;
    /** Position in the day's schedule. */
    private int index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * The start time ("yyyy-MM-dd HH:mm:ss", local time) in milliseconds; 0 when it does not parse.
     */
    public long getStartTimeFormatMS() {
        try {
            // A new SimpleDateFormat is created on each call, since the class is not thread-safe
            // and must not be shared. The device's default time zone applies: "2020-01-01
            // 08:00:00" on a UTC+8 device gives 1577836800000. The parser is lenient, so a month
            // of 13 rolls into the next year, and parse(String) ignores any text after the
            // seconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(startTime).getTime();
        } catch (ParseException | NullPointerException e) {
            // Reached when startTime is null (NullPointerException) or does not match the pattern,
            // for example "2020-01-01" with no time (ParseException). 0 is also the epoch, so
            // callers cannot tell a failure from a real 1970 start.
            return 0;
        }
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public String getLocalProgramID() {
        return localProgramID;
    }

    public void setLocalProgramID(String localProgramID) {
        this.localProgramID = localProgramID;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setMobileParams(String mobileParams) {
        this.mobileParams = mobileParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    public void setVideType(String videType) {
        this.videType = videType;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
