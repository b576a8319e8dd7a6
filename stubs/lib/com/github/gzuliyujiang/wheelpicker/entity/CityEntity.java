// Stand-in for AndroidPicker's CityEntity: a city's name and administrative code.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CityEntity {
    private final String code;
    private final String name;

    public CityEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
