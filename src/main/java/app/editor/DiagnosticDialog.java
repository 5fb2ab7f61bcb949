package app.editor;

/** A dialog that lists diagnostics. */
public interface DiagnosticDialog {
}
