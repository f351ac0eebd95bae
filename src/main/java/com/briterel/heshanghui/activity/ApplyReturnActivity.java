/*
 * Collects an after-sale request for one or more order items and posts it as a multipart upload.
 * initView reads the items and order data from the intent, fills the product area, and computes
 * the refundable ceiling. That ceiling both prefills the amount field and bounds it. The
 * proof-photo grid is rebuilt from the images list every time it changes, so images and picList
 * must stay in the same order. Submitting checks the reason and amount, compresses any photos,
 * then sends the text fields with the per-item detail JSON; on success it posts refresh events and
 * closes.
 */
package com.briterel.heshanghui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.event.ReturnListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.UploadPicModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.CompressPhotoUtils;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.PicassoUtil;
import com.briterel.heshanghui.view.LD_ActionSheet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请售后: 选原因, 写说明, 填退款金额 (不超过可退金额), 最多 3 张凭证图, 提交到 RETURNORDERSAVE.
 * returnMethod 2 = 仅退款, 3 = 退货退款. isAll 表示整单都退, 这时运费也可退.
 */
public class ApplyReturnActivity extends BaseTitleActivity {
    @BindView(R.id.imgPro)
    ImageView imgPro;
    @BindView(R.id.tv_proName)
    TextView tvProName;
    @BindView(R.id.tv_skuName)
    TextView tvSkuName;
    @BindView(R.id.recyclerPro)
    RecyclerView recyclerPro;
    @BindView(R.id.tv_why)
    TextView tvWhy;
    @BindView(R.id.edt_info)
    EditText edtInfo;
    @BindView(R.id.recyclerImg)
    RecyclerView recyclerImg;
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;
    @BindView(R.id.ll_one_pro)
    LinearLayout llOnePro;
    @BindView(R.id.edt_price)
    EditText edtPrice;

    /**
     * 凭证图最多张数
     */
    private static final int MAX_PIC = 3;
    /**
     * Request codes for the picker; onActivityResult uses them to decide whether the returned
     * items replace the selection or are added to it.
     */
    private final int REQUEST_CODE_SELECT = 7001;
    private final int REQUEST_CODE_PHOTO = 7002;

    /**
     * Items being returned, copied from the intent once; maxAmount, the product views and
     * detailJson all read from this list.
     */
    private final List<OrderDetailModel> dataList = new ArrayList<>();
    private String orderID;
    private int returnMethod;
    private boolean isAll;
    /**
     * Defaults to 0 when the extra is missing, so a whole-order ceiling then covers the goods
     * alone.
     */
    private float expressAmount;
    /**
     * 最多可退金额
     */
    private float maxAmount;
    /**
     * Set only from the reason sheet; submit is refused while it is empty.
     */
    private String reason;

    /**
     * Backing list of the grid: one entry per picked image in images order, followed by addModel
     * while fewer than MAX_PIC images are held.
     */
    private final List<UploadPicModel> picList = new ArrayList<>();
    private CommonAdapter<UploadPicModel> picAdapter;
    /**
     * 加图按钮 (picType -1), 满 3 张时移出列表
     */
    private UploadPicModel addModel;
    /**
     * Current picker selection, the only source picList is rebuilt from; it is also passed back
     * into the album picker so earlier picks stay selected.
     */
    private final ArrayList<ImageItem> images = new ArrayList<>();

