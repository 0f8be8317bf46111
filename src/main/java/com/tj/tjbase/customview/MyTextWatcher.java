/*
 * Caps an EditText's length at limit and reports lengths within the cap to an optional callback.
 * The before and on callbacks save the old length and the edit start; afterTextChanged uses them
 * to cut the excess from the end of the inserted text.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

public class MyTextWatcher implements TextWatcher {
    private EditText text;
    private int limit;//限制的位数
    private Context context;
    private GetNumEditext getNumEditext;

    public MyTextWatcher(EditText text, int limit, Context context) {
        this.limit = limit;
        this.text = text;
        this.context = context;
    }

    public MyTextWatcher(EditText text, int limit, Context context, GetNumEditext getNumEditext) {
        this.limit = limit;
        this.text = text;
        this.context = context;
        this.getNumEditext = getNumEditext;
    }

    /**
     * Set by the first two callbacks and read in afterTextChanged, tying the three calls for one
     * edit together.
     */
    int before_length;
    int cursor = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        before_length = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        cursor = start;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        if (getNumEditext != null && length <= limit) {
            getNumEditext.getNumEditext(length);
        }
        if (length > limit) {
            // Worked case with limit 5: pasting "xyz" at the end of "abcd" gives length 7, before
            // 3, cut 2 and delId 5, so [5,7) is removed, leaving "abcdx".
            int before = length - before_length;
            int cut = length - limit;
            int delId = cursor + before - cut;
            Editable editable = s.delete(delId, cursor + before);
            // If this watcher is registered on the same EditText, setText re-enters it with the
            // capped length, which then reaches the callback.
            text.setText(editable.toString());
            text.setSelection(delId);
            Toast.makeText(context, "已超出最大字数限制", Toast.LENGTH_SHORT).show();
        }


    }

    public interface GetNumEditext {
        void getNumEditext(int inputLength);
    }

}
