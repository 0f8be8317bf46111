/*
 * Configures a DialogFragment through self-typed chained setters whose values are kept in fields,
 * then shows it with the protected fragmentManager. That manager must be set before show(). The
 * fields are written to and read back from the instance state. onCreateView inflates layoutRes,
 * and onViewCreated hands it to the subclass through a ViewHolder. onStart then applies gravity,
 * size, animation, the cancel rules and the keyboard mode to the window. A dialog recreated from
 * saved state is dismissed at once instead of being shown again.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment built from a layout resource with chained setters, then show(). The setters
 * return the concrete dialog type T. Width and height scales are fractions of the screen; 0 keeps
 * the layout's own size. With both keep flags set the window keeps its size when the keyboard
 * opens and moves up instead.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends DialogFragment {

    /**
     * This class never assigns it, so a subclass or its factory must set it before show(), as
     * JDialog.Companion.init does.
     */
    protected FragmentManager fragmentManager;
    /**
     * Inflated as is in onCreateView, so it must name a layout before the dialog is created.
     */
    private int layoutRes;
    private int gravity = Gravity.CENTER;
    /**
     * Fraction of the screen width in pixels; for example 0.8 on a 1080px screen gives 864px. Zero
     * or less means WRAP_CONTENT, and heightScale follows the same rule for height.
     */
    private float widthScale;
    private float heightScale;
    private boolean keepWidthScale;
    private boolean keepHeightScale;
    /**
     * Window animation style resource. 0 keeps the window's default animation.
     */
    private int animStyle;
    private boolean cancelableAll = true;
    /**
     * Id of a view in the layout that gets focus with the keyboard open; 0 means none. It is
     * protected so subclasses can set it.
     */
    protected int needKeyboardEditTextId;

    protected abstract void convertView(ViewHolder holder);

    @SuppressWarnings("unchecked")
    private T self() {
        // The unchecked cast holds as long as each subclass passes itself as T, as JDialog does
        // with BaseDialog<JDialog>.
        return (T) this;
    }

    public T setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return self();
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    public T setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return self();
    }

    public T setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        return self();
    }

    public T setKeepWidthScale(boolean keepWidthScale) {
        this.keepWidthScale = keepWidthScale;
        return self();
    }

    public T setKeepHeightScale(boolean keepHeightScale) {
        this.keepHeightScale = keepHeightScale;
        return self();
    }

    public T setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return self();
    }

    /**
     * false: neither back nor a touch outside closes the dialog.
     */
    public T setCancelableAll(boolean cancelableAll) {
        this.cancelableAll = cancelableAll;
        return self();
    }

    public void show() {
        // The tag is the runtime class's simple name, so two dialogs of the same class share a
        // tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState wrote. Each default is the current field value, so a
        // missing key leaves that field unchanged.
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt("base_dialog_layoutRes", layoutRes);
            gravity = savedInstanceState.getInt("base_dialog_gravity", gravity);
            widthScale = savedInstanceState.getFloat("base_dialog_widthScale", widthScale);
            heightScale = savedInstanceState.getFloat("base_dialog_heightScale", heightScale);
            keepWidthScale = savedInstanceState.getBoolean("base_dialog_keepWidthScale", keepWidthScale);
            keepHeightScale = savedInstanceState.getBoolean("base_dialog_keepHeightScale", keepHeightScale);
            animStyle = savedInstanceState.getInt("base_dialog_animStyle", animStyle);
            cancelableAll = savedInstanceState.getBoolean("base_dialog_cancelableAll", cancelableAll);
            needKeyboardEditTextId = savedInstanceState.getInt("base_dialog_needKeyboardEditTextId", needKeyboardEditTextId);
        }
        // STYLE_NO_TITLE removes the dialog's title area, and theme 0 keeps the default dialog
        // theme.
        setStyle(STYLE_NO_TITLE, 0);
        // This covers the back key. The touch-outside rule is applied in onStart, once the Dialog
        // object exists.
        setCancelable(cancelableAll);
        if (savedInstanceState != null) {
            // The listeners set by the chained calls cannot be restored: the restored dialog closes.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The keys must match the ones read in onCreate, or the restored values fall back to the
        // defaults.
        super.onSaveInstanceState(outState);
        outState.putInt("base_dialog_layoutRes", layoutRes);
        outState.putInt("base_dialog_gravity", gravity);
        outState.putFloat("base_dialog_widthScale", widthScale);
        outState.putFloat("base_dialog_heightScale", heightScale);
        outState.putBoolean("base_dialog_keepWidthScale", keepWidthScale);
        outState.putBoolean("base_dialog_keepHeightScale", keepHeightScale);
        outState.putInt("base_dialog_animStyle", animStyle);
        outState.putBoolean("base_dialog_cancelableAll", cancelableAll);
        outState.putInt("base_dialog_needKeyboardEditTextId", needKeyboardEditTextId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view into its
        // dialog itself.
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new ViewHolder is made for each created view, so cached lookups never outlive the
        // layout they came from.
        convertView(new ViewHolder(view));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // No window exists when showsDialog is off, as after a restore, so all window setup is
        // skipped.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(cancelableAll);
        Window window = dialog.getWindow();
        // The transparent window background lets the layout's own background and shape show
        // instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        // For example, 0.9 on a 1080px screen gives (int) 972.0 = 972. Any scale of 0 or less
        // wraps the content.
        lp.width = widthScale > 0 ? (int) (metrics.widthPixels * widthScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = heightScale > 0 ? (int) (metrics.heightPixels * heightScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        if (animStyle != 0) {
            lp.windowAnimations = animStyle;
        }
        window.setAttributes(lp);
        // PAN is used only when both keep flags are set, so the window keeps its size and shifts
        // above the keyboard. In every other case RESIZE shrinks the window to fit.
        int adjust = keepWidthScale && keepHeightScale ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        // The id is looked up in the inflated view. If it is 0 or not found, only the plain adjust
        // mode at the end is applied.
        if (needKeyboardEditTextId != 0 && getView() != null) {
            final View editText = getView().findViewById(needKeyboardEditTextId);
            if (editText != null) {
                // STATE_ALWAYS_VISIBLE asks for the keyboard to be shown when the window gets
                // focus.
                window.setSoftInputMode(adjust | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                editText.requestFocus();
                // Posted so showSoftInput runs on a later pass of the main loop, after the focus
                // request above.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
                // Returning keeps the final setSoftInputMode from replacing the mode that includes
                // the keyboard flag.
                return;
            }
        }
        window.setSoftInputMode(adjust);
    }
}
