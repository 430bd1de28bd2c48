/*
 * Static helpers for scaling vectors and rounding doubles to ints; roundAverage draws from one
 * shared Random.
 */
package melneno.util;

import java.util.Random;

import net.minecraft.util.math.Vec3d;

public final class MTMathUtil {

    private static final Random RANDOM = new Random();

    private MTMathUtil() {}

    // ベクトルを長さ norm に伸縮する（ゼロベクトルはそのまま）
    public static Vec3d stretchVec(Vec3d vec, double norm) {
        // For (3, 4, 0) the length is 5, so a norm of 10 gives scale 2 and the result (6, 8, 0); a
        // negative norm reverses the direction.
        double length = Math.sqrt(vec.func_72430_b(vec));
        if (length == 0.0D) return vec;
        double scale = norm / length;
        return new Vec3d(vec.field_72450_a * scale, vec.field_72448_b * scale, vec.field_72449_c * scale);
    }

    public static int roundUp(double value) {
        return (int) Math.ceil(value);
    }

    public static int roundDown(double value) {
        return (int) Math.floor(value);
    }

    // 小数部分の確率で切り上げる（平均すると元の値になる）
    public static int roundAverage(double value) {
        int floor = roundDown(value);
        // For 2.3 the floor is 2 and 1 is added with chance 0.3; for -1.5 the floor is -2 and 1 is
        // added with chance 0.5.
        return floor + (RANDOM.nextDouble() < value - floor ? 1 : 0);
    }
}
