/*
 * Bottom dialog listing strings in a RecyclerView under an optional title and content text. Taps
 * are reported through OptionListener together with the dialog itself, so the caller can dismiss
 * it. onCreate sets the layout and binds views, then initView fills the texts and initData
 * attaches a DialogAdapter. The cancel text dismisses the dialog; outside touches do not.
 */
package com.syrovio.garden.android.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrovio.garden.android.R;

import java.util.ArrayList;
import java.util.List;

public class CommonBottomDialog extends Dialog {
    private List<String> list=new ArrayList<>();
    private DialogAdapter dialogAdapter;
    private Context mContext;
    private String title;
    private String content;
    private DialogAdapter.OnItemClickListener onItemClickListeners;
    private OptionListener optionOneListener;
    @BindView(R.id.title_dialog)
    TextView titleDialog;
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.dialog_bottom_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel_dialog)
    TextView cancel;

    public CommonBottomDialog(Context context, String title, String content,List<String> list, OptionListener onItemClickListener) {
        super(context, R.style.dialogAddBack);
        mContext = context;
        this.title=title;
        this.content=content;
        // Replaces the empty default list. A null list here makes initData throw on list.size().
        this.list=list;
        optionOneListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_commom);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initData() {
        dialogAdapter=new DialogAdapter(mContext);
        dialogAdapter.setData(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(dialogAdapter);
        // The cap applies only above 10 entries: 11 options scroll inside 400 px, while 10 keep
        // the layout's own height. The cast assumes recyclerView's parent is a LinearLayout.
        if (list.size()>10){
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) recyclerView.getLayoutParams(); //取控件recyclerView当前的布局参数
            linearParams.height = 400;// 控件的高强制设成400
            recyclerView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件recyclerView
        }
        //点击条目
        dialogAdapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, final int pos) {
                if (optionOneListener!=null){
                    // The dialog is passed along so the listener can close it. pos is the holder's
                    // adapter position read at click time in DialogAdapter.
                    optionOneListener.optionOnClick(CommonBottomDialog.this,viewHolder,pos);
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                // Returning false reports the long press as not consumed; DialogAdapter's shown
                // code never calls this method.
                return false;
            }
        });
    }

    private void initView() {
        // A null or empty title or content leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(title)){
            titleDialog.setText(title);
        }
        if (!TextUtils.isEmpty(content)){
            contentDialog.setText(content);
        }
    }

    @OnClick({R.id.cancel_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_dialog:
                dismiss();
                break;
        }
    }

    public interface OptionListener {
        void optionOnClick(Dialog dialog, RecyclerView.ViewHolder view, int position);
    }

}
