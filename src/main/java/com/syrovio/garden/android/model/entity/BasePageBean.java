/*
 * Wraps one page of results of any element type T together with its paging and sort settings, all
 * held as independent Serializable fields behind plain accessors.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

public class BasePageBean<T> implements Serializable {

    private String orderBy;
    private String sortBy;
    /**
     * All three default to 0 and no relation between them is enforced, so the page count is the
     * caller's job: totalCount 45 with pageSize 20 rounds 45/20 up to 3 pages.
     */
    private int pageNum,pageSize,totalCount;
    private List<T> resultList;

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSortBy() {
        return sortBy;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<T> getResultList() {
        return resultList;
    }
}
