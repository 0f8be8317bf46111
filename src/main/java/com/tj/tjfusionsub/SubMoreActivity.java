/*
 * Lets the user browse followable accounts by category: a list of first-level titles, some with
 * second-level entries, decides which list fragment fills the container. On start it fetches
 * matrix classes from the server and merges them into the locally built default titles under the
 * "矩阵" entry. Once the request ends it selects entry 1 or entry 0 depending on the launch extra.
 * Each click records firstName, secondName, fusionType and tenantId, and the search button later
 * packs these into a search request.
 */
package com.tj.tjfusionsub;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.FusionSearchResponse;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjfusionsub.adapter.SubMoreTitleAdapter;
import com.tj.tjfusionsub.bean.FusionSubMoreTitleResponse;
import com.tj.tjfusionsub.fragment.FusionMoreFollowListFragment;
import com.tj.tjfusionsub.fragment.FusionMoreMyFollowListFragment;
import com.tj.tjfusionsub.fragment.MatrixAreaFollowFragment;
import com.tj.tjfusionsub.http.FusionApi;

import java.util.List;

import org.xutils.common.Callback;

public class SubMoreActivity extends JBaseActivity implements SubMoreTitleAdapter.OnItemClickListener {
    /**
     * Intent extra key; its value is compared with the "my sub" string resource to choose which
     * title is selected first.
     */
    public static final String KEY_FUSION_RECOMMEND = "KEY_FUSION_RECOMMEND";
    public static final String KEY_FUSION_IS_SUB_MORE = "KEY_FUSION_IS_SUB_MORE";

    /**
     * Replaced by the intent extra, which is null when the extra is absent; TextUtils.equals then
     * returns false and entry 0 is chosen.
     */
    private String name = "";
    private RecyclerView titleRecyclerView;
    private final int fragmentContainer = R.id.fragment_container;

    private SubMoreTitleAdapter titleAdapter;
    //搜索条件
    private String firstName;
    /**
     * These stay null, and fusionType 0, until the first click sets them.
     */
    private String secondName;
    private int fusionType;
    private String tenantId;

    @Override
    protected int getLayout() {
        return R.layout.tjfusionsub_activity_sub_more;
    }

