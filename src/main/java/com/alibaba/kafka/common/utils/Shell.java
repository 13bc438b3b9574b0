/*
 * Runs a command line through bash -c in a given directory, with stderr merged into stdout, and
 * returns the trimmed output. exec gives a future and execSync blocks the caller. Both pair the
 * output read with a watchdog that waits up to the timeout and destroys the process, which ends
 * the read. Failures come back as the SHELL_EXEC_ERROR string rather than as exceptions.
 * closeQuietly releases the process streams once reading ends.
 */
package com.alibaba.kafka.common.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Shell {

    private static final Logger logger = LoggerFactory.getLogger(Shell.class);

    /**
     * Returned in place of output on failure, so callers get this text instead of an exception.
     */
    private static final String ERROR = "SHELL_EXEC_ERROR";

    public CompletableFuture<String> exec(String cmdLine, String directory) {
        return exec(cmdLine, directory, 100);
    }

    public CompletableFuture<String> exec(String cmdLine, String directory, int timeOutSeconds) {
        try {
            // Merging stderr into stdout means one reader drains both streams, so the child cannot
            // block on an unread error pipe.
            final Process process = new ProcessBuilder("bash", "-c", cmdLine)
                    .redirectErrorStream(true)
                    .directory(new File(directory))
                    .start();

            // The read runs on the common pool and blocks until the process closes its output,
            // either by exiting or by being destroyed.
            CompletableFuture<String> resultFuture = CompletableFuture.supplyAsync(
                    () -> {
                        try {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            StringBuilder out = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                out.append(line).append('\n');
                            }
                            logger.debug("exec cmd ={}, result={}", cmdLine, out);

                            return out.toString().trim();
                        } catch (Throwable throwable) {
                            logger.error("exec resultFuture error ", throwable);
                            return ERROR;
                        } finally {
                            closeQuietly(process);
                        }
                    });

            CompletableFuture<Boolean> waitFuture = CompletableFuture.supplyAsync(
                    () -> {
                        try {
                            if (process.waitFor(timeOutSeconds, TimeUnit.SECONDS)) {
                                return true;
                            }
                            // A process that outlives the timeout is destroyed, so the reader
                            // reaches the end of its output and the future completes.
                            process.destroy();
                            return false;
                        } catch (Throwable e) {
                            process.destroy();
                            logger.error("exec waitFuture error !!", e);
                            return false;
                        }
                    });

            // The returned future completes only when both the read and the wait are done. After a
            // timeout, the output read before destroy is still returned, and only a log line marks
            // the timeout.
            return resultFuture.thenCombine(waitFuture, (out, waitResult) -> {
                if (!waitResult) {
                    logger.error("exec may be timeout !!");
                }
                return out;
            });
        } catch (Throwable e) {
            logger.error("exec error ", e);
            // Failure to start, for example because the directory does not exist, yields an
            // already completed SHELL_EXEC_ERROR future.
            return CompletableFuture.completedFuture(ERROR);
        }
    }

    public String execSync(String cmdLine, String directory) {
        return execSync(cmdLine, directory, 100);
    }

    public String execSync(String cmdLine, String directory, int timeOutSeconds) {
        Process process = null;

        try {
            // Unlike exec, the output is read on the calling thread while only the wait runs on
            // the pool.
            process = new ProcessBuilder("bash", "-c", cmdLine)
                    .redirectErrorStream(true)
                    .directory(new File(directory))
                    .start();
            // A process that outlives the timeout is destroyed, which ends the read below.
            final Process started = process;
            CompletableFuture<Boolean> waitFuture = CompletableFuture.supplyAsync(() -> {
                try {
                    if (started.waitFor(timeOutSeconds, TimeUnit.SECONDS)) {
                        return true;
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait falls through to destroy and reports false, the same as
                    // a timeout.
                    logger.error("execSync waitFuture error ", e);
                }
                started.destroy();
                return false;
            });
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                out.append(line).append('\n');
            }
            // This waits for the watchdog to finish, so the exit status is known before exitValue
            // is called below.
            if (!waitFuture.get()) {
                throw new TimeoutException("execSync timed out after " + timeOutSeconds + " seconds");
            }

            // A timeout makes this call return SHELL_EXEC_ERROR. A non-zero exit is only logged
            // and the output is still returned.
            int exitValue = process.exitValue();
            if (exitValue != 0) {
                logger.error("execSync exitCode is {}", exitValue);
            }

            return out.toString().trim();
        } catch (Throwable e) {
            logger.error("execSync error ", e);
            return ERROR;
        } finally {
            // The streams are closed on every path, including the error paths.
            closeQuietly(process);
        }
    }

    /**
     * Close failures are ignored. The process is neither waited for nor destroyed here.
     */
    private void closeQuietly(Process process) {

        if (process == null) {
            return;
        }

        try {
            if (process.getInputStream() != null) {
                process.getInputStream().close();
            }
            if (process.getOutputStream() != null) {
                process.getOutputStream().close();
            }
            if (process.getErrorStream() != null) {
                process.getErrorStream().close();
            }
        } catch (Throwable e) {
        }
    }

}
