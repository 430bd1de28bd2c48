// Stand-in for Minecraft/Forge: translations from assets/melneno/lang/en_us.json.
package net.minecraft.client.resources;

import com.google.common.io.Resources;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class I18n {
    private static final String STRING = "\"((?:[^\"\\\\]|\\\\.)*)\"";
    private static final Pattern ENTRY = Pattern.compile(STRING + "\\s*:\\s*" + STRING);
    private static Map<String, String> table;

    public static String func_135052_a(String key, Object... args) {
        String text = table().getOrDefault(key, key);
        try {
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + text;
        }
    }

    private static synchronized Map<String, String> table() {
        if (table == null) {
            table = new HashMap<>();
            // Reads the English file of one namespace only; Minecraft merges every namespace for
            // the chosen language over English.
            URL url = I18n.class.getClassLoader().getResource("assets/melneno/lang/en_us.json");
            try {
                if (url != null) table.putAll(parse(Resources.toString(url, StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return table;
    }

    // A flat JSON object of strings.
    static Map<String, String> parse(String json) {
        Map<String, String> map = new HashMap<>();
        Matcher matcher = ENTRY.matcher(json);
        while (matcher.find()) map.put(unescape(matcher.group(1)), unescape(matcher.group(2)));
        return map;
    }

    private static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c != '\\') {
                out.append(c);
                continue;
            }
            c = text.charAt(++i);
            switch (c) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u': out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16)); i += 4; break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
