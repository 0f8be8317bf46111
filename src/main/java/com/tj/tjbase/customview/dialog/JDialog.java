package com.tj.tjbase.customview.dialog;

import androidx.fragment.app.FragmentManager;

/**
 * The app's general dialog: JDialog.Companion.init(fragmentManager), the BaseDialog setters,
 * setViewHandlerListener_2 to bind the views, then show().
 */
public class JDialog extends BaseDialog<JDialog> {

    public static final Companion Companion = new Companion();

    private ViewHandlerListener viewHandlerListener;

    public JDialog setViewHandlerListener_2(ViewHandlerListener viewHandlerListener) {
        this.viewHandlerListener = viewHandlerListener;
        return this;
    }

    /**
     * The EditText with this id gets the focus and the keyboard when the dialog opens.
     */
    public JDialog setNeedKeyboardEditTextId(int needKeyboardEditTextId) {
        this.needKeyboardEditTextId = needKeyboardEditTextId;
        return this;
    }

    @Override
    protected void convertView(ViewHolder holder) {
        if (viewHandlerListener != null) {
            viewHandlerListener.convertView(holder, this);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public JDialog init(FragmentManager fragmentManager) {
            JDialog dialog = new JDialog();
            dialog.fragmentManager = fragmentManager;
            return dialog;
        }
    }
}
