/*
 * Payload of uploadHead, holding one path string with its accessors.
 */
package com.zenrofen.etdriver.network.bean;

public class HeadImgData {

    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
