package cn.solmelio.dmggpt.ui.flashsale;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;

/**
 * 限时抢购 entry (发现 item 7). No flash-sale request exists in the code, so it shows its title only.
 */
public class FlashSaleAvtivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "限时抢购";
    }

    @Override
    protected String getPageText() {
        return "暂无抢购活动";
    }
}
