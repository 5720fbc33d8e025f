/*
 * Stand-in for Umeng push's TagManager (Umeng push runs on a stand-in). The push
 * server that keeps a device's tags is not reachable, so the tags are kept in memory for the
 * process: addTags adds, deleteTags removes, getTags lists them. Callbacks arrive on the main
 * thread after the call returns, with success true.
 */
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Set<String> tags = new LinkedHashSet<>();

    public TagManager() {
    }

    public void addTags(final TCallBack callBack, String... tags) {
        synchronized (this.tags) {
            this.tags.addAll(Arrays.asList(tags));
        }
        answer(callBack);
    }

    public void deleteTags(final TCallBack callBack, String... tags) {
        synchronized (this.tags) {
            this.tags.removeAll(Arrays.asList(tags));
        }
        answer(callBack);
    }

    public void getTags(final TagListCallBack callBack) {
        final List<String> list;
        synchronized (tags) {
            list = new ArrayList<>(tags);
        }
        MAIN.post(() -> callBack.onMessage(true, list));
    }

    private static void answer(final TCallBack callBack) {
        if (callBack != null) {
            MAIN.post(() -> callBack.onMessage(true, new ITagManager.Result()));
        }
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }
}
