// Stand-in for Minecraft/Forge: a namespaced name, "namespace:path".
package net.minecraft.util;

public class ResourceLocation {
    protected final String field_110626_a;
    protected final String field_110625_b;

    /**
     * The name's characters are not checked here, while the game rejects names with characters it
     * does not allow.
     */
    public ResourceLocation(String name) {
        this(name.indexOf(':') < 0 ? "minecraft" : name.substring(0, name.indexOf(':')), name.substring(name.indexOf(':') + 1));
    }

    public ResourceLocation(String namespace, String path) {
        this.field_110626_a = namespace.isEmpty() ? "minecraft" : namespace;
        this.field_110625_b = path;
    }

    public String func_110624_b() {
        return field_110626_a;
    }

    public String func_110623_a() {
        return field_110625_b;
    }

    public boolean equals(Object other) {
        return other instanceof ResourceLocation && toString().equals(other.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return field_110626_a + ':' + field_110625_b;
    }
}
