// Stand-in for Minecraft's AttributeInstance: modifiers kept by UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) { this.attribute = attribute; }

    public boolean m_22109_(AttributeModifier modifier) { return modifiers.containsKey(modifier.getId()); }

    /** Nothing saves attributes here, so a permanent modifier is kept like a transient one. */
    public void m_22125_(AttributeModifier modifier) { m_22118_(modifier); }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void m_22130_(AttributeModifier modifier) { m_22120_(modifier.getId()); }
    public void m_22120_(UUID id) { modifiers.remove(id); }

    /** (base + ADDITION amounts), plus that sum times each MULTIPLY_BASE amount. */
    public double m_22135_() {
        double value = attribute.getDefaultValue();
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) value += m.getAmount();
        }
        double base = value;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.getAmount();
        }
        // Not clamped here; a real ranged attribute clamps to its minimum and maximum.
        return value;
    }
}