    /**
     * 从选择商品页进入 (已知退款方式)
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderID, int returnMethod, boolean isAll, float expressAmount) {
        // The list is cast to Serializable, so the List passed in must be a serializable
        // implementation or the cast fails here.
        context.startActivity(new Intent(context, ApplyReturnActivity.class)
                .putExtra("list", (Serializable) list)
                .putExtra("orderID", orderID)
                .putExtra("returnMethod", returnMethod)
                .putExtra("isAll", isAll)
                .putExtra("expressAmount", expressAmount));
    }

    /**
     * 从选择服务类型页进入, 带页面标题
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderID, int returnMethod, String title, boolean isAll, float expressAmount) {
        // Same extras as the other overload plus title, which initView prefers over the title
        // chosen by returnMethod.
        context.startActivity(new Intent(context, ApplyReturnActivity.class)
                .putExtra("list", (Serializable) list)
                .putExtra("orderID", orderID)
                .putExtra("returnMethod", returnMethod)
                .putExtra("title", title)
                .putExtra("isAll", isAll)
                .putExtra("expressAmount", expressAmount));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_return;
    }

    @Override
    protected void initView() {
        // Unchecked cast of the serialized extra; a null or empty list is handled just below.
        List<OrderDetailModel> list = (List<OrderDetailModel>) getIntent().getSerializableExtra("list");
        orderID = getIntent().getStringExtra("orderID");
        returnMethod = getIntent().getIntExtra("returnMethod", 2);
        isAll = getIntent().getBooleanExtra("isAll", false);
        expressAmount = getIntent().getFloatExtra("expressAmount", 0);
        String title = getIntent().getStringExtra("title");
        // A non-empty title extra wins; otherwise returnMethod 3 gives the return-and-refund title
        // and any other value the refund-only one.
        mTvTitle.setText(!TextUtils.isEmpty(title) ? title : returnMethod == 3 ? "申请退货退款" : "申请退款");
        // Finishing and returning here keeps the amount and grid setup from running with no items.
        if (list == null || list.isEmpty()) {
            displayMessage("请选择需要退款的商品");
            finish();
            return;
        }
        dataList.addAll(list);
        initProducts();
        // 可退金额 = 所选商品单价 × 退货数, 整单退时加运费
        maxAmount = 0;
        // For example two units at 10.5 plus one at 4 give 25.0; with isAll and an expressAmount
        // of 6 the ceiling becomes 31.0, shown as 31.00.
        for (OrderDetailModel item : dataList) {
            maxAmount += item._price * returnCount(item);
        }
        if (isAll) {
            maxAmount += expressAmount;
        }
        // Locale.US keeps a dot as the decimal separator, so the prefilled text parses back with
        // Float.parseFloat on submit.
        edtPrice.setText(String.format(Locale.US, "%.2f", maxAmount));
        edtPrice.setHint(String.format("最多可退￥%.2f", maxAmount));
        initPicGrid();
    }

    /**
     * 退货数: 选择商品页给的 selectCount, 没给时取全部可退数
     */
    private int returnCount(OrderDetailModel item) {
        // A positive selectCount from the item picker wins.
        if (item.selectCount > 0) {
            return item.selectCount;
        }
        // Otherwise ordered minus already-returned quantity, e.g. 3 ordered and 1 returned gives
        // 2; zero or less falls back to 1 so the item still counts once.
        int left = OrderHelper.toInt(item._qty) - OrderHelper.toInt(item._returnqty);
        return left > 0 ? left : 1;
    }

