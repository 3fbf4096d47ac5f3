/*
 * Holds one timer group of a device: a group id, a master switch, a timer count and two timer
 * slots, each with an on flag, sensor id, sensor type, time and week mask. parse reads the text
 * layout from the class Javadoc by cutting out the part between the parentheses and splitting it
 * on ';' and then ','. toString writes the fields back in that same order. Each week mask is kept
 * twice, as a hex string and as an 8-element boolean array. parse fills the array from the string
 * through getWeekBoolean and hexString2binaryString, and getWeekString goes the other way. The
 * setters for the string and for the array do not update each other, so a caller that changes one
 * must set the other itself.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import android.text.TextUtils;

import com.talvefen.sdk.util.Logger;

import java.io.Serializable;

/**
 * <pre>
 * 定时组的文本格式：
 * 组别编号(总定时开关;定时数量;开关1;传感器编号1,类型1,时间1,周1;开关2;传感器编号2,类型2,时间2,周2)
 * 周为十六进制字符串，每一位二进制对应一个布尔值（共 8 个）。
 * </pre>
 */
public class SocketTimer implements Serializable {

    /**
     * These defaults stay in place until parse or a setter replaces them; parse always overwrites
     * the group id with the first two characters of the text.
     */
    String groupId = "01";  // 定时组编号
    String totalOn = "1"; // 总定时开关
    String timerCount = "02"; // 1组定时器的定时 数量

    String on01; // 是否开启定时 "1" 为开启
    String sensorId01; // 定时器传感器编号
    String sensor01Type;
    String time01;
    String week01; // 周几
    /**
     * Index 0 is the leftmost binary digit of the two-hex-digit week string, so "80" gives index 0
     * true and the other seven false.
     */
    boolean[] week01Boolean = new boolean[8];

    String on02;
    String sensorId02;
    String sensor02Type;
    String time02;
    String week02;
    boolean[] week02Boolean = new boolean[8];

    public boolean[] getWeek01Boolean() {
        return week01Boolean;
    }

    public void setWeek01Boolean(boolean[] week01Boolean) {
        this.week01Boolean = week01Boolean;
    }

    public boolean[] getWeek02Boolean() {
        return week02Boolean;
    }

