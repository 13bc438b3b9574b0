package com.aliyun.ram;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests of one batch check. Each request carries its id under "ID" in its own map, and the
 * responses of the batch are keyed by that id.
 */
public class RamAuthRequestList {
    private final List<RamAuthRequest> ramAuthRequestList = new ArrayList<RamAuthRequest>();

    /**
     * Writes the id into the request's map, so the same request object added twice keeps only the
     * later id.
     */
    public void add(RamAuthRequest ramAuthRequest, String id) {
        ramAuthRequest.getAuthRequestMap().put("ID", id);
        ramAuthRequestList.add(ramAuthRequest);
    }

    public List<RamAuthRequest> getRamAuthRequestList() {
        return ramAuthRequestList;
    }
}
