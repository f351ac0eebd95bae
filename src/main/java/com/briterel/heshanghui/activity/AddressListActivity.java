/*
 * Shows the user's addresses in a RecyclerView loaded from the address-list endpoint. Each row
 * lets the user set the default, edit or delete that address, and the add button opens an empty
 * editor. Each row's handlers capture that row's AddressModel. Set-default and delete call their
 * endpoints and, on success, reload through requestAddress, which refills dataSource and switches
 * between the list and the empty view. Edits come back through the AddressRefreshEvent that the
 * editor posts, which event turns into a reload. When the screen is started with the boolean extra
 * isSelect, tapping a row returns that address as the activity result.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.AddressRefreshEvent;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseTitleActivity {
    @BindView(R.id.address_add)
    TextView addressAdd;
    @BindView(R.id.address_list)
    RecyclerView addressList;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    /**
     * The adapter was built over this list, so it must be changed in place and then followed by
     * notifyDataSetChanged. Replacing the list object would disconnect it from the adapter.
     */
    List<AddressModel> dataSource = new ArrayList<>();
    CommonAdapter<AddressModel> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("地址管理");
        adapter = new CommonAdapter<AddressModel>(this, R.layout.recycleitem_address, dataSource) {
            @Override
            protected void convert(ViewHolder holder, final AddressModel addressModel, int position) {
                // Hides the top divider only on the first row. INVISIBLE keeps its space, so row 0
                // lines up with the rest.
                LinearLayout ll = holder.getView(R.id.ll_top_divider);
                if(position==0){
                    ll.setVisibility(View.INVISIBLE);
                }else{
                    ll.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.address_name, addressModel._contact);
                holder.setText(R.id.address_phone, addressModel._mobile);
                // The full address is joined with no separators, the same way the editor shows the
                // region.
                holder.setText(R.id.address_address, addressModel._province_name + addressModel._city_name + addressModel._area_name + addressModel._adrdetail);
                TextView textView = holder.getView(R.id.address_def);
                LogUtil.d("AddressList", addressModel._isdefault + "\n");
                // The selected state controls how the default marker looks; "1" marks the default
                // address.
                if (addressModel._isdefault.equals("1")) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a non-default address triggers a request, so tapping the current
                        // default does nothing.
                        if (addressModel._isdefault.equals("0")) {
                            setDefaultAddress(addressModel._addressid);
                        }
                    }
                });
                holder.getView(R.id.address_editor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddressListActivity.this, AddressEditActivity.class);
                        Bundle bundle = new Bundle();
                        // Passing the model opens AddressEditActivity in edit mode with its fields
                        // filled in.
                        bundle.putSerializable("addressModel", addressModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.address_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion runs only from the confirm button; the cancel button just
                        // closes the dialog.
                        AlertDialog alertDialog = new AlertDialog.Builder(AddressListActivity.this).setTitle("提示").setMessage("是否删除该地址？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteAddress(addressModel._addressid);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
                        // Not cancelable, so tapping outside or pressing back cannot close it
                        // without a choice.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Without the isSelect extra, tapping a row does nothing; only the row's own
                // buttons act.
                if (getIntent().getBooleanExtra("isSelect", false)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The position indexes dataSource directly, which matches the adapter's
                    // positions because the adapter shows that same list.
                    bundle.putSerializable("addressModel", dataSource.get(position));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        addressList.setAdapter(adapter);
        // Loads the list on first display.
        requestAddress();
    }

    /**
     * Shows the progress dialog and queries the list with no parameters. Success, login and fail
     * each dismiss the dialog, which also ends the dialogs left open by setDefaultAddress and
     * deleteAddress.
     */
    private void requestAddress() {
        NewNetRequest request = new NewNetRequest<AddressModel>();
        dialogShow();
        request.queryList(NEWURLAPI.ADDRESSLIST, AddressModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryListListener<AddressModel>() {

            @Override
            public void success(List<AddressModel> list) {
                dialogDismiss();
                // An empty result shows the empty view and hides the list. For example, 0
                // addresses shows the empty view, and 1 or more shows the list.
                if (list.size() > 0) {
                    emptyview.setVisibility(View.GONE);
                    addressList.setVisibility(View.VISIBLE);
                } else {
                    emptyview.setVisibility(View.VISIBLE);
                    addressList.setVisibility(View.GONE);
                }
                // The list is cleared before it is refilled, so a reload replaces the old rows
                // instead of appending to them.
                dataSource.clear();
                dataSource.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // A failure hides the list and shows the empty view, even though dataSource still
                // holds the previous rows.
                emptyview.setVisibility(View.VISIBLE);
                addressList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The success path does not dismiss the dialog; the reload it starts dismisses the dialog when
     * that request finishes.
     */
    private void setDefaultAddress(String aid) {
        dialogShow();
        NewNetRequest request = new NewNetRequest<AddressModel>();
        Map<String, Object> map = new HashMap<>();
        map.put("AddressID", aid);
        request.upLoadData(NEWURLAPI.DEFAULTADDRESS, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                requestAddress();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    private void deleteAddress(String aid) {
        NewNetRequest request = new NewNetRequest<AddressModel>();
        Map<String, Object> map = new HashMap<>();
        map.put("AddressID", aid);
        dialogShow();
        request.upLoadData(NEWURLAPI.DELADDRESS, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                // As with set-default, the dialog stays up until the following reload completes.
                displayMessage("删除成功");
                requestAddress();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @OnClick(R.id.address_add)
    public void onViewClicked() {
        // No extras are passed, so the editor opens in add mode.
        startActivity(new Intent(AddressListActivity.this, AddressEditActivity.class));
    }

    @Override
    public void event(BaseEvent baseEvent) {
        // The base class handles the event first; only AddressRefreshEvent, posted after a
        // successful save in the editor, causes a reload here.
        super.event(baseEvent);
        if (baseEvent instanceof AddressRefreshEvent) {
            requestAddress();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Reloads the addresses whenever the base class asks for the data to be reloaded.
        requestAddress();
    }
}
