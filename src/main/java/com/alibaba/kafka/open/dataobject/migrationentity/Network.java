package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Network section of UserInstanceInfoDo. The assessment has no getter for it, so it stays null.
 */
public class Network {
}
