/*
 * Starts the device-binding and network-diagnosis screens directly with the extras they read, then
 * checks them against the server state. Binding first refuses an empty id. With an id filled in,
 * it finishes the screen and records the device on user 13800138000. Diagnosis shows the chosen
 * card and pings the server until the status leaves the checking text. It then pings a typed
 * address and expects no loss out of four.
 */
package com.briterel.heshanghui.card;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briterel.heshanghui.activity.BindDeviceActivity;
import com.briterel.heshanghui.activity.SuperZdActivity;
import com.melneno.seaage.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bind a device by its id; the network diagnosis screen. Neither has a caller: started with the extras they read. */
public class CardToolsTest extends CardSteps {

    @Test
    public void bindDeviceById() {
        login();
        Activity bind = start(BindDeviceActivity.class, new Intent().putExtra("type", 0));
        click(bind, R.id.bind_device_btn_qr);
        assertEquals("请输入设备id", lastToast());
        type(bind, R.id.bind_device_edit, "LLB-0001");
        click(bind, R.id.bind_device_btn_qr);
        assertEquals("绑定成功", lastToast());
        assertTrue(bind.isFinishing());
        assertTrue(server.state().user("13800138000").devices.contains("LLB-0001"));
    }

    @Test
    public void networkDiagnosisShowsTheCardAndReachesTheServer() {
        openCard("14500000001");
        Activity zd = start(SuperZdActivity.class);
        assertEquals("14500000001", text(zd, R.id.super_tv_iccid));
        // The ping status changes asynchronously, so the test waits for it to leave the checking
        // text before asserting.
        idleUntil(() -> !text(zd, R.id.super_tv_pingstatus1).equals("检测中..."));
        assertEquals("正常", text(zd, R.id.super_tv_pingstatus1));
        click(zd, R.id.super_tv_stop);
        assertEquals("重新检测", text(zd, R.id.super_tv_stop));

        type(zd, R.id.super_edt_diy, server.baseUrl());
        click(zd, R.id.super_tv_diyping);
        idleUntil(() -> text(zd, R.id.super_tv_pinginfo4).contains("丢包"));
        assertTrue(text(zd, R.id.super_tv_pinginfo4).contains("丢包0/4"));
        click(zd, R.id.super_tv_stop);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
