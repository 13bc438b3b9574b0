/*
 * Describes an upgrade service through current and target version strings, their open-source
 * counterparts, a message and a set of suggestions. Suggestions arrive as JSON array text in
 * upgradeSuggestion. toUIString parses that text into upgradeSuggestionList and then serializes
 * the whole object with fastjson, which excludes the raw text, so that output carries the list
 * form only. checkEmpty treats a missing currentVersion as an empty record, and the nested
 * VersionFeatures bean groups boolean capability flags.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * 升级服务详情.
 */
public class UpgradeServiceDetailInfo {

    private String currentVersion;
    private String current2OpenSourceVersion;
    private String targetVersion;
    private String target2xVersion;
    private String target2OpenSourceVersion;
    /**
     * Excluded from fastjson serialization, so toUIString output never contains this raw text; its
     * content reaches that output only through upgradeSuggestionList.
     */
    @JSONField(serialize = false)
    private String upgradeSuggestion;
    private List<String> upgradeSuggestionList;

    private String upgradeServiceMessage;

    @JsonIgnore
    private String currentVersionFeatures;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getCurrent2OpenSourceVersion() {
        return this.current2OpenSourceVersion;
    }

    public void setCurrent2OpenSourceVersion(String current2OpenSourceVersion) {
        this.current2OpenSourceVersion = current2OpenSourceVersion;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getTarget2xVersion() {
        return target2xVersion;
    }

    public void setTarget2xVersion(String target2xVersion) {
        this.target2xVersion = target2xVersion;
    }

    public String getTarget2OpenSourceVersion() {
        return this.target2OpenSourceVersion;
    }

    public void setTarget2OpenSourceVersion(String target2OpenSourceVersion) {
        this.target2OpenSourceVersion = target2OpenSourceVersion;
    }

    public String getUpgradeSuggestion() {
        return upgradeSuggestion;
    }

    public void setUpgradeSuggestion(String upgradeSuggestion) {
        this.upgradeSuggestion = upgradeSuggestion;
    }

    public List<String> getUpgradeSuggestionList() {
        return upgradeSuggestionList;
    }

    public void setUpgradeSuggestionList(List<String> upgradeSuggestionList) {
        this.upgradeSuggestionList = upgradeSuggestionList;
    }

    public String getUpgradeServiceMessage() {
        return upgradeServiceMessage;
    }

    public void setUpgradeServiceMessage(String upgradeServiceMessage) {
        this.upgradeServiceMessage = upgradeServiceMessage;
    }

    /**
     * Overwrites upgradeSuggestionList with a fresh parse of upgradeSuggestion, discarding any
     * list given through the setter. fastjson throws a JSONException when the text is not valid
     * JSON. Example: the text ["a","b"] becomes a two-element list holding a and b.
     */
    private void findUpgradeSuggestionList() {
        this.upgradeSuggestionList = JSON.parseArray(upgradeSuggestion, String.class);
    }

    /**
     * Changes this object before serializing it. The parse must come first so that the serialized
     * list matches upgradeSuggestion at call time, and each call parses again.
     */
    public String toUIString() {
        this.findUpgradeSuggestionList();
        return JSON.toJSONString(this);
    }

    /**
     * Only a null currentVersion counts as empty. An empty-string version is not empty here, and
     * the other fields are never consulted.
     */
    public boolean checkEmpty() {
        return null == getCurrentVersion();
    }

    public String getCurrentVersionFeatures() {
        return currentVersionFeatures;
    }

    public void setCurrentVersionFeatures(String currentVersionFeatures) {
        this.currentVersionFeatures = currentVersionFeatures;
    }

    /**
     * Holds seven independent capability flags, all false until set, because primitive booleans
     * start false. No method here links the flags to each other or to a version string.
     */
    public static class VersionFeatures {

        private boolean supportOrderTopic;
        private boolean supportCompactTopic;
        private boolean supportDeleteTopic;
        private boolean supportLocalTopic;
        private boolean rmqTopicMappingInConfig;
        private boolean supportAcl;
        private boolean supportTopicRemapping;


        public boolean isSupportOrderTopic() {
            return supportOrderTopic;
        }

        public void setSupportOrderTopic(boolean supportOrderTopic) {
            this.supportOrderTopic = supportOrderTopic;
        }

        public boolean isSupportCompactTopic() {
            return supportCompactTopic;
        }

        public void setSupportCompactTopic(boolean supportCompactTopic) {
            this.supportCompactTopic = supportCompactTopic;
        }

        public boolean isSupportDeleteTopic() {
            return supportDeleteTopic;
        }

        public void setSupportDeleteTopic(boolean supportDeleteTopic) {
            this.supportDeleteTopic = supportDeleteTopic;
        }

        public boolean isSupportLocalTopic() {
            return supportLocalTopic;
        }

        public void setSupportLocalTopic(boolean supportLocalTopic) {
            this.supportLocalTopic = supportLocalTopic;
        }

        public boolean isRmqTopicMappingInConfig() {
            return rmqTopicMappingInConfig;
        }

        public void setRmqTopicMappingInConfig(boolean rmqTopicMappingInConfig) {
            this.rmqTopicMappingInConfig = rmqTopicMappingInConfig;
        }

        public boolean isSupportAcl() {
            return supportAcl;
        }

        public void setSupportAcl(boolean supportAcl) {
            this.supportAcl = supportAcl;
        }

        public boolean isSupportTopicRemapping() {
            return supportTopicRemapping;
        }

        public void setSupportTopicRemapping(boolean supportTopicRemapping) {
            this.supportTopicRemapping = supportTopicRemapping;
        }
    }
}