    /**
     * 一件商品时显示大图行, 多件时显示列表
     */
    private void initProducts() {
        if (dataList.size() == 1) {
            OrderDetailModel item = dataList.get(0);
            llOnePro.setVisibility(View.VISIBLE);
            recyclerPro.setVisibility(View.GONE);
            tvProName.setText(item._productname);
            tvSkuName.setText(item._skuname + "  X" + returnCount(item));
            GlideImageLoader.getInstance().displayRoundImage(this, item._productpic, 4, imgPro);
            return;
        }
        llOnePro.setVisibility(View.GONE);
        recyclerPro.setVisibility(View.VISIBLE);
        CommonAdapter<OrderDetailModel> adapter = new CommonAdapter<OrderDetailModel>(this, R.layout.recycleitem_orderitem, dataList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel item, int position) {
                holder.setText(R.id.orderitem_proName, item._productname);
                holder.setText(R.id.orderitem_proMessage, item._skuname);
                holder.setText(R.id.orderitem_proCount, "X" + returnCount(item));
                holder.setText(R.id.orderitem_proPrice, String.format("￥%.2f", item._price));
                ImageView image = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayRoundImage(ApplyReturnActivity.this, item._productpic, 4, image);
            }
        };
        // Vertical scrolling is switched off so the product rows don't scroll on their own inside
        // the page.
        recyclerPro.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerPro.setAdapter(adapter);
    }

    /**
     * 凭证图网格, 末尾是加图按钮
     */
    private void initPicGrid() {
        // One add-button model is created here and reused by initPicList, which re-appends this
        // same instance.
        addModel = new UploadPicModel();
        addModel.picType = -1;
        picList.add(addModel);
        picAdapter = new CommonAdapter<UploadPicModel>(this, R.layout.recycleitem_friendrelease, picList) {
            @Override
            protected void convert(ViewHolder holder, final UploadPicModel model, final int position) {
                ImageView imageView = holder.getView(R.id.releaseitem_image);
                ImageView imgDelete = holder.getView(R.id.releaseitem_delete);
                // picType -1 marks the add button: it shows the add icon and no delete badge.
                if (model.picType == -1) {
                    imageView.setImageResource(R.mipmap.remark_addpic);
                    imgDelete.setVisibility(View.GONE);
                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                    PicassoUtil.setNativeImage(ApplyReturnActivity.this, imageView, model.picPath);
                }
                // position equals the index in images, because picList lists images first in the
                // same order and the add button never shows a delete badge.
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 图片和选择器的已选列表一起删, 下次选图不会带回来
                        images.remove(position);
                        initPicList();
                    }
                });
                // Each cell is forced square at 2/7 of the screen width, e.g. a 720 px wide screen
                // gives 205 px cells after integer division.
                holder.getConvertView().getLayoutParams().height = LD_SystemUtils.getScreenWidth(ApplyReturnActivity.this) * 2 / 7;
                holder.getConvertView().getLayoutParams().width = LD_SystemUtils.getScreenWidth(ApplyReturnActivity.this) * 2 / 7;
            }
        };
        picAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the add button reacts to taps; taps on a picked image do nothing.
                if (picList.get(position).picType == -1) {
                    showPicDialog();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerImg.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerImg.addItemDecoration(new MomentGridItemDecoration(16, 3));
        recyclerImg.setAdapter(picAdapter);
    }

    /**
     * 按 images 重建图片列表, 不满 3 张时末尾放加图按钮
     */
    private void initPicList() {
        picList.clear();
        for (ImageItem imageItem : images) {
            UploadPicModel model = new UploadPicModel();
            model.name = imageItem.name;
            model.path = imageItem.path;
            model.size = imageItem.size;
            model.width = imageItem.width;
            model.height = imageItem.height;
            model.mimeType = imageItem.mimeType;
            model.addTime = imageItem.addTime;
            model.picPath = imageItem.path;
            model.picType = 1;
            picList.add(model);
        }
        if (picList.size() < MAX_PIC) {
            picList.add(addModel);
        }
        picAdapter.notifyDataSetChanged();
    }

    private void showPicDialog() {
        String[] str = {"拍照", "相册"};
        LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog dialog, int item) {
                // Sheet items are numbered from 1: item 1 opens the picker in camera mode, item 2
                // opens the album with the current selection passed in.
                if (item == 1) {
                    Intent intent = new Intent(ApplyReturnActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, REQUEST_CODE_PHOTO);
                } else if (item == 2) {
                    Intent intent = new Intent(ApplyReturnActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", images);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        }, str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器以 RESULT_CODE_ITEMS 返回所选图片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // A result without data, or from another request code, only shows a toast and leaves
            // the selection as it was.
            if (data != null && (requestCode == REQUEST_CODE_SELECT || requestCode == REQUEST_CODE_PHOTO)) {
                ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The album returns the whole selection, so it replaces images; a camera shot is
                // appended instead.
                if (requestCode == REQUEST_CODE_SELECT) {
                    images.clear();
                }
                if (result != null) {
                    images.addAll(result);
                }
                // Trims from the end down to MAX_PIC, e.g. 3 held plus 1 new photo drops the new
                // one.
                while (images.size() > MAX_PIC) {
                    images.remove(images.size() - 1);
                }
                initPicList();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 原因选项: 仅退款和退货退款各一组
     */
    private String[] reasons() {
        if (returnMethod == 3) {
            return new String[]{"商品质量问题", "商品与描述不符", "收到商品破损", "发错货", "其他"};
        }
        return new String[]{"不想要了", "拍错/多拍", "商家缺货", "未按约定时间发货", "其他"};
    }

    @OnClick({R.id.tv_why, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_why:
                final String[] items = reasons();
                LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                    @Override
                    public void itemSelect(Dialog dialog, int item) {
                        // The sheet reports 1-based positions; any value outside 1..items.length
                        // leaves the previous reason in place.
                        if (item >= 1 && item <= items.length) {
                            reason = items[item - 1];
                            tvWhy.setText(reason);
                        }
                    }
                }, items);
                break;
            case R.id.tv_sumbit:
                if (TextUtils.isEmpty(reason)) {
                    displayMessage("请选择退款原因");
                    return;
                }
                float amount;
                // Blank or non-numeric text throws NumberFormatException and gets the same prompt
                // as a zero amount.
                try {
                    amount = Float.parseFloat(edtPrice.getText().toString().trim());
                } catch (NumberFormatException e) {
                    displayMessage("请输入退款金额");
                    return;
                }
                if (amount <= 0) {
                    displayMessage("请输入退款金额");
                    return;
                }
                // 两位小数比较, 避免 0.1 之类的浮点误差
                if (Math.round(amount * 100) > Math.round(maxAmount * 100)) {
                    displayMessage(String.format("退款金额不能超过￥%.2f", maxAmount));
                    return;
                }
                // Reached only with a reason and an amount within the ceiling, e.g. with maxAmount
                // 31.0 an entry of 31.00 rounds to 3100 and passes, while 31.01 gives 3101 and is
                // refused.
                compressImages(amount);
                break;
        }
    }

    private void compressImages(final float amount) {
        // Collects the real photo paths from picList, skipping the add button.
        List<String> paths = new ArrayList<>();
        for (UploadPicModel model : picList) {
            if (model.picType != -1) {
                paths.add(model.picPath);
            }
        }
        // With no photos the request goes out at once without the compressor.
        if (paths.isEmpty()) {
            submit(paths, amount);
            return;
        }
        // Compression is asynchronous; submit runs from its callback with the compressed paths,
        // and amount is final so the callback can capture it.
        new CompressPhotoUtils().CompressPhoto(this, paths, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> imgeUrl) {
                submit(imgeUrl, amount);
            }
        });
    }

    /**
     * 退货明细 [{DetailId, ReturnQty}], 与 OrderReturnActivity 的写法相同
     */
    private String detailJson() {
        JSONArray jsonArray = new JSONArray();
        for (OrderDetailModel item : dataList) {
            JSONObject object = new JSONObject();
            // A JSONException is only printed; the object is still appended with whatever keys
            // were set.
            try {
                object.put("DetailId", item._detailid);
                // Uses the same returnCount as the displayed quantity and maxAmount, so the server
                // receives the counts the user saw.
                object.put("ReturnQty", returnCount(item));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(object);
        }
        return jsonArray.toString();
    }

    /**
     * 多段表单提交: 文字字段加凭证图 (字段名 File)
     */
    private void submit(List<String> paths, float amount) {
        // The progress dialog stays up until one of the three callbacks dismisses it.
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("OrderID", orderID);
        map.put("ReturnMethod", returnMethod);
        map.put("Reason", reason);
        map.put("Remark", edtInfo.getText().toString().trim());
        // Sent as a two-decimal string with Locale.US, e.g. 25.5 becomes 25.50.
        map.put("ApplyAmount", String.format(Locale.US, "%.2f", amount));
        map.put("ReturnOrderSaveDetailJson", detailJson());
        request.uploadFiles(NEWURLAPI.RETURNORDERSAVE, paths, map, "File", new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage("申请成功，请等待商家审核");
                // Posts the three refresh events so screens listening for them reload, then closes
                // this one.
                EventBus.getDefault().post(new OrderListRefreshEvent());
                EventBus.getDefault().post(new MineQbageEvent());
                EventBus.getDefault().post(new ReturnListRefreshEvent());
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                // A not-logged-in reply sends the user to login instead of showing a message.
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
}
