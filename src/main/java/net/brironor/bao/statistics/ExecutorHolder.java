/*
 * Holds one shared cached thread pool that creates threads on demand and reuses idle ones.
 */
package net.brironor.bao.statistics;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public static Executor executor = Executors.newCachedThreadPool();
}
