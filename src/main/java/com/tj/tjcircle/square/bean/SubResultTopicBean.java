package com.tj.tjcircle.square.bean;

import java.util.List;

/**
 * Answer of subscribeTopic / listSubscribeTopicLog read by Gson: suc, and the followed topics'
 * ids under data.list.
 */
public class SubResultTopicBean {

    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SubTopicBean> list;

        public List<SubTopicBean> getList() {
            return list;
        }
    }

    public static class SubTopicBean {
        private String topicId;

        public String getTopicId() {
            return topicId;
        }
    }
}
