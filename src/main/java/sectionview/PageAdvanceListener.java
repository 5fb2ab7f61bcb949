/*
 * Told when a page asks to move on, with the previous and current positions.
 */
package sectionview;

public interface PageAdvanceListener {
    void onPageAdvance(int lastPosition, int currentPosition);
}
