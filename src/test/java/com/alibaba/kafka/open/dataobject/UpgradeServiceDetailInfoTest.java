/*
 * Checks how upgrade detail info is shown to the console and how its features JSON and the
 * instance's spec type decide ACL, local topic and topic deletion support.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.kafka.open.util.KafkaInstanceUtil;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UpgradeServiceDetailInfoTest {

    @Test
    public void featuresAndSuggestionsForTheConsole() {
        UpgradeServiceDetailInfo info = new UpgradeServiceDetailInfo();
        // A newly built info with nothing set is expected to report itself empty.
        assertTrue(info.checkEmpty());
        info.setCurrentVersion("8.2.2.0-1.7");
        info.setUpgradeSuggestion("[\"restart\",\"check acl\"]");
        info.setCurrentVersionFeatures("{\"supportAcl\":true,\"supportLocalTopic\":true}");
        String ui = info.toUIString();
        // The suggestion string is parsed as JSON and shown under upgradeSuggestionList, while the
        // raw upgradeSuggestion field is left out of the console string.
        assertTrue(ui.contains("\"upgradeSuggestionList\":[\"restart\",\"check acl\"]"));
        assertFalse(ui.contains("\"upgradeSuggestion\":"));

        KafkaInstanceDo instance = new KafkaInstanceDo();
        instance.setSpecType("professional");
        assertTrue(KafkaInstanceUtil.isInstanceSupportAcl(info, instance));
        assertTrue(KafkaInstanceUtil.isInstanceSpecTypeAndVersionSupportLocalTopic(info, instance));
        // The features JSON has no supportDeleteTopic key, so deletion is expected to be off.
        assertFalse(KafkaInstanceUtil.isSupportDeleteTopic(info));
        // The same features with spec type "normal" give no ACL, so the spec type is checked as
        // well as the flag.
        instance.setSpecType("normal");
        assertFalse(KafkaInstanceUtil.isInstanceSupportAcl(info, instance));
    }
}
