/*
 * A user's id, name, email and mobile number; Constants.itemUser can hold one app-wide. The id is
 * fixed once constructed, while name, email and mobile have setters, so an edit changes the same
 * object in place.
 */
package com.velrivia.item;

public class ItemUser {

    private String id;
    private String name;
    private String email;
    private String mobile;

    public ItemUser(String id, String name, String email, String mobile) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
