/*
 * Gives the consumer group commands a destination client, a quota check, a create loop and a
 * progress report. The counters are shared between the thread that creates groups and the report
 * thread. initReport resets them and records the client that stopReport later uses to count the
 * destination's groups, so initReport must come before stopReport. startReport logs progress every
 * ten seconds until stopReport shuts it down and logs the final tally.
 */
package com.alibaba.migration.cmd;

import com.alibaba.migration.enums.MigrationTypeEnum;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.kafka.model.CreateConsumerGroupRequest;
import com.aliyuncs.kafka.model.GetConsumerListRequest;
import com.aliyuncs.kafka.model.GetQuotaTipRequest;
import com.aliyuncs.kafka.model.GetQuotaTipResponse;
import com.beust.jcommander.Parameter;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Options and steps shared by the commands that move resources to the destination cloud Kafka
 * instance. Without --commit a run is a dry run: it only logs what it would create.
 */
public abstract class AbstractMigration implements Cmd {

    /**
     * Both the delay before the first progress line and the gap between lines, in seconds.
     */
    private static final int REPORT_INTERVAL_SECONDS = 10;

    /**
     * getClass() names the logger after the concrete subclass, not this abstract class.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Parameter(names = {"--destAk"}, description = "AccessKey id of the destination account", required = true)
    protected String destAk;

    @Parameter(names = {"--destSk"}, description = "AccessKey secret of the destination account", required = true)
    protected String destSk;

    @Parameter(names = {"--destRegionId"}, description = "region of the destination instance", required = true)
    protected String destRegionId;

    @Parameter(names = {"--destInstanceId"}, description = "id of the destination instance", required = true)
    protected String destInstanceId;

    @Parameter(names = {"--commit"}, description = "create on the destination; without it the run only logs what it would create")
    protected boolean commit;

    /**
     * Set by initReport; stopReport lists the destination's groups through it.
     */
    private IAcsClient reportClient;
    /**
     * Null until startReport runs, which is why stopReport checks it.
     */
    private ScheduledExecutorService reportExecutor;
    /**
     * Atomic because the report thread reads them while the creating thread writes them. Each
     * group raises exactly one of created, skipped or failed, so their sum reaches total when the
     * loop completes.
     */
    private final AtomicInteger total = new AtomicInteger();
    private final AtomicInteger created = new AtomicInteger();
    private final AtomicInteger skipped = new AtomicInteger();
    private final AtomicInteger failed = new AtomicInteger();

    /**
     * instanceId is only logged; the client is bound to region and key pair, and each request
     * names its own instance.
     */
    protected IAcsClient buildAcsClient(String ak, String sk, String regionId, String instanceId) {
        logger.info("Destination instance:{}, region:{}", instanceId, regionId);
        return new DefaultAcsClient(regionId, ak, sk);
    }

    /**
     * Whether the destination instance has room for num more resources of the given type. A
     * consumer group migration adds no partitions, so partitionNum is 0 for it. False, with the
     * reason logged, when there is no room or the quota cannot be read.
     */
    protected boolean checkInstanceCapacity(IAcsClient client, String regionId, String instanceId,
                                            MigrationTypeEnum type, int num, int partitionNum) {
        GetQuotaTipRequest request = new GetQuotaTipRequest();
        request.setRegionId(regionId);
        request.setInstanceId(instanceId);
        try {
            GetQuotaTipResponse quota = client.getAcsResponse(request);
            // Only the group quota decides. With groupLeft 5, num 8 gives false and num 5 gives
            // true. type only labels the log lines.
            if (num > quota.getGroupLeft()) {
                logger.error("{}: instance:{} has room for {} more consumer groups (quota:{}, used:{}), {} needed.",
                        type, instanceId, quota.getGroupLeft(), quota.getGroupQuota(), quota.getGroupUsed(), num);
                return false;
            }
            return true;
        } catch (ClientException e) {
            logger.error("{}: query quota of instance:{} failed, {}", type, instanceId, e.getMessage());
            // A failed quota query gives false, the same as no room.
            return false;
        }
    }

    /**
     * Creates each group on the destination. A group that already exists there is skipped, and a
     * failed creation is logged and counted; neither stops the others.
     */
    protected void createConsumerGroupInYunKafka(IAcsClient client, String regionId, String instanceId,
                                                 List<String> groups) {
        // total is the list size with duplicates included, so every entry of the list is counted.
        total.set(groups.size());
        // Listed once up front. If the listing fails the set is empty, and every group goes on to
        // a create request.
        Set<String> existing = listConsumerGroups(client, regionId, instanceId);
        for (String group : groups) {
            // Example: groups [a, b, c] with a already on the destination gives skipped 1, and b
            // and c are each either created or failed.
            if (existing.contains(group)) {
                skipped.incrementAndGet();
                logger.info("Consumer group:{} already exists in instance:{}, skip.", group, instanceId);
                continue;
            }
            CreateConsumerGroupRequest request = new CreateConsumerGroupRequest();
            request.setRegionId(regionId);
            request.setInstanceId(instanceId);
            request.setConsumerId(group);
            try {
                client.getAcsResponse(request);
                created.incrementAndGet();
                logger.info("Create consumer group:{} success.", group);
            } catch (ClientException e) {
                failed.incrementAndGet();
                logger.error("Create consumer group:{} failed, {}", group, e.getMessage());
            }
        }
    }

    protected void initReport(IAcsClient client) {
        reportClient = client;
        // The reset lets a second run on the same object start from zero. total stays 0 until
        // createConsumerGroupInYunKafka sets it.
        total.set(0);
        created.set(0);
        skipped.set(0);
        failed.set(0);
    }

    protected void startReport() {
        // A daemon thread, so a reporter still scheduled does not hold the JVM open.
        reportExecutor = Executors.newSingleThreadScheduledExecutor(
                new ThreadFactoryBuilder().setNameFormat("migration-report").setDaemon(true).build());
        // The first line comes after 10 s and then every 10 s; a run shorter than that logs only
        // the final report.
        reportExecutor.scheduleAtFixedRate(() -> logger.info("Progress: created:{}, skipped:{}, failed:{}, total:{}",
                created.get(), skipped.get(), failed.get(), total.get()),
                REPORT_INTERVAL_SECONDS, REPORT_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    protected void stopReport() {
        if (reportExecutor != null) {
            // shutdownNow stops further progress lines from being scheduled before the final
            // report is logged.
            reportExecutor.shutdownNow();
        }
        // The group count is read fresh through the client from initReport; if that listing fails
        // it shows 0.
        logger.info("Migration report: created:{}, skipped:{}, failed:{}, total:{}; destination instance:{} now holds {} consumer groups.",
                created.get(), skipped.get(), failed.get(), total.get(), destInstanceId,
                listConsumerGroups(reportClient, destRegionId, destInstanceId).size());
    }

    private Set<String> listConsumerGroups(IAcsClient client, String regionId, String instanceId) {
        GetConsumerListRequest request = new GetConsumerListRequest();
        request.setRegionId(regionId);
        request.setInstanceId(instanceId);
        try {
            // The HashSet makes the contains check in the create loop a hash lookup and drops
            // duplicate ids.
            return new HashSet<>(client.getAcsResponse(request).getConsumerIds());
        } catch (ClientException e) {
            logger.error("List consumer groups of instance:{} failed, {}", instanceId, e.getMessage());
            // An empty set on failure lets callers carry on: the create loop tries every group and
            // the report shows 0.
            return new HashSet<>();
        }
    }
}
