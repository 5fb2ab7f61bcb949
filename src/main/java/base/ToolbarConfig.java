package base;

/** How BaseToolbarActivity shows its toolbar: mode 1 a raised bar, mode 2 a flat bar (over tabs). */
public class ToolbarConfig {
    public int mode = 1;

    public void reset() {
        mode = 1;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
