// The game's part of the host, shared by both worlds: runs a scenario's lines against the stand-in Minecraft.
// The loader's part (starting the mod, ticks, drawing a frame) is each world's.
package host.game;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.item.ItemStack;

public abstract class GameWorld {
    protected final Map<String, List<String>> entries;
    protected final Set<String> mods = new LinkedHashSet<>();
    protected final Minecraft mc;
    /** The objects a scenario's set and call lines name; a Class stands for its static members. */
    public final Map<String, Object> objects = new HashMap<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private boolean started;
    private int frames;

    protected GameWorld(Map<String, List<String>> entries) {
        this.entries = entries;
        Path gameDir;
        try {
            String dir = System.getProperty("host.gameDir");
            gameDir = dir != null ? Files.createDirectories(Path.of(dir)) : Files.createTempDirectory("game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mc = new Minecraft(gameDir.toFile());
        mc.player = newPlayer();
        objects.put("player", mc.player);
        objects.put("food", mc.player.getFoodData());
        objects.put("inventory", mc.player.getInventory());
        objects.put("gamemode", mc.gameMode);
        objects.put("options", mc.options);
        objects.put("window", mc.getWindow());
        objects.put("gui", mc.gui);
        objects.put("minecraft", mc);
    }

    /** The local player, as the mods present make it. */
    protected LocalPlayer newPlayer() {
        return new LocalPlayer();
    }

    /** Starts the mod: the loader's part. */
    protected abstract void start() throws Exception;

    /** One client tick. */
    protected abstract void tick();

    /** Draws one frame. */
    protected abstract GuiGraphics draw() throws Exception;

    /** A line only this world knows; false where it doesn't know it either. */
    protected boolean handle(String[] words) throws Exception {
        return false;
    }

    public void run(List<String> lines) throws Exception {
        for (String raw : lines) {
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] w = line.split("\\s+");
            switch (w[0]) {
                case "loader" -> { }
                case "mods" -> mods.addAll(Arrays.asList(w).subList(1, w.length));
                case "config" -> config.put(w[1], w[2]);
                default -> {
                    if (!started) {
                        started = true;
                        writeConfig();
                        start();
                    }
                    step(w, line);
                }
            }
        }
    }

    private void step(String[] w, String line) throws Exception {
        switch (w[0]) {
            case "set" -> set(object(w[1]), w[2], w[3]);
            case "call" -> call(object(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
            case "item" -> {
                ItemStack stack = new ItemStack(w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1);
                if (w[1].equals("offhand")) {
                    mc.player.getInventory().offhand = stack;
                } else {
                    mc.player.getInventory().items.set(Integer.parseInt(w[1]), stack);
                }
            }
            case "mount" -> {
                LivingEntity mount = switch (w[1]) {
                    case "none" -> null;
                    case "horse" -> new AbstractHorse();
                    default -> new LivingEntity();
                };
                if (mount != null && w.length > 3) {
                    mount.health = Float.parseFloat(w[2]);
                    mount.maxHealth = Float.parseFloat(w[3]);
                }
                mc.player.vehicle = mount;
                objects.put("mount", mount);
            }
            case "tick" -> {
                for (int i = 0, n = w.length > 1 ? Integer.parseInt(w[1]) : 1; i < n; i++) {
                    tick();
                }
            }
            case "frame" -> {
                GuiGraphics graphics = draw();
                System.out.println("-- frame " + ++frames);
                graphics.drawn().forEach(System.out::println);
            }
            case "write" -> {
                Path file = mc.gameDirectory.toPath().resolve(w[1]);
                Files.createDirectories(file.getParent());
                Files.writeString(file, line.substring(line.indexOf(w[1]) + w[1].length()).strip());
            }
            case "file" -> System.out.println("-- file " + w[1] + "\n" + Files.readString(mc.gameDirectory.toPath().resolve(w[1])));
            default -> {
                if (!handle(w)) {
                    throw new IllegalArgumentException("unknown scenario line: " + line);
                }
            }
        }
    }

    private Object object(String name) {
        Object o = objects.get(name);
        if (o == null) {
            throw new IllegalArgumentException("no object named " + name + " (" + objects.keySet() + ")");
        }
        return o;
    }

    private static void set(Object target, String name, String value) throws ReflectiveOperationException {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        Field field = type.getField(name);
        field.set(Modifier.isStatic(field.getModifiers()) ? null : target, convert(field.getType(), value));
    }

    private static void call(Object target, String name, String[] args) throws ReflectiveOperationException {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(m.getParameterTypes()[i], args[i]);
                }
                m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, values);
                return;
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name + " with " + args.length + " arguments");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Class<?> type, String value) {
        if (type == int.class) return Integer.parseInt(value);
        if (type == float.class) return Float.parseFloat(value);
        if (type == double.class) return Double.parseDouble(value);
        if (type == boolean.class) return Boolean.parseBoolean(value);
        if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, value);
        if (type == Component.class) return Component.translatable(value);
        return value;
    }

    /** The scenario's config lines, as the JSON file the mod reads from the game's config folder. */
    private void writeConfig() throws IOException {
        if (config.isEmpty()) {
            return;
        }
        StringBuilder json = new StringBuilder("{");
        // Values that look like numbers or booleans go in bare and all others quoted, so config a
        // 1.5 and config b TOP give {"a": 1.5, "b": "TOP"}.
        config.forEach((k, v) -> json.append(json.length() > 1 ? ", " : "").append('"').append(k).append("\": ")
                .append(v.matches("-?[0-9.]+|true|false") ? v : '"' + v + '"'));
        Path file = mc.gameDirectory.toPath().resolve("config/" + entries.get("modid").get(0) + "-client.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json.append('}'));
    }
}