    @Override
    protected void initEventAndData() {
        name = getIntent().getStringExtra(KEY_FUSION_RECOMMEND);
        titleRecyclerView = findViewById(R.id.title_recycler);
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as both context and click listener, so taps in the title list
        // come back to firstLevelClick and secondLevelClick.
        titleAdapter = new SubMoreTitleAdapter(this, this);
        titleRecyclerView.setAdapter(titleAdapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the search conditions from whatever the last click stored, then opens
                // search with mode 1.
                FusionSearchResponse response = new FusionSearchResponse();
                response.setFirstName(firstName);
                response.setSecondName(secondName);
                response.setFusionType(fusionType);
                response.setTenantId(tenantId);
                TJAppProviderImplWrap.getInstance().launchSearchActivity(mContext, 1, response);
            }
        });
        findViewById(R.id.tv_settled).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed introduction page for applying to settle, shown in the app's web
                // screen.
                TJWebProviderImplWrap.getInstance().launchWeb(SubMoreActivity.this, "https://mp.fusion.example/#/apply/introduction");
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //获取矩阵机构的列表信息
        requestMatrixTitles();


    }

    private void requestMatrixTitles() {
        // The titles are fetched before any fragment is shown; the first selection waits for
        // onFinished, which this callback type runs after onSuccess or onError.
        FusionApi.getMatrixClasses(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                //先获取本地的默认数据
                List<FusionSubMoreTitleResponse> datas = SubMoreTitles.getTitles();
                // A parse failure is caught here, so the default titles are still shown without
                // matrix data.
                try {
                    //用返回的数据跟本地的 合并
                    FusionSubMoreTitleResponse object =
                            GsonTool.getGson().fromJson(s, new TypeToken<FusionSubMoreTitleResponse>() {
                            }.getType());
                    //如果有数据
                    if (object != null && object.getMpData() != null && object.getMpData().size() > 0) {
                        // Only an entry named "矩阵" takes the server's mpData; if no such entry
                        // exists the defaults stay as they are.
                        for (int i = 0; i < datas.size(); i++) {
                            //name == "矩阵" 时，添加数据
                            if (TextUtils.equals(datas.get(i).getName(), "矩阵")) {
                                datas.get(i).setMpData(object.getMpData());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set outside the try, so the adapter always gets the defaults, whether or not the
                // merge worked.
                titleAdapter.setDataList(datas);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a network error the local defaults are shown with nothing merged.
                titleAdapter.setDataList(SubMoreTitles.getTitles());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                //跳转到我的或融合号
                if (TextUtils.equals(name, getString(R.string.tjfusionsub_str_my_sub))) {
                    // Picks the first title by its place in the list, so this relies on the order
                    // of the default titles.
                    firstLevelClick(1);
                } else {
                    firstLevelClick(0);
                }
            }
        });
    }


    //点击第一级
    @Override
    public void firstLevelClick(int position) {
        // position indexes the adapter's current list, so the data must be loaded before this
        // runs.
        FusionSubMoreTitleResponse reponse = titleAdapter.getData().get(position);
        reponse.getMpData();
        //只选中当前位置
        for (int i = 0; i < titleAdapter.getData().size(); i++) {
            titleAdapter.getData().get(i).setSelect(i == position);
        }
        // A "矩阵" title with no sub-entries sets the conditions itself and shows the matrix
        // fragment with empty ids; otherwise it opens its first sub-entry. getMpData must not be
        // null here.
        if (TextUtils.equals(reponse.getName(), "矩阵")) {
            //如果矩阵数据没有更多，没有二级列表数据
            if (reponse.getMpData().size() == 0) {
                firstName = reponse.getName();
                secondName = "";
                tenantId = "";
                fusionType = reponse.getType();
                replaceFragment(MatrixAreaFollowFragment.newInstance("", ""));
            } else {
                secondLevelClick(position, 0);
            }
        } else if (TextUtils.equals(reponse.getName(), "地域")) {
            // "地域" always opens its first sub-entry, so it needs at least one.
            secondLevelClick(position, 0);
        } else {
            //没有二级列表数据
            showFusionFragment(reponse.getName(), reponse.getId(), position);
        }
        // Redraws the whole title list so the cleared selection flags show.
        titleAdapter.notifyDataSetChanged();
    }


    //分类标题----融合号
    private void showFusionFragment(String name, String id, int postion) {
        JBaseFragment fragment;
        firstName = name;
        secondName = "";
        tenantId = "";
        // The category type comes from the clicked title, so a later search is filtered by it.
        fusionType = titleAdapter.getData().get(postion).getType();
        //我的
        if (TextUtils.equals(name, "我的")) {
            fragment = FusionMoreMyFollowListFragment.newInstance("");
        } else {
            //其他故事类型
            int storyType = -10;
            // An empty id keeps the -10 value; a numeric id such as "3" becomes story type 3,
            // while a non-numeric id makes parseInt throw.
            if (!TextUtils.isEmpty(id)) {
                storyType = Integer.parseInt(id);
            }
            fragment = FusionMoreFollowListFragment.newInstance(name, storyType);
        }
        replaceFragment(fragment);
    }

    //点击第二级
    @Override
    public void secondLevelClick(int position, int subPosition) {
        FusionSubMoreTitleResponse titleResponse = titleAdapter.getData().get(position);
        // Marks the parent title and this sub-entry as selected; fusionType is left unchanged
        // here.
        titleResponse.setSelect(true);
        //设置当前位置
        FusionSubMoreTitleResponse reponse = titleResponse.getMpData().get(subPosition);
        reponse.setSelect(true);
        JBaseFragment fragment;
        firstName = titleResponse.getName();
        secondName = reponse.getName();
        // The sub-entry's id is kept as tenantId, which the "地域" and "矩阵" fragments and the search
        // both use.
        tenantId = reponse.getId();
        //选中的 第一级title
        titleAdapter.notifyItemChanged(position);
        if (TextUtils.equals(titleResponse.getName(), "我的")) {
            fragment = FusionMoreMyFollowListFragment.newInstance("");
        } else if (TextUtils.equals(titleResponse.getName(), "地域") || TextUtils.equals(titleResponse.getName(), "矩阵")) {
            //展示地域/矩阵机构二级列表
            fragment = MatrixAreaFollowFragment.newInstance(tenantId, secondName);
        } else {
            //其他故事类型
            int storyType = -10;
            // Same parsing as in showFusionFragment, but it uses the sub-entry's id with the
            // parent's name.
            if (!TextUtils.isEmpty(reponse.getId())) {
                storyType = Integer.parseInt(reponse.getId());
            }
            fragment = FusionMoreFollowListFragment.newInstance(titleResponse.getName(), storyType);
        }
        replaceFragment(fragment);
    }

    /**
     * 替换
     */
    protected void replaceFragment(Fragment fragment) {
        try {
            // Skips a null fragment or a finishing activity; any exception from the commit is
            // swallowed, so the container then keeps its previous fragment.
            if (fragment != null && !isFinishing()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(fragmentContainer, fragment);
                transaction.commit();
            }
        } catch (Exception e) {
        }
    }
}
