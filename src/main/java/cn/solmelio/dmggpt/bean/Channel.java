/*
 * Describes one live TV or radio channel: its name, image, play address, share text and comment
 * count, the programme now playing, the next one, and the list of available bit streams. Whether
 * it is video or audio is read from the avType string through isVideo and isAudio, not from the
 * integer channeType, which this class only stores and returns.
 */
package cn.solmelio.dmggpt.bean;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {
	/**
	 * Integer codes kept next to the avType strings; nothing in this class compares channeType
	 * against them.
	 */
	public final static int TV_VIDEO_LIVE = 1;
	public final static int TV_AUDIO_LIVE = 2;
	private String channe_img;
	private String channel_name;
	private String channel_playUrl;
	private String channel_share;
	private int channel_id;
	private String play_name;
	private int channeType;
	private String avType;
	public final static String TYPE_VIDEO = "video";// 视频类型
	public final static String TYPE_AUDIO = "audio";// 广播类型
	private int commentCount;

	/**
	 * Next and current programme; each stays null until its setter is called.
	 */
	private Program next_program;
	private Program current_program;
	private List<Stream> bitStreams;

	/**
	 * The constant sits on the left of equals, so a null avType gives false here and in isAudio;
	 * an avType that matches neither constant also makes both return false.
	 */
	public boolean isVideo() {
		if (TYPE_VIDEO.equals(avType)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isAudio() {
		if (TYPE_AUDIO.equals(avType)) {
			return true;
		} else {
			return false;
		}
	}
	
	public int getChanneType() {
		return channeType;
	}
	public void setChanneType(int channeType) {
		this.channeType = channeType;
	}
	public int getChannel_id() {
		return channel_id;
	}
	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}
	public String getChanne_img() {
		return channe_img;
	}
	public void setChanne_img(String channe_img) {
		this.channe_img = channe_img;
	}
	public String getChannel_share() {
		return channel_share;
	}
	public void setChannel_share(String channel_share) {
		this.channel_share = channel_share;
	}
	public Program getCurrent_program() {
		return current_program;
	}
	public void setCurrent_program(Program current_program) {
		this.current_program = current_program;
	}
	public Program getNext_program() {
		return next_program;
	}
	public void setNext_program(Program next_program) {
		this.next_program = next_program;
	}
	public String getChannel_name() {
		return channel_name;
	}
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	public String getChannel_playUrl() {
		return channel_playUrl;
	}
	public void setChannel_playUrl(String channel_playUrl) {
		this.channel_playUrl = channel_playUrl;
	}
	public String getAvType() {
		return avType;
	}

	public void setAvType(String avType) {
		this.avType = avType;
	}

	public List<Stream> getBitStreams() {
		return bitStreams;
	}

	public void setBitStreams(List<Stream> bitStreams) {
		this.bitStreams = bitStreams;
	}

	public String getPlay_name() {
		return play_name;
	}

	public void setPlay_name(String play_name) {
		this.play_name = play_name;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
}
