// Stand-in for Minecraft/Forge: the client singleton.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.client.GuiIngameForge;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public Entity field_175622_Z;
    public Entity field_147125_j;
    public RayTraceResult field_71476_x;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final ParticleManager field_71452_i = new ParticleManager(this);
    public final GameRenderer field_71460_t = new GameRenderer();
    public final PlayerControllerMP field_71442_b = new PlayerControllerMP(this);
    public final MainWindow field_195558_d = new MainWindow();
    public final MouseHelper field_71417_B = new MouseHelper();
    public final GuiIngame field_71456_v = new GuiIngameForge(this);
    private final TextureManager textureManager = new TextureManager();
    public boolean gameFocused = true;
    public float renderPartialTicks;

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Minecraft's version also posts Forge's GuiOpenEvent, replaces a null screen with the main
     * menu or death screen where needed, and grabs or releases the mouse; this stub does none of
     * that.
     */
    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = field_71462_r;
        if (old != null && old != screen) old.func_146281_b();
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, field_195558_d.func_198107_o(), field_195558_d.func_198087_p());
    }

    public Entity func_175606_aa() {
        return field_175622_Z != null ? field_175622_Z : field_71439_g;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public boolean func_195544_aj() {
        return gameFocused;
    }

    public float func_184121_ak() {
        return renderPartialTicks;
    }

    /**
     * This stub only ticks the HUD, the open screen and the particles; Minecraft's tick does far
     * more.
     */
    public void func_71407_l() {
        field_71456_v.func_73831_a();
        if (field_71462_r != null) field_71462_r.func_73876_c();
        field_71452_i.func_78868_a();
    }
}
