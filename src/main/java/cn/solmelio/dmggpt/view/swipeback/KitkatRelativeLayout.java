/*
 * A RelativeLayout that, on KitKat and later, adds the status bar height to the top padding it
 * already has, so its children are laid out below the status bar. Each constructor applies this
 * once, after the superclass has read any XML padding.
 */
package cn.solmelio.dmggpt.view.swipeback;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.solmelio.dmggpt.utils.SystemBarUtils;

public class KitkatRelativeLayout extends RelativeLayout {

    public KitkatRelativeLayout(Context context) {
        super(context);
        setInit();
    }

    public KitkatRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInit();
    }

    public KitkatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInit();
    }



    /**
     * 顶部内边距加上状态栏高度
     */
    private void setInit(){
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            // For example, 8px of XML top padding with a 24px status bar gives 32px.
            setPadding(getPaddingLeft(), getPaddingTop()+ SystemBarUtils.getStatusBarHeight(getContext()), getPaddingRight(), getPaddingBottom());
        }
    }

}
