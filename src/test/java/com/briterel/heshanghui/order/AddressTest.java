/*
 * Drives the address book end to end as one scenario: it logs in, opens the address list, adds an
 * address whose area is chosen on the city picker, marks it default, edits it and deletes it.
 * `saved` is the server state's address list held by reference, so its size and `_isdefault` flags
 * reflect each save without reloading. Screens are moved between by hand: `follow` starts what the
 * previous screen launched, and `relay` hands the picker's result back to the screen that asked
 * for it.
 */
package com.briterel.heshanghui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.briterel.heshanghui.activity.AddressEditActivity;
import com.briterel.heshanghui.activity.AddressListActivity;
import com.briterel.heshanghui.activity.CitySelectActivity;
import com.google.gson.JsonObject;
import com.melneno.seaage.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Add an address through the city picker, make it default, edit it, delete it. */
public class AddressTest extends OrderTestBase {

    /**
     * Fills the three text fields of the edit screen; an empty string leaves a field blank so the
     * save checks can be exercised.
     */
    private static void type(AddressEditActivity e, String contact, String phone, String detail) {
        ((EditText) e.findViewById(R.id.addressedit_contact)).setText(contact);
        ((EditText) e.findViewById(R.id.addressedit_phone)).setText(phone);
        ((EditText) e.findViewById(R.id.addressedit_detail)).setText(detail);
    }

    @Test
    public void addPickCityMakeDefaultEditAndDelete() {
        login();
        List<JsonObject> saved = user().addresses;
        AddressListActivity list = start(AddressListActivity.class);
        assertTrue(allText(list).contains("张三"));

        click(list, R.id.address_add);
        AddressEditActivity edit = follow(list, AddressEditActivity.class);
        // Detail is left empty and no area is chosen yet, so the first save must be refused on the
        // area before the detail is ever checked.
        type(edit, "赵六", "13600136000", "");
        click(edit, R.id.addressedit_save);
        assertEquals("请选择区域", lastToast());
        click(edit, R.id.addressedit_area);
        Intent toCity = nextStarted(edit);
        CitySelectActivity city = start(CitySelectActivity.class, toCity);
        tap(root(city), "广东省");
        tap(root(city), "深圳市");
        tap(root(city), "南山区");
        // The area label only changes once the picker's result is delivered back to the edit
        // screen.
        relay(edit, toCity, city);
        assertEquals("广东省深圳市南山区", text(edit, R.id.addressedit_area));
        click(edit, R.id.addressedit_save);
        assertEquals("请输入详细地址", lastToast());
        ((EditText) edit.findViewById(R.id.addressedit_detail)).setText("科技园2栋");
        click(edit, R.id.addressedit_save);
        assertTrue(edit.isFinishing());
        // The one seeded address plus the new one gives two.
        assertEquals(2, saved.size());
        assertTrue(allText(list).contains("广东省深圳市南山区科技园2栋"));

        tapIn(row(root(list), "赵六"), R.id.address_def);
        // After tapping default on the new row, index 0 must carry the flag and index 1 must have
        // it cleared.
        assertEquals("1", saved.get(0).get("_isdefault").getAsString());
        assertEquals("0", saved.get(1).get("_isdefault").getAsString());

        tapIn(row(root(list), "赵六"), R.id.address_editor);
        edit = follow(list, AddressEditActivity.class);
        // Ten digits instead of eleven, to trip the phone check.
        type(edit, "赵六", "1360013600", "科技园3栋");
        click(edit, R.id.addressedit_save);
        assertEquals("请输入正确的电话", lastToast());
        type(edit, "赵六", "13600136000", "科技园3栋");
        click(edit, R.id.addressedit_save);
        assertTrue(allText(list).contains("科技园3栋"));

        tapIn(row(root(list), "赵六"), R.id.address_delete);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, saved.size());
        assertFalse(allText(list).contains("赵六"));
        // With the new default deleted, the one remaining address is expected to be flagged
        // default again.
        assertEquals("1", saved.get(0).get("_isdefault").getAsString());
    }
}
