/*
 * Shows and edits the signed-in user's profile (avatar, nickname, gender, introduction, area) from
 * `AppSession.userInfo`, saving each change through the injected presenter. Row taps in `click`
 * open dialogs or `UpdateTextActivity`. The avatar path runs through a permission request, then
 * camera or gallery, then a crop, and ends with an upload. Request codes 6 and 7 ask for storage
 * permission for camera and gallery; activity results 1, 2 and 3 are camera, gallery and crop.
 * Fields shared across these callbacks (`cameraFile`, `cropFile`, `selectedGender`,
 * `pendingImageUrl`, `avatarMode`) carry state from one step to the next. The activity registers
 * with `UserInfoManager` in `initData` and unregisters in `onDestroy`.
 */
package yu.yftz.crhserviceguide.my.personal;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppSession;
import unnamed.AvatarDialog;
import unnamed.CityPickerDialog;
import unnamed.CommonUtils;
import unnamed.GenderDialog;
import unnamed.ImageLoader;
import unnamed.SettingContract;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;
import unnamed.UserInfoPresenter3;
import unnamed.AlertUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.my.personal.update_text.UpdateTextActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends RxBlackActionbarActivity<UserInfoPresenter3> implements GenderDialog.OnGenderListener,
        AvatarDialog.OnAvatarSourceListener, SettingContract.SettingView, UserInfoManager.UserInfoListener, CityPickerDialog.AreaPickListener {

    @BindView(R.id.personal_gender)
    TextView mTvGender;
    @BindView(R.id.personal_header)
    CircleImageView mHeader;
    @BindView(R.id.personal_nickname)
    TextView mTvNickname;
    @BindView(R.id.personal_introduce)
    TextView mTvIntroduc;
    @BindView(R.id.personal_area)
    TextView mTvArea;

    @Override
    public String getTitleText() {
        return "个人资料";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initViews() {
        // Injection runs here in `initViews`, so `presenter` must be set before `initData` and any
        // click handler use it.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        avatarDialog = new AvatarDialog(this);
        avatarDialog.setListener(this);

        ImageLoader.loadImage(this, AppSession.userInfo.getAvatar(), mHeader);
        // Appending "" turns the nickname into a String; a null nickname is shown as the text
        // "null".
        mTvNickname.setText(AppSession.userInfo.getNickname() + "");
        updateGenderView(AppSession.userInfo.getGender());
        // Seeds `selectedGender` with the stored value, so `showSwitchState(true)` reapplies the
        // current gender if no new one has been chosen.
        selectedGender = AppSession.userInfo.getGender();
        mTvIntroduc.setText(AppSession.userInfo.getDescription());
        mTvArea.setText(AppSession.userInfo.getCity());
        UserInfoManager.getInstance().addListener(this);
    }

    /**
     * Any value other than 1 is shown as female; the selected state lets the view style the two
     * cases differently.
     */
    private void updateGenderView(int gender) {
        if (gender == 1) {
            mTvGender.setSelected(true);
            mTvGender.setText("男");
        } else {
            mTvGender.setSelected(false);
            mTvGender.setText("女");
        }
    }

    private AvatarDialog avatarDialog;
    private GenderDialog genderDialog;
    private CityPickerDialog areaDialog;
    /**
     * Target path for the full-size camera photo; set in `openCamera` and read back when result 1
     * arrives.
     */
    private File cameraFile = null;
    /**
     * File that `CommonUtils.cropImage` returns; result 3 writes or uploads from it, so it must be
     * set by result 1 or 2 first.
     */
    private File cropFile = null;

    @OnClick
    void click(View view) {
        switch (view.getId()) {
            case R.id.personal_header_layout:
                avatarMode = true;
                avatarDialog.show();
                break;
            case R.id.personal_nickname_layout:
                nicknameMode = true;
                // The "from" extra tells `UpdateTextActivity` which text to edit: 0 here for
                // nickname, 1 below for introduction.
                startActivity(new Intent(PersonalInfoActivity.this, UpdateTextActivity.class).putExtra("from", 0));
                break;
            case R.id.personal_gerder_layout:
                // Dialogs are built once on first tap and reused afterwards.
                if (genderDialog == null) {
                    genderDialog = new GenderDialog(this);
                }
                genderDialog.setListener(this);
                genderDialog.show();
                break;
            case R.id.personal_area_layout:
                if (areaDialog == null) {
                    areaDialog = new CityPickerDialog(this, this);
                }
                areaDialog.show();
                break;
            case R.id.personal_introduce_layout:
                nicknameMode = false;
                startActivity(new Intent(PersonalInfoActivity.this, UpdateTextActivity.class).putExtra("from", 1));
                break;
        }
    }

    private boolean avatarMode = true;
    private boolean nicknameMode = true;
    @Override
    public void onCameraSelected() {
        // Without storage permission, the request is made with code 6 and
        // `onRequestPermissionsResult` opens the camera once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    6);
        } else {
            openCamera();
        }
    }

    @Override
    public void detachView() {
        // Same check as the camera path, but with code 7, which leads to the gallery once granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    7);
        } else {
            openGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty `grantResults` (request cancelled) or a denial does nothing, so the user must
        // tap again.
        if (requestCode == 6 && grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
        if (requestCode == 7 && grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openGallery() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Result code 2 is handled in `onActivityResult`, which passes the picked Uri to the crop
        // step.
        startActivityForResult(intentFromGallery, 2);
    }

    private void openCamera() {
        if (CommonUtils.isSdCardAvailable(this)) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A timestamped name such as 1700000000000.jpg gives each capture its own file.
            cameraFile = new File(CommonUtils.getAppFilePath(this,
                    System.currentTimeMillis() + ".jpg"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                saveImageToGallery(cameraFile.getAbsolutePath());
            } else {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(cameraFile));
                startActivityForResult(intentFromCapture, 1);
            }
        } else {
            AlertUtils.show(this, "内存卡不可用");
        }
    }

    /**
     * Inserts a MediaStore row whose DATA column points at the camera file, so the camera writes
     * to that path. If this throws, the exception is printed and the user is told the camera could
     * not be opened.
     */
    private void saveImageToGallery(String path) {
        try {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            values.put(MediaStore.Images.Media.DATA, path);
            startCameraCapture(1,
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values));
        } catch (Exception e) {
            e.printStackTrace();
            AlertUtils.show(this, "无法打开相机");
        }
    }

    /**
     * The grant flags let the camera app write to the content Uri. A null Uri launches the camera
     * with no output extra.
     */
    private void startCameraCapture(int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here, before the `super` and Umeng forwarding at the
        // end.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 2) {
            // Each source feeds `cropImage` with request code 3, so every path ends in the crop
            // branch below.
            cropFile = CommonUtils.cropImage(data.getData(), this, 3);
        } else if (requestCode == 1) {
            if (CommonUtils.isSdCardAvailable(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On N and above, the saved file is turned back into a content Uri, matching
                    // how it was captured.
                    cropFile = CommonUtils.cropImage(CommonUtils.getImageContentUri(cameraFile, this),
                            this, 3);
                } else {
                    cropFile = CommonUtils.cropImage(Uri.fromFile(cameraFile), this, 3);
                }
            } else {
                Toast.makeText(PersonalInfoActivity.this, "未找到存储卡，无法存储照片！",
                    Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 3) {
            // The crop result may carry the image as a Bitmap extra under "dataAlbum". That bitmap
            // is written to `cropFile` as JPEG at quality 100 before upload.
            if (data != null && data.getExtras() != null && data.getExtras().get("dataAlbum") != null) {
                //读取拍照返回照片
                Bitmap cameraBitmap = (Bitmap) data.getExtras().get("dataAlbum");
                if (cameraBitmap != null) {
                    //截取照片并保存至本地
                    try {
                        // If writing fails, the IOException is only printed, and no upload or
                        // loading indicator starts.
                        FileOutputStream out = new FileOutputStream(cropFile);
                        cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                out);
                        out.close();
                        presenter.uploadImage(cropFile.getAbsolutePath());
                        showLoading();
                        // The header is updated with the local file right away, before the server
                        // replies.
                        if (avatarMode) {
                            ImageLoader.loadImage(PersonalInfoActivity.this, cropFile.getAbsolutePath(), mHeader);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With no bitmap extra, `cropFile` is uploaded as it stands.
                presenter.uploadImage(cropFile.getAbsolutePath());
                showLoading();
                if (avatarMode) {
                    ImageLoader.loadImage(PersonalInfoActivity.this, cropFile.getAbsolutePath(), mHeader);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng share SDK as well, so its own flows get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSwitchState(boolean aBoolean) {
        ToastUtils.show("修改成功");
        if (aBoolean) {
            AppSession.userInfo.setGender(selectedGender);
            updateGenderView(selectedGender);
            Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
            fields.put(UserInfoFieldEnum.GENDER, selectedGender);
            presenter.updateNimUserInfo(fields);
        } else {
            if (avatarMode) {
                UserInfoManager.getInstance().notifyAvatarChanged(pendingImageUrl);
                AppSession.userInfo.setAvatar(pendingImageUrl);

                Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                fields.put(UserInfoFieldEnum.AVATAR, pendingImageUrl);
                presenter.updateNimUserInfo(fields);
            } else {
                UserInfoManager.getInstance().notifyCoverChanged(pendingImageUrl);
                AppSession.userInfo.setCover(pendingImageUrl);
            }
        }
        hideLoading();
    }

    /**
     * URL stored by `showAvatarUrl` and applied later by `showSwitchState(false)`.
     */
    private String pendingImageUrl;

    @Override
    public void showAvatarUrl(String s) {
        pendingImageUrl = s;
        Map<String, Object> maps = new HashMap<>();
        if (avatarMode) {
            maps.put("avatar", s);
        } else {
            maps.put("cover", s);
        }
        presenter.updateUser(maps, false);
        cropFile.exists();
        if(cameraFile != null && cameraFile.exists()){
            cameraFile.delete();
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(s);
    }

    @Override
    public void showMessage(int requestCode, String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that `initData` added, so `UserInfoManager` does not call back
        // into a destroyed activity.
        UserInfoManager.getInstance().removeListener(this);
    }

    @Override
    public void onNicknameChanged(String s) {
    }

    @Override
    public void onNicknameSaved(String s) {
        ToastUtils.show("修改成功");
        mTvNickname.setText(s);
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.Name, s);
        presenter.updateNimUserInfo(fields);
    }

    @Override
    public void onIntroduceSaved(String s) {
        ToastUtils.show("修改成功");
        mTvIntroduc.setText(s);
    }

    @Override
    public void onDescriptionChanged(String s) {
    }

    /**
     * Holds the pending gender between `onGenderSelected` and `showSwitchState(true)`, which
     * applies it only after the server step completes.
     */
    private int selectedGender = 1;

    @Override
    public void onGenderSelected(int gender) {
        // The session and view are not changed here; only the request is sent, with the loading
        // indicator shown until `showSwitchState` hides it.
        selectedGender = gender;
        Map<String, Object> maps = new HashMap<>();
        maps.put("gender", gender);
        presenter.updateUser(maps, true);
        showLoading();
    }

    @Override
    public void onclickListener(String province, String city, String area) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("province", province.replace("省", ""));
        maps.put("city", city.replace("市", ""));
        maps.put("district", area);
        presenter.updateUser(maps, true);
        AppSession.userInfo.setProvince(province.replace("省", ""));
        AppSession.userInfo.setCity(city.replace("市", ""));
        mTvArea.setText(city.replace("市", ""));
    }
}
