package dev.muon.dynamic_resource_bars.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import dev.muon.dynamic_resource_bars.Constants;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;

/** Loads and saves the client config, a JSON file in the game's config folder. */
public final class ModConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ClientConfig client = new ClientConfig();

    private ModConfigManager() {}

    public static ClientConfig getClient() {
        return client;
    }

    public static Path configFile() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config").resolve(Constants.MOD_ID + "-client.json");
    }

    public static void load() {
        client = read(configFile());
    }

    public static void save() {
        write(configFile(), client);
    }

    /** The config in the file; the defaults where the file is missing, or can't be read (said in the log). */
    static ClientConfig read(Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            ClientConfig config = GSON.fromJson(reader, ClientConfig.class);
            if (config != null) {
                return config;
            }
            Constants.LOG.log(System.Logger.Level.WARNING, "Config file {0} is empty; using the defaults", file);
        } catch (NoSuchFileException missing) {
            // A first start: the defaults, written out on the next save.
        } catch (IOException | JsonParseException e) {
            Constants.LOG.log(System.Logger.Level.WARNING, "Config file {0} can''t be read ({1}); using the defaults", file, e.getMessage());
        }
        return new ClientConfig();
    }

    static void write(Path file, ClientConfig config) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            Constants.LOG.log(System.Logger.Level.ERROR, "Config file {0} can''t be written: {1}", file, e.getMessage());
        }
    }
}
