package com.aliyun.ram.decision;

import com.aliyun.ram.RamException;
import com.aliyun.ram.sync_message.SyncMessageObject;

import java.util.List;
import java.util.Map;

/**
 * One step of building a DecisionContext: names the sync messages it reads, then, given them,
 * fills the context and returns the resolvers of the messages they point to.
 */
public interface Resolver {

    List<String> getKeys();

    /**
     * @param messages the messages of getKeys by key, a key without a message as a nonexistent one
     */
    List<Resolver> resolve(Map<String, SyncMessageObject> messages, DecisionContext context) throws RamException;
}
