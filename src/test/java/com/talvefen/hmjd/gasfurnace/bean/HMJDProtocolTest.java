/*
 * Covers both directions of the device protocol. parse turns a hex frame into an HMJDProtocol with
 * typed fields, and each Status key's getProtocol builds a frame that parse must read back. The
 * tests also pin the null results for bad input, Java serialization of parsed frames and of share
 * lists, and the bit order of the feature byte.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol.HMJDTimer4;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** HMJDProtocol's static table is an android.util.SparseArray, so it needs the Android runtime. */
@RunWith(RobolectricTestRunner.class)
public class HMJDProtocolTest {

    /** On, timer type 01, winter, heating set 60, bath set 45, water 50/40, outdoor 5 (raw 25), gear 2, timer24 FF000F Monday. */
    static final String STATUS = "AA002603100111012001223C212D42007200543253285500511946016902A000A100C10071FF000F016D0A";

    /** timer1 on 06:30-23:59 50 degrees Wednesday, clock 19:05 Thursday, gas 300 (two bytes), unknown key 99, functions C1. */
    static final String STATUS_2 = "AA0014038101061E173B32033113050458012C99FFA0C1D70A";

    @Test
    public void parseDecodesEachFieldTypeOfAStatusFrame() {
        HMJDProtocol p = HMJDProtocol.parse(STATUS);
        assertTrue(p.isOn);
        assertEquals("01", p.timerType);
        assertEquals("01", p.seasonMode);
        assertEquals(60, p.warmthTemp);
        assertEquals(45, p.bathTemp);
        assertEquals(50, p.warmthWaterTemp);
        assertTrue(p.haveOutdoorTempSensor());
        assertEquals(5, p.getOutdoorTemp());
        assertEquals(2, p.flameGear);
        // The expected schedule has hours 0-7 and 20-23 on and the rest off; it is a Boolean array
        // so it can be compared with times as an object array.
        Boolean[] hours = new Boolean[24];
        Arrays.fill(hours, false);
        Arrays.fill(hours, 0, 8, true);
        Arrays.fill(hours, 20, 24, true);
        assertArrayEquals(hours, p.timer24.times);
        assertEquals(1, p.timer24.weekday);

        HMJDProtocol q = HMJDProtocol.parse(STATUS_2);
        HMJDTimer4 t = q.timer1;
        assertTrue(t.isWork);
        // The fields are joined into one string so a mismatch shows all of them at once; hours and
        // minutes are printed without zero padding.
        assertEquals("6:30-23:59 50 3", t.startHour + ":" + t.startMinute + "-" + t.endHour + ":" + t.endMinute + " " + t.temp + " " + t.weekday);
        assertEquals("19:5 4", q.calibrationTime.hour + ":" + q.calibrationTime.minute + " " + q.calibrationTime.weekday);
        assertEquals(300, q.consumedGas);
        // the unknown key 99 takes one value byte, so the pair after it is still read
        assertEquals("C1", q.deviceFunctionChoose);
    }

    @Test
    public void parseRefusesBadFormatLengthOrChecksum() {
        assertNull(HMJDProtocol.parse(null));
        // Lower-case hex is refused, so parse accepts only upper-case frames.
        assertNull(HMJDProtocol.parse(STATUS.toLowerCase()));
        // A frame with its first byte missing is refused.
        assertNull(HMJDProtocol.parse(STATUS.substring(2)));
        // Only the length field changes here, so this frame is refused on its length alone.
        assertNull(HMJDProtocol.parse(STATUS.replace("AA0026", "AA0025")));
        // Only the check byte before the final byte differs, so this frame is refused on its
        // checksum alone.
        assertNull(HMJDProtocol.parse(STATUS.replace("016D0A", "016C0A")));
    }

