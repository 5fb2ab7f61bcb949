package result;

import java.util.Map;

import loading.LoadFailedType;

/** A load's rows by key, or its error (null on success). */
public final class LoadResult {
    public final Map<?, ?> data;
    public final LoadFailedType error;

    public LoadResult(Map<?, ?> data, LoadFailedType error) {
        this.data = data;
        this.error = error;
    }
}
