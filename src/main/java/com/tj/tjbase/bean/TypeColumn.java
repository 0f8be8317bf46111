package com.tj.tjbase.bean;

public enum TypeColumn {
	NEWS, //新闻
	VIDEO, //视频
	LIVE, //直播
	RADIO, //电台
	LIVEROOM, //直播间
	GALLERY, //图集
	GROUPBUY, //团购
	SELLER, //卖场
	SURVEY, //问卷
	AUDIO, //音频
	SHOW_HOST, //秀主播
	SHORT_VIDEO, //短视频
	HTML5 //H5
}
