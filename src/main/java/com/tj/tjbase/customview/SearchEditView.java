/*
 * Search box built from an inflated input field and a delete icon, forwarding events to a single
 * CallBackListenter. Hint, text color and initial text come from XML attributes. A text watcher
 * keeps the delete icon shown exactly while the field has text, and reports either the new text or
 * the clearing. The keyboard's search key reports the current text, and tapping the icon empties
 * the field and reports the clearing once. Each callback is skipped while no listener is set.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;

public class SearchEditView extends LinearLayout {
    private static final String TAG = "SearchEditView";
    private EditText input_search;
    private ImageView iv_del;
    private CallBackListenter mCallBackListenter;
    public SearchEditView(Context context) {
        this(context,null);
    }

    public SearchEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public SearchEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.tjcore_include_search_top, this);
        input_search = rootView.findViewById(R.id.input_search);
        iv_del = rootView.findViewById(R.id.iv_del);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchViewEditText);
        String hintText = typedArray.getString(R.styleable.SearchViewEditText_HintText);
        // The color is read as an integer; without the attribute it falls back to the library's
        // color_22 resource.
        int textColor = typedArray.getInteger(R.styleable.SearchViewEditText_TextColor,ContextCompat.getColor(context,R.color.color_22));
        String text = typedArray.getString(R.styleable.SearchViewEditText_Text);

        if(!TextUtils.isEmpty(hintText)){
            input_search.setHint(hintText);
        }
        setTextColor(textColor);
        // Runs before the watcher is attached, so XML text fires no callback, and the delete icon,
        // hidden below, stays hidden until the text next changes.
        setText(text);
        iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is detached while the field is cleared so the watcher's empty-text
                // branch does not call cleanAction; it is then restored, so cleanAction runs
                // exactly once.
                CallBackListenter listenter = mCallBackListenter;
                mCallBackListenter = null;
                input_search.setText(null);
                mCallBackListenter = listenter;
                if(mCallBackListenter!=null){
                    mCallBackListenter.cleanAction();
                }
            }
        });
        iv_del.setVisibility(GONE);
        input_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of new characters; the icon is hidden here for one or none,
                // but afterTextChanged shows it again whenever text remains. For example, typing
                // one letter hides then shows it, while clearing the field gives count 0 and
                // leaves it hidden.
                if(count>1){
                    iv_del.setVisibility(VISIBLE);
                }else{
                    iv_del.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString();
                if(TextUtils.isEmpty(searchText)){
                    if(mCallBackListenter!=null){
                        mCallBackListenter.cleanAction();
                    }
                }else{
                    iv_del.setVisibility(VISIBLE);
                    if(mCallBackListenter!=null){
                        mCallBackListenter.afterHasTextChanged(searchText);
                    }
                }
            }
        });
        input_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed even when the field is empty, but searchAction
                // receives only non-empty, untrimmed text.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    //软键盘搜索键
                    String searchText = input_search.getEditableText().toString();
                    if(!TextUtils.isEmpty(searchText)){
                        if(mCallBackListenter!=null){
                            mCallBackListenter.searchAction(searchText);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        typedArray.recycle();
    }

    public String getText() {
        // Trimmed, unlike the text passed to the callbacks.
        return input_search.getText().toString().trim();
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }


    public void setCallBackListenter(CallBackListenter callBackListenter) {
        mCallBackListenter = callBackListenter;
    }

    public void setTextColor(int color) {
        input_search.setTextColor(color);
        invalidate();
    }

    public void setText(String text) {
        // Null or empty text is ignored, so this method cannot clear the field.
        if(!TextUtils.isEmpty(text)){
            input_search.setText(text);
        }
    }

    /**
     * A no-argument overload separate from View.setFocusable(boolean): it makes the input
     * focusable, including in touch mode, and requests focus for it.
     */
    public void setFocusable() {
        if (input_search != null){
            input_search.setFocusable(true);
            input_search.setFocusableInTouchMode(true);
            input_search.requestFocus();
        }

    }

    /**
     * Receives search, changed-text and cleared events; the view holds one listener at a time,
     * replaced by setCallBackListenter.
     */
    public interface CallBackListenter{
        void searchAction(String text);
        void afterHasTextChanged(String text);
        void cleanAction();
    }
}
