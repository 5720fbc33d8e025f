/*
 * Base activity that wraps every subclass layout in a shared toolbar screen. A subclass calls
 * setContentView with its own layout. The override installs the toolbar layout instead, inflates
 * the subclass layout into the LoadLayout container, then binds the toolbar views with ButterKnife
 * and wires the navigation click. The public setters and getters act on those bound views, so
 * setContentView must run first. On stop, the container's closeAnim is called.
 */
package com.syrovio.garden.android.view.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.loadlayout.LoadLayout;

/*
 * @describe: 带工具栏的Activity基类
 */
public abstract class ToolbarBaseActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRightTextView;

    @BindView(R.id.tv_center_title)
    TextView mTvToolbarCenterTitle;

    @BindView(R.id.btnRight)
    Button mTvToolbarRightButton;

    @BindView(R.id.base_toolbar)
    Toolbar mToolbar;


    @BindView(R.id.title_top_back)
    RelativeLayout mRlTitleBack;

    @BindView(R.id.title_top_back_icon)
    ImageView mImgTitleBack;

    @BindView(R.id.title_top_back_text)
    TextView mTvTitleBack;


    @BindView(R.id.title_top_close_text)
    TextView mTvTitleClose;

    @BindView(R.id.title_home_icon)
    ImageView title_home_icon;


    /**
     * Not bound by ButterKnife; it is looked up in addViewToContainer, so it stays null until
     * setContentView runs.
     */
    LoadLayout mLoadLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView(int layoutResID) {
        // The layoutResID passed in is not used here: the screen always gets the toolbar layout,
        // and the subclass layout goes into its container below.
        super.setContentView(R.layout.activity_base_toolbar);

        addViewToContainer(layoutResID);
        // Binding must come after the base layout is set, since the bound ids live in
        // activity_base_toolbar.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void addViewToContainer(int layoutResID) {
        mLoadLayout = (LoadLayout) findViewById(R.id.base_content_layout);
        // With a null parent, the inflated root's layout_ attributes are not applied, because no
        // parent supplies LayoutParams.
        View view = getLayoutInflater().inflate(layoutResID,null);
        mLoadLayout.removeAllViews();
        mLoadLayout.addSuccessView(view);
    }

    public void init() {
        ButterKnife.bind(this);

        //只用自定义Toolbar中的控件
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Back navigation goes to mOnKeyClickListener when one is set; otherwise the activity
        // finishes.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnKeyClickListener != null) {
                    mOnKeyClickListener.clickBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 设置顶部Bar右边的TextView状态
     */
    public void setToolbarRightTextView(String text) {
        if(mTvToolbarRightTextView != null) {
            mTvToolbarRightTextView.setText(text);
        }
    }

    /**
     * 设置顶部Bar左边的TextView状态
     */
    public void setToolbarBackTextView(String text) {
        if(mTvTitleBack != null) {
            mTvTitleBack.setText(text);
        }
    }

    /**
     * 设置顶部Bar左边的图标
     */
    public void setToolbarBackImageVisibility(int visibility) {
        // Only View.GONE and View.VISIBLE are honoured; View.INVISIBLE or any other value leaves
        // the icon as it is. The same rule holds for the other visibility setters below.
        if(mImgTitleBack != null) {
            if(View.GONE == visibility) {
                mImgTitleBack.setVisibility(View.GONE);
            } else if(View.VISIBLE == visibility) {
                mImgTitleBack.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置顶部Bar的首页图标
     */
    public void setHomeTitleLogoVisibility(int visibility) {
        if(title_home_icon != null) {
            if(View.GONE == visibility) {
                title_home_icon.setVisibility(View.GONE);
            } else if(View.VISIBLE == visibility) {
                title_home_icon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置顶部Bar中间的TextView状态
     */
    public void setToolbarCenterTitle(String text) {
        if(mTvToolbarCenterTitle != null) {
            mTvToolbarCenterTitle.setText(text);
        }
    }

    /**
     * 设置顶部Bar右边的按钮状态
     */
    public void setToolbarRightButtonState(String title, int visiableState, int visiablePicState, int picId) {
        //设置标题状态
        if(View.GONE == visiableState) {
            // No null checks here, so the views must already be bound. Example: VISIBLE with a
            // null title leaves the text view's visibility and text unchanged.
            mTvToolbarRightTextView.setVisibility(View.GONE);
        } else if(View.VISIBLE == visiableState) {
            if(title != null) {
                mTvToolbarRightTextView.setVisibility(View.VISIBLE);
                mTvToolbarRightTextView.setText(title);
            }
        }

        //设置按钮状态
        if(View.GONE == visiablePicState) {
            mTvToolbarRightButton.setVisibility(View.GONE);
        } else if(View.VISIBLE == visiablePicState) {
            mTvToolbarRightButton.setVisibility(View.VISIBLE);
            // picId is applied as the button background, not as an icon, and only when
            // visiablePicState is VISIBLE.
            mTvToolbarRightButton.setBackgroundResource(picId);
        }

    }

    /**
     * 获取顶部Bar右边的TextView
     */
    public TextView getToolbarRighTextView() {
        // Returns null if called before setContentView has bound the views.
        return mTvToolbarRightTextView;
    }

    /**
     * 获取顶部Bar右边的按钮
     */
    public Button getToolbarRightButton() {
        return mTvToolbarRightButton;
    }

    /**
     * 获取中间的Bar中间的Textview
     */
    public TextView getToolbarCenterTextView() {
        return mTvToolbarCenterTitle;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Null until setContentView has run, since the container is only looked up there.
     */
    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded because setContentView may never have been called, leaving mLoadLayout null.
        if(mLoadLayout != null) {
            mLoadLayout.closeAnim();
        }

    }

    /**
     * 设置顶部Bar左边的按钮状态
     */
    public void setToolbarBackButtonState(int visibility) {
        // Unlike the text and icon setters above, this one has no null check, so it needs the
        // views bound.
        if(View.GONE == visibility) {
            mRlTitleBack.setVisibility(View.GONE);
        } else if(View.VISIBLE == visibility) {
            mRlTitleBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取顶部Bar左边的按钮
     */
    public RelativeLayout getToolbarBackButton() {
        return mRlTitleBack;
    }

    /**
     * 设置顶部关闭按钮状态
     */
    public void setToolbarCloseButtonState(int visibility) {
        // As with the back button setter, only GONE and VISIBLE change anything, and the view must
        // be bound.
        if(View.GONE == visibility) {
            mTvTitleClose.setVisibility(View.GONE);
        } else if(View.VISIBLE == visibility) {
            mTvTitleClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取顶部关闭按钮
     */
    public TextView getToolbarCloseButton() {
        return mTvTitleClose;
    }

}
