/*
 * Builds an invite screen whose three share rows each call share with a different platform, and
 * whose copy button puts the share link on the clipboard. share wraps the same link, title,
 * description and logo thumbnail in a UMWeb and sends it through a ShareAction. Every platform
 * reports back through the one shareListener, which only shows a toast.
 */
package com.syrovio.garden.android.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.constant.UrlConstants;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 邀请好友: shares the app's student download page to WeChat, Moments or QQ, or copies its link.
 */
public class InviteFriendActivity extends BaseActivity {

    /**
     * Held as a field, so all three share rows report through the same toasts. onStart shows
     * nothing.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功!");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("取消分享!");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.invite_friend_title);
        findViewById(R.id.invite_wechat_line).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.invite_wechat_circle_line).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
        findViewById(R.id.invite_qq_line).setOnClickListener(v -> share(SHARE_MEDIA.QQ));
        findViewById(R.id.invite_copy_link_btn).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label "invite" is only a description. The pasted text is the share link
            // itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("invite", UrlConstants.STUDENT_APP_SHARE));
            ToastUtil.show("复制成功");
        });
    }

    @Override
    protected void obtainData() {
    }

    /**
     * Builds a fresh UMWeb on each tap. The title and description come from string resources, so
     * they follow the device's language resources.
     */
    private void share(SHARE_MEDIA media) {
        UMWeb web = new UMWeb(UrlConstants.STUDENT_APP_SHARE);
        web.setTitle(getString(R.string.invite_share_title));
        web.setThumb(new UMImage(this, R.drawable.logo));
        web.setDescription(getString(R.string.invite_share_description));
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }
}
