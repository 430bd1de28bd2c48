// Stand-in for Minecraft/Forge: a sprite on a texture atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
