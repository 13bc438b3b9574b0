package com.aliyun.ram.sync_message;

/**
 * The control policies attached to one target of an account's control routes. Each policy's
 * document is the ControlPolicy message of its id.
 */
public class TargetControlPolicies extends PolicyRelations {
}
