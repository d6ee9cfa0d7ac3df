package com.biz.adlibs;

/**
 * One row of weight_record: a body weight in kg and the day it was entered.
 */
public class WeightRecord {

    private float weight;
    private long date;

    public WeightRecord(float weight, long date) {
        this.weight = weight;
        this.date = date;
    }

    public float getWeight() {
        return weight;
    }

    public long getDate() {
        return date;
    }
}
