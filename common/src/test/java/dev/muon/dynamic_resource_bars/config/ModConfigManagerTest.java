/*
 * Checks that ModConfigManager.write and read give back an equal ClientConfig, and that read falls
 * back to a default ClientConfig when the file is absent or holds malformed JSON. Configs are
 * compared field by field through reflection.
 */
package dev.muon.dynamic_resource_bars.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.muon.dynamic_resource_bars.provider.ManaBarBehavior;
import dev.muon.dynamic_resource_bars.util.BarRenderBehavior;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModConfigManagerTest {
    @TempDir
    Path dir;

    /**
     * getFields sees only public fields. Each failing field is named in the message.
     */
    private static void assertSame(ClientConfig expected, ClientConfig actual) throws IllegalAccessException {
        for (Field field : ClientConfig.class.getFields()) {
            assertEquals(field.get(expected), field.get(actual), field.getName());
        }
    }

    @Test
    void savedConfigLoadsBackEqual() throws Exception {
        ClientConfig config = new ClientConfig();
        // Departs from the defaults in a boolean, two enums and a negative int, so a round trip
        // that dropped any of them would fail.
        config.enableMod = false;
        config.airBarBehavior = BarRenderBehavior.HIDDEN;
        config.manaBarBehavior = ManaBarBehavior.RPG_MANA;
        config.rightHudLayerOffset = -15;
        // The config folder does not exist yet in the fresh temp dir, so write has to create it.
        Path file = dir.resolve("config/dynamic_resource_bars-client.json");
        ModConfigManager.write(file, config);
        assertSame(config, ModConfigManager.read(file));
    }

    @Test
    void missingOrBrokenFileGivesTheDefaults() throws Exception {
        assertSame(new ClientConfig(), ModConfigManager.read(dir.resolve("missing.json")));
        // JSON cut off in the middle of a literal. It must give the defaults and not an error.
        Path broken = Files.writeString(dir.resolve("broken.json"), "{\"enableMod\": fals");
        assertSame(new ClientConfig(), ModConfigManager.read(broken));
    }
}
