/*
 * Wraps a batch of permission-check responses and indexes their decoded effects by response id
 * when the object is constructed.
 */
package com.aliyun.ram;

import com.aliyun.ram.evaluator.PolicyEvaluator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RamAuthResponseList {
    private final List<RamAuthResponse> ramAuthResponseList;
    private final Map<String, PolicyEvaluator.Effect> effectMap;

    /**
     * Every response is decoded eagerly, so the first unknown code aborts construction with
     * RamException. For duplicate ids, the later response's effect wins.
     */
    public RamAuthResponseList(List<RamAuthResponse> ramAuthResponseList) throws RamException {
        this.ramAuthResponseList = ramAuthResponseList;
        this.effectMap = new HashMap<String, PolicyEvaluator.Effect>();
        for (RamAuthResponse ramAuthResponse : ramAuthResponseList) {
            effectMap.put(ramAuthResponse.getId(), ramAuthResponse.getEffect());
        }
    }

    public List<RamAuthResponse> getRamAuthResponseList() {
        return ramAuthResponseList;
    }

    public Map<String, PolicyEvaluator.Effect> getEffectMap() {
        return effectMap;
    }

    /**
     * Returns null when no response carried this id.
     */
    public PolicyEvaluator.Effect getEffectById(String id) {
        return this.effectMap.get(id);
    }
}
