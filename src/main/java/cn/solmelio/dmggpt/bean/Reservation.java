package cn.solmelio.dmggpt.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A reminder set on a TV programme: the channel it runs on, the programme title and its start
 * time. The id is given by the table and identifies the alarm and its notification.
 */
@Table(name = "reservation")
public class Reservation implements Serializable {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "channle_id")
    private int channle_id;

    @Column(name = "chanel_type")
    private int chanel_type;

    @Column(name = "chanel_img")
    private String chanel_img;

    @Column(name = "channel_title")
    private String channel_title;

    @Column(name = "program_title")
    private String program_title;

    @Column(name = "reservationtime")
    private long reservationtime;

    public int getId() {
        return id;
    }

    public int getChannle_id() {
        return channle_id;
    }

    public void setChannle_id(int channle_id) {
        this.channle_id = channle_id;
    }

    public int getChanel_type() {
        return chanel_type;
    }

    public void setChanel_type(int chanel_type) {
        this.chanel_type = chanel_type;
    }

    public String getChanel_img() {
        return chanel_img;
    }

    public void setChanel_img(String chanel_img) {
        this.chanel_img = chanel_img;
    }

    public void setChannel_title(String channel_title) {
        this.channel_title = channel_title;
    }

    public String getProgram_title() {
        return program_title;
    }

    public void setReservationtime(long reservationtime) {
        this.reservationtime = reservationtime;
    }

    /**
     * Keeps the programme's name as the title of the reminder.
     */
    public void setReservation(Program program) {
        this.program_title = program.getName();
    }
}
