package resolve;

import app.tasks.TaskRunnable;
import tree.Element;

/** Resolves reference elements to the element they finally name. */
public class Resolver {
    public static Element resolve(Element element) {
        Element resolved = element;
        while (resolved.target != null) resolved = resolved.target;
        return resolved;
    }

    public void check(Element element) {
        new TaskRunnable(9, this, element).run();
    }
}
