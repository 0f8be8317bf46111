package cn.solmelio.dmggpt.ui.comment;

import cn.solmelio.dmggpt.bean.Channel;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;

/**
 * Comment list shown under the TV player, for one channel: the party comment list keyed by the
 * channel id, as video or audio by the channel's kind.
 */
public class CommentFragment extends PartyCommentFirstFragment {

    public static CommentFragment newTVInstance(Channel channel) {
        CommentFragment fragment = new CommentFragment();
        TypeContent type = channel.isAudio() ? TypeContent.AUDIO : TypeContent.VIDEO;
        fragment.setCommentBean(new CommentBean(channel.getChannel_id(), channel.getChannel_id(), type.value()));
        return fragment;
    }
}
