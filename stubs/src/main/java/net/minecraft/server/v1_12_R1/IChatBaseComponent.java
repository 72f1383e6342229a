package net.minecraft.server.v1_12_R1;

import com.google.gson.JsonParser;

/**
 * Stand-in of the server's chat text: only the plain text of {"text": "..."}.
 */
public class IChatBaseComponent {

    public final String text;

    public IChatBaseComponent(String text) {
        this.text = text;
    }

    public static class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());
        }

    }

}
