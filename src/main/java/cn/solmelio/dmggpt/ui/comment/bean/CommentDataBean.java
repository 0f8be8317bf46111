package cn.solmelio.dmggpt.ui.comment.bean;

import java.util.List;

/**
 * The "data" object of a comment list response, read with Gson.
 */
public class CommentDataBean {
    private List<CommentListBean> list;

    public List<CommentListBean> getList() {
        return list;
    }
}
