/*
 * Decodes and encodes hex-string frames exchanged with a gas furnace: parse checks an incoming
 * frame and hands its payload to a private constructor that reads key/value records, while the
 * Status enum builds outgoing single-value command frames. Each Status constant pairs a key byte
 * with a value length in bytes and is named after the field it fills, so decoding finds the target
 * field by reflection and converts the bytes according to that field's declared type. The nested
 * time and timer classes turn fixed-size byte groups into fields and back into hex. A static map
 * also keeps one string per id for callers.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import android.util.SparseArray;

import com.talvefen.hmjd.gasfurnace.util.DeviceTypes;
import com.talvefen.sdk.util.Logger;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class HMJDProtocol implements Serializable {

    /**
     * Lookup from unsigned key byte to Status, filled once in the static block; during decoding
     * any key missing here is treated as unknown.
     */
    private static SparseArray<Status> statusMap = new SparseArray<Status>();
    /**
     * Process-wide id-to-string cache written by cachePID and read by findPIDCache.
     */
    private static final Map<String, String> pidMap;

    /**
     * 开关 0关闭、1开启
     */
    public boolean isOn;

    /**
     * 打开哪种类型的温控器，0定时器@HMJDTimer24、1定时器@HMJDTimer4
     */
    public String timerType;

    /**
     * 季节模式，0冬季、1夏季暖风、2夏季无暖风
     */
    public String seasonMode;

    /**
     * 洗浴温度（摄氏度）
     */
    public int bathTemp;

    /**
     * 取暖温度（摄氏度）
     */
    public int warmthTemp;

    /**
     * 设定的室温
     */
    public int roomSettingTemp;

    /**
     * 是否为舒适模式
     */
    public boolean isComfortableMode;

    /**
     * 是否为智能模式
     */
    public boolean isSmartMode;

    /**
     * 是否为旅行模式
     */
    public boolean isTravelMode;

    /**
     * 是否经济模式
     */
    public boolean isEconomicalMode;

    /**
     * 是否睡眠（安静）模式
     */
    public boolean isSleepMode;

    /**
     * 是否定时模式
     */
    public boolean isTimerMode;

    /**
     * 使用类型
     */
    public String useType;

    /**
     * 工作类型
     */
    public String workType;

    /**
     * 流量类型
     */
    public String flowType;

    /**
     * 采暖类型（0低温地板采暖、1过热散热器采暖）
     */
    public String warmthType;

    /**
     * 水泵状态(0关闭、1开启)
     */
    public String pumpState;

    /**
     * 水管压力
     */
    public int waterParessure;

    /**
     * 燃气类型
     */
    public String gasType;

    /**
     * 返水温度(摄氏度)
     */
    public int backwaterTemp;

    /**
     * 气候补偿温度(摄氏度)
     */
    public int climateCompensation;

    /**
     * 回水温度(摄氏度)
     */
    public int warmthReturnTemp;

    /**
     * 二次轮防冻状态（0未启动、1启动）
     */
    public String secondaryAntifreezeState;

    /**
     * 流量开关(0关闭、1打开)
     */
    public String flowSwitch;

    /**
     * 房间控制，0禁止，1为允许
     */
    public String roomTempControl;

    /**
     * 火焰状态
     */
    public boolean isFlame;

    /**
     * 火焰档位
     */
    public int flameGear;

    /**
     * 防冻状态（0未启动、1启动）
     */
    public String antifreezeState;

    /**
     * 室外实际温度+20（摄氏度）
     */
    public int outdoorTemp;

    /**
     * 洗浴水温(摄氏度)
     */
    public int bathWaterTemp;

    /**
     * 取暖水温（摄氏度）
     */
    public int warmthWaterTemp;

    /**
     * 室外传感器
     */
    public String haveOutdoorSensor;

    /**
     * 燃烧方式
     */
    public String combustionType;

    /**
     * 历史用气量
     */
    public int consumedGas;

    /**
     * 回水传感器(0未接)
     */
    public String haveBackwaterSensor;

    /**
     * 太阳能电源（0没有、1已接入）
     */
    public String haveSolarPower;

    /**
     * 是否有压力传感器（0没有、1已接入）
     */
    public String haveParessureSensor;

    /**
     * 室内实测温度（摄氏度）
     */
    public int roomCurrentTemp;

    /**
     * 最大功率(百分数)
     */
    public int maxPower;

    /**
     * 最小功率(百分数)
     */
    public int minPower;

    /**
     * 点火功率(百分数)
     */
    public int ignitionPower;

    /**
     * Three-byte value from key 0x31, decoded as hour, minute and weekday.
     */
    public HMJDTime calibrationTime;

    /**
     * 错误码
     */
    public String errorCode;

    /**
     * 定时查询
     */
    public String timerQuery;

    /**
     * 查询星期
     */
    public String week;

    /**
     * 设备功能选择标志
     */
    public String deviceFunctionChoose;

    /**
     * 工作模式查询
     */
    public int pMode;

    /**
     * Decoded from key 0x71 as a 24-hour on/off bitmask plus a weekday; timer1 to timer4 below
     * come from keys 0x81 to 0x84, seven bytes each.
     */
    public HMJDTimer24 timer24;
    public HMJDTimer4 timer1;
    public HMJDTimer4 timer2;
    public HMJDTimer4 timer3;

    public HMJDTimer4 timer4;

    /**
     * 是否开启零冷水功能
     */
    public boolean isZeroColdWaterFunctionMode;

    /**
     * 是否开启零冷水快速制热模式
     */
    public boolean isZeroColdWaterQuickHeatMode;

    /**
     * 是否开启零冷水预约洗浴模式
     */
    public boolean isZeroColdWaterScheduleMode;

    /**
     * 零冷水24小时预约
     */
    public HMJDTimer24 zeroColdWater24DurationSchedule;

    /**
     * 零冷水四时段预约1
     */
    public HMJDTimer4 zeroColdWater4DurationSchedule1;

    /**
     * 零冷水四时段预约2
     */
    public HMJDTimer4 zeroColdWater4DurationSchedule2;

    /**
     * 零冷水四时段预约3
     */
    public HMJDTimer4 zeroColdWater4DurationSchedule3;

    /**
     * 零冷水四时段预约4
     */
    public HMJDTimer4 zeroColdWater4DurationSchedule4;

    /**
     * 零冷水加热开关
     */
    public boolean isZeroColdWaterBoostSwitch;

    /**
     * 零冷水保温时间（分钟）
     */
    public int zeroColdWaterTempKeepDuration;

    /**
     * 快速加热开始下限温度值 (摄氏度 )。
     */
    public int zeroColdWaterQuickHeatStartTemp;

    /**
     * 加热工作时间
     */
    public int zeroColdWaterBoostWorkingDuration;

    /**
     *  零冷水下一启动供暖时间 (制热启动时间，分钟 )
     */
    public int zeroColdWaterNextStartDuration;

    /**
     * 零冷水自动停暖外机温度
     */
    public int zeroColdWaterAutoStopHeatOutTemp;

    /**
     * 零冷水自动停暖内机出水温度
     */
    public int zeroColdWaterAutoStopHeatInTemp;

    /**
     * 零冷水定时模式查询是否生效 01表示有效
     */
    public String zeroColdWaterScheduleQuery;

    /**
     * 分区阀状态
     */
    public int sectionValveStatus;

    /**
     * 风机最大值～点火风机值
     */
    public int fanMaxValue;
    /**
     * fanMinValue and fanIgniteValue are single-byte values like fanMaxValue, from keys 0x87 and
     * 0x88.
     */
    public int fanMinValue;
    public int fanIgniteValue;

    /**
     * 燃烧只运行（四级）风机转速
     */
    public int fanMaxSpeed;
    /**
     * fanMinSpeed and fanIgniteSpeed, like fanMaxSpeed, are two-byte big-endian values, from keys
     * 0x8A and 0x8B.
     */
    public int fanMinSpeed;
    public int fanIgniteSpeed;

    /**
     * 零冷水水泵状态
     */
    public String zeroColdWaterPumpState;

    /**
     * 管路防冻状态
     */
    public String zeroColdWaterPipelineAntifreeze;

    /**
     * 零冷水定时模式查询
     */
    public String zeroColdWaterScheduleModeQuery;

    static {
        // Keys are ints from 0x00 to 0xFF, so they match the masked byte the decoder looks up.
        for (Status status : Status.values()) {
            statusMap.put(status.key, status);
        }
        pidMap = new HashMap<String, String>();
    }

    public HMJDProtocol() {

    }

    /**
     * Reads the payload as records, each a key byte followed by Status.length value bytes, and
     * stores each value in the field named like the Status. Any exception, including reading past
     * the end of the array in a truncated record, ends decoding with a printed stack trace and
     * keeps the fields set so far.
     */
    private HMJDProtocol(byte[] protocolStatus) {
        this();
        try {
            for (int i = 0; i < protocolStatus.length; i++) {
                // Masking makes the key unsigned, so keys such as 0xA0 or 0xB3 match their map
                // entries.
                Status status = statusMap.get(protocolStatus[i] & 0xff);
                if (status == null) {
                    // 未知键：跳过其后的一个值字节
                    i++;
                    continue;
                }
                Field field = HMJDProtocol.class.getDeclaredField(status.name());
                byte[] value = new byte[status.length];
                // Pre-increment leaves i on the last value byte, so the outer loop's i++ lands on
                // the next key. Example: payload 10 01 22 37 sets isOn true, then warmthTemp to
                // 0x37 = 55.
                for (int j = 0; j < value.length; j++) {
                    value[j] = protocolStatus[++i];
                }
                // The field's declared type picks the conversion: String gets uppercase hex, int a
                // big-endian number, boolean a non-zero test of the first byte, and the nested
                // classes parse their own layouts; any other type is left unset.
                switch (field.getType().getName()) {
                    case "java.lang.String":
                        field.set(this, bytesToHexString(value));
                        break;
                    case "int":
                        field.set(this, bytesToInt(value));
                        break;
                    case "boolean":
                        field.set(this, byteToBoolean(value[0]));
                        break;
                    case "com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol$HMJDTimer4":
                        field.set(this, new HMJDTimer4(value));
                        break;
                    case "com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol$HMJDTimer24":
                        field.set(this, new HMJDTimer24(value));
                        break;
                    case "com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol$HMJDTime":
                        field.set(this, new HMJDTime(value));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any non-zero byte is true; the mask keeps 0x80 and above from turning negative.
     */
    private static boolean byteToBoolean(byte b) {
        return (b & 0xff) > 0;
    }

    /**
     * Big-endian unsigned conversion: an empty array gives 0 and arrays longer than four use only
     * their first four bytes. Example: 01 2C gives 0x012C = 300. A four-byte value with its top
     * bit set comes out negative.
     */
    private static int bytesToInt(byte[] bytes) {
        int result = 0;
        switch (bytes.length) {
            case 0:
                break;
            case 1:
                result = bytes[0] & 0xff;
                break;
            case 2:
                result = (0 | (bytes[0] & 0xff)) << 8 | bytes[1] & 0xff;
                break;
            case 3:
                result = (((0 | (bytes[0] & 0xff)) << 8 | (bytes[1] & 0xff)) << 8) | bytes[2] & 0xff;
                break;
            default:
                result = (((((0 | (bytes[0] & 0xff)) << 8 | (bytes[1] & 0xff)) << 8) | (bytes[2] & 0xff)) << 8) | bytes[3] & 0xff;
                break;
        }
        return result;
    }

    /**
     * Returns null for a null or empty array, otherwise two uppercase digits per byte.
     */
    private static String bytesToHexString(byte[] src) {
        String result = null;
        if (src != null && src.length > 0) {
            StringBuilder stringBuilder = new StringBuilder("");
            for (int i = 0; i < src.length; i++) {
                stringBuilder.append(byteToHexString(src[i]));
            }
            result = stringBuilder.toString().toUpperCase();
        }
        return result;
    }

    /**
     * Pads to two digits, so 0x0A becomes 0A and 0xFF becomes FF.
     */
    private static String byteToHexString(byte src) {
        String result = Integer.toHexString(src & 0xff);
        if (result.length() < 2) {
            result = 0 + result;
        }
        return result.toUpperCase();
    }

    /**
     * Maps only the uppercase digits 0-9 and A-F to 0-15; the callers here pass strings already
     * matched against uppercase hex patterns.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 把16进制字符串转换成字节数组
     */
    private static byte[] hexStringToBytes(String hexString) {
        // Halving truncates, so a trailing odd character is ignored.
        int size = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return bytes;
    }

    /**
     * XOR of all bytes; src must hold at least one byte. parse accepts a frame only when its body
     * XORs to zero.
     */
    private static byte getXor(byte[] src) {
        byte result = src[0];
        for (int i = 1; i < src.length; i++) {
            result ^= src[i];
        }
        return result;
    }

    /**
     * Returns null unless the string is uppercase hex that starts with AA and ends with 0A, the
     * length field is not zero and equals total bytes minus 5, and the XOR check passes. Example:
     * AA000106060A passes with length 1 and 06^06 = 0, and yields an object with no field set.
     */
    public static HMJDProtocol parse(String s) {
        // The pattern checks only the start and end bytes, uppercase hex and a minimum size;
        // length and checksum are checked next.
        if (s == null || s.equals("") || !Pattern.compile("^AA[A-F0-9]{6,}0A$").matcher(s).find()) return null;
        byte[] bytes = hexStringToBytes(s);
        //校验长度
        int len = bytesToInt(new byte[]{bytes[1], bytes[2]});
        if (len == 0 || len != bytes.length - 5) {
            Logger.debug("长度校验失败:" + len + "!=" + (bytes.length - 5));
            return null;
        }
        //校验异或和
        byte[] xorBytes = new byte[bytes.length - 4];
        System.arraycopy(bytes, 3, xorBytes, 0, xorBytes.length);
        if (getXor(xorBytes) != 0) {
            Logger.debug("异或和校验失败");
            return null;
        }
        // The payload skips byte 3 and drops the checksum and 0A, leaving only key/value records
        // for the constructor.
        byte[] protocolStatus = new byte[bytes.length - 6];
        System.arraycopy(bytes, 4, protocolStatus, 0, protocolStatus.length);
        return new HMJDProtocol(protocolStatus);
    }

    /**
     * Same encoding as Status.getProtocol(String), as a static form taking the Status as an
     * argument.
     */
    @Deprecated
    public static String getProtocol(Status status, String value) {
        if (!Pattern.compile("^([A-F0-9]{2})+$").matcher(value).find()) return null;
        if (status.length != value.length() / 2) return null;

        byte dataLength = (byte) (status.length + 2);
        byte[] cmdData = new byte[status.length + 3];
        cmdData[0] = 2;
        cmdData[1] = (byte) status.key;
        byte[] bytes = hexStringToBytes(value);
        System.arraycopy(bytes, 0, cmdData, 2, status.length);
        byte xorKey = getXor(cmdData);
        cmdData[cmdData.length - 1] = xorKey;

        String lengthHex = byteToHexString(dataLength);
        String cmdDataHex = bytesToHexString(cmdData);

        return "AA00" + lengthHex + cmdDataHex + "0A";
    }

    @Deprecated
    public static String getProtocol(Status status, int value) {
        return getProtocol(status, byteToHexString((byte) value));
    }

    @Deprecated
    public static String getProtocol(Status status, boolean value) {
        return getProtocol(status, value ? "01" : "00");
    }

    public static String getAllStatus() {
        return "AA000106060A";
    }

    /**
     * 返回查询星期的指令
     */
    public static String getWeek(int week) {
        // The week is formatted in decimal but sent as a hex byte, so 12 becomes 0x12; values of
        // 100 or more, or negative ones, fail the hex check and give null.
        return Status.timerQuery.getProtocol(String.format("%02d", week));
    }

    public static void cachePID(String id, String pid) {
        pidMap.put(id, pid);
    }

    public static String findPIDCache(String id) {
        // Returns an empty string, not null, for an id that was never cached.
        return pidMap.containsKey(id) ? pidMap.get(id) : "";
    }

    /**
     * Fixed request frame with type byte 01, checksum 01 and no payload.
     */
    public static String getPID() {
        return "AA000101010A";
    }

    /**
     * Each has-method tests one character of the string DeviceTypes.toBinaryString builds from
     * deviceFunctionChoose; here substring(7) takes everything from index 7, and the feature
     * counts as present when that is 0. Any exception while building or slicing the string is
     * logged and yields false.
     */
    public boolean hasRoomSettingTemp() {
        boolean result = false;
        try {
            result = DeviceTypes.toBinaryString(deviceFunctionChoose).substring(7).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * Position 6 is tested the same way; the next four methods use positions 5 down to 2, each
     * meaning present when 0.
     */
    public boolean hasComfortableMode() {
        boolean result = false;
        try {
            result = DeviceTypes.toBinaryString(deviceFunctionChoose).substring(6, 7).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    public boolean hasSmartMode() {
        boolean result = false;
        try {
            result = DeviceTypes.toBinaryString(deviceFunctionChoose).substring(5, 6).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    public boolean hasTravelMode() {
        boolean result = false;
        try {
            result = DeviceTypes.toBinaryString(deviceFunctionChoose).substring(4, 5).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    public boolean hasEconomicsMode() {
        boolean result = false;
        try {
            result = DeviceTypes.toBinaryString(deviceFunctionChoose).substring(3, 4).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    public boolean hasSleepMode() {
        boolean result = false;
        try {
            result = DeviceTypes.toBinaryString(deviceFunctionChoose).substring(2, 3).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * 是否有零冷水功能
     */
    public boolean hasZeroColdWaterMode() {
        boolean result = false;
        try {
            // Unlike the methods above, positions 1 here and 0 in hasBoostMode mean present when
            // 1.
            result = DeviceTypes.toBinaryString(deviceFunctionChoose).substring(1, 2).equals("1");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * 是否有助热功能
     */
    public boolean hasBoostMode() {
        boolean result = false;
        try {
            result = DeviceTypes.toBinaryString(deviceFunctionChoose).substring(0, 1).equals("1");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }


    /**
     * Three-byte calibration time. toCmd clamps hour to 23 and minute to 59 in place, so calling
     * it changes the object, and keeps only the low three bits of weekday, so 9 becomes 1.
     * Example: 8:05 on weekday 3 gives 080503.
     */
    public static class HMJDTime implements CmdAble, Serializable {
        public int hour;
        public int minute;
        public int weekday;

        private HMJDTime(byte[] data) {
            hour = data[0] & 0xff;
            minute = data[1] & 0xff;
            weekday = data[2] & 0xff;
        }

        public HMJDTime() {

        }

        @Override
        public String toString() {
            return toCmd();
        }

        @Override
        public String toCmd() {
            if (hour > 23) hour = 23;
            if (minute > 59) minute = 59;
            return byteToHexString((byte) hour) + byteToHexString((byte) minute) + byteToHexString((byte) (weekday & 7));
        }
    }


    /**
     * Seven-byte period: on flag, start hour and minute, end hour and minute, temperature and
     * weekday. It is not CmdAble; toString yields the 14-digit hex value that fits the seven-byte
     * Status length, clamping hours and minutes in place and masking weekday to three bits.
     */
    public static class HMJDTimer4 implements Serializable {
        public boolean isWork;
        public int startHour;
        public int startMinute;
        public int endHour;
        public int endMinute;
        public int temp;
        public int weekday;

        private HMJDTimer4(byte[] data) {
            isWork = byteToBoolean(data[0]);
            startHour = data[1] & 0xff;
            startMinute = data[2] & 0xff;
            endHour = data[3] & 0xff;
            endMinute = data[4] & 0xff;
            temp = data[5] & 0xff;
            weekday = data[6] & 0xff;
        }

        public HMJDTimer4() {

        }

        @Override
        public String toString() {
            if (startHour > 23) startHour = 23;
            if (startMinute > 59) startMinute = 59;
            if (endHour > 23) endHour = 23;
            if (endMinute > 59) endMinute = 59;
            return (isWork ? "01" : "00") + byteToHexString((byte) startHour) + byteToHexString((byte) startMinute) +
                    byteToHexString((byte) endHour) + byteToHexString((byte) endMinute) +
                    byteToHexString((byte) temp) + byteToHexString((byte) (weekday & 7));
        }
    }

    /**
     * Four-byte value: three bytes of hourly flags, the top bit of the first byte being hour 0,
     * then a weekday byte.
     */
    public static class HMJDTimer24 implements CmdAble, Serializable {
        public Boolean[] times = new Boolean[24];
        public int weekday;

        private HMJDTimer24(byte[] data) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 8; j++) {
                    // Shifting the promoted byte left by j moves bit 7-j into the 0x80 position;
                    // e.g. data[0] = 0xA0 sets hours 0 and 2.
                    times[i * 8 + j] = ((data[i] << j) & 0b10000000) > 0;
                }
            }
            weekday = data[3] & 0xff;
        }

        /**
         * times starts as 24 nulls here; every entry must be set before toCmd, which unboxes each
         * one.
         */
        public HMJDTimer24() {

        }

        @Override
        public String toString() {
            return toCmd();
        }

        @Override
        public String toCmd() {
            byte[] bytes = new byte[]{0, 0, 0};
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 8; j++) {
                    // 1 << 7 - j parses as 1 << (7 - j), the inverse of the shift used in
                    // decoding.
                    bytes[i] |= times[i * 8 + j] ? 1 << 7 - j : 0;
                }
            }
            return bytesToHexString(bytes) + byteToHexString((byte) (weekday & 7));
        }
    }

    /**
     * Supplies the hex value for a command; Status.getProtocol(CmdAble) wraps it in a frame.
     */
    public interface CmdAble {
        String toCmd();
    }

    /**
     * 返回室外是否有传感器
     */
    public boolean haveOutdoorTempSensor() {
        // True only when the raw hex value is exactly 00; null or any other value gives false.
        return "00".equals(haveOutdoorSensor);
    }

    /**
     * 返回室外温度，得到的结果是c
     */
    public int getOutdoorTemp() {
        // Removes the +20 offset held in the raw value, so raw 15 gives -5.
        return outdoorTemp - 20;
    }

    /**
     * key is the record key byte and length the number of value bytes, used both to decode records
     * and to check outgoing values. Constant names must match the field names for the reflection
     * lookup.
     */
    public enum Status {

        isOn(0x10, 1),
        timerType(0x11, 1),
        seasonMode(0x20, 1),
        bathTemp(0x21, 1),
        warmthTemp(0x22, 1),
        roomSettingTemp(0x19, 1),
        isComfortableMode(0x23, 1),
        isSmartMode(0x25, 1),
        isTravelMode(0x27, 1),
        isEconomicalMode(0x26, 1),
        isSleepMode(0x28, 1),
        isTimerMode(0x24, 1),
        useType(0x35, 1),
        workType(0x64, 1),
        flowType(0x36, 1),
        warmthType(0x72, 1),
        pumpState(0x67, 1),
        waterParessure(0x63, 1),
        gasType(0x65, 1),
        backwaterTemp(0x66, 1),
        climateCompensation(0x52, 1),
        warmthReturnTemp(0x62, 1),
        secondaryAntifreezeState(0x40, 1),
        flowSwitch(0x42, 1),
        roomTempControl(0x43, 1),
        isFlame(0x46, 1),
        flameGear(0x69, 1),
        antifreezeState(0x49, 1),
        outdoorTemp(0x51, 1),
        bathWaterTemp(0x53, 1),
        warmthWaterTemp(0x54, 1),
        haveOutdoorSensor(0x55, 1),
        combustionType(0x57, 1),
        consumedGas(0x58, 2),
        haveBackwaterSensor(0x59, 1),
        haveSolarPower(0x60, 1),
        haveParessureSensor(0x61, 1),
        roomCurrentTemp(0x68, 1),
        maxPower(0x73, 1),
        minPower(0x74, 1),
        ignitionPower(0x75, 1),
        calibrationTime(0x31, 3),
        errorCode(0x0F, 1),
        timerQuery(0x78, 1),
        pMode(0xA1, 1),
        deviceFunctionChoose(0xA0, 1),
        timer24(0x71, 4),
        timer1(0x81, 7),
        timer2(0x82, 7),
        timer3(0x83, 7),
        timer4(0x84, 7),
        isZeroColdWaterFunctionMode(0xB0, 1),
        isZeroColdWaterQuickHeatMode(0xB1, 1),
        isZeroColdWaterScheduleMode(0xB2, 1),
        zeroColdWater24DurationSchedule(0xB3, 4),
        zeroColdWater4DurationSchedule1(0xB4, 7),
        zeroColdWater4DurationSchedule2(0xB5, 7),
        zeroColdWater4DurationSchedule3(0xB6, 7),
        zeroColdWater4DurationSchedule4(0xB7, 7),
        isZeroColdWaterBoostSwitch(0xB8, 1),
        zeroColdWaterTempKeepDuration(0xB9, 1),
        zeroColdWaterQuickHeatStartTemp(0xBA, 1),
        zeroColdWaterBoostWorkingDuration(0xBB, 1),
        zeroColdWaterNextStartDuration(0xBC, 1),
        zeroColdWaterAutoStopHeatOutTemp(0xBD, 1),
        zeroColdWaterAutoStopHeatInTemp(0xBE, 1),
        zeroColdWaterScheduleQuery(0xC2, 1), //零冷水定时模式是否生效查询
        sectionValveStatus(0x85, 1),
        fanMaxValue(0x86, 1),
        fanMinValue(0x87, 1),
        fanIgniteValue(0x88, 1),
        fanMaxSpeed(0x89, 2),
        fanMinSpeed(0x8A, 2),
        fanIgniteSpeed(0x8B, 2),
        zeroColdWaterPumpState(0xBF, 1), //零冷水水泵状态
        zeroColdWaterPipelineAntifreeze(0xC0, 1), //管路防冻状态
        zeroColdWaterScheduleModeQuery(0xC1, 1), //零冷水定时模式查询，返回强制模式或者不启用定时；
        ;

        public final int key;
        public final int length;

        Status(int key, int length) {
            this.key = key;
            this.length = length;
        }

        /**
         * Builds AA 00, a length byte, then type byte 02, key, value and checksum, then 0A; the
         * value must be uppercase hex of exactly length bytes, else null. Example: isOn with 01
         * gives body 02 10 01 13, since 02^10^01 = 13, and frame AA0003021001130A, which parse
         * accepts because the body XORs to zero.
         */
        public String getProtocol(String value) {
            if (!Pattern.compile("^([A-F0-9]{2})+$").matcher(value).find()) return null;
            if (length != value.length() / 2) return null;

            // Counts the type byte, key and value, but not the checksum.
            byte dataLength = (byte) (length + 2);
            byte[] cmdData = new byte[length + 3];
            cmdData[0] = 2;
            cmdData[1] = (byte) key;
            byte[] bytes = hexStringToBytes(value);
            System.arraycopy(bytes, 0, cmdData, 2, length);
            // The checksum slot is still 0 here, so including it leaves the XOR unchanged.
            byte xorKey = getXor(cmdData);
            cmdData[cmdData.length - 1] = xorKey;

            String lengthHex = byteToHexString(dataLength);
            String cmdDataHex = bytesToHexString(cmdData);

            return "AA00" + lengthHex + cmdDataHex + "0A";
        }

        public String getProtocol(int value) {
            // Only the low 8 bits survive the cast, so 300 becomes 2C; for Status values longer
            // than one byte the two-digit string fails the length check and null is returned.
            return getProtocol(byteToHexString((byte) value));
        }

        public String getProtocol(boolean value) {
            return getProtocol(value ? "01" : "00");
        }

        public String getProtocol(CmdAble cmd) {
            return getProtocol(cmd.toCmd());
        }

    }

}
