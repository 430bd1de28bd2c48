// Stand-in for Minecraft/Forge: a literal chat text.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String field_150267_b;

    public TextComponentString(String text) {
        this.field_150267_b = text;
    }

    public String func_150261_e() {
        return field_150267_b;
    }

    /**
     * The game's version also lists siblings and style.
     */
    public String toString() {
        return field_150267_b;
    }
}
