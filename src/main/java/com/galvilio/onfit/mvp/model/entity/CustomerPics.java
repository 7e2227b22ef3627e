package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

/**
 * The pictures a customer's devices bring: the splash picture (index) and the about-page picture.
 */
public class CustomerPics implements Serializable {
    private String index;
    private String about;

    public String getIndex() {
        return index;
    }

    public String getAbout() {
        return about;
    }
}
