/*
 * A language's id and name; Constants.itemLanguage can hold one app-wide.
 */
package com.velrivia.item;

public class ItemLanguage {

    private String id;
    private String name;

    public ItemLanguage(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
