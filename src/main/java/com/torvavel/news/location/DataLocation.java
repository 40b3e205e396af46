/*
 * Plain holder for a location result: a location string and a nested Address with country,
 * province and city, each with a getter and setter. LocationManager builds one from a GPS fix or
 * receives one from the IP lookup task, and keeps the latest. Fields stay null until they are set.
 */
package com.torvavel.news.location;

/**
 * 定位结果：/api/area/location 的返回数据，GPS 定位成功时也转成此结构保存
 */
public class DataLocation {

    private String location;
    private Address address;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public static class Address {
        private String country;
        private String province;
        private String city;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
