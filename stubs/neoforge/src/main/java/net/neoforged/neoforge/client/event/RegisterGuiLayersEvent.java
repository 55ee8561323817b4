// Stand-in for NeoForge's RegisterGuiLayersEvent: the ordered list of named HUD layers, vanilla's first.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's event, which implements IModBusEvent and so is posted on the mod bus, this
 * stub extends only Event.
 */
public class RegisterGuiLayersEvent extends Event {
    private final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers;

    public RegisterGuiLayersEvent(List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers) { this.layers = layers; }

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) { add(layers.size(), id, layer); }

    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) { add(indexOf(other) + 1, id, layer); }

    public void wrapLayer(ResourceLocation id, UnaryOperator<LayeredDraw.Layer> wrapper) {
        int i = indexOf(id);
        layers.set(i, Map.entry(id, wrapper.apply(layers.get(i).getValue())));
    }

    private void add(int index, ResourceLocation id, LayeredDraw.Layer layer) {
        if (layers.stream().anyMatch(e -> e.getKey().equals(id))) {
            throw new IllegalArgumentException("Layer already registered: " + id);
        }
        layers.add(index, Map.entry(id, layer));
    }

    private int indexOf(ResourceLocation id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getKey().equals(id)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No layer named " + id);
    }

    public List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers() { return new ArrayList<>(layers); }
}
