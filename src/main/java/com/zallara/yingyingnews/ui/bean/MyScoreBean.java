/*
 * Models a points total plus tasks grouped in two levels. The outer list holds TaskListBeanX
 * groups, and each group has a name and its own list of TaskListBean items. The name taskList is
 * used at both levels with different element types, so getTaskList on MyScoreBean and getTaskList
 * on TaskListBeanX return different kinds of list. All accessors pass references straight through
 * with no checks or copies.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class MyScoreBean {
    /**
     * An int, so it reads 0 when it was never set. Nothing here sums the taskPoint values into it.
     */
    private int point;
    private List<TaskListBeanX> taskList;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public List<TaskListBeanX> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBeanX> taskList) {
        this.taskList = taskList;
    }

    /**
     * A named group of tasks. Its taskName is separate from the taskName carried by each item
     * inside it.
     */
    public static class TaskListBeanX {
        private String taskName;
        private List<TaskListBean> taskList;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        public static class TaskListBean {

            /**
             * current and limit are plain ints with no range checks here. Both read 0 until they
             * are set.
             */
            private int current;
            private int limit;
            private String taskButtonName;
            private String taskDesc;
            /**
             * taskJumpType and taskJumpUrl are both Strings. This class does not check that they
             * agree or that the URL is well formed.
             */
            private String taskJumpType;
            private String taskJumpUrl;
            private String taskName;
            /**
             * An int per task, defaulting to 0. No method here combines it with the outer point
             * total.
             */
            private int taskPoint;
            private String actionId;
            /**
             * A String, not a boolean, so its value is text that this class does not interpret.
             */
            private String disabled;

            public String getDisabled() {
                return disabled;
            }

            public void setDisabled(String disabled) {
                this.disabled = disabled;
            }

            public String getActionId() {
                return actionId;
            }

            public void setActionId(String actionId) {
                this.actionId = actionId;
            }

            public int getCurrent() {
                return current;
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public String getTaskButtonName() {
                return taskButtonName;
            }

            public void setTaskButtonName(String taskButtonName) {
                this.taskButtonName = taskButtonName;
            }

            public String getTaskDesc() {
                return taskDesc;
            }

            public void setTaskDesc(String taskDesc) {
                this.taskDesc = taskDesc;
            }

            public String getTaskJumpType() {
                return taskJumpType;
            }

            public void setTaskJumpType(String taskJumpType) {
                this.taskJumpType = taskJumpType;
            }

            public String getTaskJumpUrl() {
                return taskJumpUrl;
            }

            public void setTaskJumpUrl(String taskJumpUrl) {
                this.taskJumpUrl = taskJumpUrl;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public int getTaskPoint() {
                return taskPoint;
            }

            public void setTaskPoint(int taskPoint) {
                this.taskPoint = taskPoint;
            }
        }
    }
}
