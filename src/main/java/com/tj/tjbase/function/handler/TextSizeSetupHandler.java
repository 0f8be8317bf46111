/*
 * Shows a bottom dialog for picking a small, middle or large text zoom of 90, 100 or 110 and saves
 * the choice in ConfigKeep. When the dialog view is bound, the saved zoom is read, stored again
 * and shown as a checkmark. Each size button sets the zoom, saves it, dismisses the dialog, and
 * then notifies the optional listener. initTextSizeText turns the saved zoom into a one-character
 * label, so it always shows the last choice.
 */
package com.tj.tjbase.function.handler;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;

import org.jetbrains.annotations.NotNull;

public class TextSizeSetupHandler {

    /**
     * Checkmarks for the three sizes, assigned when the dialog view is bound and null before that.
     */
    ImageView checkedSmall;
    ImageView checkedMiddle;
    ImageView checkedLarge;

    // 字号缩放系数
    public static final int TEXT_ZOOM_SMALL = 90;     // 小字
    public static final int TEXT_ZOOM_MIDDLE = 100;   // 中字
    public static final int TEXT_ZOOM_LARGE = 110;    // 大字
    public static final int TEXT_ZOOM_DEFAULT = TEXT_ZOOM_MIDDLE; //默认
    /**
     * Selection inside the dialog, reloaded from ConfigKeep each time the dialog view is bound.
     */
    private int textZoom;

    private Context context;
    private FragmentManager fragmentManager;
    private onTextSizeSetupChangeListener onTextSizeSetupChangeListener;

    /**
     * The listener may be null, and it can be set later.
     */
    public TextSizeSetupHandler(Context context, FragmentManager fragmentManager, TextSizeSetupHandler.onTextSizeSetupChangeListener onTextSizeSetupChangeListener) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.onTextSizeSetupChangeListener = onTextSizeSetupChangeListener;
    }

    public void setOnTextSizeSetupChangeListener(TextSizeSetupHandler.onTextSizeSetupChangeListener onTextSizeSetupChangeListener) {
        this.onTextSizeSetupChangeListener = onTextSizeSetupChangeListener;
    }

    /**
     * 字号调整 dialog
     */
    public void openTextSizeSetupDialog() {
        // Without a FragmentManager no dialog is shown.
        if (fragmentManager == null) {
            return;
        }
        JDialog.Companion.init(fragmentManager)
                .setLayoutRes(R.layout.tjbase_dialog_text_size_setup)
                .setGravity(Gravity.BOTTOM)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NotNull ViewHolder viewHolder, @NotNull BaseDialog<?> dialog) {
                        checkedSmall = (ImageView) viewHolder.getView(R.id.checked_small);
                        checkedMiddle = (ImageView) viewHolder.getView(R.id.checked_middle);
                        checkedLarge = (ImageView) viewHolder.getView(R.id.checked_large);
                        // 动态获取配置字体大小，默认是中字
                        textZoom = ConfigKeep.getTextZoom(TextSizeSetupHandler.TEXT_ZOOM_DEFAULT);

                        // Also writes the value just read back to ConfigKeep, so opening the
                        // dialog stores the default when nothing was saved.
                        initCheckedState();

                        viewHolder.getView(R.id.btn_small_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The zoom is saved and the marks updated before dismissing, so
                                // the listener sees a value that is already stored.
                                textZoom = TEXT_ZOOM_SMALL;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_SMALL);
                                }
                            }
                        });

                        viewHolder.getView(R.id.btn_middle_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                textZoom = TEXT_ZOOM_MIDDLE;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_MIDDLE);
                                }
                            }
                        });

                        viewHolder.getView(R.id.btn_large_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                textZoom = TEXT_ZOOM_LARGE;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_LARGE);
                                }
                            }
                        });

                        viewHolder.getView(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing only dismisses; the zoom saved on open stays, and the
                                // listener is not called.
                                dialog.dismiss();
                            }
                        });
                    }

                    // Saves textZoom, then shows the checkmark for that size and hides the other
                    // two. A value other than the three sizes hides all three.
                    public void initCheckedState() {
                        ConfigKeep.setTextZoom(textZoom);
                        if (checkedSmall != null) {
                            checkedSmall.setVisibility(textZoom == TEXT_ZOOM_SMALL ? View.VISIBLE : View.GONE);
                        }

                        if (checkedMiddle != null) {
                            checkedMiddle.setVisibility(textZoom == TEXT_ZOOM_MIDDLE ? View.VISIBLE : View.GONE);
                        }

                        if (checkedLarge != null) {
                            checkedLarge.setVisibility(textZoom == TEXT_ZOOM_LARGE ? View.VISIBLE : View.GONE);
                        }
                    }

                })
                .show();
    }

    /**
     * 初始化字体大小文本状态展示
     */
    public static String initTextSizeText() {
        int zoom = ConfigKeep.getTextZoom(TextSizeSetupHandler.TEXT_ZOOM_DEFAULT);
        // default sits next to the middle case, so any unknown zoom such as 120 gives "中".
        switch (zoom) {
            case TEXT_ZOOM_SMALL:
                return "小";
            default:
            case TEXT_ZOOM_MIDDLE:
                return "中";
            case TEXT_ZOOM_LARGE:
                return "大";
        }
    }

    /**
     * 字号调整回调
     */
    public interface onTextSizeSetupChangeListener {
        /**
         * Receives TEXT_ZOOM_SMALL, TEXT_ZOOM_MIDDLE or TEXT_ZOOM_LARGE after the value has been
         * saved and the dialog dismissed.
         */
        void onTextSizeSetupChange(int zoom);
    }

}
