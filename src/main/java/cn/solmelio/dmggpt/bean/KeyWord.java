/*
 * Persists search keywords in the am_search table through xUtils, each with a time stored as a
 * long.
 */
package cn.solmelio.dmggpt.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Table;

@Table(name = "am_search")
public class KeyWord implements Serializable {

	/**
	 * The Java field _id maps to the table column named id and is the primary key.
	 */
	@org.xutils.db.annotation.Column(name = "id", isId = true)
    private int _id;

    @org.xutils.db.annotation.Column(name = "word")
    private String word;

    @org.xutils.db.annotation.Column(name = "time")
    private long time;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
