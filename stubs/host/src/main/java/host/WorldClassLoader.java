// The host's class loader for the game's and the mods' classes: child-first over the world's class path,
// passing every class it defines through Mixin's transformer. Everything else comes from the host's loader.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class WorldClassLoader extends URLClassLoader {
    IMixinTransformer transformer;

    public WorldClassLoader(List<URL> classPath, ClassLoader parent) {
        super(classPath.toArray(URL[]::new), parent);
    }

    /** The class file as it is on the world's class path, or null where it isn't there. */
    byte[] untransformed(String name) {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = findResource(name.replace('.', '/') + ".class") == null ? null : untransformed(name);
                if (bytes == null) {
                    return super.loadClass(name, resolve);
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }
}
