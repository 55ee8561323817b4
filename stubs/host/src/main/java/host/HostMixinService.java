// A Mixin service for a plain JVM: classes and resources come from the world's class loader, the side is CLIENT.
package host;

import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

/**
 * Serves Mixin's class and resource lookups from the WorldClassLoader that Host stores in the
 * static loader field, acting as its own class and bytecode provider. getClassNode gives Mixin
 * untransformed class bytes, first from the world's class path and then from the system class
 * path. findClass loads through the world loader, so classes from the world's class path pass the
 * transformer. The ClientSide agent reports the CLIENT side, and Properties keeps Mixin's global
 * properties in a plain map. A lookup made before Host sets loader fails with a
 * NullPointerException.
 */
public class HostMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    static WorldClassLoader loader;

    /**
     * Asks Mixin's internal registry for the transformer factory; Host calls this once, after the
     * mixin configs are added.
     */
    IMixinTransformer createTransformer() {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    @Override public String getName() { return "Host"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    /**
     * Mixin resolves this agent by name through findAgentClass, which uses the host's own loader
     * because ClientSide is not on the world's class path.
     */
    @Override public Collection<String> getPlatformAgents() { return List.of(ClientSide.class.getName()); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }

    @Override public URL[] getClassPath() { return loader.getURLs(); }
    /**
     * Loading through the world loader initialises the class, and for classes on the world's class
     * path it runs the Mixin transformer on them.
     */
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, loader); }
    @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, loader); }
    @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, HostMixinService.class.getClassLoader());
    }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }
    /**
     * Names may use slashes or dots: the world loader gets the dotted name, and the system
     * fallback gets the slashed path. The bytes are never transformed here, so Mixin reads the
     * class as compiled. A read error is treated like a missing class and ends as
     * ClassNotFoundException.
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        String binaryName = name.replace('/', '.');
        byte[] bytes = loader.untransformed(binaryName);
        if (bytes == null) {
            try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
                bytes = in == null ? null : in.readAllBytes();
            } catch (java.io.IOException e) {
                bytes = null;
            }
        }
        if (bytes == null) {
            throw new ClassNotFoundException(binaryName);
        }
        ClassNode node = new ClassNode();
        // readerFlags go straight to ClassReader, so callers choose what is skipped or expanded.
        new ClassReader(bytes).accept(node, readerFlags);
        return node;
    }

    /** The platform agent that gives the side: without one, a config's "client" mixins are skipped. */
    public static class ClientSide extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
        @Override public void init() {}
        @Override public String getSideName() { return "CLIENT"; }
        @Override public Collection<IContainerHandle> getMixinContainers() { return null; }
        /**
         * Nothing reacts to phase changes here; Host moves the environment to the DEFAULT phase
         * itself.
         */
        @Override public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {}
        @Override public void unwire() {}
    }

    /** Mixin's global properties: a map. */
    public static class Properties implements IGlobalPropertyService {
        private final Map<String, Object> values = new HashMap<>();

        /**
         * Keys compare by name, so two keys resolved for the same name are equal.
         */
        private record Key(String name) implements IPropertyKey {}

        /**
         * A new key is made on each call; lookups still meet because the map is keyed by the name
         * string.
         */
        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        /**
         * The cast is unchecked: an absent name gives null, and a value of another type fails only
         * where the caller uses it.
         */
        @SuppressWarnings("unchecked")
        @Override public <T> T getProperty(IPropertyKey key) { return (T) values.get(((Key) key).name()); }
        /**
         * The key must come from resolveKey here; any other IPropertyKey fails the cast with
         * ClassCastException.
         */
        @Override public void setProperty(IPropertyKey key, Object value) { values.put(((Key) key).name(), value); }
        @SuppressWarnings("unchecked")
        @Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) values.getOrDefault(((Key) key).name(), defaultValue); }
        /**
         * A stored value of any type is turned into text with String.valueOf; an absent name with
         * a null default gives the text "null".
         */
        @Override public String getPropertyString(IPropertyKey key, String defaultValue) { return String.valueOf(values.getOrDefault(((Key) key).name(), defaultValue)); }
    }
}
