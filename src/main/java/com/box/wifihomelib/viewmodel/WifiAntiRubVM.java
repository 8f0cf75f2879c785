/*
 * Lists devices on the local network by reading the kernel ARP table once, on a background thread
 * started in the constructor, and posting the result to LiveData.
 */
package com.box.wifihomelib.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import app.base.core.util.network.model.HostBean;

/**
 * 连接同一wifi的设备：读取ARP表，不发送数据包
 */
public class WifiAntiRubVM extends ViewModel {
    public static String ARP_PATH = "/proc/net/arp";
    public MutableLiveData<List<HostBean>> hostBeanMutableLiveData = new MutableLiveData<>();

    public WifiAntiRubVM() {
        new Thread(() -> hostBeanMutableLiveData.postValue(readArp())).start();
    }

    /**
     * 每个完整的表项一台设备；表读不到时为空
     */
    private static List<HostBean> readArp() {
        List<HostBean> hosts = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_PATH))) {
            // Skips the column header line.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // IP address, HW type, Flags, HW address, Mask, Device
                String[] cols = line.trim().split("\\s+");
                // Keeps rows with at least four columns whose flags are not 0x0 and whose hardware
                // address is not all zeros. For example, a row with flags 0x2 and a real MAC
                // becomes a HostBean with its IP and MAC.
                if (cols.length >= 4 && !"0x0".equals(cols[2]) && !"00:00:00:00:00:00".equals(cols[3])) {
                    hosts.add(new HostBean(cols[0], cols[3]));
                }
            }
        } catch (Exception e) {
            // Any read error ends the loop and returns the hosts collected so far, which may be
            // none.
            e.printStackTrace();
        }
        return hosts;
    }
}
