/*
 * Lets the user write or read a product review for one order line, chosen by the "isEvaluate"
 * intent extra: 0 gives an editable star rating, text box and picture grid, and 1 shows the first
 * stored review read-only. In write mode the grid is backed by dataSource, which holds picture
 * tiles plus one add tile marked picType -1. The images list mirrors the pictures returned by the
 * image picker, and initDataSource rebuilds dataSource from it. Pressing the release button strips
 * the add tile, compresses the picture paths and uploads them with the order, product, SKU, star
 * count and text; on success it closes the screen and posts refresh events.
 */
package com.briterel.heshanghui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderListModel;
import com.briterel.heshanghui.model.UploadPicModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.CompressPhotoUtils;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.PhotoUtils;
import com.briterel.heshanghui.util.PicassoUtil;
import com.briterel.heshanghui.view.LD_ActionSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价
 */
public class EvaluateActivity extends BaseTitleActivity {
    @BindView(R.id.edt_item_comment)
    EditText edtItemComment;
    @BindView(R.id.evaluate_release)
    TextView evaluateRelease;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    private OrderListModel orderListModel;
    private OrderDetailModel orderProductModel;
    /**
     * 0 means write mode and 1 means read-only; any other value leaves the views as the layout
     * defines them and never sets up the grid or the rating listener.
     */
    private int isEvaluate = -1;
    /**
     * Star count sent with the review. It stays 5 unless the user moves the rating bar, and the
     * listener truncates the rating, so 3.5 stars is sent as 3.
     */
    private int start = 5;
    List<UploadPicModel> dataSource = new ArrayList<UploadPicModel>();
    CommonAdapter<UploadPicModel> adapter;
    /**
     * A single add tile instance is kept so it can be found by picType -1, removed before upload,
     * and appended again after deletions or a failed upload.
     */
    UploadPicModel addModel;//移除的时候要用

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView() {
        // Both models arrive as Serializable extras: orderListModel supplies the order ID, and
        // orderProductModel supplies the product and SKU IDs for the upload and, in read mode, the
        // stored review.
        orderListModel = (OrderListModel) getIntent().getSerializableExtra("orderList");
        orderProductModel = (OrderDetailModel) getIntent().getSerializableExtra("orderProduct");
        isEvaluate = getIntent().getIntExtra("isEvaluate", -1);
        if (isEvaluate == 0) {
            mTvTitle.setText("发表评价");
            evaluateRelease.setText("发布");
            edtItemComment.setEnabled(true);
            ratingbar.setIsIndicator(false);//rating bar可改变
            //评论
            initRatingBar();
            //图片
            initGridView();
        } else if (isEvaluate == 1) {
            mTvTitle.setText("查看评价");
            evaluateRelease.setText("返回");
            edtItemComment.setEnabled(false);
            ratingbar.setIsIndicator(true);//rating bar不可改变
            //显示评论
            initInfo();
        }
    }

    private void initInfo() {
        // Only the first entry of _evaluate is shown; _star is a string parsed as a float, so a
        // value of "4" sets four stars.
        ratingbar.setRating(Float.parseFloat(orderProductModel._evaluate.get(0)._star));
        edtItemComment.setText(orderProductModel._evaluate.get(0)._content);

    }

