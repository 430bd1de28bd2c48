// Stand-in for Minecraft/Forge: GL state calls; keeps the last colour, scale and translation, draws nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static float red = 1.0F, green = 1.0F, blue = 1.0F, alpha = 1.0F;
    public static float scaleX = 1.0F, scaleY = 1.0F, scaleZ = 1.0F;
    public static double translateX, translateY, translateZ;
    public static int matrixDepth;
    public static boolean blend, colorLogic;
    public static LogicOp logicOp;

    public enum SourceFactor { ONE, SRC_ALPHA }

    public enum DestFactor { ZERO, ONE_MINUS_SRC_ALPHA }

    public enum LogicOp { COPY, COPY_INVERTED }

    public static void func_179124_c(float r, float g, float b) {
        func_179131_c(r, g, b, 1.0F);
    }

    public static void func_179131_c(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;
    }

    public static void func_179147_l() {
        blend = true;
    }

    public static void func_179084_k() {
        blend = false;
    }

    public static void func_187428_a(SourceFactor srcColor, DestFactor dstColor, SourceFactor srcAlpha, DestFactor dstAlpha) {
    }

    public static void func_187401_a(SourceFactor src, DestFactor dst) {
    }

    public static void func_179112_b(int src, int dst) {
    }

    public static void func_179115_u() {
        colorLogic = true;
    }

    public static void func_179134_v() {
        colorLogic = false;
    }

    public static void func_187422_a(LogicOp op) {
        logicOp = op;
    }

    /**
     * Only counts depth; no matrix is saved or restored.
     */
    public static void func_179094_E() {
        ++matrixDepth;
    }

    public static void func_179121_F() {
        --matrixDepth;
    }

    /**
     * Keeps only the last call, whereas GL multiplies each translation into the current matrix.
     */
    public static void func_179137_b(double x, double y, double z) {
        translateX = x;
        translateY = y;
        translateZ = z;
    }

    public static void func_179109_b(float x, float y, float z) {
        func_179137_b(x, y, z);
    }

    /**
     * Replaces the scale rather than multiplying it.
     */
    public static void func_179152_a(float x, float y, float z) {
        scaleX = x;
        scaleY = y;
        scaleZ = z;
    }
}
