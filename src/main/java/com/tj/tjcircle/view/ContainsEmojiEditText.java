package com.tj.tjcircle.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tj.tjbase.utils.ToastUtils;

/**
 * Edit text that takes no emoji: typed or pasted emoji are taken out again with a hint, and
 * OnEditTextChangedListener hears of every change of the text.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    private OnEditTextChangedListener mOnEditTextChanged;

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public interface OnEditTextChangedListener {
        void onTextChanged();
    }

    public void setOnEditTextChanged(OnEditTextChangedListener listener) {
        this.mOnEditTextChanged = listener;
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (isEmoji(s.charAt(i))) {
                        s.delete(i, i + 1);
                        ToastUtils.showToast("不支持输入表情");
                        return;// the delete calls afterTextChanged again
                    }
                }
                if (mOnEditTextChanged != null) {
                    mOnEditTextChanged.onTextChanged();
                }
            }
        });
    }

    /**
     * Surrogate halves (emoji beyond the basic plane) and the symbol blocks of emoji.
     */
    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF);
    }
}
