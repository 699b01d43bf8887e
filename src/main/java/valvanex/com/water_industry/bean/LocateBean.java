/*
 * Holds one outlet's name, address and coordinates. They are set once in the constructor and there
 * are no setters, so a bean never changes after it is built. Being Serializable lets it travel in
 * Intents and Bundles.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

/**
 * 营业网点
 */
public class LocateBean implements Serializable {
    private String name;
    private String address;
    private double lat;
    private double lng;

    public LocateBean(String name, String address, double lat, double lng) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
