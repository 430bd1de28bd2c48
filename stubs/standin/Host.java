// Stand-in for Minecraft/Forge: the host's entry points (load the mod, start the sides, run work on them, tick).
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.thread.SidedThreadGroups;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Host {
    private static final String MOD_ANNOTATION = "net/minecraftforge/fml/common/Mod";
    private static boolean loaded;

    private Host() {
    }

    public static synchronized void loadMod(boolean client) {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            ClassLoader loader = Host.class.getClassLoader();
            URL modsToml = loader.getResource("META-INF/mods.toml");
            if (modsToml == null) {
                throw new IllegalStateException("No META-INF/mods.toml on the class path");
            }
            List<Config> entries;
            try (InputStream in = modsToml.openStream()) {
                entries = new TomlParser().parse(in).get("mods");
            }
            List<ModInfo> mods = new ArrayList<>();
            for (Config entry : entries) {
                String modId = entry.get("modId");
                mods.add(new ModInfo(modId, entry.getOrElse("version", "0.0.0"), entry.getOrElse("displayName", modId)));
            }
            ModList.of(mods);
            List<Class<?>> annotated = scanClasses(modsToml, loader);
            List<FMLJavaModLoadingContext> contexts = new ArrayList<>();
            Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
            for (ModInfo mod : mods) {
                Class<?> modClass = annotated.stream().filter(type -> type.isAnnotationPresent(Mod.class)
                        && type.getAnnotation(Mod.class).value().equals(mod.getModId())).findFirst()
                        .orElseThrow(() -> new IllegalStateException("No @Mod class for mod id " + mod.getModId()));
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(mod.getModId(), new EventBus());
                contexts.add(context);
                FMLJavaModLoadingContext.set(context);
                Constructor<?> constructor = modClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                constructor.newInstance();
                for (Class<?> type : annotated) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist) && (subscriber.modid().equals(mod.getModId())
                            || (subscriber.modid().isEmpty() && type.getName().startsWith(modClass.getPackage().getName() + ".")))) {
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
                    }
                }
            }
            // Only the sound event registry gets a Register event before setup, where Forge posts
            // one for each registry; each phase reaches every mod, with that mod's loading context
            // set, before the next phase starts.
            List<Supplier<Event>> phases = Arrays.asList(() -> new RegistryEvent.Register<>(ForgeRegistries.SOUND_EVENTS),
                    FMLCommonSetupEvent::new, client ? FMLClientSetupEvent::new : FMLDedicatedServerSetupEvent::new,
                    InterModEnqueueEvent::new, InterModProcessEvent::new, FMLLoadCompleteEvent::new);
            for (Supplier<Event> phase : phases) {
                for (FMLJavaModLoadingContext context : contexts) {
                    FMLJavaModLoadingContext.set(context);
                    context.getModEventBus().post(phase.get());
                }
            }
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        } finally {
            FMLJavaModLoadingContext.set(null);
        }
    }

    private static List<Class<?>> scanClasses(URL modsToml, ClassLoader loader) throws Exception {
        URI uri = modsToml.toURI();
        if ("jar".equals(uri.getScheme())) {
            try {
                FileSystems.newFileSystem(uri, Collections.emptyMap());
            } catch (FileSystemAlreadyExistsException e) {
                // already open: Paths.get finds it
            }
        }
        Path root = Paths.get(uri).getParent().getParent();
        List<Class<?>> annotated = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                // Classes are picked by finding the annotation's internal name in the raw class
                // bytes, then loaded without running their static initializers, where Forge reads
                // annotation data from its scan of the mod files.
                if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(MOD_ANNOTATION)) {
                    String name = root.relativize(file).toString().replace(".class", "").replace('/', '.').replace('\\', '.');
                    try {
                        Class<?> type = Class.forName(name, false, loader);
                        if (type.isAnnotationPresent(Mod.class) || type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                            annotated.add(type);
                        }
                    } catch (ClassNotFoundException | LinkageError e) {
                        continue;
                    }
                }
            }
        }
        return annotated;
    }

    public static void runOnServer(Runnable task) {
        call(SidedThreadGroups.SERVER, Executors.callable(task));
    }

    public static void runOnClient(Runnable task) {
        call(SidedThreadGroups.CLIENT, Executors.callable(task));
    }

    public static <T> T callOnServer(Supplier<T> task) {
        return call(SidedThreadGroups.SERVER, task::get);
    }

    public static <T> T callOnClient(Supplier<T> task) {
        return call(SidedThreadGroups.CLIENT, task::get);
    }

    private static <T> T call(ThreadGroup group, Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        // Each call starts a new thread in the side's group and blocks until the task ends, so
        // tasks run one at a time but never on a lasting server or render thread as in the game.
        new Thread(group, future, group.getName() + " thread").start();
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw rethrow(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    private static RuntimeException rethrow(Throwable failure) {
        if (failure instanceof Error) {
            throw (Error) failure;
        }
        return failure instanceof RuntimeException ? (RuntimeException) failure : new RuntimeException(failure);
    }

    public static MinecraftServer startServer() {
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        runOnServer(() -> server.func_71218_a(DimensionType.OVERWORLD));
        return server;
    }

    public static World startClient() {
        return callOnClient(() -> {
            World world = new World(DimensionType.OVERWORLD, true);
            Minecraft.func_71410_x().field_71441_e = world;
            return world;
        });
    }

    public static EntityPlayerMP joinPlayer(String name) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // The profile id is random on every join, so joining again under the same name gives a new
        // player identity, where the game keeps one id for a name or account.
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        EntityPlayerMP player = callOnServer(() -> {
            WorldServer world = server.func_71218_a(DimensionType.OVERWORLD);
            EntityPlayerMP serverPlayer = new EntityPlayerMP(world, profile);
            server.func_184103_al().addPlayer(serverPlayer);
            world.func_72838_d(serverPlayer);
            return serverPlayer;
        });
        runOnClient(() -> {
            Minecraft minecraft = Minecraft.func_71410_x();
            if (minecraft.field_71441_e != null) {
                EntityPlayerSP clientPlayer = new EntityPlayerSP(minecraft.field_71441_e, profile);
                minecraft.field_71439_g = clientPlayer;
                minecraft.field_71441_e.func_72838_d(clientPlayer);
            }
        });
        return player;
    }

    public static void tickPlayers() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            // Only players are ticked, over a copy of the list; worlds and other entities, such as
            // a spawned zombie, are not ticked as on a game server.
            runOnServer(() -> new ArrayList<>(server.func_184103_al().func_181057_v()).forEach(EntityPlayer::func_70071_h_));
        }
        runOnClient(() -> {
            EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
            if (player != null) {
                player.func_70071_h_();
            }
        });
    }

    public static void reset() {
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.field_71439_g = null;
        minecraft.field_71441_e = null;
        minecraft.field_71462_r = null;
        startServer();
        startClient();
    }
}
