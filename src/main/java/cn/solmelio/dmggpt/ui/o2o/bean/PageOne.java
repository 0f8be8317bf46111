package cn.solmelio.dmggpt.ui.o2o.bean;

/**
 * Paging state of a list whose pages count from 1 (the search requests). rollBackPage undoes a
 * nextPage whose request failed.
 */
public class PageOne {

    public static final int FIRST_PAGE_NO = 1;

    private int pageNo = FIRST_PAGE_NO;
    private int pageSize = 20;

    public void setFirstPage() {
        pageNo = FIRST_PAGE_NO;
    }

    public boolean isFirstPage() {
        return pageNo == FIRST_PAGE_NO;
    }

    public void nextPage() {
        pageNo++;
    }

    public void rollBackPage() {
        if (pageNo > FIRST_PAGE_NO) {
            pageNo--;
        }
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
