/*
 * Connects a UserInstanceInfoProcessor to the source cluster through both ZooKeeper and the
 * bootstrap servers and calls removeInvalidTopic on it. It then copies each getter's result into
 * one UserInstanceInfoDo. The object is serialised with fastjson to standard output, so the facts
 * can be captured apart from the logger's output.
 */
package com.alibaba.migration.cmd;

import com.alibaba.assessment.getuserinstanceinfo.UserInstanceInfoProcessor;
import com.alibaba.assessment.getuserinstanceinfo.impl.UserInstanceInfoProcessorImpl;
import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.dataobject.migrationentity.UserInstanceInfoDo;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.Parameters;

/**
 * Assesses the source cluster before a migration: collects its facts section by section and prints
 * them as one line of JSON, after the log lines. Network and disk have no getter and stay out.
 */
@Parameters(commandDescription = "Assess the source cluster: print its facts for migration as JSON")
public class GetUserInstanceInfo implements Cmd {

    /**
     * required: JCommander rejects a command line without it, and MigrationTool then prints usage
     * and exits with 1.
     */
    @Parameter(names = {"--zkConnect"}, description = "ZooKeeper connect string of the source cluster", required = true)
    protected String zkConnect;

    @Parameter(names = {"--bootstrapServers"}, description = "bootstrap.servers of the source cluster", required = true)
    protected String bootstrapServers;

    @Override
    public String cmdName() {
        // The word that selects this command, as in java -jar kafka-migration-tool.jar
        // GetUserInstanceInfo --zkConnect <connect> --bootstrapServers <servers>.
        return "GetUserInstanceInfo";
    }

    @Override
    public Cmd newCmd() {
        // A fresh object per run, so parsed options land on it and not on the prototype in
        // MigrationTool's list.
        return new GetUserInstanceInfo();
    }

    @Override
    public void run() {
        UserInstanceInfoProcessor processor = new UserInstanceInfoProcessorImpl(zkConnect, bootstrapServers);
        // Called before any getter, so every section below is read after this step.
        processor.removeInvalidTopic();

        UserInstanceInfoDo userInstanceInfoDo = new UserInstanceInfoDo();
        userInstanceInfoDo.setKafkaVersion(processor.getKafkaVersion());
        userInstanceInfoDo.setMessageSize(processor.getMessageSize());
        userInstanceInfoDo.setPartitionsNum(processor.getPartitionsNum());
        userInstanceInfoDo.setTopic(processor.getTopic());
        userInstanceInfoDo.setTopicNum(processor.getTopicNum());
        userInstanceInfoDo.setGroupNum(processor.getGroupNum());
        userInstanceInfoDo.setGroup(processor.getGroup());
        userInstanceInfoDo.setCpu(processor.getCpuInfo());
        userInstanceInfoDo.setMemory(processor.getMemoryInfo());
        userInstanceInfoDo.setOffsetInfo(processor.getOffsetInfo());
        userInstanceInfoDo.setMessageRetention(processor.getMessageRetention());
        userInstanceInfoDo.setMigrationToolVersion(processor.getToolVersion());
        System.out.println(JSON.toJSONString(userInstanceInfoDo));
    }
}
