/*
 * Finds the compiler folder once, when the singleton is built, and builds process environments
 * whose PATH searches its bin folder first.
 */
package env;

import com.prinovik.ccoding.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import res.ResourceUtil;

/** The C compiler environment installed beside the app: its folder comes from the compiler_env_dir setting. */
public class CompilerEnv {
    public static final CompilerEnv INSTANCE = new CompilerEnv();
    public File compilerDir;
    public File clangFormatFile;

    private CompilerEnv() {
        // A compiler_env_dir system property takes precedence over the resource string.
        String dir = System.getProperty("compiler_env_dir", ResourceUtil.getString(R.string.compiler_env_dir));
        compilerDir = new File(dir).getAbsoluteFile();
        clangFormatFile = new File(compilerDir, "bin/clang-format");
    }

    public boolean isInstalled() {
        return clangFormatFile.canExecute();
    }

    public Map<String, String> buildEnv(Map<String, String> extra) {
        Map<String, String> env = new HashMap<>(System.getenv());
        // Prepending the folder lets its tools win over tools with the same name; with no PATH
        // set, the value ends in a bare separator. extra is applied last, so it can even replace
        // PATH.
        env.put("PATH", new File(compilerDir, "bin") + File.pathSeparator + env.getOrDefault("PATH", ""));
        if (extra != null) env.putAll(extra);
        return env;
    }
}
