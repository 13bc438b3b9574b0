package com.aliyun.ram.decision;

import com.aliyun.ram.RamException;
import com.aliyun.ram.sync_message.SyncMessageCache;
import com.aliyun.ram.sync_message.SyncMessageObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs resolvers in rounds: the keys of one round are read from the cache together, and the
 * resolvers they return make the next round. Every message read is kept in the context as
 * relevant.
 */
public class ResolverRunner {
    private final SyncMessageCache cache;

    public ResolverRunner(SyncMessageCache cache) {
        this.cache = cache;
    }

    /**
     * The given list is read, not emptied.
     */
    public void runResolvers(LinkedList<Resolver> resolvers, DecisionContext context) throws RamException {
        List<Resolver> round = new ArrayList<>(resolvers);
        while (!round.isEmpty()) {
            Set<String> keys = new LinkedHashSet<>();
            for (Resolver resolver : round) {
                keys.addAll(resolver.getKeys());
            }
            Map<String, SyncMessageObject> messages = keys.isEmpty()
                    ? Collections.<String, SyncMessageObject>emptyMap() : cache.getAll(new ArrayList<>(keys));
            context.getRelevantSyncMessages().putAll(messages);
            List<Resolver> next = new ArrayList<>();
            for (Resolver resolver : round) {
                next.addAll(resolver.resolve(messages, context));
            }
            round = next;
        }
    }
}