    public void setWeek02Boolean(boolean[] week02Boolean) {
        this.week02Boolean = week02Boolean;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTotalON() {
        return totalOn;
    }

    public void setTotalON(String totalOn) {
        this.totalOn = totalOn;
    }

    public String getTimerCount() {
        return timerCount;
    }

    public void setTimerCount(String timerCount) {
        this.timerCount = timerCount;
    }

    public String getOn01() {
        return on01;
    }

    /**
     * TextUtils.equals returns false for a null on01, so a slot that was never parsed reads as off
     * instead of throwing.
     */
    public boolean isOn01() {
        return TextUtils.equals(on01, "1");
    }

    public boolean isOn02() {
        return TextUtils.equals(on02, "1");
    }

    /**
     * True when either slot's own flag is "1"; the group-wide totalOn flag is not consulted.
     */
    public boolean isOn() {
        return isOn01() || isOn02();
    }

    public void setOn01(String on01) {
        this.on01 = on01;
    }

    public String getSensorId01() {
        return sensorId01;
    }

    public void setSensorId01(String sensorId01) {
        this.sensorId01 = sensorId01;
    }

    public String getSensor01Type() {
        return sensor01Type;
    }

    public void setSensor01Type(String sensor01Type) {
        this.sensor01Type = sensor01Type;
    }

    public String getTime01() {
        return time01;
    }

    public void setTime01(String time01) {
        this.time01 = time01;
    }

    public String getWeek01() {
        return week01;
    }

    public void setWeek01(String week01) {
        this.week01 = week01;
    }

    public String getOn02() {
        return on02;
    }

    public void setOn02(String on02) {
        this.on02 = on02;
    }

    public String getSensorId02() {
        return sensorId02;
    }

    public void setSensorId02(String sensorId02) {
        this.sensorId02 = sensorId02;
    }

    public String getSensor02Type() {
        return sensor02Type;
    }

    public void setSensor02Type(String sensor02Type) {
        this.sensor02Type = sensor02Type;
    }

    public String getTime02() {
        return time02;
    }

    public void setTime02(String time02) {
        this.time02 = time02;
    }

    public String getWeek02() {
        return week02;
    }

    public void setWeek02(String week02) {
        this.week02 = week02;
    }

    @Override
    public String toString() {
        // The field order matches the indexes used by parse, and any field that was never set
        // prints as the text null.
        return groupId + "(" + totalOn + ";" + timerCount + ";"
                + on01 + ";" + sensorId01 + "," + sensor01Type + "," + time01 + "," + week01 + ";"
                + on02 + ";" + sensorId02 + "," + sensor02Type + "," + time02 + "," + week02
                + ")";
    }

    /**
     * Any exception (null content, text shorter than two characters, no closing parenthesis, a
     * sensor field with fewer than four parts, a bad week string) is printed and makes the method
     * return null, so callers must check for null.
     */
    public static SocketTimer parse(String content){

        SocketTimer timer = null;

        try {
            timer = new SocketTimer();

            timer.setGroupId(content.substring(0, 2));

            int i = content.indexOf("(");
            int j = content.indexOf(")");
            content = content.substring(i + 1, j);
            Logger.log("content is " + content);
            // Example: "01(1;02;1;01,0,0800,7F;0;02,0,1800,00)" yields six fields, indexes 0 to 5.
            // Fields past index 5 are ignored, and missing trailing fields leave the defaults or
            // nulls in place.
            String[] hmjdParameter = content.split(";");

            for (i = 0; i < hmjdParameter.length; i++) {
                switch (i) {
                    case 0:
                        timer.setTotalON(hmjdParameter[i]);
                        break;
                    case 1:
                        timer.setTimerCount(hmjdParameter[i]);
                        break;
                    case 2:
                        timer.setOn01(hmjdParameter[i]);
                        break;
                    case 3:
                        // Needs at least four comma parts, otherwise the array index throws and
                        // the whole parse returns null. With week "7F" the mask becomes false
                        // followed by seven trues.
                        String[] sensor01Parts = hmjdParameter[i].split(",");
                        timer.setSensorId01(sensor01Parts[0]);
                        timer.setSensor01Type(sensor01Parts[1]);
                        timer.setTime01(sensor01Parts[2]);
                        timer.setWeek01(sensor01Parts[3]);
                        timer.setWeek01Boolean(getWeekBoolean(timer.getWeek01()));
                        break;
                    case 4:
                        timer.setOn02(hmjdParameter[i]);
                        break;
                    case 5:
                        String[] sensor02Parts = hmjdParameter[i].split(",");
                        timer.setSensorId02(sensor02Parts[0]);
                        timer.setSensor02Type(sensor02Parts[1]);
                        timer.setTime02(sensor02Parts[2]);
                        timer.setWeek02(sensor02Parts[3]);
                        timer.setWeek02Boolean(getWeekBoolean(timer.getWeek02()));
                        break;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            timer = null;
        }

        return timer;
    }

    /**
     * Reads exactly the first eight binary digits, so two hex digits fill the array and any
     * further digits are ignored. Null or odd-length input makes hexString2binaryString return
     * null, and the substring call then throws NullPointerException.
     */
    public static boolean[] getWeekBoolean(String timerWeekString){
        boolean[] w = new boolean[8];
        String weekBinaryString = SocketTimer.hexString2binaryString(timerWeekString);
        for  (int i = 0; i < w.length; i++){
            w[i] = weekBinaryString.substring(i, i + 1).equals("1");
        }
        return w;
    }

    /**
     * Joins the booleans in index order into a binary string, parses it as base 2 and formats it
     * as uppercase hex padded to two digits. Example: false plus seven trues gives "01111111",
     * then 127, then "7F". An empty array makes Long.valueOf throw NumberFormatException.
     */
    public static String getWeekString(boolean[] week) {
        String weekBinaryString = "";
        for (boolean b : week) {
            weekBinaryString += b ? "1" : "0";
        }

        String weekHexString = String.format("%02x", Integer.valueOf(Long.toHexString(Long.valueOf(weekBinaryString,
                2)).toUpperCase(), 16)).toUpperCase();

        return weekHexString;
    }

    /**
     * 将十六进制的字符串转换成二进制的字符串
     */
    public static String hexString2binaryString(String hexString) {
        // Null or odd-length input returns null. Otherwise each hex digit becomes exactly four
        // binary digits, so "7F" becomes "0111" + "1111". A non-hex character throws
        // NumberFormatException.
        if (hexString == null || hexString.length() % 2 != 0)
            return null;
        String bString = "", tmp;
        for (int i = 0; i < hexString.length(); i++) {
            // Four leading zeros are added and then only the last four characters are kept, so 7
            // becomes "111", then "0000111", then "0111".
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(hexString.substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }
}
