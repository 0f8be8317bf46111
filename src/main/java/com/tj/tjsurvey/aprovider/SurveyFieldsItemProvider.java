/*
 * Binds the single-line text field row of a multi-type list to one CustomFieldEntityItem, showing
 * the field label and an editable value. Each bind first removes the TextWatcher left on a
 * recycled EditText, then loads the item's value, then attaches a new watcher that writes trimmed,
 * non-empty input back into the item.
 */
package com.tj.tjsurvey.aprovider;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjsurvey.R;
import com.tj.tjsurvey.bean.CustomFieldBean;
import com.tj.tjsurvey.bean.CustomFieldEntityItem;

import org.jetbrains.annotations.NotNull;

public class SurveyFieldsItemProvider extends BaseItemProvider<CustomFieldEntityItem> {
    @Override
    public int getItemViewType() {
        // The adapter sends items whose type equals the SingleText ordinal to this provider, so
        // the value returned here must match what those items report.
        return CustomFieldBean.ViewType.SingleText.ordinal();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjsurvey_fields_item_text_single;
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CustomFieldEntityItem item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_que_field_name, item.getTextname());
        EditText editText = helper.getView(R.id.et_ques_field_name);
        // The watcher is kept in the view's tag because rows are recycled. Without removing it,
        // the watcher from an earlier bind would still write this row's text into the earlier
        // item.
        Object oldWatcher = editText.getTag(R.id.et_ques_field_name);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The value is loaded before the new watcher is attached, so filling the field does not
        // count as user input and write back to the item.
        editText.setText(item.getValuename());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                // Input is trimmed before it is stored, so "  abc " is saved as "abc". Input that
                // is empty or only spaces leaves the item's stored value unchanged, including when
                // the field is cleared.
                if (!TextUtils.isEmpty(trim)){
                    trim = trim.trim();
                }
                if (!TextUtils.isEmpty(trim)) {
                    item.setValuename(trim);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_ques_field_name, watcher);
    }
}
