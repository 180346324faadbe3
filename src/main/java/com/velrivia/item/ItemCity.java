/*
 * A city's id and name; Constants.itemCity can hold one app-wide.
 */
package com.velrivia.item;

public class ItemCity {

    private String id;
    private String name;

    public ItemCity(String id, String name) {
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
