// Stand-in for Minecraft/Forge: particle factories and the live particles.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;

public class ParticleManager {
    private final Minecraft mc;
    private final Map<ParticleType<?>, IParticleFactory<?>> factories = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public ParticleManager(Minecraft mc) {
        this.mc = mc;
    }

    public <T extends IParticleData> void func_199283_a(ParticleType<T> type, IParticleFactory<T> factory) {
        factories.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public Particle func_199280_a(IParticleData data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        IParticleFactory<IParticleData> factory = (IParticleFactory<IParticleData>) factories.get(data.func_197554_b());
        Particle particle = factory == null ? null : factory.func_199234_a(data, mc.field_71441_e, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) func_78873_a(particle);
        return particle;
    }

    public void func_78873_a(Particle particle) {
        // No cap here; Minecraft keeps at most 16384 particles per layer and drops the oldest.
        particles.add(particle);
    }

    public void func_78868_a() {
        for (Particle particle : new ArrayList<>(particles)) particle.func_189213_a();
        particles.removeIf(particle -> !particle.func_187113_k());
    }
}
