/*
 * Has no setters, so it is filled only by reflection: GsonUtil.GsonToBean on {"data":{"data":"x"}}
 * makes getData().getData() return x.
 */
package com.lanlevio.platfrom.model;

/**
 * YZX server's reply: its payload is data.data.
 */
public class AuModul {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String data;

        public String getData() {
            return data;
        }
    }
}
