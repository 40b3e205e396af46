/*
 * Wraps the red-packet configuration: one RedPacket with one Module for the home page and one for
 * the discovery module. Each Module carries an int status, an image address and a link address,
 * all read-only.
 */
package com.selrovel.daily.news.bean;

/**
 * 红包
 */
public class RedPacketData {
    private RedPacket red_packet;

    public RedPacket getRed_packet() {
        return red_packet;
    }

    /**
     * 首页与发现页的红包
     */
    public static class RedPacket {
        private Module home_page;
        private Module discover_module;

        public Module getHome_page() {
            return home_page;
        }

        public Module getDiscover_module() {
            return discover_module;
        }
    }

    /**
     * 一处红包：status为0时不显示
     */
    public static class Module {
        private int status;
        private String image_url;
        private String link_url;

        public int getStatus() {
            return status;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
