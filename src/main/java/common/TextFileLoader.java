/*
 * Adds a file-existence check by path to the util loader.
 */
package common;

import java.io.File;

public class TextFileLoader extends util.TextFileLoader {
    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
