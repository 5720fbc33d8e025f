/*
 * Stand-in for Tencent's interactive whiteboard SDK, TEduBoardController (the
 * whiteboard runs on a stand-in; the real one needs a WebView engine, a Tencent account and the
 * whiteboard server). The board is a blank white view: nothing is drawn on it and no data is
 * synced. init reports, on the main thread, to every callback added: onTEBInit (the board is
 * ready), then onTEBHistroyDataSyncCompleted (there is no history to load). uninit stops further
 * reports and takes the board view out of its container.
 */
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TEduBoardController {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> callbacks = new ArrayList<>();
    private final View renderView;
    private boolean drawEnable;
    private boolean videoControlShown;
    private boolean audioControlEnabled;

    public TEduBoardController(Context context) {
        renderView = new View(context);
        renderView.setBackgroundColor(Color.WHITE);
    }

    public void addCallback(TEduBoardCallback callback) {
        callbacks.add(callback);
    }

    /**
     * authParam and roomId are ignored, and only drawEnable is read from initParam. Brush colour,
     * ratio and zoom settings therefore change nothing, and a null initParam leaves drawing on.
     * The real SDK uses them to join the room.
     */
    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        drawEnable = initParam == null || initParam.drawEnable;
        main.post(() -> {
            for (TEduBoardCallback callback : new ArrayList<>(callbacks)) {
                callback.onTEBInit();
            }
            for (TEduBoardCallback callback : new ArrayList<>(callbacks)) {
                callback.onTEBHistroyDataSyncCompleted();
            }
        });
    }

    public void setDrawEnable(boolean enable) {
        drawEnable = enable;
    }

    public View getBoardRenderView() {
        return renderView;
    }

    public void addBoardViewToContainer(FrameLayout container, View boardView, FrameLayout.LayoutParams layoutParams) {
        if (boardView.getParent() instanceof ViewGroup) {
            ((ViewGroup) boardView.getParent()).removeView(boardView);
        }
        container.addView(boardView, layoutParams);
    }

    /** Whether the controls of video elements show; the blank board has none. */
    public void showVideoControl(boolean show) {
        videoControlShown = show;
    }

    /** Whether audio elements can be controlled; the blank board has none. */
    public void enableAudioControl(boolean enable) {
        audioControlEnabled = enable;
    }

    public void uninit() {
        main.removeCallbacksAndMessages(null);
        callbacks.clear();
        if (renderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) renderView.getParent()).removeView(renderView);
        }
    }

    /** Who joins the board: SDKAppID, user id and user signature. */
    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    /** A colour, each part 0 to 255. */
    public static class TEduBoardColor {
        public int red;
        public int green;
        public int blue;
        public int alpha;

        public TEduBoardColor(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }

    /** How the board starts. */
    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor;
        public float smoothLevel;
        public boolean formulaEnable;
        public boolean pinchToZoomEnable;
        public int brushThin;
        /** Width to height of the visible board, e.g. "16:9". */
        public String ratio;
        public boolean drawEnable;
    }

    /** An element selected on the board. */
    public static class ElementItem {
    }

    /** The outcome of a file transcoding. */
    public static class TEduBoardTranscodeFileResult {
    }

    /** Board events; the app implements every one. */
    public interface TEduBoardCallback {
        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBRefresh();

        void onTEBSyncData(String data);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);

        void onTEBOfflineWarning(int status);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBAddImagesFile(String fileId);

        void onTEBAddImageElement(String url);

        void onTEBFileUploadProgress(String fileId, int totalBytes, int uploadBytes, int speed, float progress);

        void onTEBFileUploadStatus(String fileId, int status, int code, String statusMsg);

        void onTEBAddBoard(List<String> boardIdList, String fileId);

        void onTEBDeleteBoard(List<String> boardIdList, String fileId);

        void onTEBDeleteElement(List<String> idList);

        void onTEBDeleteFile(String fileId);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBAddElement(String fileId, int type, String boardId);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBGotoStep(int currentStep, int totalStep);

        void onTEBScrollChanged(String boardId, int trigger, double scrollLeft, double scrollTop, double scale);

        void onTEBSwitchFile(String fileId);

        void onTEBSelectElement(List<ElementItem> elements);

        void onTEBRectSelected();

        void onTEBVideoStatusChanged(String elementId, int status, float progress, float currentTime);

        void onTEBAudioStatusChanged(String elementId, int status, float progress, float duration);

        void onTEBH5PPTStatusChanged(int status, String fileId, String operatorName);

        void onTEBTextElementStatusChange(String status, String elementId, String value, int left, int top);

        void onTEBTextElementWarning(String code, String msg);

        void onTEBFileTranscodeProgress(String url, String type, String msg, TEduBoardTranscodeFileResult result);

        void onTEBZoomDragStatus(String url, int length, int offsetX, int offsetY);

        void onTEBSnapshot(String data, int result, String msg);

        void onTEBSetBackgroundImage(String result);

        void onTEBImageStatusChanged(String fileId, String url, int status);

        void onTEBClassGroupStatusChanged(boolean enable, String classGroupId, int operationType, String message);

        void onTEBImageElementStatusChanged(int status, String currentBoardId, String imgUrl, String currentImgUrl);

        void onTEBMathGraphEvent(int code, String boardId, String graphId, String message);
    }
}
