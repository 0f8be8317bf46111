package cn.solmelio.dmggpt.ui.liveroom;

import androidx.fragment.app.Fragment;

/**
 * The comment tab of a live room, under which the room shows its comment bar. The rooms build
 * their comment tab from PartyCommentFirstFragment, so this type only marks the tab.
 */
public class LiveRoomCommentFragment extends Fragment {
}
