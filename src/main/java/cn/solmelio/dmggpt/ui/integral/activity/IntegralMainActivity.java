/*
 * Lists the points shop's goods as plain text in a SimplePageActivity. onCreate requests the list
 * with a new Page. The callback writes one line per product, or a message when there are no goods
 * or the request fails, in place of the loading placeholder.
 */
package cn.solmelio.dmggpt.ui.integral.activity;

import android.os.Bundle;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.base.SimplePageActivity;
import cn.solmelio.dmggpt.ui.integral.bean.Product;

import com.tj.tjbase.bean.Page;

import java.util.List;

/**
 * 积分 (发现 item 4, home column 17): the first page of all the points shop's goods, one line
 * each with its price in points and the number left.
 */
public class IntegralMainActivity extends SimplePageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh Page object is passed, so this request does not continue from any earlier page
        // state.
        Api.listCommodity(null, 0, 0, 1, new Page(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                List<Product> products = JsonParser.listCommodity(result);
                // A null result or an empty list both show "暂无商品" instead of an empty page.
                if (products == null || products.isEmpty()) {
                    setPageText("暂无商品");
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (Product product : products) {
                    // Each line reads name, two spaces, the price followed by "积分", two spaces,
                    // then "剩余" and the number left. For example, price 200 with 5 left gives "X
                    // 200积分  剩余5".
                    text.append(product.getName()).append("  ").append(product.getPrice())
                            .append("积分  剩余").append(product.getRemain()).append("\n");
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
        return "积分商城";
    }

    @Override
    protected String getPageText() {
        return "加载中…";
    }
}
