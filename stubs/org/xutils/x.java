package org.xutils;

import org.xutils.common.TaskController;

/**
 * Stand-in for xUtils3's entry class: only the task runner that the code calls.
 */
public class x {

    private static final TaskController TASKS = new TaskController();

    public static TaskController task() {
        return TASKS;
    }
}
