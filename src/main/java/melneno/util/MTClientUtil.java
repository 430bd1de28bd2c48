/*
 * Checks whether a Forge input event is a key event for a given key binding and GLFW action, for
 * use in client-side key handlers.
 */
package melneno.util;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;

@OnlyIn(Dist.CLIENT)
public final class MTClientUtil {

    private MTClientUtil() {}

    // 入力イベントがそのキーのその操作か判定
    public static boolean keyInput(InputEvent event, KeyBinding keyBinding, EMTInputAction action) {
        // Mouse input and any other non-key event never match.
        if (!(event instanceof InputEvent.KeyInputEvent)) return false;
        InputEvent.KeyInputEvent keyEvent = (InputEvent.KeyInputEvent) event;
        // The action must match exactly, so with PRESSED a held key's repeat action and its
        // release both return false.
        return keyEvent.getKey() == keyBinding.getKey().func_197937_c() && keyEvent.getAction() == action.glfwAction;
    }

    // GLFW の操作番号
    public enum EMTInputAction {
        PRESSED(1);

        public final int glfwAction;

        EMTInputAction(int glfwAction) {
            this.glfwAction = glfwAction;
        }
    }
}
