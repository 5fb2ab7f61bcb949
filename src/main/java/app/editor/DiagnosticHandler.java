package app.editor;

/** Holds the diagnostic dialog whose entries jump to their offsets. */
public final class DiagnosticHandler {
    public DiagnosticDialog callback;
}
