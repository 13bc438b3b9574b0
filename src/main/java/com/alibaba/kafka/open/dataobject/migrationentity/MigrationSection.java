package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * One section of UserInstanceInfoDo: the value a getter of the assessment found, under "data".
 */
public abstract class MigrationSection<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "data=" + data +
                '}';
    }
}
