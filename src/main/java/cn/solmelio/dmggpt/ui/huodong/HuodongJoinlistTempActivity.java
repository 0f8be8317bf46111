package cn.solmelio.dmggpt.ui.huodong;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;

/**
 * The temporary page that 服务 and 生活 (发现 items 5 and 6) open: nothing is there yet.
 */
public class HuodongJoinlistTempActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "活动";
    }

    @Override
    protected String getPageText() {
        return "敬请期待";
    }
}
