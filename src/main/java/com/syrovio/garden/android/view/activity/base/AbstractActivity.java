package com.syrovio.garden.android.view.activity.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 描    述：所有Activity基类,所有的Activity必须继承此类
 */
public abstract class AbstractActivity extends AppCompatActivity {

    /**
     * 设置页面layout布局,针对BaseActivity的设置无页面Bar或者自定义Bar的时候
     */
    protected abstract void setContentLayout();

    /**
     * 初始化界面
     */
    protected abstract void initView();

    /**
     * 对于系统控件或者自定义控件的事件处理
     */
    protected abstract void initEvent();

    /**
     * 获取基础数据
     */
    protected abstract void obtainData();
}
