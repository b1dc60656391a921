// Stand-in for Minecraft's FriendlyByteBuf, over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public void writeBoolean(boolean value) { source.writeBoolean(value); }
    public boolean readBoolean() { return source.readBoolean(); }
    public void writeInt(int value) { source.writeInt(value); }
    public int readInt() { return source.readInt(); }
    public void writeFloat(float value) { source.writeFloat(value); }
    public float readFloat() { return source.readFloat(); }
    public void writeDouble(double value) { source.writeDouble(value); }
    public double readDouble() { return source.readDouble(); }

    /**
     * Length goes out as a plain 4-byte int with no size cap; Minecraft writes a VarInt and
     * rejects strings over 32767 characters.
     */
    public void m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    public String m_130277_() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void m_130085_(ResourceLocation id) { m_130070_(id.toString()); }
    public ResourceLocation m_130281_() { return ResourceLocation.m_135820_(m_130277_()); }
}
