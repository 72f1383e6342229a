package org.bukkit.scheduler;

/**
 * Stand-in of the Bukkit API's scheduled task.
 */
public class BukkitTask {

    private final Runnable runnable;
    private final long period;
    private long next;
    private boolean cancelled;

    public BukkitTask(Runnable runnable, long next, long period) {
        this.runnable = runnable;
        this.next = next;
        this.period = period;
    }

    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Runs the task when it is due at this tick. Returns false once it is cancelled.
     */
    public boolean tick(long tick) {
        if (!this.cancelled && tick >= this.next) {
            this.next = tick + this.period;
            this.runnable.run();
        }
        return !this.cancelled;
    }

}
