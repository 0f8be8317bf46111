package cn.solmelio.dmggpt.ui.parking;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;

/**
 * 停车 (home column 27). No parking request is made anywhere in the code, so it shows its title only.
 */
public class ParkingActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "停车";
    }

    @Override
    protected String getPageText() {
        return "暂无停车信息";
    }
}
