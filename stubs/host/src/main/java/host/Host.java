// The host's start: reads a scenario, finds the mod's entry points and mixin configs in its own metadata (as
// the loader would), starts real Mixin and MixinExtras, and runs the scenario in that loader's world.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

/**
 * Starts one loader's world in a plain JVM and hands it the scenario. run picks the world from the
 * scenario's loader line and builds a WorldClassLoader over that world's compiled modules, which
 * it shares with HostMixinService through a static field. It then gathers the mod id, entry
 * classes and mixin configs from the mod's metadata: TOML text plus an annotation scan for
 * NeoForge, fabric.mod.json for Fabric. Next it starts Mixin and MixinExtras, and only then loads
 * the world class through the new loader, so each class the world loader defines passes through
 * the transformer.
 */
public final class Host {
    /** Each world's class path, relative to the project's root: the mod's modules first, then the stand-ins. */
    static final Map<String, List<String>> WORLDS = Map.of(
            "neoforge", List.of("neoforge", "compat", "common", "stubs/neoforge", "stubs/mods", "stubs/minecraft"),
            "fabric", List.of("fabric", "common", "stubs/fabric", "stubs/mods", "stubs/minecraft"));

    private Host() {}

    public static void main(String[] args) throws Exception {
        // Anything but exactly one argument ends the JVM with status 2 before any file is read.
        if (args.length != 1) {
            System.err.println("usage: Host SCENARIO_FILE");
            System.exit(2);
        }
        run(Files.readAllLines(Path.of(args[0])));
    }

    static void run(List<String> scenario) throws Exception {
        // The event bus logs through Log4j's API, and no Log4j is here to say it is missing.
        System.setProperty("org.apache.logging.log4j.simplelog.StatusLogger.level", "OFF");
        // The first line whose trimmed text starts with "loader " names the world: "loader fabric"
        // gives "fabric" once the seven-character prefix is dropped. Later loader lines are
        // ignored, and a scenario without one fails before any class is loaded.
        String loaderName = scenario.stream().map(String::trim).filter(l -> l.startsWith("loader "))
                .map(l -> l.substring(7).trim()).findFirst().orElseThrow(() -> new IllegalArgumentException("the scenario names no loader"));
        // Only the two names in WORLDS are known, so any other loader name fails here.
        List<String> parts = WORLDS.get(loaderName);
        if (parts == null) {
            throw new IllegalArgumentException("no world for loader " + loaderName);
        }
        // Module paths resolve against the host.root property, or against the working directory
        // when it is unset; HostRun passes ../.. here.
        Path root = Path.of(System.getProperty("host.root", "."));
        List<URL> classPath = new ArrayList<>();
        for (String part : parts) {
            // Each module contributes its target/classes directory in WORLDS order, so a class or
            // resource present in several modules is taken from the earliest one.
            classPath.add(root.resolve(part).resolve("target/classes").toUri().toURL());
        }
        WorldClassLoader loader = new WorldClassLoader(classPath, Host.class.getClassLoader());
        // This must be set before MixinBootstrap.init, because the Mixin service reads classes and
        // resources through this field.
        HostMixinService.loader = loader;

        Map<String, List<String>> entries = new LinkedHashMap<>();
        List<String> mixinConfigs = new ArrayList<>();
        if (loaderName.equals("neoforge")) {
            String toml = read(loader, "META-INF/neoforge.mods.toml");
            // Every modId in the TOML text is collected by regex rather than by parsing, and every
            // quoted config value becomes a mixin config name.
            entries.put("modid", matches(toml, "modId\\s*=\\s*\"([^\"]+)\""));
            mixinConfigs.addAll(matches(toml, "config\\s*=\\s*\"([^\"]+)\""));
            // The loader's scan data: which classes of the mod's own modules carry which annotation.
            for (int i = 0; i < 2; i++) {
                // Only the first two parts, neoforge and compat, are scanned; common and the stubs
                // modules are not.
                scanAnnotations(root.resolve(parts.get(i)).resolve("target/classes"), entries);
            }
        } else {
            JsonObject json = JsonParser.parseString(read(loader, "fabric.mod.json")).getAsJsonObject();
            entries.put("modid", List.of(json.get("id").getAsString()));
            // Each entrypoint key maps to its array of class names, and the keys keep the JSON's
            // order because entries is a LinkedHashMap.
            for (Map.Entry<String, JsonElement> point : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> classes = new ArrayList<>();
                point.getValue().getAsJsonArray().forEach(e -> classes.add(e.getAsString()));
                entries.put(point.getKey(), classes);
            }
            json.getAsJsonArray("mixins").forEach(e -> mixinConfigs.add(e.getAsString()));
        }

        // The steps run in a fixed order: configs are added after bootstrap, and the transformer
        // is created once they are registered. The environment is then moved to DEFAULT through a
        // reflective call to gotoPhase.
        MixinBootstrap.init();
        mixinConfigs.forEach(Mixins::addConfiguration);
        // The cast holds only while HostMixinService is the active Mixin service. The transformer
        // is stored on the class loader, which runs it on each class it defines.
        loader.transformer = ((HostMixinService) MixinService.getService()).createTransformer();
        MixinExtrasBootstrap.init();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        // The class is named from the loader, as host.fabric.FabricWorld or
        // host.neoforge.NeoForgeWorld, and is loaded and initialised through the world loader, so
        // it and the world classes it uses are defined there. Its constructor takes the entries
        // map, and run takes the raw scenario lines, loader line included.
        Class<?> world = Class.forName("host." + loaderName + "." + (loaderName.equals("neoforge") ? "NeoForgeWorld" : "FabricWorld"), true, loader);
        world.getMethod("run", List.class).invoke(world.getConstructor(Map.class).newInstance(entries), scenario);
    }

    private static String read(ClassLoader loader, String resource) throws IOException {
        // The resource is looked up on the world's class path in module order; a missing file
        // becomes an IOException naming it instead of a null.
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("the mod has no " + resource);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns the first group of every match in text order, or an empty list. For modId = "abc"
     * the modId pattern yields ["abc"].
     */
    private static List<String> matches(String text, String regex) {
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile(regex).matcher(text);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    /** Adds "@" + annotation type -> annotated class names, for each class file under dir. */
    private static void scanAnnotations(Path dir, Map<String, List<String>> entries) throws IOException {
        // A module directory that does not exist adds nothing instead of failing.
        if (!Files.isDirectory(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // The stream is cast to Iterable so that a for-each loop can throw the IOException of
            // readAllBytes, which a lambda could not; try-with-resources closes the directory
            // walk.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // Only class-level annotations reach visitAnnotation, since no field or method
                // visitors are supplied, and SKIP_CODE skips method bodies.
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        // A descriptor such as Lnet/x/Y; becomes net.x.Y: the leading L and the
                        // trailing semicolon are dropped and slashes turn into dots.
                        String type = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
                        // The key is "@" plus that type. A class with two annotations is listed
                        // under both keys, and a key gathers classes from both scanned modules.
                        entries.computeIfAbsent("@" + type, k -> new ArrayList<>()).add(reader.getClassName().replace('/', '.'));
                        // Returning null skips the annotation's values, so only its presence is
                        // recorded.
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
    }
}
