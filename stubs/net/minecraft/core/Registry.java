// Stand-in for Minecraft 1.20.1's Registry (not the game's code): ids in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final Map<T, ResourceLocation> ids = new LinkedHashMap<>();

    /** Host: adds an entry under its id. */
    public <V extends T> V register(ResourceLocation id, V value) {
        ids.put(value, id);
        return value;
    }

    public ResourceLocation m_7981_(T value) {
        return ids.get(value);
    }

    @Override
    public Iterator<T> iterator() {
        return ids.keySet().iterator();
    }
}
