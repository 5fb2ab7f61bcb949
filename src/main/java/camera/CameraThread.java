package camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The thread that all camera calls run on, in order. */
public class CameraThread {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
