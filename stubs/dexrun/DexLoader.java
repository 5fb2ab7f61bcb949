// Stands in for the device's dex runtime (DexClassLoader): no Dalvik on the JVM, so programs are class files loaded by a URLClassLoader.
package dexrun;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public final class DexLoader {
    public static ClassLoader open(String[] dexPaths, ClassLoader parent) throws MalformedURLException {
        URL[] urls = new URL[dexPaths.length];
        for (int i = 0; i < dexPaths.length; i++) urls[i] = new File(dexPaths[i]).toURI().toURL();
        return new URLClassLoader(urls, parent);
    }
}
