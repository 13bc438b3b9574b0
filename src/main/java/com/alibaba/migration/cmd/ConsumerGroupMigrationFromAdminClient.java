/*
 * Lists the consumer groups of a source Kafka cluster through the Kafka admin client and recreates
 * them on a destination instance reached through an Alibaba Cloud API client. run builds the admin
 * client from a properties file and collects the group ids. It then checks that the destination
 * instance has room for that many groups and closes the admin client before any creation starts.
 * Groups are created, with reporting started and stopped around the work, only when commit is set;
 * otherwise their names are just logged.
 */
package com.alibaba.migration.cmd;

import com.alibaba.migration.enums.MigrationTypeEnum;
import com.aliyuncs.IAcsClient;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.Parameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.ConsumerGroupListing;
import org.apache.kafka.clients.admin.KafkaAdminClient;
import org.apache.kafka.clients.admin.ListConsumerGroupsResult;

@Parameters(commandDescription = "ConsumerGroup migration from admin client")
public class ConsumerGroupMigrationFromAdminClient extends AbstractMigration {

    /**
     * The same file is read twice: once for SASL setup and once for the connection properties in
     * initKafkaAdminClient.
     */
    @Parameter(names = {"--propertiesPath"}, description = "path of kafka.properties", required = true)
    protected String path;

    @Override
    public String cmdName() {
        return "ConsumerGroupMigrationFromAdminClient";
    }

    @Override
    public Cmd newCmd() {
        return new ConsumerGroupMigrationFromAdminClient();
    }

    @Override
    public void run() {
        AdminClient adminClient = initKafkaAdminClient();

        // A set, so a group id that appears twice in the listing is counted and created only once.
        Set<String> consumerGroups = new HashSet<>();
        ListConsumerGroupsResult listConsumerGroupsResult = adminClient.listConsumerGroups();
        IAcsClient destIAcsClient = buildAcsClient(destAk, destSk, destRegionId, destInstanceId);

        try {
            // Waits up to 15 minutes for the full listing. A timeout or failure lands in the catch
            // below, which stops the task.
            Collection<ConsumerGroupListing> consumerGroupListing =
                    listConsumerGroupsResult.all().get(15, TimeUnit.MINUTES);
            for (ConsumerGroupListing consumerGroup : consumerGroupListing) {
                consumerGroups.add(consumerGroup.groupId());
            }

            logger.info("Total consumer group number:{}", consumerGroups.size());

            // The capacity check runs before any group is created, so a destination that cannot
            // hold, say, 120 groups stops the task with nothing created.
            if (!checkInstanceCapacity(destIAcsClient, destRegionId, destInstanceId,
                    MigrationTypeEnum.CONSUMER_FROM_ADMINCLIENT, consumerGroups.size(), 0)) {
                logger.error("Check instance capacity failed, please check instance, stop task.");
                return;
            }
        } catch (Exception e) {
            logger.error("query consumer group list through adminClient exception, stop task.", e);
            return;
        } finally {
            // Closing in finally releases the admin client after success, a failed capacity check
            // or an exception, because the steps after this block use only the destination client.
            adminClient.close();
        }

        // Without commit the run is a dry run that only logs the groups it would create.
        if (commit) {
            initReport(destIAcsClient);
            startReport();
            createConsumerGroupInYunKafka(destIAcsClient, destRegionId, destInstanceId, new ArrayList<>(consumerGroups));
            stopReport();
        } else {
            logger.info("Will create consumer groups:{}", consumerGroups);
        }
    }

    private AdminClient initKafkaAdminClient() {
        // SASL is configured from the file before the properties are copied and the client is
        // created.
        JavaKafkaConfigurer.configureSasl(path);
        Properties kafkaProperties = JavaKafkaConfigurer.getKafkaProperties(path);
        Properties props = new Properties();
        props.put("bootstrap.servers", kafkaProperties.getProperty("bootstrap.servers"));
        // bootstrap.servers is always copied, while this key and the ones below are copied only
        // when present in the file.
        if (kafkaProperties.getProperty("ssl.truststore.location") != null) {
            props.put("ssl.truststore.location", kafkaProperties.getProperty("ssl.truststore.location"));
        }
        if (kafkaProperties.getProperty("ssl.truststore.password") != null) {
            props.put("ssl.truststore.password", kafkaProperties.getProperty("ssl.truststore.password"));
        }
        if (kafkaProperties.getProperty("security.protocol") != null) {
            props.put("security.protocol", kafkaProperties.getProperty("security.protocol"));
        }
        if (kafkaProperties.getProperty("sasl.mechanism") != null) {
            props.put("sasl.mechanism", kafkaProperties.getProperty("sasl.mechanism"));
        }
        if (kafkaProperties.getProperty("ssl.endpoint.identification.algorithm") != null) {
            props.put("ssl.endpoint.identification.algorithm",
                    kafkaProperties.getProperty("ssl.endpoint.identification.algorithm"));
        }
        return KafkaAdminClient.create(props);
    }
}
