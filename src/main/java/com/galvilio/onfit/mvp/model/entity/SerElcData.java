/*
 * Bundles the inputs of one body-composition calculation as a mutable bean. It has no constructor,
 * so every field starts at 0 and stays there until its setter runs.
 */
package com.galvilio.onfit.mvp.model.entity;

/**
 * What the server's body-composition calculation takes: the five impedances of a reading and the
 * member's age, height (cm), sex and weight (kg).
 */
public class SerElcData {
    /**
     * age, height and sex are ints, while weight and the five impedances are doubles; none of them
     * is range-checked.
     */
    private int age;
    private int height;
    private int sex;
    private double weight;
    /**
     * An impedance that is never set reads as 0.0, which this class cannot tell apart from a
     * measured zero.
     */
    private double imp1;
    private double imp2;
    private double imp3;
    private double imp4;
    private double imp5;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Stores the value as given; no unit conversion happens here.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getImp1() {
        return imp1;
    }

    public void setImp1(double imp1) {
        this.imp1 = imp1;
    }

    public double getImp2() {
        return imp2;
    }

    public void setImp2(double imp2) {
        this.imp2 = imp2;
    }

    public double getImp3() {
        return imp3;
    }

    public void setImp3(double imp3) {
        this.imp3 = imp3;
    }

    public double getImp4() {
        return imp4;
    }

    public void setImp4(double imp4) {
        this.imp4 = imp4;
    }

    public double getImp5() {
        return imp5;
    }

    public void setImp5(double imp5) {
        this.imp5 = imp5;
    }
}
