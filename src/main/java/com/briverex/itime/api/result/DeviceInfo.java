/*
 * Holds device and install details: OS, hardware identifiers, model and maker, distribution
 * channel, phone and screen size. Besides the field accessors it offers two text dumps.
 * getCoreInfo gives a short hardware summary, and toString gives a longer one that adds the
 * identifiers. Both join "key: value" lines with '\n', and any unset string prints as "null".
 */
package com.briverex.itime.api.result;

public class DeviceInfo {
    private String os;
    private String mac;
    private String imei;
    private String androidId;
    private String model;
    private String manufacturer;
    private String product;
    private String device;
    private String channel;
    private String idfa;
    private String phone;
    /**
     * Plain ints, so width and height read 0 until set and print as "screen: 0x0".
     */
    private int width;
    private int height;
    private String oaid;

    public String getAndroidId() {
        return androidId;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Leaves out mac, imei, androidId, channel, idfa, oaid and phone, and keeps only OS, model,
     * maker, product, device and screen. For width 1080 and height 2340 the last line reads
     * "screen: 1080x2340", with no trailing newline.
     */
    public String getCoreInfo() {
        return "os: " + os + '\n' +
                "model: " + model + '\n' +
                "manufacturer: " + manufacturer + '\n' +
                "product: " + product + '\n' +
                "device: " + device + '\n' +
                "screen: " + width + "x" + height;
    }

    public String getDevice() {
        return device;
    }

    public int getHeight() {
        return height;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOs() {
        return os;
    }

    public String getPhone() {
        return phone;
    }

    public String getProduct() {
        return product;
    }

    public int getWidth() {
        return width;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Adds mac, imei, androidId, channel and idfa to what getCoreInfo prints, with oaid on the
        // last line; phone is the one field that neither dump includes.
        return "os: " + os + '\n' +
                "mac: " + mac + '\n' +
                "imei: " + imei + '\n' +
                "androidId: " + androidId + '\n' +
                "model: " + model + '\n' +
                "manufacturer: " + manufacturer + '\n' +
                "product: " + product + '\n' +
                "device: " + device + '\n' +
                "channel: " + channel + '\n' +
                "idfa: " + idfa + '\n' +
                "screen: " + width + "x" + height + '\n' +
                "oaid: " + oaid;
    }
}
