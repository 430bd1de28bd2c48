/*
 * Produces two-dimensional octave noise in 0 to 1. Each octave hashes the corners of the sample's
 * cell, blends along x at rows iz and iz + 1, then blends those two rows along z. The shared hash
 * and interpolate are also used by MTPerlinNoise1D.
 */
package melneno.util.noise;

// 0～1 の滑らかな二次元ノイズ（格子の値は整数座標と素数とシードから求める）
public final class MTPerlinNoise2D {

    private final int octaves;
    private final int prime1;
    private final int prime2;
    private final int seed;

    public MTPerlinNoise2D(int octaves, int prime1, int prime2, int seed) {
        this.octaves = octaves;
        this.prime1 = prime1;
        this.prime2 = prime2;
        this.seed = seed;
    }

    public float perlinNoise(float x, float z) {
        float total = 0F, amplitude = 1F, sum = 0F, frequency = 1F;
        for (int i = 0; i < this.octaves; ++i) {
            float fx = x * frequency, fz = z * frequency;
            int ix = (int) Math.floor(fx), iz = (int) Math.floor(fz);
            float top = interpolate(this.lattice(ix, iz), this.lattice(ix + 1, iz), fx - ix);
            float bottom = interpolate(this.lattice(ix, iz + 1), this.lattice(ix + 1, iz + 1), fx - ix);
            total += amplitude * interpolate(top, bottom, fz - iz);
            sum += amplitude;
            amplitude *= 0.5F;
            frequency *= 2F;
        }
        return total / sum;
    }

    private float lattice(int x, int z) {
        return hash(x * this.prime1 + z * this.prime2 + this.seed);
    }

    // 整数を 0～1 の値に散らす
    static float hash(int n) {
        n ^= n >>> 16;
        n *= 0x45d9f3b;
        n ^= n >>> 16;
        n *= 0x45d9f3b;
        n ^= n >>> 16;
        // Masking off the sign bit leaves 0 to Integer.MAX_VALUE, so the result lies in 0 to 1
        // inclusive.
        return (n & 0x7fffffff) / (float) Integer.MAX_VALUE;
    }

    // 滑らかな補間（smoothstep）
    static float interpolate(float a, float b, float t) {
        // s goes from 0 at t = 0 to 1 at t = 1 with zero slope at both ends, so neighbouring cells
        // meet without a kink; t = 0.5 gives s = 0.5.
        float s = t * t * (3F - 2F * t);
        return a + (b - a) * s;
    }
}
