package cn.solmelio.dmggpt.ui.rentbike.activity;

import cn.solmelio.dmggpt.ui.base.SimplePageActivity;

/**
 * 租车 (home column 12). NearDistanceListAdapter reopens it on a chosen rental point
 * ("nearBikeLat"/"nearBikeLng"); no rental request exists in the code, so it shows that point only.
 */
public class RentBikeActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "租车";
    }

    @Override
    protected String getPageText() {
        if (!getIntent().hasExtra("nearBikeLat")) {
            return "暂无租车点信息";
        }
        return "租车点：" + getIntent().getDoubleExtra("nearBikeLat", 0) + ", "
                + getIntent().getDoubleExtra("nearBikeLng", 0);
    }
}
