/*
 * Describes one spec: its type name, an ioMax figure, an ioMaxSpec string and the default topic,
 * group and partition counts that KafkaInstanceQuota copies into its base values. isMatch decides
 * whether a requested spec corresponds to this one.
 */
package com.alibaba.kafka.open.dataobject;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class QuotaInfoDo {

    private int id;
 
    // 版本名
    private String specType;
    
    // QPS
    private Integer ioMax;

    // Spec
    private String ioMaxSpec;

    // 默认Topic个数
    private Integer maxTopicNum;

    // 默认Group个数
    private Integer maxGroupNum;

    // 默认分区个数
    private Integer maxPartitionNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpecType() {
        return specType;
    }

    public void setSpecType(String specType) {
        this.specType = specType;
    }
    
    public Integer getIoMax() {
		return ioMax;
	}

	public void setIoMax(Integer ioMax) {
		this.ioMax = ioMax;
	}

	public Integer getMaxTopicNum() {
        return maxTopicNum;
    }

    public void setMaxTopicNum(Integer maxTopicNum) {
        this.maxTopicNum = maxTopicNum;
    }

    public Integer getMaxGroupNum() {
        return maxGroupNum;
    }

    public void setMaxGroupNum(Integer maxGroupNum) {
        this.maxGroupNum = maxGroupNum;
    }

    public Integer getMaxPartitionNum() {
        return maxPartitionNum;
    }

    public void setMaxPartitionNum(Integer maxPartitionNum) {
        this.maxPartitionNum = maxPartitionNum;
    }
    
    public String getIoMaxSpec() {
		return ioMaxSpec;
	}

	public void setIoMaxSpec(String ioMaxSpec) {
		this.ioMaxSpec = ioMaxSpec;
	}

	/**
	 * An equal specType is required first, and a null own specType never matches. A non-empty own
	 * ioMaxSpec equal to the argument matches; otherwise ioMax decides, and a null own ioMax never
	 * matches. Example: with the same specType, an empty ioMaxSpec and ioMax 20, a call passing
	 * ioMax 20 matches whatever ioMaxSpec it gives.
	 */
	public boolean isMatch(String specType, String ioMaxSpec, Integer ioMax) {
	    if (this.specType == null || !this.specType.equals(specType)) {
	        return false;
	    }
	    
	    if (StringUtils.isEmpty(this.ioMaxSpec) || !this.ioMaxSpec.equals(ioMaxSpec)) {
	        // Integer.equals compares values, so two separate Integer objects holding 20 match,
	        // while a null argument does not.
	        if (this.ioMax != null && this.ioMax.equals(ioMax)) {
	            return true;
	        }
	        else {
	            return false;
	        }
	    }
	    else {
	        return true;
	    }
	}
	
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("specType", specType)
        		.append("ioMaxSpec", ioMaxSpec).append("ioMax", ioMax)
        		.append("maxTopicNum", maxTopicNum).append("maxGroupNum", maxGroupNum)
        		.append("maxPartitionNum", maxPartitionNum).toString();
    }
}
