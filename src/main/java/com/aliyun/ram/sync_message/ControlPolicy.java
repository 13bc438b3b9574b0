package com.aliyun.ram.sync_message;

/**
 * A control policy's document; it can only narrow what RAM policies allow.
 */
public class ControlPolicy extends RamPolicy {
}