    private void initRatingBar() {
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                start = (int) rating;
            }
        });
    }

    private void initGridView() {
        // The add tile starts as the only grid entry, so a fresh screen shows just the add-picture
        // button.
        addModel = new UploadPicModel();
        addModel.picType = -1;
        dataSource.add(addModel);
        adapter = new CommonAdapter<UploadPicModel>(this, R.layout.recycleitem_friendrelease, dataSource) {
            @Override
            protected void convert(ViewHolder holder, UploadPicModel uploadPicModel, int position) {
                ImageView imageView = holder.getView(R.id.releaseitem_image);
                ImageView imgDelete = holder.getView(R.id.releaseitem_delete);
                // picType -1 marks the add tile, which shows the add icon and hides the delete
                // badge; any other type loads picPath from local storage.
                if (uploadPicModel.picType == -1) {
                    imageView.setImageResource(R.mipmap.remark_addpic);
                    imgDelete.setVisibility(View.GONE);
                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                    PicassoUtil.setNativeImage(EvaluateActivity.this, imageView, uploadPicModel.picPath);
                }
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the bound position (pictures and images share it, so a later
                        // camera result does not bring it back); the add tile is restored if a full
                        // grid had dropped it.
                        dataSource.remove(position);
                        if (position < images.size()) images.remove(position);
                        if (!checkContain()) {
                            dataSource.add(addModel);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Each cell is a square two sevenths of the screen width, for example 308 px on a
                // 1080 px wide screen.
                holder.getConvertView().getLayoutParams().height = LD_SystemUtils.getScreenWidth(EvaluateActivity.this) * 2 / 7;
                holder.getConvertView().getLayoutParams().width = LD_SystemUtils.getScreenWidth(EvaluateActivity.this) * 2 / 7;
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the add tile reacts to a tap; tapping a picture does nothing.
                if (dataSource.get(position).picType == -1) {
                    //显示dialog
                    showHeaderDialog();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Three columns, so the nine-picture limit set in initDataSource fills three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new MomentGridItemDecoration(16, 3));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Linear scan for the add tile. After a delete it decides whether the tile must be appended
     * again, as when one of nine pictures is removed from a grid that held no add tile.
     */
    private boolean checkContain() {
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).picType == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 相机相关
     */
    public static final int CAMERA_REQUEST_CODE = 100;//拍照请求码
    /**
     * The album and crop codes follow the camera code 100, and all three differ from the picker
     * codes 7001 and 7002, so onActivityResult can tell the two picture paths apart.
     */
    public static final int IMAGE_REQUEST_CODE = 101;//相册请求码
    public static final int RESULT_REQUEST_CODE = 102;//获取裁剪后图片
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;//sd卡权限
    private static final int REQUEST_RECORD = 0x0070;

    /**
     * Fixed files in the external storage root: the camera writes the full photo to the first, and
     * the crop step writes its 480 by 480 output to the second, overwriting earlier runs.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");//原图
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");//裁剪图
    private Uri imageUri;
    private Uri cropImageUri;
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;//相机权限

    /**
     * Opens a two-entry action sheet. Both entries launch the image picker's grid activity, one
     * straight into the camera and one into the gallery with the current pictures preselected.
     */
    protected void showHeaderDialog() {

        String[] str = {"拍照", "相册"};

        LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog dialog, int item) {
                // Item 1 is handled as the camera entry and item 2 as the album entry, matching
                // the order of str.
                if (item == 1) {//拍照
                    Intent intent = new Intent(EvaluateActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    // Camera results come back under REQUEST_CODE_PHOTO and are appended to the
                    // pictures already picked.
                    startActivityForResult(intent, REQUEST_CODE_PHOTO);

                } else if (item == 2) {//相册
                    Intent intent = new Intent(EvaluateActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", getArraList()); // 当前已选中的图片
                    // Gallery results come back under REQUEST_CODE_SELECT and replace the whole
                    // picked list, since the picker was given the current selection.
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        }, str);
    }

    //初始化list，去掉最后一项加图片按钮
    private ArrayList<ImageItem> getArraList() {
        // Copies every entry except the last, where the grid setup and initDataSource place the
        // add tile; with two pictures plus the add tile, two items are passed. The add compiles
        // because UploadPicModel is an ImageItem.
        ArrayList<ImageItem> arrayList = new ArrayList<>();
        for (int i = 0; i < dataSource.size() - 1; i++) {
            UploadPicModel model = dataSource.get(i);
            arrayList.add(model);
        }
        return arrayList;
    }

    private final int REQUEST_CODE_SELECT = 7001;
    private final int REQUEST_CODE_PHOTO = 7002;
    /**
     * Pictures returned by the picker, in grid order. dataSource is rebuilt from this list, and
     * the delete button removes from both lists at the same position.
     */
    ArrayList<ImageItem> images = new ArrayList<>();

    /**
     * Rebuilds the grid from images: each picker item is copied into a new UploadPicModel with
     * picType 1 and picPath set to its path. The add tile is appended only while fewer than nine
     * pictures are shown, so eight pictures give nine entries and nine pictures add no tile.
     */
    private void initDataSource() {
        dataSource.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageItem imageItem = images.get(i);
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
            dataSource.add(model);
        }
        if (dataSource.size() < 9) {
            dataSource.add(addModel);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // A gallery pick replaces images because the picker returns the full selection; a
            // camera shot is appended to what is already there.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images.clear();
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
                initDataSource();
            } else if (data != null && requestCode == REQUEST_CODE_PHOTO) {
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
                initDataSource();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }


        // The camera, album and crop results from PhotoUtils use the standard RESULT_OK and are
        // chained: a camera or album result is sent to the system crop with a 480 by 480 output,
        // and the crop result is read back from the crop file.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE://调用相机后返回

                    cropImageUri = Uri.fromFile(fileCropUri);//裁剪后图片的uri
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);//调用系统截图，截图后返回
                    break;
                case IMAGE_REQUEST_CODE://调用相册后返回
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The gallery URI is resolved to a file path. On API 24 and above it is
                        // wrapped in a FileProvider content URI, because file URIs may not be
                        // handed to another app there.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(newUri.getPath()));
                        }
                        //调用系统截图，截图后返回
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);
                    } else {
                        displayMessage("设备没有SD卡！");
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    break;
            }

        }

    }

    /**
     * Continues the camera or album flow once the matching permission is granted, checking only
     * the first grant result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        // The photo target is a file URI below API 24 and a FileProvider content
                        // URI from API 24 on; imageUri is kept for the crop step in
                        // onActivityResult.
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(EvaluateActivity.this, getPackageName() + ".fileProvider", fileUri);
                        }
                        PhotoUtils.takePicture(EvaluateActivity.this, imageUri, CAMERA_REQUEST_CODE);
                    } else {
                        displayMessage("设备没有SD卡！");
                    }
                } else {
                    displayMessage("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(EvaluateActivity.this, IMAGE_REQUEST_CODE);
                } else {
                    displayMessage("请允许打操作SDCard！！");
                }
                break;
        }
    }

    /**
     * 发布评价时 去掉加图片按钮
     */
    private void removeAddModel() {
        // Removes only the first add tile found, then stops.
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).picType == -1) {
                dataSource.remove(i);
                return;
            }
        }
    }

    public static boolean hasSdcard() {
        // Only the MEDIA_MOUNTED state counts; read-only or removed storage returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回--销毁此activity
     */
    @Override
    protected void onBackClick() {
        super.onBackClick();
        this.finish();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick(R.id.evaluate_release)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluate_release:
                // The add tile is removed first so that only real picture paths reach the
                // compressor and the upload.
                if (isEvaluate == 0) {//评论
                    removeAddModel();
                    compressImages();

                } else if (isEvaluate == 1) {//查看评论

                    finish();
                }
                break;
        }
    }

    private void compressImages() {
        // Collects picPath of every remaining entry in grid order. The compressor hands its
        // resulting paths to success, and they become the upload files.
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            imageList.add(dataSource.get(i).picPath);
        }
        new CompressPhotoUtils().CompressPhoto(this, imageList, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> imgeUrl) {
                request(imgeUrl);
            }
        });
    }

    private void request(List<String> urlList) {
        // uploadFiles receives the compressed paths under the form name "File", together with the
        // map fields that identify the order line and carry the rating and the trimmed text.
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("OrderID", orderListModel._orderid);
        map.put("ProductID", orderProductModel._productid);
        map.put("SkuID", orderProductModel._skuid);
        map.put("Star", start);
        map.put("Content", edtItemComment.getText().toString().trim());
        request.uploadFiles(NEWURLAPI.EVALUATESAVE, urlList, map, "File", new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // On success the screen closes, and two EventBus events are posted so that their
                // subscribers can reload.
                finish();
                EventBus.getDefault().post(new OrderListRefreshEvent());
                EventBus.getDefault().post(new MineQbageEvent());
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
                // The add tile removed before the upload is appended again so the user can keep
                // editing and retry.
                dataSource.add(addModel);
                adapter.notifyDataSetChanged();
            }
        });
    }


}
