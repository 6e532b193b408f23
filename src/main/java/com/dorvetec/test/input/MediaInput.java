package com.dorvetec.test.input;

import org.json.JSONArray;

/**
 * An input of the template's FFmpeg command: an image slot (its path, the edited file that
 * replaces it, and the arguments before and after it) or the "text" entry holding the texts.
 */
public class MediaInput {
    private final String type;
    private String path;
    private String editedPath;
    private JSONArray prefix = new JSONArray();
    private JSONArray postfix = new JSONArray();
    private JSONArray texts;

    public MediaInput(String path, int width, int height, String editedPath, JSONArray prefix, JSONArray postfix) {
        this.type = "image";
        this.path = path;
        this.editedPath = editedPath;
        this.prefix = prefix;
        this.postfix = postfix;
    }

    public MediaInput(String type, JSONArray texts) {
        this.type = type;
        this.texts = texts;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getEditedPath() {
        return editedPath;
    }

    public JSONArray getPrefix() {
        return prefix;
    }

    public JSONArray getPostfix() {
        return postfix;
    }
}
