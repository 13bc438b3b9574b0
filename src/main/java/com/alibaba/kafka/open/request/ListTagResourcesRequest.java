/*
 * Adds a next-page token and a last id to the base tag-resource request, each with a plain getter
 * and setter.
 */
package com.alibaba.kafka.open.request;

public class ListTagResourcesRequest extends BaseTagResourceRequest {

    private String nextToken;
    /**
     * Defaults to Long.MAX_VALUE, so an unset last id is the largest long rather than null.
     */
    private Long lastId = Long.MAX_VALUE;


    public String getNextToken() {
        return nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public Long getLastId() {
        return lastId;
    }

    public void setLastId(Long lastId) {
        this.lastId = lastId;
    }
}
