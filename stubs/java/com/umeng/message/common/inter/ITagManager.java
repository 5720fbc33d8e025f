/*
 * Stand-in for Umeng push's ITagManager (Umeng push runs on a stand-in). The app
 * only receives its Result in tag callbacks.
 */
package com.umeng.message.common.inter;

public interface ITagManager {

    /** The answer to a tag change; the app reads nothing from it. */
    class Result {
    }
}
