/*
 * Stand-in for the cloud monitor SDK's alarm list response, whose maker's artifacts are not used
 * here: only the Alarm type that SubscribeInfoDo holds.
 */
package com.aliyuncs.cms.model.v20180308;

public class ListAlarmResponse {

    public static class Alarm {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
