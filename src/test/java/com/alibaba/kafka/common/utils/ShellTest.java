/*
 * Runs real shell commands through Shells.shell() inside a JUnit temporary folder. execSync
 * returns trimmed output, returns stderr text when a command exits non-zero, and returns the
 * "SHELL_EXEC_ERROR" marker when the directory is missing or the timeout is exceeded. exec returns
 * a Future that yields the output gathered before the timeout.
 */
package com.alibaba.kafka.common.utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class ShellTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void execSyncRunsInDirectoryAndReturnsTrimmedOutput() throws Exception {
        File dir = tmp.newFolder();
        new File(dir, "b.txt").createNewFile();
        new File(dir, "a.txt").createNewFile();

        // The second argument is the working directory; the sorted listing comes back without a
        // trailing newline.
        assertEquals("a.txt\nb.txt", Shells.shell().execSync("ls | sort", dir.getPath()));
    }

    @Test
    public void execSyncOfFailingCommand() throws Exception {
        String dir = tmp.getRoot().getPath();

        // A non-zero exit still returns text, here what the command wrote to stderr.
        assertEquals("oops", Shells.shell().execSync("echo oops >&2; exit 3", dir));
        // A working directory that does not exist gives the error marker instead of an exception.
        assertEquals("SHELL_EXEC_ERROR", Shells.shell().execSync("echo hi", new File(dir, "missing").getPath()));
    }

    @Test
    public void execReturnsOutputAfterTimeout() throws Exception {
        String dir = tmp.getRoot().getPath();

        // The command sleeps well past the timeout of 1, yet the Future completes within 10
        // seconds and holds the output printed before the cutoff.
        assertEquals("early", Shells.shell().exec("echo early; sleep 30", dir, 1).get(10, TimeUnit.SECONDS));
    }

    @Test(timeout = 10000)
    public void execSyncOfCommandThatOutlivesItsTimeout() throws Exception {
        String dir = tmp.getRoot().getPath();

        // The same overrun under execSync gives the error marker. The 10-second test limit shows
        // that the call does not wait out the sleep.
        assertEquals("SHELL_EXEC_ERROR", Shells.shell().execSync("echo early; sleep 30", dir, 1));
    }
}
