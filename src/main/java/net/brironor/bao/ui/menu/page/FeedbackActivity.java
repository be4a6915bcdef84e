/*
 * Collects a feedback submission: an optional feedback type, and up to five images chosen through
 * the ImagePicker library. The view model's feedbackBean decides whether the type list is shown,
 * and resultLiveData closes the screen once a submit succeeds. The submit button is marked
 * selected either by picking a type or, when there is no type list, by contentValid. Images come
 * back through onActivityResult and are kept in selectedImages, the same list the picker adapter
 * and the view model were given.
 */
package net.brironor.bao.ui.menu.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityFeedbackBinding;
import net.brironor.bao.ui.menu.adater.FeedbackTypeAdapter;
import net.brironor.bao.ui.menu.adater.ImagePickerAdapter;
import net.brironor.bao.ui.menu.model.FeedbackDataModel;
import net.brironor.bao.uitls.GlideImageLoader;
import net.brironor.bao.uitls.PermissionUtils;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import unnamed.ToastUtils;

/**
 * Describe:
 * 意见反馈
 **/

public class FeedbackActivity extends BaseThemeActivity<ActivityFeedbackBinding, FeedbackDataModel>
        implements ImagePickerAdapter.OnItemClickListener {

    private ImagePickerAdapter imageAdapter;
    /**
     * The current image selection. It is only ever changed in place with clear and addAll, never
     * reassigned, so the instance given to the view model and the adapter stays the one that holds
     * the selection.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Upper bound on images. It is the adapter's capacity and the picker's starting limit, and
     * each picker launch subtracts the images already chosen from it.
     */
    private int maxSelectCount = 5;

    public static void open(Context context) {
        if (context == null){
            return;
        }
        Intent intent = new Intent(context, FeedbackActivity.class);
        // A non-Activity context such as the application has no task to start into, so the intent
        // needs NEW_TASK to be launched from it.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.feedbackBean.observe(this, feedbackBean -> {
            // Any missing level of the response, an empty type list or show_type being false hides
            // the whole type section, and then no type adapter is handed to the view model.
            if (feedbackBean == null
                    || feedbackBean.data == null
                    || feedbackBean.data.types == null
                    || feedbackBean.data.types.size() == 0
                    || !feedbackBean.data.show_type){
                binding.typeLayout.setVisibility(View.GONE);
            } else {
                binding.typeLayout.setVisibility(View.VISIBLE);
                // Tapping any type marks the submit button as selected, so a chosen type enables
                // submitting on its own.
                FeedbackTypeAdapter fkTypeAdapter = new FeedbackTypeAdapter(feedbackBean.data.types, view -> binding.btnSubmit.setSelected(true));
                binding.typeLayout.setAdapter(fkTypeAdapter);
                viewModel.setFkTypeAdapter(fkTypeAdapter);
            }
        });
        viewModel.resultLiveData.observe(this, feedbackResultBeanBaseBean -> {
            if (feedbackResultBeanBaseBean == null){
                return;
            }
            if (feedbackResultBeanBaseBean.isSuccess()){
                ToastUtils.showShort(R.string.feedback_success);
                finish();
            }
        });
        viewModel.contentValid.observe(this, aBoolean -> {
            // Content validity only drives the submit button when there is no type list. Once a
            // type adapter exists, a type tap is what selects the button.
            if (viewModel.fkTypeAdapter == null) {
                binding.btnSubmit.setSelected(aBoolean);
            }
        });
        // Handing the list over here lets the view model read the images when the feedback is
        // submitted.
        viewModel.setSelectImgs(selectedImages);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isDisplayBack() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        initImagePicker();
        initWidget();
    }

    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings also apply to any other
        // screen that uses it until they are changed.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // This is only the starting limit. requestPermission lowers it to the remaining room
        // before each launch of the picker grid.
        imagePicker.setSelectLimit(maxSelectCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度
        imagePicker.setFocusHeight(800);                      //裁剪框的高度
        imagePicker.setOutPutX(1000);                         //保存文件的宽度
        imagePicker.setOutPutY(1000);                         //保存文件的高度
    }

    private void initWidget() {
        RecyclerView rvImgs = (RecyclerView) findViewById(R.id.rv_img);
        imageAdapter = new ImagePickerAdapter(this, selectedImages, maxSelectCount);
        imageAdapter.setOnItemClickListener(this);
        // Four images per row, so the five-image maximum plus the add tile fits in two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvImgs.setLayoutManager(layoutManager);
        rvImgs.setHasFixedSize(true);
        rvImgs.setAdapter(imageAdapter);
    }

    @Override
    public void setTitleBarInfo(CommonTitleBar titleBar) {
        super.setTitleBarInfo(titleBar);
        titleBar.setCenterText("建议与反馈");
        titleBar.removeBottomLine();
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 is the add tile, which asks for storage permission before opening the
        // picker. Any other position opens the preview of that image, with request code 101.
        if (position == -1){//添加图片
            requestPermission();
        } else {                        //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current images and the tapped index, and its result
            // is handled under request code 101 in onActivityResult.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, 101);
        }
    }

    private void requestPermission() {
        List<PermissionUtils.PermissionItem> permissionList = new ArrayList<>();
        permissionList.add(new PermissionUtils.PermissionItem("android.permission.WRITE_EXTERNAL_STORAGE",
                getString(R.string.permission_guide_name_storage)));
        PermissionUtils.externalStorageWithAlert(this, permissionList,
                "为了访问相册照片，请允许ExampleApp使用您的存储权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // The limit is the room left. For example, with 2 images already chosen
                        // the grid allows 5 - 2 = 3 more, so the total can't go over
                        // maxSelectCount.
                        ImagePicker.getInstance().setSelectLimit(maxSelectCount - selectedImages.size());
                        ImagePicker.getInstance().setMultiMode(true);
                        Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                    }

                    // If permission is refused, the picker is not opened and nothing else happens.
                    @Override
                    public void onRequestPermissionFailure(List<String> failPermissions, List<String> alwaysDeniedPermissionsName, List<String> alwaysDeniedPermissions) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is accepted only when both the result code and the matching request code
        // fit: 100 for the grid, 101 for the preview. Anything else, including a cancel, leaves
        // the selection as it is.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Picker results are appended to the images already chosen, because the grid
                    // was limited to the remaining room.
                    selectedImages.addAll(images);
                    imageAdapter.setImages(selectedImages);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview returns the full list, so it replaces the selection instead of
                    // being appended. This keeps removals made in the preview and avoids
                    // duplicates.
                    selectedImages.clear();
                    selectedImages.addAll(images);
                    imageAdapter.setImages(selectedImages);
                }
            }
        }
    }
}
