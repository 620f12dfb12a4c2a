/*
 * A two-choice dialog for a new head icon. After onCreate binds the layouts, tapping the photo
 * option calls the listener's fromPhoto and tapping the camera option calls fromCamera.
 */
package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.EditHeadListener;

public class EditHeadIconDialog extends Dialog implements View.OnClickListener{

    @BindView(R.id.from_photo)
    LinearLayout from_photo;
    @BindView(R.id.form_camera)
    LinearLayout form_camera;

    EditHeadListener editHeadListener;

    public EditHeadIconDialog(Context context, int themeResId,EditHeadListener editHeadListener) {
        super(context, themeResId);
        this.editHeadListener = editHeadListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_head_icon_dialog);
        ButterKnife.bind(this);
    }

  /**
   * Both option ids reach here through the bound listeners. The view id picks which listener
   * method runs, and any other id does nothing.
   */
  @OnClick({R.id.from_photo, R.id.form_camera})
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.from_photo:
        editHeadListener.fromPhoto();
        break;

      case R.id.form_camera:
        editHeadListener.fromCamera();
        break;
    }
  }

}
