/*
 * Builds one button per public field of ClientConfig, found through reflection. A press rewrites
 * that field on the live config instance at once and relabels the button. Changes therefore take
 * effect while the screen is open. They reach the file only when the screen closes through
 * onClose, which saves and then returns to the parent screen.
 */
package dev.muon.dynamic_resource_bars.config.gui;

import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import java.lang.reflect.Field;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The config screen: one button per setting, each press cycling its value; Done saves and returns to the parent.
 */
public class ModConfigScreen extends Screen {
    static final int OFFSET_STEP = 5;
    /**
     * An offset that would pass this wraps to its negative: 45 goes to 50, and 50 goes to -50.
     */
    static final int OFFSET_LIMIT = 50;

    private final Screen parent;

    public ModConfigScreen(Screen parent) {
        super(Component.literal("Dynamic Resource Bars"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // A new public field in ClientConfig gets a button here without further code.
        Field[] fields = ClientConfig.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // The lambda captures each field, so every button edits and relabels only its own
            // setting.
            addRenderableWidget(Button.builder(label(field), button -> {
                cycle(ModConfigManager.getClient(), field);
                button.setMessage(label(field));
            }).bounds(width / 2 - 100, 20 + i * 22, 200, 20).build());
        }
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose())
                .bounds(width / 2 - 100, 20 + fields.length * 22, 200, 20).build());
    }

    @Override
    public void onClose() {
        // Saving before switching screens means leaving by Done or by the close key both write the
        // file.
        ModConfigManager.save();
        minecraft.setScreen(parent);
    }

    private static Component label(Field field) {
        try {
            // The label shows the field name and its current value through the value's toString,
            // e.g. "manaBarBehavior: OFF".
            return Component.literal(field.getName() + ": " + field.get(ModConfigManager.getClient()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The setting's next value: enums in order, booleans on and off, offsets by a step from -limit to limit. */
    static void cycle(ClientConfig config, Field field) {
        try {
            Object value = field.get(config);
            if (value instanceof Boolean on) {
                field.setBoolean(config, !on);
            } else if (value instanceof Enum<?> current) {
                // getDeclaringClass gives the enum type itself even for a constant with its own
                // body, so every constant is listed.
                Object[] values = current.getDeclaringClass().getEnumConstants();
                // Wraps at the end: for ManaBarBehavior, MANA_ATTRIBUTES (ordinal 4) goes to (4 +
                // 1) % 5 = 0, OFF.
                field.set(config, values[(current.ordinal() + 1) % values.length]);
            } else if (value instanceof Integer offset) {
                // From 0 this gives 5, 10 … 50, then -50, -45 and so on.
                field.setInt(config, offset + OFFSET_STEP > OFFSET_LIMIT ? -OFFSET_LIMIT : offset + OFFSET_STEP);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
