/*
 * Edits a nickname or a signature and returns the trimmed text as extra "nick", with result code
 * 1002 for a nickname and 1003 for a signature. The starting text comes from extra "content", and
 * the caller saves the result.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

/**
 * Edits one text of the profile: the nickname (extra type "n", result 1002) or the personal
 * signature (type "s", result 1003). The text starts as extra "content" and goes back as extra
 * "nick"; the caller saves it.
 */
public class NicknameActivity extends BaseActivity {

    private EditText contentEdit;
    private boolean isNickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initView() {
        // Any type other than "s", including a missing extra, edits the nickname.
        isNickname = !"s".equals(getIntent().getStringExtra("type"));
        initTitleView(isNickname ? R.string.edit_nickname : R.string.edit_sign);
        contentEdit = findViewById(R.id.nickname_edit);
        contentEdit.setHint(isNickname ? R.string.edit_nickname_hint : R.string.edit_sign_hint);
        // saveTv comes from the base activity and may be null; without it there is no way to save.
        if (saveTv != null) {
            saveTv.setText(R.string.save);
            saveTv.setVisibility(View.VISIBLE);
            saveTv.setOnClickListener(v -> save());
        }
    }

    @Override
    protected void obtainData() {
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            contentEdit.setText(content);
            // Puts the cursor after the existing text.
            contentEdit.setSelection(content.length());
        }
    }

    private void save() {
        String text = contentEdit.getText().toString().trim();
        // Only a nickname must be non-empty after trimming; an empty signature is returned as "".
        if (isNickname && TextUtils.isEmpty(text)) {
            ToastUtil.show(R.string.nickname_null);
            return;
        }
        Intent data = new Intent();
        data.putExtra("nick", text);
        // The result code tells the caller which text the extra "nick" holds.
        setResult(isNickname ? 1002 : 1003, data);
        finish();
    }
}
