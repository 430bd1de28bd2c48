/*
 * Entry point of the mod. The constructor hooks six lifecycle handlers onto the mod event bus,
 * registers the instance on MinecraftForge.EVENT_BUS, and reads the mod's own version into
 * MTConstants. Common setup registers events, network messages and particles. Client setup
 * registers client events and key bindings. The enqueue step registers particle renderers only
 * when MTUtil.isServer() is false. Sound events are registered through the nested RegistryEvents
 * class, which its annotation attaches to the mod bus.
 */
package melneno;

import melneno.core.MTConstants;
import melneno.core.MTEvents;
import melneno.core.MTKeyBindings;
import melneno.core.MTPacketHandler;
import melneno.core.MTParticles;
import melneno.core.MTSounds;
import melneno.util.MTUtil;

import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(MTConstants.MODID)
public final class FlexibleSkillMod
{
	// Directly reference a log4j logger.
	public static final Logger LOGGER = LogManager.getLogger();

	/**
	 * The handlers are only registered here; the mod event bus calls each one later, when its
	 * lifecycle event is posted.
	 */
	public FlexibleSkillMod()
	{
		// Register the setup method for modloading
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onCommonSetup);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onClientSetup);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onDedicatedServerSetup);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onInterModEnqueue);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onInterModProcess);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onLoadComplete);

		// Register ourselves for server and other game events we are interested in
		MinecraftForge.EVENT_BUS.register(this);

		// Runs at the end of construction, so MTConstants holds the mod info and version numbers
		// before any handler registered above can fire.
		this.getModInfo();
	}

	private void getModInfo()
	{
		ModInfo mod = ModList.get().getMods().stream()
				.filter(m -> m.getModId().equals(MTConstants.MODID)).findFirst().orElse(null);
		// Keeps only the text before the first '-' and splits it on dots, so a version reading
		// 2.0.1-x gives parts 2, 0 and 1; the version needs at least three numeric parts or the
		// parsing below throws.
		String[] version = mod.getVersion().toString().split("-")[0].split("\\.");
		// MOD_INFO is stored before the numbers are parsed, so it is set even if parsing fails.
		MTConstants.MOD_INFO = mod;
		MTConstants.VERSION_MAJOR = Integer.parseInt(version[0]);
		MTConstants.VERSION_MINOR = Integer.parseInt(version[1]);
		MTConstants.VERSION_REVISION = Integer.parseInt(version[2]);
	}

	private void onCommonSetup(final FMLCommonSetupEvent event)
	{
		MTEvents.registerEvents();
		MTPacketHandler.registerMessages();
		MTParticles.registerParticles();
	}

	private void onClientSetup(final FMLClientSetupEvent event)
	{
		MTEvents.registerClientEvents();
		MTKeyBindings.registerKeyBindings();
	}

	private void onDedicatedServerSetup(final FMLDedicatedServerSetupEvent event)
	{
	}

	private void onInterModEnqueue(final InterModEnqueueEvent event)
	{
		// Renderer registration stays off the server side, and it runs after the particles
		// themselves were registered in onCommonSetup.
		if (!MTUtil.isServer())
		{
			MTParticles.registerParticleRenderers();
		}
	}

	private void onInterModProcess(final InterModProcessEvent event)
	{
		if (!MTUtil.isServer())
		{

		}
	}

	private void onLoadComplete(FMLLoadCompleteEvent event)
	{
		if (!MTUtil.isServer())
		{

		}
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class RegistryEvents
	{
		@SubscribeEvent
		public static void onSoundEventRegistry(final RegistryEvent.Register<SoundEvent> event)
		{
			// RegistryEvents is static and annotated for the MOD bus, so it receives the
			// SoundEvent registry without the instance registration done in the constructor.
			MTSounds.registerSounds(event.getRegistry());
		}
	}
}
