package com.drareto.lang;

import java.util.Hashtable;

/**
 * A language bundle: the texts of the app by key. CSMIDlet loads the subclass named "Resource"
 * plus the language suffix.
 */
public abstract class Resource {

    private final Hashtable texts = new Hashtable();

    /**
     * Returns null for a key the bundle does not hold.
     */
    public Object get(String key) {
        return texts.get(key);
    }

    protected void put(String key, Object value) {
        texts.put(key, value);
    }
}
