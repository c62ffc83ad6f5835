/*
 * Holds the paging counts from the "meta" object of a list response; CardsActivity reads the total
 * count to size its adapter and to decide when no pages remain.
 */
package com.soldezo.islamiccards.api.models;

import com.google.gson.annotations.SerializedName;

public class Meta {

    /**
     * Boxed Long, so a key missing from the JSON leaves the field null rather than 0.
     */
    @SerializedName("totalCount")
    private Long mTotalCount;
    @SerializedName("pageCount")
    private Long mPageCount;
    @SerializedName("currentPage")
    private Long mCurrentPage;
    @SerializedName("perPage")
    private Long mPerPage;


    public Long getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(Long currentPage) {
        mCurrentPage = currentPage;
    }

    public Long getPageCount() {
        return mPageCount;
    }

    public void setPageCount(Long pageCount) {
        mPageCount = pageCount;
    }

    public Long getPerPage() {
        return mPerPage;
    }

    public void setPerPage(Long perPage) {
        mPerPage = perPage;
    }

    public Long getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(Long totalCount) {
        mTotalCount = totalCount;
    }

}
