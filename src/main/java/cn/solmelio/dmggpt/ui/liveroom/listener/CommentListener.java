/*
 * Callback interface with one method that receives an int position.
 */
package cn.solmelio.dmggpt.ui.liveroom.listener;

public interface CommentListener {

    void commentListener(int position);
}
