package com.tj.tjbase.function.comment;

/**
 * Tap on the comment-count badge of CommentNumLayout.
 */
public interface CommentNumListener {
    void onClickCommentNumListener();
}
