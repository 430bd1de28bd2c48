// Stand-in for Minecraft/Forge: a chat text by translation key and arguments.
package net.minecraft.util.text;

import java.util.IllegalFormatException;

public class TextComponentTranslation implements ITextComponent {
    private final String field_150276_d;
    private final Object[] field_150277_e;

    public TextComponentTranslation(String key, Object... args) {
        this.field_150276_d = key;
        this.field_150277_e = args;
    }

    public String func_150268_i() {
        return field_150276_d;
    }

    public Object[] func_150271_j() {
        return field_150277_e;
    }

    /** Untranslated: the key with the arguments filled in where it has format slots. */
    public String func_150261_e() {
        if (field_150277_e.length == 0) {
            return field_150276_d;
        }
        try {
            return String.format(field_150276_d, field_150277_e);
        } catch (IllegalFormatException e) {
            return field_150276_d;
        }
    }

    public String toString() {
        return func_150261_e();
    }
}
