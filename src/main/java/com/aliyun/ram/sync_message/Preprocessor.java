package com.aliyun.ram.sync_message;

import com.aliyun.ram.RamException;
import com.aliyun.ram.evaluator.PreparedPolicyDocument;
import com.aliyun.ram.evaluator.ServiceIrrelevantChecker;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Turns a packet into the object SyncMessageCache keeps: decodes it and prepares the policy
 * document of a RamPolicy or ControlPolicy. Given service names, it drops the statements that can
 * apply to none of those services, so they are neither kept nor evaluated.
 */
public class Preprocessor {
    private final PacketCodec codec = new PacketCodec();
    private final ServiceIrrelevantChecker irrelevantChecker = new ServiceIrrelevantChecker();
    private final List<String> serviceNames;

    public Preprocessor() {
        this(Collections.<String>emptyList());
    }

    /**
     * A null or empty list keeps every statement.
     */
    public Preprocessor(List<String> serviceNames) {
        this.serviceNames = serviceNames == null ? Collections.<String>emptyList() : serviceNames;
    }

    /**
     * @throws IllegalArgumentException if the packet cannot be decoded or its policy document
     *                                  cannot be read, so a broken policy never counts as absent
     */
    public SyncMessageObject processSyncMessage(SyncMessagePacket packet) {
        SyncMessageObject object;
        try {
            object = codec.decodePacket(packet);
        } catch (PacketDecodeException e) {
            throw new IllegalArgumentException("cannot decode sync message " + packet.getHeader(), e);
        }
        if (object instanceof RamPolicy && !object.isNonexistent()) {
            RamPolicy policy = (RamPolicy) object;
            if (policy.getPolicyDocument() == null) {
                throw new IllegalArgumentException("sync message without a policy document: " + packet.getHeader());
            }
            PreparedPolicyDocument document;
            try {
                document = PreparedPolicyDocument.prepare(policy.getPolicyDocument());
            } catch (RamException e) {
                throw new IllegalArgumentException("cannot prepare the policy of sync message " + packet.getHeader(), e);
            }
            if (!serviceNames.isEmpty()) {
                Iterator<PreparedPolicyDocument.Statement> statements = document.getStatements().iterator();
                while (statements.hasNext()) {
                    if (irrelevantChecker.isIrrelevant(serviceNames, statements.next())) {
                        statements.remove();
                    }
                }
            }
            policy.setPreparedPolicyDocument(document);
        }
        return object;
    }
}
