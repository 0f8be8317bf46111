package cn.solmelio.dmggpt.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A comment this device has liked (topped), kept so the comment lists show it as liked.
 */
@Table(name = "top_comment")
public class TopComment {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "commentId")
    private String commentId;

    public TopComment() {
    }

    public TopComment(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }
}
