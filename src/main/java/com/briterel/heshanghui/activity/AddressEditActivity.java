/*
 * Lets the user create a new address or edit an existing one, then sends it to the edit-address
 * endpoint. initView picks the mode: an AddressModel passed in the extras means edit mode, and the
 * fields are filled from it. Tapping the area text opens CitySelectActivity for a result, and
 * onActivityResult stores the province, city and area picks. On save, checkData validates the
 * fields and editAddress builds the request. When editing and no new region was picked,
 * editAddress uses the model's stored region IDs. On success the screen closes and posts an
 * AddressRefreshEvent so that listening screens reload.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.AddressRefreshEvent;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.model.CityModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressEditActivity extends BaseTitleActivity {
    /**
     * Request code for the city picker. The same constant is passed to startActivityForResult and
     * checked in onActivityResult, so the result can be matched to this request.
     */
    private static final int SELECTCITY = 0x11;
    @BindView(R.id.addressedit_contact)
    EditText addresseditContact;
    @BindView(R.id.addressedit_phone)
    EditText addresseditPhone;
    @BindView(R.id.addressedit_area)
    TextView addresseditArea;
    @BindView(R.id.addressedit_detail)
    EditText addresseditDetail;
    @BindView(R.id.addressedit_setdefault)
    ImageView addresseditSetdefault;
    @BindView(R.id.addressedit_save)
    TextView addresseditSave;
    /**
     * Toggled by the set-default switch, and sent as 1 or 0 in the IsDefault field.
     */
    private boolean isDefault;
    /**
     * These stay null until the city picker returns a result, and onActivityResult sets all three
     * together. In edit mode a null pick means the model's stored region is kept.
     */
    private CityModel provinceModel, cityModel,areaMode;
    /**
     * Null means add mode and non-null means edit mode. initView, checkData, onViewClicked and
     * editAddress all branch on this value.
     */
    private AddressModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initView() {
        // There are no extras when the screen is opened from the list's add button, so model stays
        // null and the screen is in add mode.
        if (getIntent().getExtras() != null) {
            model = (AddressModel) getIntent().getExtras().getSerializable("addressModel");
        }
        if (model == null) {
            mTvTitle.setText("新增地址");
        } else {
            mTvTitle.setText("地址编辑");
            addresseditContact.setText(model._contact);
            addresseditPhone.setText(model._mobile);
            addresseditArea.setText(model._province_name + model._city_name + model._area_name);
            addresseditDetail.setText(model._adrdetail);
            // "1" marks the default address, which is the same check the list screen uses. Only
            // the selected image is set here; otherwise the switch keeps the icon it started with.
            isDefault = model._isdefault.equals("1");
            if (isDefault) {
                addresseditSetdefault.setImageResource(R.mipmap.chat_switch_selected);
            }
        }
        // Limits the phone field to a numeric keypad. The digits are still validated by checkData.
        addresseditPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or a different request code is passed on to the base class untouched.
        if (requestCode == SELECTCITY && resultCode == RESULT_OK) {
            provinceModel = (CityModel) data.getExtras().getSerializable("provinceModel");
            cityModel = (CityModel) data.getExtras().getSerializable("cityModel");
            areaMode = (CityModel) data.getExtras().getSerializable("areaModel");
            // The names are joined with no separator, the same way initView builds the label from
            // the model.
            addresseditArea.setText(provinceModel._city_name + cityModel._city_name+areaMode._city_name);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.addressedit_save, R.id.addressedit_setdefault, R.id.addressedit_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addressedit_area:
                // The picked region comes back through onActivityResult under SELECTCITY.
                startActivityForResult(new Intent(AddressEditActivity.this, CitySelectActivity.class), SELECTCITY);
                break;
            case R.id.addressedit_save:
                // Nothing is sent unless every check passes. A null model sends a new address;
                // otherwise the existing one is updated.
                if (checkData()) {
                    if (model == null) {
                        editAddress(true);
                    } else {
                        editAddress(false);
                    }
                }
                break;
            case R.id.addressedit_setdefault:
                // The image is swapped based on the old value before the flag is flipped, so the
                // icon shown matches the new value.
                if (isDefault) {
                    addresseditSetdefault.setImageResource(R.mipmap.chat_switch_default);
                } else {
                    addresseditSetdefault.setImageResource(R.mipmap.chat_switch_selected);
                }
                isDefault = !isDefault;
                break;
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing its message and
     * returning false. For example, an empty contact name together with a malformed phone number
     * shows only the contact-name message.
     */
    private boolean checkData() {
        if (addresseditContact.getText().toString().equals("")) {
            displayMessage("请输入联系人姓名");
            return false;
        }
        if (addresseditPhone.getText().toString().equals("")) {
            displayMessage("请输入联系人电话");
            return false;
        }
        if (!SomeUtil.isMobileNum(addresseditPhone.getText().toString())) {
            displayMessage("请输入正确的电话");
            return false;
        }
        // Edit mode can keep the stored region, so a region pick is required only when adding.
        if (model == null) {
            if (provinceModel == null) {
                displayMessage("请选择区域");
                return false;
            }
        }
        if (addresseditDetail.getText().toString().equals("")) {
            displayMessage("请输入详细地址");
            return false;
        }
        return true;
    }

    /**
     * Shows the progress dialog and builds one request map for the EDITADDRESS endpoint, which
     * handles both adding and updating. isNew decides the AddressID and where the region IDs come
     * from.
     */
    private void editAddress(boolean isNew) {
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        if (isNew) {
            // An AddressID of "0" marks a new address.
            map.put("AddressID", "0");
            map.put("Contact", addresseditContact.getText().toString());
            map.put("Mobile", addresseditPhone.getText().toString());
            map.put("AdrDetail", addresseditDetail.getText().toString());
            // This is safe in add mode because checkData required provinceModel, and
            // onActivityResult fills cityModel and areaMode at the same time.
            map.put("Province", provinceModel._city_id);
            map.put("City", cityModel._city_id);
            map.put("Area", areaMode._city_id);
            map.put("PostCode", "");
            map.put("IsDefault", isDefault ? 1 : 0);
        } else {
            map.put("AddressID", model._addressid);
            map.put("Contact", addresseditContact.getText().toString());
            map.put("Mobile", addresseditPhone.getText().toString());
            map.put("AdrDetail", addresseditDetail.getText().toString());
            // Each region ID falls back to the model's stored value when no new pick was made. For
            // example, an edit with no visit to the picker resends the model's _province, _city
            // and _area.
            map.put("Province", provinceModel != null ? provinceModel._city_id : model._province);
            map.put("City", cityModel != null ? cityModel._city_id : model._city);
            map.put("Area", areaMode != null ? areaMode._city_id : model._area);
            map.put("PostCode", "");
            map.put("IsDefault", isDefault ? 1 : 0);
        }
        request.upLoadData(NEWURLAPI.EDITADDRESS, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                // Posting the refresh event lets AddressListActivity reload its rows after this
                // screen closes.
                finish();
                dialogDismiss();
                displayMessage(msg);
                EventBus.getDefault().post(new AddressRefreshEvent());
            }

            @Override
            public void login(String msg) {
                // When the session needs a login, this opens the login flow and closes the editor.
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String msg) {
                // On failure the screen stays open with the entered data, so the user can try
                // again.
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

}
