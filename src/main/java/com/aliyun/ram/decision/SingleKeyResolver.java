/*
 * Reads the message of its one key and passes it to the subclass's resolve only when that message
 * exists; a nonexistent message ends this branch with no further resolvers.
 */
package com.aliyun.ram.decision;

import com.aliyun.ram.sync_message.SyncMessageObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A resolver that reads one message and does nothing when the key has none.
 */
abstract class SingleKeyResolver implements Resolver {
    private final String key;

    SingleKeyResolver(String key) {
        this.key = key;
    }

    @Override
    public List<String> getKeys() {
        return Collections.singletonList(key);
    }

    @Override
    public List<Resolver> resolve(Map<String, SyncMessageObject> messages, DecisionContext context) {
        // The runner fetches every key of a round into one map, so messages of other resolvers are
        // here too and only this key's is read.
        SyncMessageObject message = messages.get(key);
        if (message.isNonexistent()) {
            return Collections.emptyList();
        }
        return resolve(message, context);
    }

    abstract List<Resolver> resolve(SyncMessageObject message, DecisionContext context);
}
