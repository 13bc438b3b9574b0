package com.alibaba.kafka.open.dataobject.migrationentity;

import java.util.List;

/**
 * One row per topic.
 */
public class Topic extends MigrationSection<List<TopicData>> {
}
