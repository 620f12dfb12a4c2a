/*
 * A dialog for editing one profile value. The type string chooses the title and input rules, and
 * the current value prefills the field. A confirmed non-empty entry is passed back to the
 * EditBaseListener together with its type. Views are bound in onCreate, so they exist only after
 * the dialog is created.
 */
package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.EditBaseListener;

public class EditBaseInfoDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.confirm_edit)
    Button confirm_edit;

    String type = "";
    String current= "";
    EditBaseListener editBaseListener;

    public EditBaseInfoDialog(Context context, int themeResId,String type,String current,EditBaseListener editBaseListener) {
        super(context, themeResId);
        this.editBaseListener = editBaseListener;
        this.type = type;
        this.current = current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_info_dialog);
        ButterKnife.bind(this);

        // "AGE" switches the field to InputType.TYPE_CLASS_NUMBER (value 2), and "SEX" adds a
        // hint. Any type other than these three keeps the layout's default title and input.
        if(type.equals("AGE")){
            title_name.setText("修改年龄");
            edit_content.setInputType(2);
        }else if(type.equals("NICKNAME")){
            title_name.setText("修改昵称");
        }else if(type.equals("SEX")){
            title_name.setText("修改性别");
            edit_content.setHint("请输入男或女");
        }

        edit_content.setText(current);
    }

    @OnClick({R.id.confirm_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_edit:

                // Empty input shows a toast and returns without calling the listener.
                if (edit_content.getText().toString().equals("")) {
                    MyToast.showToast("请输入内容");
                    return;
                }

                // For "SEX", only the exact text 男 or 女 is accepted; other types pass any
                // non-empty text through unchanged.
                if (type.equals("SEX")) {
                    if (edit_content.getText().toString().equals("男") || edit_content.getText().toString().equals("女")) {
                        editBaseListener.baseCallBack(edit_content.getText().toString(),type);
                    } else {
                        MyToast.showToast("请输入男或女");
                        return;
                    }
                }else{
                    editBaseListener.baseCallBack(edit_content.getText().toString(),type);
                }

                break;
        }
    }

}
