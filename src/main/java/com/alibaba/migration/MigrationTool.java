package com.alibaba.migration;

import com.alibaba.migration.cmd.Cmd;
import com.alibaba.migration.cmd.ConsumerGroupMigrationFromAdminClient;
import com.alibaba.migration.cmd.GetUserInstanceInfo;
import com.beust.jcommander.JCommander;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Start of the migration tool: java -jar kafka-migration-tool.jar &lt;Command&gt; [options].
 */
public class MigrationTool {

    private static final List<Cmd> COMMANDS = Arrays.<Cmd>asList(
            new ConsumerGroupMigrationFromAdminClient(),
            new GetUserInstanceInfo());

    @Parameter(names = {"--help", "-h"}, help = true, description = "print this usage")
    private boolean help;

    public static void main(String[] args) {
        System.exit(run(args));
    }

    /**
     * Parses the arguments and runs the chosen command. Returns the process exit code: 0 when the
     * command ran or the usage was asked for, 1 when the arguments are wrong or the command failed.
     */
    public static int run(String... args) {
        MigrationTool tool = new MigrationTool();
        JCommander jCommander = new JCommander(tool);
        jCommander.setProgramName("java -jar kafka-migration-tool.jar");
        Map<String, Cmd> commands = new HashMap<>();
        for (Cmd prototype : COMMANDS) {
            Cmd cmd = prototype.newCmd();
            commands.put(cmd.cmdName(), cmd);
            jCommander.addCommand(cmd.cmdName(), cmd);
        }

        try {
            jCommander.parse(args);
        } catch (ParameterException e) {
            System.err.println(e.getMessage());
            jCommander.usage();
            return 1;
        }
        String cmdName = jCommander.getParsedCommand();
        if (tool.help || cmdName == null) {
            jCommander.usage();
            return tool.help ? 0 : 1;
        }

        try {
            commands.get(cmdName).run();
            return 0;
        } catch (RuntimeException e) {
            System.err.println(cmdName + " failed: " + e.getMessage());
            return 1;
        }
    }
}
