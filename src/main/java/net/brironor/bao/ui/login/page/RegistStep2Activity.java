/*
 * Second registration screen, where the user picks an avatar from a three-column grid or supplies
 * a custom photo. The view model publishes the avatar list through an observable field that
 * refills the adapter. Each tap or picker result records the chosen path through viewModel.setPath
 * and moves the adapter's selected position. A custom photo needs the storage permission, then
 * goes through the image picker configured in onCreate, and comes back in onActivityResult, which
 * writes the local path into the last grid entry. A FlagHolder event on the RxBus closes the
 * screen.
 */
package net.brironor.bao.ui.login.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityRegistStep2Binding;
import net.brironor.bao.entity.login.AvatarBean;
import net.brironor.bao.ui.login.adapter.AvatarAdapter;
import net.brironor.bao.ui.login.model.RegistStep2Model;
import net.brironor.bao.uitls.GlideImageLoader;
import net.brironor.bao.uitls.PermissionUtils;
import net.talnemex.bao.common.base.refresh.UiController;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import unnamed.AppContext;
import io.reactivex.functions.Consumer;
import unnamed.FlagHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.RxBus;
import com.lzy.imagepicker.util.InnerToaster;
import unnamed.ToastUtils;

/**
 * @description: 注册第二步，设置头像
 */
public class RegistStep2Activity extends BaseThemeActivity<ActivityRegistStep2Binding, RegistStep2Model> implements OnItemClickListener {

    private AvatarAdapter avatarAdapter;

    /**
     * Starts this screen with the phone number and id as extras; the id is stored under the key
     * name, so code reading it back must use that key.
     */
    public static void open(Context context, String phone, String id) {
        Intent intent = new Intent(context, RegistStep2Activity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("name", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the shared ImagePicker before anything else so the single-selection,
        // circular-crop settings are in place before requestPremission can open the picker.
        initImagePicker();
    }

    @Override
    public void setTitleBarInfo(CommonTitleBar titleBar) {
       super.setTitleBarInfo(titleBar);
        titleBar.removeBottomLine();
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        avatarAdapter = new AvatarAdapter();
        // Three columns; the adapter starts empty and is filled by the avatars callback set up in
        // initViewObservable.
        binding.mRecyclerView.setLayoutManager(new GridLayoutManager(AppContext.getContext(), 3));
        binding.mRecyclerView.setAdapter(avatarAdapter);
        avatarAdapter.setOnItemClickListener(this);

    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Every change of viewModel.avatars replaces the whole adapter list with the new value, so
        // the grid follows the latest list the model set.
        viewModel.avatars.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                List<AvatarBean> data = viewModel.avatars.get();
                avatarAdapter.setList(data);
            }
        });

        // Any FlagHolder posted on the default RxBus closes this screen whatever it holds; the
        // subscription is registered through viewModel.addDisposable.
        viewModel.addDisposable(RxBus.getDefault().toObservable(FlagHolder.class)
                .subscribe(new Consumer<FlagHolder>() {
                    @Override
                    public void accept(FlagHolder flagHolder) throws Exception {
                        finish();
                    }
                }));
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        AvatarBean bean = avatarAdapter.getData().get(position);
        // Items with showPic == 1 are the custom photo slot. With no url, a remote url, or when it
        // is already selected, a tap opens the picker. If it already holds a local path from an
        // earlier pick, the tap selects it and makes that path the chosen one.
        if(bean.getShowPic() == 1){
            String url = bean.getUrl();
            if(TextUtils.isEmpty(url) || url.startsWith("http") || position == avatarAdapter.getPosition()) {
                requestPremission();
            }else{
                // A local path from an earlier pick is chosen again without reopening the picker:
                // after picking /sdcard/a.jpg, choosing a preset and tapping the slot again, this
                // branch restores /sdcard/a.jpg.
                viewModel.setPath(url);
                avatarAdapter.setPosition(position);
                avatarAdapter.notifyDataSetChanged();
            }
        }else {
            // Preset avatars are chosen directly, their url becoming the path given to the view
            // model and their position the adapter's selected one.
            viewModel.setPath(bean.getUrl());
            avatarAdapter.setPosition(position);
            avatarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for storage write permission with a guide dialog and, only on success, opens the image
     * grid with request code 8000, which onActivityResult checks; on denial nothing opens.
     */
    private void requestPremission() {
        List<PermissionUtils.PermissionItem> mPermissions = new ArrayList<>();
        mPermissions.add(new PermissionUtils.PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_guide_name_storage)));
        PermissionUtils.externalStorageWithAlert(this, mPermissions, "为了访问相册照片，请允许示例应用使用您的存储权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                Intent intent = new Intent(RegistStep2Activity.this, ImageGridActivity.class);
                startActivityForResult(intent, 8000);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsDenied, List<String> diableDenied, List<String> dialogDenied) {
            }
        });
    }


    private void initImagePicker() {
        //加载图片控制器
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        //显示拍照选项
        imagePicker.setShowCamera(true);
        //设置裁切属性
        imagePicker.setCrop(true);//裁切
        imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.CIRCLE);
        imagePicker.setSaveRectangle(false);//是否按矩形区域保存
        // Only one image can be picked, which is why onActivityResult reads just the first item.
        imagePicker.setSelectLimit(1);//设置最大选中数量
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//圆形
        // The crop frame is 1000 by 1000 while the saved file is 300 by 300, so the cropped region
        // is stored at the smaller size.
        imagePicker.setFocusWidth(1000);//裁切框的宽度
        imagePicker.setFocusHeight(1000);//裁切框的高度
        imagePicker.setOutPutX(300);//保存文件的宽度
        imagePicker.setOutPutY(300);//保存文件的高度
        // Routes the picker's messages, by text or resource id, to ToastUtils.showLong.
        imagePicker.setIToaster(this, new InnerToaster.IToaster() {
            @Override
            public void show(String message) {
                ToastUtils.showLong(message);
            }

            @Override
            public void show(int rId) {
                ToastUtils.showLong(rId);
            }
        });
    }


    @Override
    public int initContentView() {
        return R.layout.activity_regist_step2;
    }

    @Override
    public boolean isDisplayBack() {
        return true;
    }


    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public UiController<RegistStep2Model> createUIController() {
        return new UiController<RegistStep2Model>() {
            @Override
            public void onClickRetry(View view) {
                super.onClickRetry(view);
                // After the base retry handling, asks the model to load its data again.
                model.getData();
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 1004 with a non-null intent for request code 8000; any other
        // result gets only the base class handling.
        if (resultCode == 1004 && data != null) {
            if (requestCode == 8000) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // A cancelled or empty pick leaves the current selection unchanged.
                if (images == null || images.isEmpty()) {
                    return;
                }
                ImageItem item = images.get(0);
                List<AvatarBean> datas = avatarAdapter.getData();
                // The last list entry is treated as the custom photo slot; writing the picked path
                // into its url lets later taps in onItemClick select it without the picker.
                AvatarBean avatarBean = datas.get(datas.size()-1);
                String path = item.path;
                if (path != null && !TextUtils.isEmpty(path)) {
                    avatarBean.setUrl(path);
                    viewModel.setPath(path);
                    avatarAdapter.setPosition(datas.size()-1);
                    avatarAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
