package config;

/** Flags set on the debug page. */
public class DebugConfig {
    public static final DebugConfig INSTANCE = new DebugConfig();

    public volatile boolean debugMode;
    public volatile boolean useAssetsCompilerFile;
}
