package com.alibaba.migration.cmd;

/**
 * One command of the migration tool. The tool registers a fresh instance from newCmd() with
 * JCommander under cmdName(), so the instance's @Parameter fields hold the parsed options when
 * run() is called.
 */
public interface Cmd {

    String cmdName();

    Cmd newCmd();

    void run();
}
