package com.aliyun.ram.sync_message;

import com.aliyun.ram.RamException;
import com.aliyun.ram.ramslave.GetSyncMessageLatestVersionV2Response;
import com.aliyun.ram.ramslave.GetSyncMessagesByKeysV2Response;
import com.aliyun.ram.ramslave.GetSyncMessagesRangeV2Response;

import java.util.List;

/**
 * Where SyncMessageCache and its refreshers read sync messages from; RamSlaveClient asks the RAM
 * slave.
 */
public interface SyncMessageClient {

    GetSyncMessageLatestVersionV2Response getSyncMessageLatestVersionV2() throws RamException;

    /**
     * One packet for each key, a key without a message as a packet that is not valid.
     */
    GetSyncMessagesByKeysV2Response getSyncMessagesByKeysV2(List<String> keys) throws RamException;

    GetSyncMessagesByKeysV2Response getSyncMessagesByKeysLEV2(List<String> keys) throws RamException;

    /**
     * Messages whose version is startVersion or later, oldest first, at most maxCount of them.
     */
    GetSyncMessagesRangeV2Response getSyncMessagesRangeV2(long startVersion, int maxCount) throws RamException;
}
