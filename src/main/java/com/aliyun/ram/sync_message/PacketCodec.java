/*
 * Converts between sync message packets, whose value is a JSON string, and typed message objects.
 * The header's type name picks the class to decode into, and several policy relation types share
 * one class. The packet's header is then set on the decoded object. Encoding writes the whole
 * object as JSON and pairs it with the object's own header.
 */
package com.aliyun.ram.sync_message;

import com.aliyun.ram.common.JacksonObjectMapperFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

/**
 * 解码 SyncMessagePacket
 */
public class PacketCodec {
    /**
     * Maps a type name to its target class. A type not registered here cannot be decoded.
     */
    private final HashMap<String, Class<? extends SyncMessageObject>> classMap =
            new HashMap<>();

    public PacketCodec() {
        classMap.put(SyncMessageTypeNames.RolePolicies, PolicyRelations.class);
        classMap.put(SyncMessageTypeNames.UserPolicies, PolicyRelations.class);
        classMap.put(SyncMessageTypeNames.GroupPolicies, PolicyRelations.class);
        classMap.put(SyncMessageTypeNames.UserGroups, GroupRelations.class);
        classMap.put(SyncMessageTypeNames.Role, Role.class);
        classMap.put(SyncMessageTypeNames.Policy, RamPolicy.class);
        classMap.put(SyncMessageTypeNames.ControlPolicy, ControlPolicy.class);
        classMap.put(SyncMessageTypeNames.AccountControlRoutes, AccountControlRoutes.class);
        classMap.put(SyncMessageTypeNames.TargetControlPolicies, TargetControlPolicies.class);
    }

    /**
     * @return can not return null, if the returned object is non-existent, the packet.isValid() will be false
     * @throws PacketDecodeException 如果解码失败
     */
    public SyncMessageObject decodePacket(SyncMessagePacket packet) throws PacketDecodeException {
        // A missing header is a caller error, reported as IllegalArgumentException rather than as
        // a decode failure.
        if(packet.getHeader() == null)
            throw new IllegalArgumentException("the argument packet has a null header");

        // An invalid packet decodes to a bare object holding a new header built from the packet's
        // header, and no value is read, so callers still get a non-null result.
        if(!packet.isValid())
            return new SyncMessageObject(new SyncMessageHeader(packet.getHeader()));

        if(packet.getValue() == null) {
            throw new PacketDecodeException("can not decode sync message with null value");
        }

        String type = packet.getHeader().getType();
        Class<? extends SyncMessageObject> cls = classMap.get(type);
        if(cls == null)
            throw new PacketDecodeException("can not decode sync message with unknown type: " + type);

        ObjectMapper mapper = JacksonObjectMapperFactory.create();

        try {
            // Jackson fills the fields from the JSON, and then the packet header is set on the
            // result, replacing whatever header the JSON produced.
            SyncMessageObject object = mapper.readValue(packet.getValue(), cls);
            object.setHeader(packet.getHeader());
            return object;
        } catch (JsonMappingException e) {
            // The catches run from subclass to superclass: JsonMappingException extends
            // JsonProcessingException, which extends IOException. All three end in the same decode
            // exception.
            throw new PacketDecodeException("fail to json decode sync message value", e);
        } catch (JsonProcessingException e) {
            throw new PacketDecodeException("fail to json decode sync message value", e);
        } catch (IOException e) {
            throw new PacketDecodeException("fail to json decode sync message value", e);
        }
    }

    /**
     * Encode failures are also reported as PacketDecodeException.
     */
    public SyncMessagePacket encodePacket(SyncMessageObject object) throws PacketDecodeException {
        ObjectMapper mapper = JacksonObjectMapperFactory.create();
        String value;
        try {
            value = mapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new PacketDecodeException("fail to json encode sync message object", e);
        }

        return new SyncMessagePacket(object.getHeader(), value);
    }
}
