package com.alibaba.assessment.util;

import com.alibaba.kafka.common.utils.Shells;

/**
 * Runs the assessment's shell commands on this machine.
 */
public class CommandUtil {

    /**
     * Runs the command with bash in the working folder and returns its trimmed output, stderr
     * included, or SHELL_EXEC_ERROR when it cannot start.
     */
    public static String run(String command) {
        return Shells.shell().execSync(command, ".");
    }
}
