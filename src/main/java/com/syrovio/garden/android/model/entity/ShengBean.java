/*
 * Models a province with its cities, and each city holds its area names as plain strings.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A province of the region tree read from the asset province.json: its name and cities, each city
 * with its areas. The province is shown on a picker wheel by its name.
 */
@Getter
@Setter
public class ShengBean implements Serializable {
    private String name;
    private List<CityBean> city;

    /**
     * Returns name itself, so a province without a name yields null.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Has no toString override, so unlike ShengBean it prints in the default Object form.
     */
    @Getter
    @Setter
    public static class CityBean implements Serializable {
        private String name;
        private List<String> area;
    }
}
