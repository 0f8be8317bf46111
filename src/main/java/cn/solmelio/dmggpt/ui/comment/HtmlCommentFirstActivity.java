/*
 * Hosts the first-level comment screen. It reads the CommentBean passed under EXTRA_COMMENT in the
 * launching intent, makes the toolbar's left image close the screen, and puts a
 * HtmlCommentFirstFragment built from that bean into fragment_container.
 */
package cn.solmelio.dmggpt.ui.comment;

import cn.solmelio.dmggpt.R;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;

public class HtmlCommentFirstActivity extends JBaseActivity {

    /**
     * Callers must store a Serializable CommentBean under this key. A missing extra leaves
     * commentBean null, and the fragment receives it as null.
     */
    public static final String EXTRA_COMMENT="commentBean";
    private CommentBean commentBean;
    private WrapToolbar toolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_web;
    }

    @Override
    protected void initEventAndData() {
        toolbar = findViewById(R.id.toolbar);
        commentBean = (CommentBean) getIntent().getSerializableExtra(EXTRA_COMMENT);
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        HtmlCommentFirstFragment commentFragment = HtmlCommentFirstFragment.newInstance(commentBean);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,commentFragment).commit();
    }



}
