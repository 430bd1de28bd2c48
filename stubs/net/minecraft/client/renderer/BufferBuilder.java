// Stand-in for Minecraft/Forge: a vertex buffer that counts vertices, keeps the last texture coordinates and draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    public int vertexCount;
    public double lastU, lastV;

    public void func_181668_a(int mode, VertexFormat format) {
        vertexCount = 0;
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v) {
        lastU = u;
        lastV = v;
        return this;
    }

    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) {
        return this;
    }

    public BufferBuilder func_187314_a(int skyLight, int blockLight) {
        return this;
    }

    public void func_181675_d() {
        ++vertexCount;
    }
}
