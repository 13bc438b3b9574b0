/*
 * Checks which instances each deploy environment shows. The environment is read from the instance
 * extension JSON, and an instance without one counts as production.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.dataobject.KafkaInstanceDo;
import com.alibaba.kafka.open.dataobject.KafkaInstanceExt;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DeployEnvUtilTest {

    /**
     * When env is null, no extension is set, which gives the untagged case.
     */
    private static KafkaInstanceDo instance(String id, String env) {
        KafkaInstanceDo instance = new KafkaInstanceDo();
        instance.setInstanceId(id);
        if (env != null) {
            instance.setInstanceExt(KafkaInstanceExt.create().putDeployEnv(env).toJson());
        }
        return instance;
    }

    @Test
    public void instancesShownPerEnvironment() {
        List<KafkaInstanceDo> all = Arrays.asList(instance("untagged", null), instance("pre", "pre_production"),
                instance("prod", "production"));
        // The production view keeps untagged and production instances in their list order and
        // drops pre_production.
        assertEquals(Arrays.asList("untagged", "prod"),
                KafkaInstanceUtil.instanceDosIds(DeployEnvUtil.filterByEnv("production", all)));
        assertEquals(Collections.singletonList("pre"),
                KafkaInstanceUtil.instanceDosIds(DeployEnvUtil.filterByEnv("pre_production", all)));
        // Any other environment, such as daily_test, shows all instances unfiltered.
        assertEquals(3, DeployEnvUtil.filterByEnv("daily_test", all).size());
        // An untagged instance does not belong to pre_production.
        assertFalse(DeployEnvUtil.isCurrEnvInstance("pre_production", all.get(0)));
        assertTrue(DeployEnvUtil.isCurrEnvInstance("daily_test", all.get(1)));
        // A null current environment matches no instance here.
        assertFalse(DeployEnvUtil.isCurrEnvInstance(null, all.get(1)));
    }
}
