package com.tj.tjsurvey.bean;

/**
 * 配置了题目的机构（getMainbodyList 的一项，Gson 读取）
 */
public class SurveyMainbody {
}
