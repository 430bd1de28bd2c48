/*
 * Produces one-dimensional octave noise in 0 to 1. Each octave blends the hashed values at the two
 * integer points around the sample with MTPerlinNoise2D's smoothstep, at twice the frequency and
 * half the weight of the octave before.
 */
package melneno.util.noise;

// 0～1 の滑らかなノイズ（オクターブを重ねる）
public final class MTPerlinNoise1D {

    private final int octaves;
    private final int prime1;
    private final int prime2;

    public MTPerlinNoise1D(int octaves, int prime1, int prime2) {
        this.octaves = octaves;
        this.prime1 = prime1;
        this.prime2 = prime2;
    }

    public float perlinNoise(float x) {
        float total = 0F, amplitude = 1F, sum = 0F, frequency = 1F;
        for (int i = 0; i < this.octaves; ++i) {
            float fx = x * frequency;
            int ix = (int) Math.floor(fx);
            total += amplitude * MTPerlinNoise2D.interpolate(this.lattice(ix), this.lattice(ix + 1), fx - ix);
            sum += amplitude;
            amplitude *= 0.5F;
            frequency *= 2F;
        }
        // Dividing by the sum of weights keeps the result a weighted mean of 0-to-1 values: with
        // three octaves the sum is 1.75, and with zero octaves the result is 0/0, which is NaN.
        return total / sum;
    }

    private float lattice(int x) {
        return MTPerlinNoise2D.hash(x * this.prime1 + this.prime2);
    }
}
