package com.tj.tjbase.bean;

/**
 * Paging state of a list request. Pages count from 0, so the first page is pageNo 0; currentPage is
 * the same number under the name some requests send.
 */
public class Page {

    public static final int FIRST_PAGE_NO = 0;

    private int pageNo = FIRST_PAGE_NO;
    private int pageSize = 20;

    public Page() {
    }

    public Page(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFirstPage() {
        pageNo = FIRST_PAGE_NO;
    }

    public boolean isFirstPage() {
        return pageNo == FIRST_PAGE_NO;
    }

    public void nextPage() {
        pageNo++;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return pageNo;
    }

    public void setCurrentPage(int currentPage) {
        this.pageNo = currentPage;
    }
}
