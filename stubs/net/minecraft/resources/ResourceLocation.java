// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** tryParse: "ns:path" or "path" (namespace minecraft); null when malformed. */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        // A leading colon leaves an empty namespace, so ":stone" gives null here, while Minecraft
        // falls back to minecraft:stone.
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]+")) return null;
        return new ResourceLocation(namespace, path);
    }

    public String m_135815_() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
