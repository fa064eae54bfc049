/*
 * Plain holder for paging: the caller sets the page number (the tests use 1 for the first page)
 * and page size, and replies fill in total.
 */
package com.ralronix.boot.modianLocalSdk.model.dto;

/**
 * 分页信息: the page asked for (from 1) and, in replies, the total count.
 */
public class PaginatorDTO {

    private Integer pageNum;

    private Integer pageSize;

    /**
     * Count over all pages: with a page size of 1 the tests still expect a total of 2.
     */
    private Long total;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
