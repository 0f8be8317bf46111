/*
 * Opens a video column screen. The column name, id and subcolumn flag come from the launch intent,
 * and the name becomes the title. One fragment fills the container: a tab fragment when the column
 * has subcolumns, or a plain video list otherwise.
 */
package cn.solmelio.dmggpt.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.video.fragment.ChildTabFragment;
import cn.solmelio.dmggpt.ui.video.fragment.VideoListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_child_list)
public class VideoChildListActivity extends BaseActivity {

	Intent intent;

	@ViewInject(R.id.title)
	private TextView titleView;
	private int columnId;
	private boolean existSubcolumn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		intent = getIntent();
		titleView.setText(intent.getStringExtra("columnName"));
		// Missing extras default to id 0 and no subcolumns, which gives a list fragment for column
		// 0.
		columnId = intent.getIntExtra("columnId", 0);
		existSubcolumn = intent.getBooleanExtra("existSubcolumn",false);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment fragment = existSubcolumn?ChildTabFragment.newInstance(columnId):VideoListFragment.newInstance(columnId);//如果是有子栏目的，则使用分类适配器
		// Adds only into an empty container, so a recreated activity whose fragment was restored
		// does not get a second one stacked on it; in that case the fragment built above is simply
		// dropped.
		if (manager.findFragmentById(R.id.video_fragment_container) == null) {
			transaction.add(R.id.video_fragment_container, fragment);
			transaction.commitAllowingStateLoss();
		}
	}

	@Event(R.id.back)
	private void onClickBack(View view) {
		finish();
	}

}
