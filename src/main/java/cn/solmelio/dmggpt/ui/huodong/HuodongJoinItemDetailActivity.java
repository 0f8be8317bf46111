/*
 * Shows one join-list entry as plain text. The "applyFormId" extra selects the entry to request,
 * and the reply is parsed into a ContentDetailBean. A header is built from the bean, then one line
 * is added per custom field, and the whole text replaces the loading placeholder. A null parse
 * result or a request error both show "加载失败".
 */
package cn.solmelio.dmggpt.ui.huodong;

import android.os.Bundle;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.SimplePageActivity;
import cn.solmelio.dmggpt.ui.huodong.bean.ContentDetailBean;
import cn.solmelio.dmggpt.ui.huodong.bean.CustomeItem;
import cn.solmelio.dmggpt.ui.huodong.bean.CustomeItemFile;

import java.util.List;

/**
 * One entry of an activity's join list ("applyFormId", titled "applyFormTitle"): its author,
 * time, profile and each custom field as "name: value" (lists joined, files by their url).
 */
public class HuodongJoinItemDetailActivity extends SimplePageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "applyFormId" extra sends 0.
        Api.getApplyFormDetail(getIntent().getIntExtra("applyFormId", 0), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ContentDetailBean bean = JsonParser.getHuodongJoinlistItemDetail(result);
                // A reply that could not be parsed into a bean counts as a failure, just like a
                // request error.
                if (bean == null) {
                    setPageText("加载失败");
                    return;
                }
                // The header is the title, a blank line, the nickname and apply time separated by
                // two spaces, a blank line, and then the profile.
                StringBuilder text = new StringBuilder(bean.getTitle())
                        .append("\n\n").append(bean.getMemberNickName())
                        .append("  ").append(bean.getApplyTime())
                        .append("\n\n").append(bean.getProfile());
                // Each field starts on a new line as "displayName：", with the value on the same
                // line.
                for (CustomeItem item : bean.getCustom()) {
                    text.append("\n").append(item.getDisplayName()).append("：");
                    // Each list element is followed by a space, and a file element is shown by its
                    // url. For example, ["a","b"] gives "a b ".
                    if (item.getValue() instanceof List) {
                        for (Object value : (List<?>) item.getValue()) {
                            text.append(value instanceof CustomeItemFile
                                    ? ((CustomeItemFile) value).getUrl() : value)
                                    .append(" ");
                        }
                    } else {
                        // A single value is appended through StringBuilder.append(Object), so a
                        // null value appears as "null".
                        text.append(item.getValue());
                    }
                }
                setPageText(text);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                setPageText("加载失败");
            }
        });
    }

    @Override
    protected String getPageTitle() {
        // The title is taken from the intent, and is null if the extra is absent.
        return getIntent().getStringExtra("applyFormTitle");
    }

    @Override
    protected String getPageText() {
        return "加载中…";
    }
}
