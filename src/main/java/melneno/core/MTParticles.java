/*
 * Creates and registers the mod's particle types and builds a numeric id table over vanilla and
 * mod particle types. On the client it binds each mod type to a factory that builds its particle
 * class reflectively. registerParticles creates the types before numbering them, so the table
 * includes the newly set fields. registerParticleRenderers reads SKILL_ALLOCATED and needs
 * registerParticles to have run first.
 */
package melneno.core;

import melneno.client.particle.AMTParticle;
import melneno.client.particle.MTParticleSkillAllocated;
import melneno.util.MTUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.Particle;
import net.minecraft.init.Particles;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.Level;

public final class MTParticles {

    private MTParticles() {
    }

    public static BasicParticleType SKILL_ALLOCATED;

    /**
     * The list and the map below are inverse views filled together by registerID: a type's index
     * in the list is its id.
     */
    public static final List<IParticleData> ID_TO_PARTICLETYPE = new ArrayList<>();
    public static final Map<IParticleData, Integer> PARTICLETYPE_TO_ID = new HashMap<>();

    public static void registerParticles() {
        SKILL_ALLOCATED = registerParticle("skill_allocated", false);

        registerID();
    }

    /**
     * The texture location doubles as the registry key, e.g.
     * melneno:textures/particle/skill_allocated.png.
     */
    private static BasicParticleType registerParticle(String name, boolean alwaysRender) {
        String filePath = String.format("textures/particle/%s.png", name);
        ResourceLocation resourceLocation = new ResourceLocation(MTConstants.MODID, filePath);

        // The (ResourceLocation, boolean) constructor is looked up through MTUtil and invoked
        // reflectively; a null result fails the check below.
        Constructor<BasicParticleType> constructor = MTUtil.getConstructor(BasicParticleType.class, ResourceLocation.class, boolean.class);
        BasicParticleType particleType = MTUtil.newInstance(constructor, resourceLocation, alwaysRender);
        Validate.isTrue(particleType != null);

        // The type is stored in the IRegistry field under the same location that serves as its
        // key.
        IRegistry.field_212632_u.func_82595_a(resourceLocation, particleType);

        return particleType;
    }

    private static void registerID() {
        List<Field> fields = new ArrayList<>();
        fields.addAll(Arrays.asList(Particles.class.getDeclaredFields()));
        // Fields from Particles come first and this class's fields after, so built-in types take
        // the low ids and mod types follow. The order within each class is whatever
        // getDeclaredFields returns, which is not guaranteed to be declaration order.
        fields.addAll(Arrays.asList(MTParticles.class.getDeclaredFields()));

        for (Field field : fields) {
            try {
                // Static fields are read with a null target. Values that are not IParticleData,
                // including the two tables here, are skipped.
                Object object = field.get(null);
                if (!(object instanceof IParticleData)) {
                    continue;
                }

                IParticleData type = (IParticleData) object;
                // The id is the list size before adding, so the first type gets 0 and the second
                // 1. If one object appeared twice, the list would hold it at both indexes while
                // the map kept the later id.
                PARTICLETYPE_TO_ID.put(type, ID_TO_PARTICLETYPE.size());
                ID_TO_PARTICLETYPE.add(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerParticleRenderers() {
        registerParticleRenderer(SKILL_ALLOCATED, MTParticleSkillAllocated.class);
    }

    @OnlyIn(Dist.CLIENT)
    private static <T extends IParticleData> void registerParticleRenderer(final ParticleType<T> particleType, final Class<? extends AMTParticle> particleClass) {
        // The particle class must declare a constructor taking a World and six doubles in the
        // factory's order: position x, y, z, then speed x, y, z.
        final Constructor<? extends AMTParticle> constructor = MTUtil.getConstructor(particleClass, World.class, double.class, double.class, double.class, double.class, double.class, double.class);

        IParticleFactory<T> factory = new IParticleFactory<T>() {
            @Override
            public Particle func_199234_a(T typeIn, World worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
                AMTParticle particle = null;
                try {
                    particle = constructor.newInstance(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
                } catch (Exception e) {
                    MTUtil.log(Level.WARN, "Fail to construct %s instance", particleClass.getSimpleName());
                    e.printStackTrace();
                }
                particle.resourceLocation = particleType.func_197570_d();
                return particle;
            }
        };

        // Binds the factory to this particle type through the client game instance.
        Minecraft.func_71410_x().field_71452_i.func_199283_a(particleType, factory);
    }

}
