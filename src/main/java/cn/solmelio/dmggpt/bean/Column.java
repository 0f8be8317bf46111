/*
 * Models a content column that xUtils persists in the Column table, and that also carries
 * in-memory data: child columns, content lists, a style code and a template style. Only fields
 * with the xUtils Column annotation are mapped; the image, lists, total, style and template style
 * are not stored in the table. Columns sort by their sort field, and syncData copies subscription
 * state and sort position from another instance onto this one. Each isXxxType check compares the
 * TypeColumn field against one enum constant.
 */
package cn.solmelio.dmggpt.bean;

import cn.solmelio.dmggpt.styletype.TemplateStyle;

import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Table;

/**
 * The table name matches the class name; fields use the fully qualified xUtils annotation because
 * this class is also named Column.
 */
@Table(name = "Column")
public class Column implements Comparable<Column>, Serializable {

	/**
	 * style_code_1：头部大图+列表,style_code_2：选项卡+子栏目依次下面是一个父子结构(包括选项卡下有卡片列表和无卡片列表).老版
	 * style_code_9：选项卡+子栏目依次下面是一个父子结构(包括选项卡下有卡片列表和无卡片列表).新版客户端渲染
	 * style_code_3：六宫格,区别最大一个格头部是一个综合的,style_code_4：
	 * 三宫格,style_code_5：网格+列表(也就是第一格如果图文,下面列表就是少一个第一格对应的内容.),
	 * style_code_6：广播样式,style_code_7.三宫格,居中节目单，背景是一个黑色透明,应用于房联栏目 style_code_8,表格样式
	 */
	public static final int style_code_1 = 1, style_code_2 = 2,
			style_code_3 = 3, style_code_4 = 4, style_code_5 = 5,
			style_code_6 = 6, style_code_7 = 7, style_code_8 = 8,
			style_code_9 = 9;

	/**
	 * 栏目id
	 */
	@org.xutils.db.annotation.Column(name = "id")
	private int id;

	/** 栏目名 */
	@org.xutils.db.annotation.Column(name = "name")
	private String name;

	/**
	 * 栏目类型
	 */
	@org.xutils.db.annotation.Column(name = "type")
	private TypeColumn type;

	/** 栏目默认订阅 */
	@org.xutils.db.annotation.Column(name = "isDefaultSubscribe")
	private boolean isDefaultSubscribe;

	/**
	 * 栏目图标地址
	 */
	private String column_img;

	/** 栏目是否存在子栏目 */
	private boolean existSubcolumn;

	/** 子栏目列表 */
	private List<Column> childColumns;

	/**
	 * 栏目类型对应的数据 1.暂时支持新闻类型
	 */
	private List<RainbowBean> newsContents;

	private int total;

	/** 栏目类型对应的数据 */
	private List<Content> contents;

	/**
	 * 栏目样式
	 */
	private int style;

	/**
	 * 栏目模板样式
	 */
	private TemplateStyle templateStyle;

	/**
	 * User subscription, node code and sort are stored in the table, and syncData copies the
	 * subscription flags and sort between instances.
	 */
	@org.xutils.db.annotation.Column(name = "isUserSubscribe")
	private boolean isUserSubscribe;

	@org.xutils.db.annotation.Column(name = "nodeCode")
	private String nodeCode;

	@org.xutils.db.annotation.Column(name = "sort")
	private int sort;

	/**
	 * _id is the table's primary key and is separate from id, the column's own identifier, so
	 * queries must use the right one.
	 */
	@org.xutils.db.annotation.Column(name = "_id", isId = true)
	private int _id;

	/**
	 * Ascending by sort through subtraction: sort 2 against 5 yields -3, so the column with sort 2
	 * comes first, and equal sorts yield 0.
	 */
	@Override
	public int compareTo(Column another) {
		return getSort() - another.getSort();
	}

	public String getColumn_img() {
		return column_img;
	}

	public void setColumn_img(String column_img) {
		this.column_img = column_img;
	}

	public boolean isExistSubcolumn() {
		return existSubcolumn;
	}

	public void setExistSubcolumn(boolean existSubcolumn) {
		this.existSubcolumn = existSubcolumn;
	}

	public List<Column> getChildColumns() {
		return childColumns;
	}

	public void setChildColumns(List<Column> childColumns) {
		this.childColumns = childColumns;
	}

	public List<RainbowBean> getNewsContents() {
		return newsContents;
	}

	public void setNewsContents(List<RainbowBean> newsContents) {
		this.newsContents = newsContents;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TypeColumn getType() {
		return type;
	}

	public void setType(TypeColumn type) {
		this.type = type;
	}

	public boolean isDefaultSubscribe() {
		return isDefaultSubscribe;
	}

	public void setIsDefaultSubscribe(boolean isDefaultSubscribe) {
		this.isDefaultSubscribe = isDefaultSubscribe;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public List<Content> getContents() {
		return contents;
	}

	public void setContents(List<Content> contents) {
		this.contents = contents;
	}

	/** 是否图文列表形式 */
	public boolean isNewsType() {
		// Enum identity comparison; a null type makes this check and every other type check return
		// false.
		return type == TypeColumn.NEWS;
	}

	/** 是否直播列表形式 */
	public boolean isLiveType() {
		return type == TypeColumn.LIVE;
	}

	/** 是否音频播放列表形式 */
	public boolean isAudioType() {
		return type == TypeColumn.AUDIO;
	}

	/** 是否广播播放列表形式 */
	public boolean isRadioType() {
		return type == TypeColumn.RADIO;
	}

	/** 是否直播房间播放列表形式 */
	public boolean isLiveRoomType() {
		return type == TypeColumn.LIVEROOM;
	}

	/** 是否主持人栏目列表形式 */
	public boolean isShowHost() {
		return type == TypeColumn.SHOW_HOST;
	}

	/** 是否视频列表形式 */
	public boolean isVideoType() {
		return type == TypeColumn.VIDEO;
	}

	public boolean isGalleryType() {
		return type == TypeColumn.GALLERY;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int id) {
		this._id = id;
	}

	public boolean isUserSubscribe() {
		return isUserSubscribe;
	}

	public void setIsUserSubscribe(boolean isUserSubscribe) {
		this.isUserSubscribe = isUserSubscribe;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * Copies only isUserSubscribe, isDefaultSubscribe and sort, leaving id, name, type, contents
	 * and children as they are. A null argument leaves this column unchanged.
	 */
	public void syncData(Column anotherColumn) {
		if (anotherColumn != null) {
			this.setIsUserSubscribe(anotherColumn.isUserSubscribe());
			this.setIsDefaultSubscribe(anotherColumn.isDefaultSubscribe());
			this.setSort(anotherColumn.getSort());
		}
	}

	public TemplateStyle getTemplateStyle() {
		return templateStyle;
	}

	public void setTemplateStyle(TemplateStyle templateStyle) {
		this.templateStyle = templateStyle;
	}
}
