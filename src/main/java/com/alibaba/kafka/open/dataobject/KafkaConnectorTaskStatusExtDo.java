/*
 * A plain mutable bean that records the extra status of a connector task. It holds failure texts
 * from create and delete attempts, the task's id, status, URL and message, the path of its config
 * file on OSS, and when its data was last synced.
 */
package com.alibaba.kafka.open.dataobject;

public class KafkaConnectorTaskStatusExtDo {

    /**
     * 任务删除前的状态
     */
    private Integer statusBeforeDelete;

    /**
     * 删除任务失败后，记录的失败原因
     */
    private String deleteFailure;

    /**
     * 创建连接任务失败，记录失败原因
     */
    private String createFailure;

    /**
     * 失败原因
     */
    private String failReason;

    /**
     * 任务的taskId
     */
    private String taskId;

    /**
     * 任务状态
     */
    private String taskStatus;

    /**
     * 任务的URL地址
     */
    private String taskUrl;

    /**
     * 任务信息
     */
    private String message;

    /**
     * 任务配置文件在OSS上的地址
     */
    private String jobConfOssPath;

    /**
     * 任务数据上次同步时间
     */
    private Long syncTimestamp;

    /**
     * Boxed Integer that stays null until it is set. Callers that unbox it without a check will
     * throw a NullPointerException.
     */
    public Integer getStatusBeforeDelete() {
        return statusBeforeDelete;
    }

    public void setStatusBeforeDelete(Integer statusBeforeDelete) {
        this.statusBeforeDelete = statusBeforeDelete;
    }

    /**
     * Holds text only. Nothing here ties it to statusBeforeDelete or clears it when a delete
     * succeeds.
     */
    public String getDeleteFailure() {
        return deleteFailure;
    }

    public void setDeleteFailure(String deleteFailure) {
        this.deleteFailure = deleteFailure;
    }

    public String getCreateFailure() {
        return createFailure;
    }

    public void setCreateFailure(String createFailure) {
        this.createFailure = createFailure;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    /**
     * The task id, status and URL are separate strings, and none of the setters checks the others
     * for consistency.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored path exactly as it was set, with no validation.
     */
    public String getJobConfOssPath() {
        return jobConfOssPath;
    }

    public void setJobConfOssPath(String jobConfOssPath) {
        this.jobConfOssPath = jobConfOssPath;
    }

    /**
     * Boxed Long that is null until the first sync is recorded, so compare or unbox it only after
     * a null check.
     */
    public Long getSyncTimestamp() {
        return syncTimestamp;
    }

    /**
     * Overwrites the previous timestamp. Nothing checks that the new value is later than the old
     * one.
     */
    public void setSyncTimestamp(Long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }
}
