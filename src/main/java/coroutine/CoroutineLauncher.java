package coroutine;

import java.util.concurrent.Executor;

/** Runs a block on a scope's executor. */
public class CoroutineLauncher {
    public static void launch(Executor scope, Object context, Runnable block) {
        scope.execute(block);
    }
}
