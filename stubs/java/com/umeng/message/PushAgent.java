/*
 * Stand-in for Umeng push's PushAgent (Umeng push runs on a stand-in). No push
 * channel exists here; the agent only hands out the process's in-memory TagManager.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    private final TagManager tagManager = new TagManager();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
