package org.xutils.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for xUtils3's TaskController: runs tasks on a background executor.
 */
public class TaskController {

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Runs the task on a background thread. */
    public void run(Runnable task) {
        executor.execute(task);
    }
}
