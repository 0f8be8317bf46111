/*
 * Hosts the comment list for one baoliao. It reads the "baoliao_id" extra, builds a CommentBean of
 * baoliao type from it, and places PartyCommentFirstFragment in the container. The toolbar's back
 * image closes the screen.
 */
package cn.solmelio.dmggpt.ui.comment;

import cn.solmelio.dmggpt.R;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;

/**
 * Comment list of one baoliao (tip-off), opened with the extras "isBaoliao" and "baoliao_id". The
 * list is PartyCommentFirstFragment for the baoliao's id.
 */
public class CommentActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_web;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // A missing extra gives 0. The same id fills both id arguments of the CommentBean.
        int id = getIntent().getIntExtra("baoliao_id", 0);
        CommentBean bean = new CommentBean(id, id, TypeContent.BAOLIAO.value());
        // replace puts exactly one list fragment in the container each time this runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                PartyCommentFirstFragment.newInstance(bean)).commit();
    }
}
