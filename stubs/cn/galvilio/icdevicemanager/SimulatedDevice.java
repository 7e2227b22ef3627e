package cn.galvilio.icdevicemanager;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Part of the scale SDK stand-in: one simulated device and its readings, as the user describes
 * them. The description is a properties file named by the system property {@code icsdk.devices}
 * (or the properties text itself in {@code icsdk.devices.text}); it is read again whenever the SDK
 * starts, scans or is given devices. Keys:
 * <pre>
 * bluetooth=on|off                      (default on)
 * device.ID.mac=C8:47:8C:00:00:01        ID is any name; one device per ID
 * device.ID.type=fat4|fat8|scale|height|girth
 *                                        body-fat scale with 4 or 8 electrodes, weight-only scale,
 *                                        height ruler, girth tape
 * device.ID.name=...  device.ID.rssi=-60  device.ID.broadcast=true (default: connects)
 * device.ID.model=... device.ID.firmware=... device.ID.hardware=... device.ID.battery=80
 * device.ID.sound.languages=1,2,3  device.ID.sound.language=1  device.ID.sound.volume=50
 * device.ID.functions=0,1                what a scan reports the device supports (the values of
 *                                        ICConstant.ICDeviceFunction: 0 voice, 1 to 4 voice settings)
 * device.ID.wifi.ssid=...  device.ID.wifi.password=...   (what the scale's Wi-Fi setup accepts)
 * device.ID.reading.N.weight=70.5        kg (scales)
 * device.ID.reading.N.impedance=520      ohm; 1 value, or 2 for a dual-frequency 4-electrode scale
 * device.ID.reading.N.impedances=...     10 values for an 8-electrode scale: trunk, right arm,
 *                                        left arm, right leg, left leg at 20 kHz, then at 100 kHz
 * device.ID.reading.N.hr=72              heart rate
 * device.ID.reading.N.balance=48.5       percent of the weight on the left foot
 * device.ID.reading.N.height=172.5       cm (height ruler)
 * device.ID.reading.N.girth=35.2         cm (girth tape)
 * device.ID.reading.N.time=1700000000    seconds (default: when delivered)
 * device.ID.reading.N.history=true       a reading stored on the device while away
 * device.ID.reading.N.user=2             scale user a stored reading belongs to
 * </pre>
 * Readings are given in the order of N each time the device connects.
 */
final class SimulatedDevice {
    static final String FILE_PROPERTY = "icsdk.devices";
    static final String TEXT_PROPERTY = "icsdk.devices.text";

    String id;
    String mac;
    String type;
    String name;
    int rssi;
    boolean broadcast;
    String model;
    String firmware;
    String hardware;
    Integer battery;
    List<Integer> soundLanguages = new ArrayList<>();
    final List<ICConstant.ICDeviceFunction> functions = new ArrayList<>();
    int soundLanguage;
    int soundVolume;
    String wifiSsid;
    String wifiPassword;
    final List<Reading> readings = new ArrayList<>();

    /** One reading of a simulated device. */
    static final class Reading {
        Double weight;
        List<Double> impedances = new ArrayList<>();
        Integer hr;
        Double balance;
        Double height;
        Double girth;
        Long time;
        boolean history;
        Long user;
    }

    boolean isRuler() {
        return "height".equals(type) || "girth".equals(type);
    }

    int electrodes() {
        return "fat8".equals(type) ? 8 : 4;
    }

    /** The user's description, empty when none is given. */
    static Properties input() {
        Properties props = new Properties();
        try {
            String text = System.getProperty(TEXT_PROPERTY);
            if (text != null) {
                props.load(new StringReader(text));
            }
            String file = System.getProperty(FILE_PROPERTY);
            if (file != null && !file.isEmpty()) {
                try (InputStream in = new FileInputStream(file)) {
                    props.load(in);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("simulated devices: cannot read " + System.getProperty(FILE_PROPERTY), e);
        }
        return props;
    }

    static boolean bluetoothOn(Properties props) {
        return !"off".equalsIgnoreCase(props.getProperty("bluetooth", "on").trim());
    }

    /** The devices described, in the order of their ids. */
    static List<SimulatedDevice> devices(Properties props) {
        TreeSet<String> ids = new TreeSet<>();
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith("device.")) {
                String rest = key.substring("device.".length());
                int dot = rest.indexOf('.');
                if (dot > 0) {
                    ids.add(rest.substring(0, dot));
                }
            }
        }
        List<SimulatedDevice> devices = new ArrayList<>();
        for (String id : ids) {
            String p = "device." + id + ".";
            SimulatedDevice d = new SimulatedDevice();
            d.id = id;
            d.mac = props.getProperty(p + "mac", "").trim();
            if (d.mac.isEmpty()) {
                continue;
            }
            d.type = props.getProperty(p + "type", "fat4").trim();
            d.name = props.getProperty(p + "name", "").trim();
            d.rssi = Integer.parseInt(props.getProperty(p + "rssi", "-60").trim());
            d.broadcast = Boolean.parseBoolean(props.getProperty(p + "broadcast", "false").trim());
            d.model = props.getProperty(p + "model");
            d.firmware = props.getProperty(p + "firmware");
            d.hardware = props.getProperty(p + "hardware");
            String battery = props.getProperty(p + "battery");
            d.battery = battery == null ? null : Integer.valueOf(battery.trim());
            for (Double lang : numbers(props.getProperty(p + "sound.languages"))) {
                d.soundLanguages.add(lang.intValue());
            }
            for (Double function : numbers(props.getProperty(p + "functions"))) {
                d.functions.add(function(function.intValue()));
            }
            d.soundLanguage = Integer.parseInt(props.getProperty(p + "sound.language", "0").trim());
            d.soundVolume = Integer.parseInt(props.getProperty(p + "sound.volume", "50").trim());
            d.wifiSsid = props.getProperty(p + "wifi.ssid");
            d.wifiPassword = props.getProperty(p + "wifi.password");

            TreeSet<Integer> numbers = new TreeSet<>();
            String rp = p + "reading.";
            for (String key : props.stringPropertyNames()) {
                if (key.startsWith(rp)) {
                    String rest = key.substring(rp.length());
                    int dot = rest.indexOf('.');
                    if (dot > 0) {
                        numbers.add(Integer.valueOf(rest.substring(0, dot)));
                    }
                }
            }
            for (Integer n : numbers) {
                String q = rp + n + ".";
                Reading r = new Reading();
                r.weight = number(props.getProperty(q + "weight"));
                r.impedances.addAll(numbers(props.getProperty(q + "impedances", props.getProperty(q + "impedance"))));
                Double hr = number(props.getProperty(q + "hr"));
                r.hr = hr == null ? null : hr.intValue();
                r.balance = number(props.getProperty(q + "balance"));
                r.height = number(props.getProperty(q + "height"));
                r.girth = number(props.getProperty(q + "girth"));
                Double time = number(props.getProperty(q + "time"));
                r.time = time == null ? null : time.longValue();
                r.history = Boolean.parseBoolean(props.getProperty(q + "history", "false").trim());
                Double user = number(props.getProperty(q + "user"));
                r.user = user == null ? null : user.longValue();
                d.readings.add(r);
            }
            devices.add(d);
        }
        return devices;
    }

    /** The SDK's device function of the given value. */
    private static ICConstant.ICDeviceFunction function(int value) {
        for (ICConstant.ICDeviceFunction function : ICConstant.ICDeviceFunction.values()) {
            if (function.getValue() == value) {
                return function;
            }
        }
        throw new IllegalArgumentException("simulated devices: no device function " + value);
    }

    private static Double number(String value) {
        return value == null || value.trim().isEmpty() ? null : Double.valueOf(value.trim());
    }

    private static List<Double> numbers(String value) {
        if (value == null || value.trim().isEmpty()) {
            return Collections.emptyList();
        }
        List<Double> out = new ArrayList<>();
        for (String part : value.split(",")) {
            out.add(Double.valueOf(part.trim()));
        }
        return out;
    }
}
