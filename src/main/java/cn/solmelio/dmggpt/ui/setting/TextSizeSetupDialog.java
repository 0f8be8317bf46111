/*
 * Dialog that inflates its layout in the constructor. In onCreate it marks the saved zoom and
 * wires one button per size to choose. choose saves the zoom, moves the mark, dismisses the dialog
 * and finally notifies the listener with the zoom value.
 */
package cn.solmelio.dmggpt.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.solmelio.dmggpt.R;

import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;

/**
 * The text size picker (small, middle, large) of the detail pages: the choice is kept as the web
 * text zoom (ConfigKeep) and reported to the listener; close leaves it as it was.
 */
public class TextSizeSetupDialog extends Dialog {

    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int textSizeUnit);
    }

    private onTextSizeSetupChangeListener onTextSizeSetupChangeListener;
    private View checkedSmall;
    private View checkedMiddle;
    private View checkedLarge;

    public TextSizeSetupDialog(Context context) {
        super(context);
        // This must come before setContentView, because the platform throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tjbase_dialog_text_size_setup);
    }

    public void setOnTextSizeSetupChangeListener(onTextSizeSetupChangeListener listener) {
        this.onTextSizeSetupChangeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkedSmall = findViewById(R.id.checked_small);
        checkedMiddle = findViewById(R.id.checked_middle);
        checkedLarge = findViewById(R.id.checked_large);
        // Reads the saved zoom, falling back to TEXT_ZOOM_DEFAULT. If that value equals none of
        // the three sizes, no mark is shown.
        showChecked(ConfigKeep.getTextZoom(TextSizeSetupHandler.TEXT_ZOOM_DEFAULT));
        findViewById(R.id.btn_small_text).setOnClickListener(v -> choose(TextSizeSetupHandler.TEXT_ZOOM_SMALL));
        findViewById(R.id.btn_middle_text).setOnClickListener(v -> choose(TextSizeSetupHandler.TEXT_ZOOM_MIDDLE));
        findViewById(R.id.btn_large_text).setOnClickListener(v -> choose(TextSizeSetupHandler.TEXT_ZOOM_LARGE));
        findViewById(R.id.btn_close_dialog).setOnClickListener(v -> dismiss());
    }

    /**
     * The zoom is saved first, so the listener can read it back from ConfigKeep. The listener runs
     * after dismiss, so the dialog is already closing when it reacts. Choosing the current size
     * again still saves and notifies.
     */
    private void choose(int textZoom) {
        ConfigKeep.setTextZoom(textZoom);
        showChecked(textZoom);
        dismiss();
        if (onTextSizeSetupChangeListener != null) {
            onTextSizeSetupChangeListener.onTextSizeSetupChange(textZoom);
        }
    }

    /**
     * Each mark shows only when the zoom equals its own size constant. Any other value hides all
     * three marks.
     */
    private void showChecked(int textZoom) {
        checkedSmall.setVisibility(textZoom == TextSizeSetupHandler.TEXT_ZOOM_SMALL ? View.VISIBLE : View.GONE);
        checkedMiddle.setVisibility(textZoom == TextSizeSetupHandler.TEXT_ZOOM_MIDDLE ? View.VISIBLE : View.GONE);
        checkedLarge.setVisibility(textZoom == TextSizeSetupHandler.TEXT_ZOOM_LARGE ? View.VISIBLE : View.GONE);
    }
}
