// Stand-in for Minecraft 1.20.1's AttributeInstance (not the game's code): a base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) {
        this.base = base;
    }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    /** Host: the base plus every addition. */
    public double getValue() {
        double value = base;
        for (AttributeModifier modifier : modifiers.values()) value += modifier.amount();
        return value;
    }
}
