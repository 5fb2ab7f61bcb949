/*
 * Selects the range between a start offset and an end offset.
 */
package selection;

public interface RangeSelector {
    void select(int start, int end);
}
