package cn.solmelio.dmggpt.ui.flashsale.bean;

/**
 * A flash-sale item as OpenHandler.openFlashSales opens it, by id.
 */
public class FlashSaleContent {
    private int id;

    public int getId() {
        return id;
    }
}
