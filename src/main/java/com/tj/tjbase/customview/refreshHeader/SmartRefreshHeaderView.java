/*
 * Supplies the pull-down header for a SmartRefreshLayout: it inflates a layout holding a progress
 * image and a status label, and keeps the image's AnimationDrawable in a field. The refresh layout
 * drives it through callbacks. onMoving and onStateChanged start the animation and set the label
 * for pulling, release and refreshing. RefreshFinish and onFinish stop it. Two static fields set
 * the drawable and tint for every header built after they change, and setStyle swaps the drawable
 * afterwards.
 */
package com.tj.tjbase.customview.refreshHeader;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.tj.tjbase.R;

/**
 * SmartRefresh刷新控件的自定义Header
 */
public class SmartRefreshHeaderView extends LinearLayout implements RefreshHeader {

	/**
	 * Read only in the constructor; 0 keeps the drawable from the inflated layout. Being static,
	 * it is shared by all instances.
	 */
	public static int progressDrawable = 0;
	
	/**
	 * Applied in the constructor and in setStyle; 0 means no tint, so a color whose int value is 0
	 * can never be chosen.
	 */
	public static int progressColor = 0;

	private ImageView mImage;
	private TextView mStatusTextView;

	private AnimationDrawable animProgress;
	/**
	 * True once the pull has reached full header height in the current drag, so onMoving starts
	 * the animation only on that crossing.
	 */
	private boolean hasSetPullDownAnim = false;

	public SmartRefreshHeaderView(Context context) {
		super(context,null,0);
		View.inflate(context, R.layout.layout_custom_refresh_header,this);
		mImage = (ImageView) findViewById(R.id.iv_progress);
		mStatusTextView = (TextView) findViewById(R.id.refresh_status_textview);

		if( progressDrawable != 0 ) {
			mImage.setImageResource(progressDrawable);
		}
		// The drawable is captured here and again in setStyle, and must be an AnimationDrawable,
		// or this cast throws.
		animProgress = (AnimationDrawable) mImage.getDrawable();

		if( progressColor != 0 ){
			DrawableCompat.setTint(mImage.getDrawable(),progressColor);
		}
	}

	/**
	 * Index 0 gives the white drawable and white text; any other value gives the red drawable and
	 * grey text. The new drawable replaces the cached one, so the reference and tint are refreshed
	 * below, and progressDrawable is ignored here.
	 */
	public void setStyle(int index) {
		if (index == 0) {
			mImage.setImageResource(R.drawable.progress_white);
			mStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		} else {
			mImage.setImageResource(R.drawable.progress_red);
			mStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
		}
		animProgress = (AnimationDrawable) mImage.getDrawable();
		if( progressColor != 0 ){
			DrawableCompat.setTint(mImage.getDrawable(),progressColor);
		}
	}

	@Override
	@NonNull
	public View getView() {
		return this;
	}

	@Override
	@NonNull
	public SpinnerStyle getSpinnerStyle() {
		return SpinnerStyle.Translate;//指定为平移，不能null
	}

	@Override
	public void setPrimaryColors(int... colors) {

	}

	@Override
	public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

	}

	@Override
	public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
		// Skipping start while running leaves an animation already started by onMoving or
		// onStateChanged untouched.
		if( !animProgress.isRunning() ) {
			animProgress.start();
		}
	}

	@Override
	public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

	}

	@Override
	public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
		// Only the pull, release, refreshing and finish states change the label or animation;
		// every other state, including the two-level ones, leaves the header as is.
		switch (newState) {
			case None:
				break;
			case PullDownToRefresh:
				if( !animProgress.isRunning() ) {
					animProgress.start();
				}
				mStatusTextView.setText(R.string.listview_header_hint_normal);
				break;
			case PullDownCanceled:
				break;
			case ReleaseToRefresh:
				if( !animProgress.isRunning() ) {
					animProgress.start();
				}
				mStatusTextView.setText(R.string.listview_header_hint_release);
				break;
			case Refreshing:
				if( !animProgress.isRunning() ) {
					animProgress.start();
				}
				mStatusTextView.setText(R.string.refreshing);
				break;
			case RefreshFinish:
				if( animProgress.isRunning() )
					animProgress.stop();
				mStatusTextView.setText(R.string.refresh_done);
				break;
			case ReleaseToTwoLevel:
				break;
			case TwoLevelReleased:
				break;
			case TwoLevelFinish:
				break;
			case TwoLevel:
				break;
			default:
				break;
		}
	}

	/**
	 * 拉动过程中的回调
	 */
	@Override
	public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
		// percent is pull distance over header height. Example: dragging 0.6 to 1.1 starts the
		// animation and sets the flag, dropping to 0.8 clears it, and reaching 1.0 again triggers
		// once more.
		if( percent < 1 && hasSetPullDownAnim ) {
			hasSetPullDownAnim = false;
		}

		if( percent >= 1 && !hasSetPullDownAnim ) {
			if( !animProgress.isRunning() ) {
				animProgress.start();
			}
			hasSetPullDownAnim = true;
		}
	}

	/**
	 * 刷新结束时的回调，停止进度动画
	 */
	@Override
	public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
		if(null!=animProgress) {
			if(animProgress.isRunning()){
				animProgress.stop();
			}
		}
		// Reset so the next drag starts the animation again at full pull.
		hasSetPullDownAnim = false;
		// The layout waits this many milliseconds before collapsing the header; 0 asks for no
		// wait.
		return 0;
	}

	@Override
	public boolean isSupportHorizontalDrag() {
		return false;
	}

	@Override
	public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

	}
}
