/*
 * Shows one questionnaire and submits the member info it asks for. initEventAndData starts two
 * requests in parallel. The detail answer fills the toolbar title and an intro fragment. The field
 * answer fills the fields list, which the adapter displays. submit reads each row's valuename back
 * from those same objects. It therefore needs a logged-in member and a field answer that has
 * already arrived, marked by fieldsLoaded. It then posts the values as one JSON object keyed by
 * each field's keyname.
 */
package com.tj.tjsurvey;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjsurvey.aprovider.SurveyFieldsItemProvider;
import com.tj.tjsurvey.bean.CustomFieldBean;
import com.tj.tjsurvey.bean.CustomFieldEntityItem;
import com.tj.tjsurvey.bean.SurveyDetailBean;
import com.tj.tjsurvey.fragment.SurveyDetailInfoFragment;
import com.tj.tjsurvey.http.SurveyApi;
import com.tj.tjsurvey.http.SurveyJsonParser;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷详情：简介、要填写的会员信息项，提交答卷
 */
public class SurveyDetailActivity extends JBaseActivity {
    /**
     * Intent extra key for the questionnaire id; TJSurveyProviderImpl writes it under this same
     * constant.
     */
    public static final String EXTRA_ID = "id";

    private int questionnaireId;
    private WrapToolbar wrapToolbar;
    /**
     * Owned here and handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<CustomFieldEntityItem> fields = new ArrayList<>();
    private FieldsAdapter adapter;
    /**
     * Becomes true only after a field answer has been parsed; until then submit does not send
     * anything.
     */
    private boolean fieldsLoaded;

    @Override
    protected int getLayout() {
        return R.layout.tjsurvey_activity_survey_detail;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives 0, which is still used in both requests and in the submit.
        questionnaireId = getIntent().getIntExtra(EXTRA_ID, 0);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_survey_fields);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FieldsAdapter(fields);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_survey_submit).setOnClickListener(v -> submit());
        loadDetail();
        loadFields();
    }

    private void loadDetail() {
        SurveyApi.getQuestionnaireDetail(questionnaireId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SurveyDetailBean bean = SurveyJsonParser.getQuestionnaireDetail(result);
                // isFinishing is checked so no fragment is added to an activity that is already
                // closing.
                if (bean == null || isFinishing()) {
                    return;
                }
                wrapToolbar.setMainTitle(bean.getTitle());
                SurveyDetailInfoFragment infoFragment = new SurveyDetailInfoFragment();
                infoFragment.setContent_info(bean.getIntroduction());
                addFragment(R.id.fl_survey_info, infoFragment);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void loadFields() {
        SurveyApi.getCustomMemberFields(questionnaireId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null parse leaves fields and fieldsLoaded unchanged and shows no toast.
                CustomFieldBean bean = SurveyJsonParser.getCustomMemberFieldsList(result);
                if (bean != null) {
                    // Clearing and refilling keeps the list object the adapter holds; assigning a
                    // new list would leave the adapter showing the old one.
                    fields.clear();
                    fields.addAll(bean.getCustomFieldBeanList());
                    adapter.notifyDataSetChanged();
                    fieldsLoaded = true;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void submit() {
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        // Until the field list has arrived, submit shows the load-failed toast and requests the
        // fields again instead of sending empty member info.
        if (!fieldsLoaded) {
            ToastUtils.showToast("加载失败");
            loadFields();
            return;
        }
        JSONObject memberInfo = new JSONObject();
        try {
            // Fields are checked in list order, and the first empty value stops the submit; the
            // prompt names that field with its spaces removed, e.g. "Phone number" becomes
            // "Phonenumber".
            for (CustomFieldEntityItem field : fields) {
                if (TextUtils.isEmpty(field.getValuename())) {
                    ToastUtils.showToast("请填写" + field.getTextname().replace(" ", ""));
                    return;
                }
                // If two fields share a keyname, only the last value is kept, because put replaces
                // the earlier one.
                memberInfo.put(field.getKeyname(), field.getValuename());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showDialog("正在提交");
        // the questionnaire's subjects are not shown here, so no subject answers go with it
        SurveyApi.addQuestionAnswer(questionnaireId, 0, "[]", memberInfo.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = SurveyJsonParser.getResult(result);
                // Success closes the page; otherwise the server's message, or a fixed text when it
                // is empty, is shown and the form stays open.
                if (r.isSuccess()) {
                    ToastUtils.showToast("提交成功");
                    finish();
                } else {
                    ToastUtils.showToast(TextUtils.isEmpty(r.getMsg()) ? "提交失败" : r.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // The dialog opened by showDialog is dismissed here, once the request has ended,
                // whatever its outcome.
                dismissDialog();
            }
        });
    }

    /**
     * 会员信息项列表，每项一行单行输入
     */
    static class FieldsAdapter extends BaseProviderMultiAdapter<CustomFieldEntityItem> {
        /**
         * The single provider added here renders every row.
         */
        FieldsAdapter(List<CustomFieldEntityItem> data) {
            super(data);
            addItemProvider(new SurveyFieldsItemProvider());
        }

        @Override
        protected int getItemType(List<? extends CustomFieldEntityItem> data, int position) {
            // Every row reports the SingleText ordinal as its type, so all rows go to the same
            // provider.
            return CustomFieldBean.ViewType.SingleText.ordinal();
        }
    }
}
