/*
 * Serializable pair of int settings, standard and is_new_register; both constructors set
 * is_new_register to 0 and differ only in whether standard comes from the argument or is 0.
 */
package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

public class RegisterStandard implements Serializable {

    /**
     * The explicit zeros match Java's defaults.
     */
    public RegisterStandard () {
        super();
        this.standard = 0;
        this.is_new_register = 0;
    }

    private int standard;
    private int is_new_register;

    public RegisterStandard (int standard) {
        super();
        this.is_new_register = 0;
        this.standard = standard;
    }

    public int getIs_new_register() {
        return is_new_register;
    }

    public void setIs_new_register(int is_new_register) {
        this.is_new_register = is_new_register;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }
}
