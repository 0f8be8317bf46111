/*
 * Callback for a click on a list item, given its view and position.
 */
package cn.solmelio.dmggpt.ui.user.listeners;

import android.view.View;

public interface MyOnItemClickListener {
	void onItemClick(View v, int position);
}
