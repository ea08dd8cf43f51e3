/*
 * Collects a guide's name, ID number, guide card number and three photos, then submits them in two
 * stages. Each image view opens a single-choice gallery picker. onActivityResult shows the chosen
 * image and stores its path in the photoPaths slot that pickTarget recorded when the picker was
 * opened. submit validates the form and asks the presenter to upload the photo paths; each
 * uploaded result comes back through showUploadedImage, and the third callback sends the returned
 * paths plus the field text through uploadGuiderInfo. Success opens the review screen; errors
 * arrive in showMessage, which closes the loading dialog.
 */
package yu.yftz.crhserviceguide.my.my.guide;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppSession;
import unnamed.GuiderAuthContract;
import unnamed.GuiderAuthPresenterImpl;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class TouristGuideCertificationActivity extends RxBlackActionbarActivity<GuiderAuthPresenterImpl>
        implements GuiderAuthContract.GuiderAuthView, ActionbarLayout.ActionbarListener {

    @BindView(R.id.shenfenzheng_zhengmian)
    ImageView mIvZhengMian;
    @BindView(R.id.shenfenzheng_fanmian)
    ImageView mIvFanMian;
    @BindView(R.id.dao_you_zheng)
    ImageView mIvDaoYouZheng;
    @BindView(R.id.guider_name)
    EditText mEtName;
    @BindView(R.id.guider_shenfenz_number)
    EditText mEdSFZNumber;
    @BindView(R.id.guider_number)
    EditText mEtGuiderNumber;

    /**
     * Slot for the next picker result. click sets it after launching the picker, and
     * onActivityResult reads it.
     */
    private int pickTarget = 0;
    /**
     * The three slot constants serve as positions in photoPaths and as the idx values that
     * showUploadedImage switches on.
     */
    private final int frontIndex = 0;
    private final int backIndex = 1;
    private final int guideIndex = 2;
    /**
     * Local file paths in slot order: front of the ID card, back of the ID card, guide card.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Counts upload callbacks for the current submit. submit resets it, so a resubmit after an
     * error counts from zero.
     */
    private int uploadCount = 0;
    private String accountFront;
    private String accountBack;
    private String guideCard;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        setRightButton("提交", this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are not RESULT_OK, so they fall through and leave the slots unchanged.
        switch (resultCode) {
            case RESULT_OK:
                // 188: request code of the picture picker
                if (requestCode == 188) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The result does not carry a slot, so the slot comes from the last view
                    // clicked.
                    switch (pickTarget) {
                        case frontIndex:
                            ImageLoader.loadImage(this ,selectList.get(0).getPath(), mIvZhengMian);
                            // Example: the first pick arrives with photoPaths empty, so putPhoto
                            // appends it at 0. Picking the front again later replaces slot 0.
                            putPhoto(frontIndex, selectList.get(0).getPath());
                            break;
                        case backIndex:
                            ImageLoader.loadImage(this ,selectList.get(0).getPath(), mIvFanMian);
                            putPhoto(backIndex, selectList.get(0).getPath());
                            break;
                        case guideIndex:
                            ImageLoader.loadImage(this ,selectList.get(0).getPath(), mIvDaoYouZheng);
                            putPhoto(guideIndex, selectList.get(0).getPath());
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Replaces a slot that is already filled; otherwise inserts at the index. click only opens the
     * back picker once size is at least 1, and the guide card picker once size is at least 2, so
     * an insert always lands at the end of the list.
     */
    private void putPhoto(int index, String path) {
        if (index < photoPaths.size()) {
            photoPaths.set(index, path);
        } else {
            photoPaths.add(index, path);
        }
    }

    @Override
    public void submit() {
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.show("请填写真实姓名");
            return;
        }
        if (TextUtils.isEmpty(mEdSFZNumber.getText().toString())) {
            ToastUtils.show("请填写身份证号码");
            return;
        }
        if (TextUtils.isEmpty(mEtGuiderNumber.getText().toString())) {
            ToastUtils.show("请填写导游证号码");
            return;
        }
        // Because of the ordering enforced in click, a size of 3 means all three slots have been
        // picked.
        if (photoPaths.size() < 3) {
            ToastUtils.show("请选择相关照片");
            return;
        }
        // The dialog stays up until onGuiderInfoUploaded or showMessage dismisses it.
        loadingDialog.show();
        // Reset before the upload starts so the three-callback count in showUploadedImage begins
        // fresh.
        uploadCount = 0;
        presenter.uploadImages(photoPaths);
    }

    @OnClick(value = {R.id.shenfenzheng_zhengmian, R.id.shenfenzheng_fanmian, R.id.dao_you_zheng})
    void click(View v) {
        switch (v.getId()) {
            case R.id.shenfenzheng_zhengmian:
                // The result comes back later through onActivityResult, so setting pickTarget
                // after forResult still takes effect.
                PictureSelector.create(TouristGuideCertificationActivity.this).openGallery(PictureMimeType.ofImage()).selectionMode(1)
                        .forResult(188);
                pickTarget = frontIndex;
                break;
            case R.id.shenfenzheng_fanmian:
                // Requires the front photo first, so the back photo lands in slot 1.
                if (photoPaths.size() > 0) {
                    PictureSelector.create(TouristGuideCertificationActivity.this).openGallery(PictureMimeType.ofImage()).selectionMode(1)
                            .forResult(188);
                    pickTarget = backIndex;
                } else {
                    ToastUtils.show("请先传身份证正面照片");
                }
                break;
            case R.id.dao_you_zheng:
                // Requires both ID photos first, so the guide card lands in slot 2.
                if (photoPaths.size() > 1) {
                    PictureSelector.create(TouristGuideCertificationActivity.this).openGallery(PictureMimeType.ofImage()).selectionMode(1)
                            .forResult(188);
                    pickTarget = guideIndex;
                } else {
                    ToastUtils.show("请先传身份证照片");
                }
                break;
        }
    }

    @Override
    public void onGuiderInfoUploaded() {
        loadingDialog.dismiss();
        ToastUtils.show("提交成功");
        // This screen is not finished, so backing out of the review screen returns here.
        startActivity(new Intent(TouristGuideCertificationActivity.this, GuideReviewActivity.class));
    }

    @Override
    public void showUploadedImage(String path, int idx) {
        // Counts arrivals, not distinct slots; the third call, with slots in any order, triggers
        // the form upload.
        uploadCount++;
        switch (idx) {
            case frontIndex:
                accountFront = path;
                break;
            case backIndex:
                accountBack = path;
                break;
            case guideIndex:
                guideCard = path;
                break;
        }
        // Example: uploads return for slots 2, 0 and then 1. The count reaches 3 on the slot-1
        // callback, and by then all three server paths are set.
        if (uploadCount == 3) {
            Map<String, Object> maps = new HashMap<>();
            // userId is turned into text by string concatenation before it goes into the map.
            maps.put("userId", AppSession.userId + "");
            // Values are trimmed at send time; submit's emptiness checks ran on the untrimmed
            // text.
            maps.put("realName", mEtName.getText().toString().trim());
            maps.put("accountFront", accountFront);
            maps.put("accountBack", accountBack);
            maps.put("accountNo", mEdSFZNumber.getText().toString().trim());
            maps.put("guideCard", guideCard);
            maps.put("guideCardNo", mEtGuiderNumber.getText().toString().trim());
            // The introduction comes from the session user, not from any field on this form.
            maps.put("introduction", AppSession.userInfo.getDescription());
            presenter.uploadGuiderInfo(maps);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int category, String msg) {
        // Errors also end the wait, so the loading dialog does not stay up after a failed upload.
        loadingDialog.dismiss();
        showToast(msg);
    }

    @Override
    public String getTitleText() {
        return "高铁导游认证";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tourist_guide_certify;
    }
}
