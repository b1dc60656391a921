// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String value) { values.put(key, value); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
}
