package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One run's executor: a single daemon worker thread. */
public class TaskRunner {
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "program-run");
        thread.setDaemon(true);
        return thread;
    });
}
