/*
 * Declares the client-only key binding that opens the skill table and registers it with Forge's
 * client registry, so the game lists it among its rebindable controls.
 */
package melneno.core;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.client.registry.ClientRegistry;

@OnlyIn(Dist.CLIENT)
public final class MTKeyBindings {

    private MTKeyBindings() {
    }

    // スキル表を開くキー（初期値は K）
    public static final KeyBinding keySkillGUI = new KeyBinding("key.melneno.skill_table", 75, "key.categories.melneno");

    public static void registerKeyBindings() {
        ClientRegistry.registerKeyBinding(keySkillGUI);
    }

}
