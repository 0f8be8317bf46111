package cn.solmelio.dmggpt.ui.o2o;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;

/**
 * 微店 home (发现 item 1). No shop request exists in the code, so it shows its title only.
 */
public class EcBusinessHomeActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "微店";
    }

    @Override
    protected String getPageText() {
        return "暂无商品";
    }
}
