/*
 * Parses and rebuilds a countdown list in the form "count;type,duration,mode;...". Items of type
 * "01" and "02" can be read separately.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Daojishi implements Serializable {

    public String count = "0";
    public List<Item> items = new ArrayList<>();

    public static Daojishi parse(String s60) {

        Daojishi daojishi = new Daojishi();
        try {

            String[] split = s60.split(";");
            // valueOf normalizes the count, so "02" is stored as "2".
            int count = Integer.valueOf(split[0]);
            daojishi.count = String.valueOf(count);
            // Example: "2;01,30,1;02,60,0" yields two items. Count is set before the loop, so a
            // short or malformed segment stops parsing with count larger than items.size(). The
            // items already read are kept.
            for (int i = 0; i < count; i++) {

                String segment = split[i + 1];
                Item item = new Item();
                item.type = segment.split(",")[0];
                item.duration = segment.split(",")[1];
                item.mode = segment.split(",")[2];
                daojishi.items.add(item);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return daojishi;
    }

    public boolean hasChakongDaojishi() {

        boolean hasChakongDaojishi = false;
        try {
            // A non-numeric count is caught and gives false.
            if (Integer.valueOf(count) > 0 && getChakongDaojishi().size() > 0) {
                hasChakongDaojishi = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasChakongDaojishi;
    }

    public List<Item> getChakongDaojishi() {

        List<Item> chakongDaojishiList = new ArrayList<>();

        for (Item item : items) {
            if (TextUtils.equals(item.type, "01")) {
                chakongDaojishiList.add(item);
            }
        }

        return chakongDaojishiList;
    }

    public List<Item> getUSBDaojishi() {

        List<Item> chakongDaojishiList = new ArrayList<>();

        for (Item item : items) {
            if (TextUtils.equals(item.type, "02")) {
                chakongDaojishiList.add(item);
            }
        }

        return chakongDaojishiList;
    }

    @Override
    public String toString() {

        StringBuffer buffer = new StringBuffer();

        // The prefix comes from items.size(), not count, and is padded to two digits. The example
        // above becomes "02;01,30,1;02,60,0".
        buffer.append(String.format("%02d", items.size()));

        for (Item item : items) {
            buffer.append(";").append(item.toString());
        }
        return buffer.toString();


    }

    public static class Item {
        public String type;
        public String duration;
        public String mode;

        @Override
        public String toString() {
            return new StringBuffer().append(type).append(",").append(duration).append(",").append(mode).toString();
        }
    }

}
