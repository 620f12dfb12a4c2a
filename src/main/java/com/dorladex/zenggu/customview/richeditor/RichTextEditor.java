package com.dorladex.zenggu.customview.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorladex.zenggu.activity.SendPostActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑器：竖排的输入框、图片和视频。图片/视频插在当前输入框的光标处（光标后的文字移到新输入框），
 * 每张图片/视频右上角可删除；buildEditData 按顺序取出内容。
 */
public class RichTextEditor extends ScrollView {
    private final LinearLayout allLayout;
    private EditText lastFocusEdit;
    private final int editPadding;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        editPadding = dp(10);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocusEdit = createEditText("");
        allLayout.addView(lastFocusEdit, editParams());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private LinearLayout.LayoutParams editParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private EditText createEditText(CharSequence text) {
        final EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setPadding(editPadding, editPadding / 2, editPadding, editPadding / 2);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setText(text);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = (EditText) v;
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 光标在行首按删除：删掉上面的图片或视频
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && editText.getSelectionStart() == 0 && editText.getSelectionEnd() == 0) {
                    int index = allLayout.indexOfChild(editText);
                    if (index > 0 && allLayout.getChildAt(index - 1).getTag() instanceof EditData) {
                        removeMedia(allLayout.getChildAt(index - 1));
                        return true;
                    }
                }
                return false;
            }
        });
        return editText;
    }

    /** 末尾位置 */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = createEditText(text);
        allLayout.addView(editText, index, editParams());
        lastFocusEdit = editText;
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    /** 把表情数据插在当前输入框的光标处 */
    public void insertBQMM(String faceData) {
        int start = Math.max(lastFocusEdit.getSelectionStart(), 0);
        int end = Math.max(lastFocusEdit.getSelectionEnd(), 0);
        lastFocusEdit.getText().replace(Math.min(start, end), Math.max(start, end), faceData);
    }

    public void insertImage(String imagePath, int width) {
        Bitmap bitmap = decodeScaled(imagePath, width);
        EditData data = new EditData();
        data.imagePath = imagePath;
        insertMedia(bitmap, data, false);
    }

    public void insertVideo(String videoPath, int width) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        EditData data = new EditData();
        data.videoPath = videoPath;
        insertMedia(bitmap, data, true);
    }

    private Bitmap decodeScaled(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        while (options.outWidth / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 在当前输入框的光标处插入；光标后的文字移到其后的新输入框 */
    private void insertMedia(Bitmap bitmap, EditData data, boolean video) {
        String text = lastFocusEdit.getText().toString();
        int cursor = Math.max(0, Math.min(lastFocusEdit.getSelectionStart(), text.length()));
        int index = allLayout.indexOfChild(lastFocusEdit);
        String after = text.substring(cursor);
        if (after.length() > 0) {
            lastFocusEdit.setText(text.substring(0, cursor));
            allLayout.addView(createEditText(after), index + 1, editParams());
        }
        allLayout.addView(createMediaView(bitmap, data, video), index + 1);
    }

    private View createMediaView(Bitmap bitmap, EditData data, boolean video) {
        final FrameLayout layout = new FrameLayout(getContext());
        layout.setTag(data);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        if (bitmap == null) {
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setMinimumHeight(dp(160));
        }
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (video) {
            TextView play = new TextView(getContext());
            play.setText("\u25B6");
            play.setTextColor(Color.WHITE);
            play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            layout.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        TextView delete = new TextView(getContext());
        delete.setText("\u2715");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        delete.setBackgroundColor(0x88000000);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMedia(layout);
            }
        });
        layout.addView(delete, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.TOP | Gravity.END));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(5);
        lp.bottomMargin = dp(5);
        layout.setLayoutParams(lp);
        return layout;
    }

    /** 删除图片/视频，并把它前后的两个输入框并成一个 */
    private void removeMedia(View mediaView) {
        EditData data = (EditData) mediaView.getTag();
        int index = allLayout.indexOfChild(mediaView);
        allLayout.removeView(mediaView);
        if (data.imagePath != null) {
            SendPostActivity.clearPath(data.imagePath);
        }
        View before = allLayout.getChildAt(index - 1);
        View after = allLayout.getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            EditText prev = (EditText) before;
            int join = prev.getText().length();
            Editable merged = prev.getText().append(((EditText) after).getText());
            allLayout.removeView(after);
            prev.setText(merged);
            prev.requestFocus();
            prev.setSelection(join);
            lastFocusEdit = prev;
        }
    }

    /** 按显示顺序取出内容：每个输入框一条文字，每张图片/每个视频一条路径 */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                EditData data = new EditData();
                data.inputStr = ((EditText) child).getText().toString();
                dataList.add(data);
            } else if (child.getTag() instanceof EditData) {
                dataList.add((EditData) child.getTag());
            }
        }
        return dataList;
    }

    /** 清空内容，回到一个空输入框 */
    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = createEditText("");
        allLayout.addView(lastFocusEdit, editParams());
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
        public String videoPath;
    }
}
