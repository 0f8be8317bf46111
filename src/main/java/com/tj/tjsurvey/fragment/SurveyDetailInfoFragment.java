/*
 * Shows one block of HTML text in this fragment's layout.
 */
package com.tj.tjsurvey.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjsurvey.R;

/**
 * 详情简介，以 HTML 显示
 */
public class SurveyDetailInfoFragment extends JBaseFragment{

    private String content_info;
    private TextView detail_info;

    /**
     * Must be called before initEventAndData runs, because the text is read only there.
     */
    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfragment_survey_detail_info;
    }

    @Override
    protected void initEventAndData() {
        detail_info = (TextView) findViewById(R.id.survey_detail_info);
        // A null or empty value shows a fixed placeholder string instead of parsed HTML.
        if (TextUtils.isEmpty(content_info)){
            detail_info.setText("暂无视频简介");
        }else {
            detail_info.setText(Html.fromHtml(content_info));
        }
    }
}
