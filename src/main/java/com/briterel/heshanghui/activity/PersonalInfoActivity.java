/*
 * Shows and edits the signed-in user's profile: nickname, avatar and sex. On start it fetches the
 * profile with NewNetRequest and fills the bound views. Each row click opens a dialog whose result
 * goes to the same EDITCUSTOMER endpoint: a field map for name and sex, a file upload for the
 * avatar. The avatar path runs from an action sheet through a runtime permission check, the image
 * picker set up for single cropped selection, onActivityResult, compression and then the upload.
 * Successful name and avatar edits post MyInfoRefreshEvent on EventBus.
 */
package com.briterel.heshanghui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.imageloader.ImageLoader;
import com.briterel.heshanghui.model.MyInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.CompressPhotoUtils;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.briterel.heshanghui.view.LD_ActionSheet;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends BaseTitleActivity {
    /**
     * These view fields are filled by PersonalInfoActivity_ViewBinding and set back to null when
     * it unbinds, so they are only usable between binding and unbinding.
     */
    @BindView(R.id.personal_head_img)
    CircleImageView personalHeadImg;
    @BindView(R.id.personal_head_ll)
    LinearLayout personalHeadLl;
    @BindView(R.id.personal_name_txt)
    TextView personalNameTxt;
    @BindView(R.id.personal_name_ll)
    LinearLayout personalNameLl;
    @BindView(R.id.personal_sex_txt)
    TextView personalSexTxt;
    @BindView(R.id.personal_sex_ll)
    LinearLayout personalSexLl;

    /**
     * Profile last returned by requestMyInfo; later edits update the views directly and do not
     * change this object.
     */
    private MyInfoModel model;
    private final static int REQUEST_CODE_SELECT = 121;
    private final static int REQUEST_CODE_SELECTCITY = 122;
    /**
     * Path of the first picked image, written in onActivityResult and read by uploadHead right
     * after.
     */
    private String picPath;
    ArrayList<ImageItem> images = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        // The picker must be configured before any avatar change opens it, so setup runs here
        // ahead of the first data load.
        mTvTitle.setText("个人资料");
        initImagePicker();
        requestMyInfo();
    }

    /**
     * 请求我的信息接口
     */
    private void requestMyInfo() {
        dialogShow();
        // An empty parameter map is sent; every callback dismisses the loading dialog shown just
        // above so it never stays open.
        new NewNetRequest<MyInfoModel>().queryModel(NEWURLAPI.MYINFO, MyInfoModel.class, new HashMap(), new NewNetRequest.OnQueryModelListener<MyInfoModel>() {
            @Override
            public void success(MyInfoModel model) {
                // A null model leaves the views as they were but still dismisses the loading
                // dialog.
                if (model != null) {
                    PersonalInfoActivity.this.model = model;
                    personalNameTxt.setText(PersonalInfoActivity.this.model.NickName);
                    GlideImageLoader.getInstance().displayImage(PersonalInfoActivity.this, PersonalInfoActivity.this.model.HeadPic, personalHeadImg, false, 3);
                    personalSexTxt.setText(PersonalInfoActivity.this.model.Sex);
                }
                dialogDismiss();
            }

            @Override
            public void login(String success) {
                // login sends the user to the sign-in screen, while fail closes this screen after
                // showing the message.
                dialogDismiss();
                displayMessage(success);
                gotoLogin();
            }

            @Override
            public void fail(String success) {
                dialogDismiss();
                displayMessage(success);
                finish();
            }
        });
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        requestMyInfo();
    }

    /**
     * 初始化选照片框架
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Single mode is required for cropping and means onActivityResult only needs the first
        // returned item.
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        // Crop frame and saved image are both 800 by 800 pixels, so the avatar is square before
        // compression.
        int mScreenWidth = 800;
        int mScreenHeight = 800;
        imagePicker.setFocusWidth(mScreenWidth);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(mScreenHeight);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(mScreenWidth);      //保存文件的宽度。单位像素
        imagePicker.setOutPutY(mScreenHeight);     //保存文件的高度。单位像素
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @OnClick({R.id.personal_head_ll, R.id.personal_name_ll, R.id.personal_sex_ll})
    public void onViewClicked(View view) {
        // The three rows map one-to-one to the three edit dialogs; other ids do nothing.
        switch (view.getId()) {
            case R.id.personal_head_ll:  //头像
                showHeaderDialog();
                break;
            case R.id.personal_name_ll:  //昵称
                showNameDialog();
                break;
            case R.id.personal_sex_ll:  //性别
                showSexDialog();
                break;
        }
    }

    /**
     * 显示头像选择框
     */
    private void showHeaderDialog() {
        // The selected position is passed straight on as picType: checkPermissionDialog treats 2
        // as album and anything else as camera, and gotoSelectPicActivity acts only on 1 (camera)
        // and 2 (album).
        final String[] array = new String[]{"拍照", "相册"};
        LD_DialogUtil.showActionSheet(PersonalInfoActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog dialog, int position) {
                checkPermissionDialog(position);
            }
        }, array);
    }

    /**
     * 显示呢称输入框
     */
    private void showNameDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_llb_ssid_view, null);
        final EditText et = view.findViewById(R.id.llb_edt_id);
        // Prefills with the nickname currently shown, not the one in model, so an earlier edit
        // made on this screen is kept.
        et.setText(personalNameTxt.getText().toString());
        // The length filter caps input at 10 characters, and single-line mode keeps Enter from
        // adding line breaks.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});  //最多可输入10个字符
        et.setSingleLine();
        LD_DialogUtil.showDialog(this, "请输入昵称", view, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No check is made here, so an empty name is sent as well.
                saveName(et.getText().toString());
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 保存呢称
     */
    private void saveName(final String name) {
        // Only the NickName key is sent, so other profile fields are not part of this request.
        dialogShow();
        NewNetRequest<MyInfoModel> request = new NewNetRequest<MyInfoModel>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("NickName", name);
        request.upLoadData(NEWURLAPI.EDITCUSTOMER, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String success) {
                dialogDismiss();
                displayMessage(success);
                // The label takes the local value only after the server accepts it; on login or
                // fail the old text stays.
                personalNameTxt.setText(name);
                EventBus.getDefault().post(new MyInfoRefreshEvent());
            }

            @Override
            public void login(String success) {
                dialogDismiss();
                displayMessage(success);
            }

            @Override
            public void fail(String success) {
                dialogDismiss();
                displayMessage(success);
            }
        });
    }

    /**
     * 性别选择框
     */
    private void showSexDialog() {
        final String[] sexs = new String[]{"男", "女"};
        LD_DialogUtil.showActionSheet(PersonalInfoActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog dialog, int position) {
                // Position 0 is skipped and the rest are shifted down by one: position 1 saves
                // sexs[0] and position 2 saves sexs[1].
                if (position != 0) {
                    saveSex(sexs[position - 1]);
                }
            }
        }, sexs);
    }

    /**
     * 保存性别
     */
    private void saveSex(final String s) {
        dialogShow();
        NewNetRequest<MyInfoModel> request = new NewNetRequest<MyInfoModel>();
        Map<String, Object> map = new HashMap<String, Object>();
        // Sends only the Sex key with the chosen label text; unlike saveName, success here posts
        // no refresh event.
        map.put("Sex", s);
        request.upLoadData(NEWURLAPI.EDITCUSTOMER, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String success) {
                dialogDismiss();
                displayMessage(success);
                personalSexTxt.setText(s);
            }

            @Override
            public void login(String success) {
                dialogDismiss();
                displayMessage(success);
            }

            @Override
            public void fail(String success) {
                dialogDismiss();
                displayMessage(success);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled; any other result code, for any request, is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {  //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {

                // The picker returns a serialized list; with single mode only its first entry is
                // used.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                picPath = images.get(0).path;
                uploadHead();
            } else {
                // Shown when picker items come back without data or under a different request
                // code.
                Toast.makeText(PersonalInfoActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 上传头像
     */
    private void uploadHead() {
        // The picked file is compressed first and the callback receives the output paths as a
        // list; only index 0 is used.
        CompressPhotoUtils util = new CompressPhotoUtils();
        List<String> paths = new ArrayList<>();
        paths.add(picPath);
        util.CompressPhoto(this, paths, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> str) {
                final File file = new File(str.get(0));
                // Stops before any network call when the compressed path points at no file.
                if (!file.exists()) {
                    displayMessage("文件路径错误");
                    return;
                }
                NewNetRequest<MyInfoModel> request = new NewNetRequest<>();
                Map<String, Object> map = new HashMap<>();
                // Sends the file under the field name "File" with no other parameters to the
                // endpoint also used for name and sex.
                request.uploadFile(NEWURLAPI.EDITCUSTOMER, file, map, "File", new NewNetRequest.OnUploadListener() {
                    @Override
                    public void success(String success) {

                        // Shows the local compressed file rather than refetching the URL, so the
                        // new avatar appears without another request.
                        personalHeadImg.setImageURI(Uri.fromFile(file));
                        EventBus.getDefault().post(new MyInfoRefreshEvent());
                        displayMessage(success);
                    }

                    @Override
                    public void login(String success) {
                        displayMessage(success);
                        gotoLogin();
                    }

                    @Override
                    public void fail(String success) {
                        // Logs only a fixed tag and text; the server message reaches the user
                        // through displayMessage.
                        LogUtil.d("PersonalInfo", "fail: ");
                        displayMessage(success);
                    }
                });
            }
        });
    }

    /**
     * picType 1 opens the picker with the TAKE extra set to true, picType 2 opens it without; any
     * other value starts nothing. Both use REQUEST_CODE_SELECT so onActivityResult handles them
     * alike.
     */
    public void gotoSelectPicActivity(int picType) {

        if (picType == 1) {
            Intent intent = new Intent(PersonalInfoActivity.this, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else if (picType == 2) {
            Intent intent = new Intent(PersonalInfoActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }

    /**
     * Checks the one permission the chosen source needs: storage read for picType 2, camera for
     * any other value. If it is already granted the picker opens at once; otherwise an explanation
     * dialog offers to request it, and its second button does nothing.
     */
    public void checkPermissionDialog(final int picType) {
        String str = "";
        String permission = "";
        if (picType == 2) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            str = "获取相册权限用来上传头像，是否前往授权";
        } else {
            permission = Manifest.permission.CAMERA;
            str = "获取相机权限用来用来上传头像，是否前往授权";
        }

        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            LD_DialogUtil.showDialog(PersonalInfoActivity.this, "提示", str, "前往授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    reqeustPermission(picType);
                }
            }, "考虑考虑", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            gotoSelectPicActivity(picType);
        }

    }

    /**
     * Requests the same permission chosen in checkPermissionDialog and, once the user answers,
     * opens the picker only if it was granted; a denial shows a toast and stops.
     */
    public void reqeustPermission(final int picType) {
        RxPermissions.getInstance(this)
                .request(picType == 2 ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) { // Always true pre-M
                            gotoSelectPicActivity(picType);

                        } else {
                            ToastUtil.showShortToast(PersonalInfoActivity.this, "请添加权限后再试！");
                        }
                    }
                });
    }
}
