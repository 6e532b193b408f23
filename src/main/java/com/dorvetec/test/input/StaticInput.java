package com.dorvetec.test.input;

import org.json.JSONArray;

/** A file of the template that the user does not change, with its FFmpeg arguments around it. */
public class StaticInput {
    private final String name;
    private final String path;
    private final JSONArray prefix;
    private final JSONArray postfix;

    public StaticInput(String name, String path, JSONArray prefix, JSONArray postfix) {
        this.name = name;
        this.path = path;
        this.prefix = prefix;
        this.postfix = postfix;
    }

    public String getPath() {
        return path;
    }

    public JSONArray getPrefix() {
        return prefix;
    }

    public JSONArray getPostfix() {
        return postfix;
    }
}
