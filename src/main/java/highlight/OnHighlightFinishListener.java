package highlight;

/** Told when a highlight pass is applied; the editor installs its own. */
public interface OnHighlightFinishListener {
}
