// Stand-in for Minecraft/Forge: a vertex layout.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
