/*
 * Describes a column in the subscription list, with an integer subscribed state that drives
 * isSubscribed and isRecommend. Negative column IDs, each with a matching name, mark columns that
 * exist only on the device. equals and hashCode both use columnId, columnName and subscribed, so
 * two beans for the same column with different subscription states are distinct in sets and maps.
 * Changing any of those three fields while the bean is a key in a hash collection breaks lookup.
 */
package cn.solmelio.dmggpt.bean;

import androidx.annotation.Nullable;

import com.tj.tjbase.bean.TemplateStyleBean;

import java.io.Serializable;

/**
 * columnId 栏目id columnName 栏目名称 isRecommend 是否是默认推荐栏目 isSubscribed 是否已订阅 (本地标示， 0为未订阅
 * 1已订阅 2已订阅并有其他子栏目)
 */
public class ColumnBean implements Serializable {

	/**
	 * 给自己使用，本地新增
	 */
	public static int LOCAL_COLUMN_HOME_ID = -1;
	/**
	 * ID -3 counts as recommended in isRecommend whatever its subscribed value.
	 */
	public static int LOCAL_COLUMN_MEDIA_ID = -2;
	public static int LOCAL_COLUMN_MEDIA_ATTENTION_ID = -3;

	public static String LOCAL_COLUMN_HOME_NAME = "首页";
	public static String LOCAL_COLUMN_MEDIA_NAME = "靖江号";
	public static String LOCAL_COLUMN_MEDIA_ATTENTION_NAME = "关注";

	private int columnType;
	private int columnId;
	private String columnName;
	private boolean existSubcolumn;
	private int subscribed;
	private String rpKey;
	private boolean isBStand;// 是否栏目被包含(用于适配接口储存)
	private String rpListKey;
	private TemplateStyleBean templateStyle;
	//本地自己
	private boolean localIsSubscribed;

	private int pId;
	/**
	 * 其他栏目类型的数据接口赋值下。子栏目与rpKey一致 央媒推荐(靖江号用) 外链值 1
	 */
	private int otherChannelType;

	public int getOtherChannelType() {
		return otherChannelType;
	}

	public void setOtherChannelType(int otherChannelType) {
		this.otherChannelType = otherChannelType;
	}

	public boolean isLocalIsSubscribed() {
		return localIsSubscribed;
	}

	public void setLocalIsSubscribed(boolean localIsSubscribed) {
		this.localIsSubscribed = localIsSubscribed;
	}

	public int getpId() {
		return pId;
	}

	public void setpId(int pId) {
		this.pId = pId;
	}

	/**
	 * True when columnId equals pId; if neither has been set, both are 0 and this returns true.
	 */
	public boolean isPartyPlus() {
		return this.columnId == this.pId;
	}

	public int getColumnId() {
		return columnId;
	}

	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * True only when subscribed is exactly 1, or for the local attention column; a subscribed
	 * value of 2 counts as subscribed but not as recommended.
	 */
	public boolean isRecommend() {
		return subscribed == 1 || getColumnId() == ColumnBean.LOCAL_COLUMN_MEDIA_ATTENTION_ID;
	}

	/**
	 * Any value of 1 or more counts, so 1 and 2 are subscribed while 0 and negative values are
	 * not.
	 */
	public boolean isSubscribed() {
		return subscribed >= 1 ;
	}

	public boolean isExistSubcolumn() {
		return existSubcolumn;
	}

	public void setExistSubcolumn(boolean existSubcolumn) {
		this.existSubcolumn = existSubcolumn;
	}

	public int getSubscribed() {
		return subscribed;
	}

	public void setSubscribed(int subscribed) {
		this.subscribed = subscribed;
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if(obj == null) return false;
		if (obj instanceof ColumnBean) {
			ColumnBean bean = (ColumnBean) obj;
			// Equal only with the same columnId, columnName and subscribed. A null columnName
			// equals only another null columnName.
			if (bean.getColumnId() == getColumnId()
					&& (bean.getColumnName() == null ? getColumnName() == null
							: bean.getColumnName().equals(getColumnName()))
					&& bean.getSubscribed() == getSubscribed()) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal beans share a hash. Example: columnId 5,
		// a null name and subscribed 1 give 31*5 + 0 = 155, then 31*155 + 1 = 4806.
		int result = columnId;
		result = 31 * result + (columnName == null ? 0 : columnName.hashCode());
		result = 31 * result + subscribed;
		return result;
	}

	public int getColumnType() {
		return columnType;
	}

	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}

	public String getRpKey() {
		return rpKey;
	}

	public void setRpKey(String rpKey) {
		this.rpKey = rpKey;
	}

	public boolean isBStand() {
		return isBStand;
	}

	public void setBStand(boolean bStand) {
		isBStand = bStand;
	}

	public String getRpListKey() {
		return rpListKey;
	}

	public void setRpListKey(String rpListKey) {
		this.rpListKey = rpListKey;
	}

	public TemplateStyleBean getTemplateStyle() {
		return templateStyle;
	}

	public void setTemplateStyle(TemplateStyleBean templateStyle) {
		this.templateStyle = templateStyle;
	}
}