    @Test
    public void getProtocolBuildsFramesThatParseReadsBack() {
        // A bath temperature of 50 must give exactly this frame, and parsing that frame must give
        // 50 back, so building and parsing agree on the key and on how the value is encoded.
        assertEquals("AA0003022132110A", Status.bathTemp.getProtocol(50));
        assertEquals(50, HMJDProtocol.parse(Status.bathTemp.getProtocol(50)).bathTemp);
        assertTrue(HMJDProtocol.parse(Status.isOn.getProtocol(true)).isOn);

        HMJDProtocol.HMJDTimer24 day = HMJDProtocol.parse(STATUS).timer24;
        // The day schedule parsed from STATUS is sent under a different key and must come back
        // hour for hour.
        HMJDProtocol back = HMJDProtocol.parse(Status.zeroColdWater24DurationSchedule.getProtocol(day));
        assertArrayEquals(day.times, back.zeroColdWater24DurationSchedule.times);

        HMJDTimer4 slot = HMJDProtocol.parse(STATUS_2).timer1;
        // The end hour is set to an impossible 30; the frame sent for timer2 must carry 23
        // instead, while the temperature passes through as it was.
        slot.endHour = 30;
        HMJDTimer4 sent = HMJDProtocol.parse(Status.timer2.getProtocol(slot.toString())).timer2;
        assertEquals(23, sent.endHour);
        assertEquals(50, sent.temp);
    }

    @Test
    public void getProtocolRefusesValuesThatDoNotFitTheKey() {
        // A lower-case value, a value two bytes long, and 300 for the gas key all give null
        // instead of a frame, and getWeek gives null for 100.
        assertNull(Status.bathTemp.getProtocol("3c"));
        assertNull(Status.bathTemp.getProtocol("3C3C"));
        assertNull(Status.consumedGas.getProtocol(300));
        assertNull(HMJDProtocol.getWeek(100));
    }

    @Test
    public void parsedFramesAndShareListsSurviveSerialization() throws Exception {
        // copy runs a full object-stream round trip, so the nested timer, clock and schedule
        // objects must be Serializable as well.
        HMJDProtocol q = (HMJDProtocol) copy(HMJDProtocol.parse(STATUS_2));
        assertEquals("50 19", q.timer1.temp + " " + q.calibrationTime.hour);
        assertArrayEquals(HMJDProtocol.parse(STATUS).timer24.times, ((HMJDProtocol) copy(HMJDProtocol.parse(STATUS))).timer24.times);
        // The share list is parsed from JSON the way a server reply would be, then copied, so its
        // nested user objects must serialize too.
        MyShareDevice shared = JSON.parseArray("[{\"device_id\":\"1\",\"user_list\":[{\"user_id\":\"2\",\"user_nickname\":\"Ann\"}]}]",
                MyShareDevice.class).get(0);
        assertEquals("Ann", ((MyShareDevice) copy(shared)).getUser_list().get(0).getUser_nickname());
    }

    private static Object copy(Object o) throws Exception {
        // Writes the object to memory and reads back a new one; the output stream is closed first
        // so everything is flushed before reading.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(o);
        }
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void featureBitsAreReadMostSignificantFirst() {
        HMJDProtocol p = new HMJDProtocol();
        // With "00" no bit is set: the first two features read false and the last six read true,
        // so those six are reported when their bit is clear.
        p.deviceFunctionChoose = "00";
        // boost, zero-cold-water, sleep, economics, travel, smart, comfortable, room setting
        boolean[] none = {false, false, true, true, true, true, true, true};
        assertArrayEquals(none, features(p));
        for (int bit = 0; bit < 8; bit++) {
            // 0x80 >> bit walks from the top bit down, giving "80" for bit 0, "20" for bit 2 and
            // "01" for bit 7, and each of them must flip only its own feature.
            p.deviceFunctionChoose = String.format("%02X", 0x80 >> bit);
            boolean[] expected = none.clone();
            expected[bit] = !expected[bit];
            assertArrayEquals(p.deviceFunctionChoose, expected, features(p));
        }
        // Without a feature byte every feature reads false, including the six that read true for
        // "00".
        p.deviceFunctionChoose = null;
        assertArrayEquals(new boolean[8], features(p));
    }

    private static boolean[] features(HMJDProtocol p) {
        return new boolean[]{p.hasBoostMode(), p.hasZeroColdWaterMode(), p.hasSleepMode(), p.hasEconomicsMode(),
                p.hasTravelMode(), p.hasSmartMode(), p.hasComfortableMode(), p.hasRoomSettingTemp()};
    }
}
