/*
 * Holds one current-temperature value as a string, with a plain getter and setter.
 */
package com.talvefen.hmjd.gasfurnace.bean;

public class WeatherBean {

    String temperature_current;

    public String getTemperature_current() {
        return temperature_current;
    }

    public void setTemperature_current(String temperature_current) {
        this.temperature_current = temperature_current;
    }
}
