/*
 * Wraps a single whiteboard controller shared through getInstance. Calls must come in order: init
 * stores the context and creates the controller, initBoard builds auth and init parameters from
 * the stored user id and signature and starts the board for a room, and onDestroyBoard
 * uninitialises it. initBoard does not attach the board's view itself. The controller later fires
 * onTEBInit on the registered callback, which adds the render view full-size to the container that
 * initBoard saved. Most other callbacks are empty or only log.
 */
package com.syrovio.garden.android.txmeet.boardview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.syrovio.garden.android.util.PreferenceUtil;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.teduboard.TEduBoardController;

import java.lang.ref.WeakReference;
import java.util.List;

public class Board {

    private static final String TAG = "Board";

    // Tencent Cloud SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Created on first use by getInstance; synchronized so concurrent first calls cannot create
     * two boards.
     */
    private static Board sInstance;

    /**
     * Created by init; initBoard, addBoardView and onDestroyBoard all dereference it, so each
     * needs init to have run first.
     */
    TEduBoardController mBoard;
    MyBoardCallback mBoardCallback;
    private Context mContext;
    /**
     * Saved by initBoard and read later by addBoardView, when the init callback arrives.
     */
    FrameLayout mFrameLayout;
    int mTypeWindows;

    public static synchronized Board getInstance() {
        if (sInstance == null) {
            sInstance = new Board();
        }
        return sInstance;
    }

    /**
     * Must come before initBoard, which reads preferences through the context stored here.
     */
    public void init(Context mContext) {
        this.mContext = mContext;
        mBoard = new TEduBoardController(mContext);
    }

    public void initBoard(FrameLayout mFrameLayout, int mRoomId, int mTypeWindows) {
        this.mFrameLayout = mFrameLayout;
        this.mTypeWindows = mTypeWindows;

        // Credentials come from the same preference keys the IM login reads, with an empty string
        // when a key is absent.
        String userId = PreferenceUtil.getString(mContext, "KEY_USER_UID", "");

        String userSign =
            PreferenceUtil.getString(mContext, "KEY_MEETING_SIGN", "");

        TEduBoardController.TEduBoardAuthParam authParam =
            new TEduBoardController.TEduBoardAuthParam(SDK_APP_ID,
                userId, userSign);
        TEduBoardController.TEduBoardInitParam initParam = new TEduBoardController.TEduBoardInitParam();
        initParam.brushColor = new TEduBoardController.TEduBoardColor(255, 0, 0, 255);
        initParam.smoothLevel = 0.0f;
        initParam.formulaEnable = true;
        initParam.pinchToZoomEnable = true;
        initParam.brushThin = 50;
        // 画板可视区域宽高比
        initParam.ratio = "10:13";

        // 设置画布是否可绘制
        initParam.drawEnable = false;

        // Registered before init so that onTEBInit, which attaches the view, has a listener when
        // the controller fires it.
        mBoardCallback = new MyBoardCallback(mContext);
        mBoard.addCallback(mBoardCallback);

        mBoard.init(authParam, mRoomId, initParam);

        // Makes the web-view library use the system WebView rather than its own kernel.
        QbSdk.forceSysWebView();

        // Repeats the drawEnable setting from initParam after init, so the canvas stays
        // non-drawable whichever setting takes effect.
        mBoard.setDrawEnable(false); // 暂时先不设置画板可绘制
    }

    /**
     * Called only from onTEBInit. -1 for both sizes is MATCH_PARENT, so the render view fills the
     * container saved by initBoard.
     */
    void addBoardView() {
        View v = mBoard.getBoardRenderView();
        // 全屏
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        mBoard.addBoardViewToContainer(mFrameLayout, v, lp);
    }

    /**
     * Static, so it carries no implicit reference to an outer Board. The Context argument is not
     * stored; the board it reaches is always the singleton, held through a weak reference.
     */
    private static class MyBoardCallback
            implements TEduBoardController.TEduBoardCallback {
        /**
         * Weak, so the callback the controller keeps does not by itself keep the board reachable.
         */
        WeakReference<Board> mActivityRef;

        MyBoardCallback(Context activity) {
            mActivityRef = new WeakReference<>(Board.getInstance());
        }

        @Override
        public void onTEBInit() {
            // A cleared reference means the board has been collected, so no view is attached.
            Board instance = mActivityRef.get();
            if (instance == null) {
                return;
            }
            instance.addBoardView();
        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
            // Once history data has synced, hides the video controls and disables the audio
            // controls on the board.
            mActivityRef.get().mBoard.showVideoControl(false);
            mActivityRef.get().mBoard.enableAudioControl(false);
        }


        @Override
        public void onTEBError(int code, String msg) {
            // Only logged, with TAG and the message joined without a separator; the code is not
            // included.
            LogUtils.i(TAG + msg);
        }

        @Override
        public void onTEBWarning(int code, String msg) {

        }

        @Override
        public void onTEBRefresh() {

        }

        @Override
        public void onTEBSyncData(String data) {

        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String boardId, String url, int status) {
            Log.i(TAG, "onTEBBackgroundH5StatusChanged:" + boardId + " url:" + url + " status:" + status);
        }

        @Override
        public void onTEBOfflineWarning(int status) {

        }

        @Override
        public void onTEBAddTranscodeFile(String fileId) {

        }

        @Override
        public void onTEBAddImagesFile(String fileId) {

        }

        @Override
        public void onTEBAddImageElement(String url) {
            Log.i(TAG, "onTEBAddImageElement:" + url);
        }

        @Override
        public void onTEBFileUploadProgress(String fileid, int totalBytes, int uploadBytes,
                                            int speed, float progress) {

        }

        @Override
        public void onTEBFileUploadStatus(String fileid, int status, int code, String statusMsg) {

        }

        @Override
        public void onTEBAddBoard(List<String> boardIdList, String fileId) {

        }

        @Override
        public void onTEBDeleteBoard(List<String> boardIdList, String fileId) {

        }

        @Override
        public void onTEBDeleteElement(List<String> idList) {

        }

        @Override
        public void onTEBDeleteFile(String fileId) {

        }

        @Override
        public void onTEBRedoStatusChanged(boolean canRedo) {

        }

        @Override
        public void onTEBAddElement(String fileId, int type, String boardId) {

        }

        @Override
        public void onTEBUndoStatusChanged(boolean canUndo) {

        }

        @Override
        public void onTEBGotoBoard(String boardId, String fileId) {

        }

        @Override
        public void onTEBGotoStep(int currentStep, int totalStep) {

        }

        @Override
        public void onTEBScrollChanged(String boardId, int trigger, double scrollLeft, double scrollTop, double scale) {

        }

        @Override
        public void onTEBSwitchFile(String fileId) {

        }

        @Override
        public void onTEBSelectElement(List<TEduBoardController.ElementItem> list) {

        }

        @Override
        public void onTEBRectSelected() {

        }

        @Override
        public void onTEBVideoStatusChanged(String elementId, int status, float progress, float currentTime) {
            Log.i(TAG, "onTEBVideoStatusChanged:" + elementId + " | " + status + "|" + progress);
        }

        @Override
        public void onTEBAudioStatusChanged(final String elementId, int status, float progress, float duration) {
            Log.i(TAG, "onTEBAudioStatusChanged:" + elementId + " | " + status + "|" + progress);
        }

        @Override
        public void onTEBH5PPTStatusChanged(int status, final String fileid, String operatorName) {

        }

        @Override
        public void onTEBTextElementStatusChange(String status, String elementid, String value, int left,
                                                 int top) {
            Log.e(TAG, "onTEBTextComponentStatusChange textH5Status:" + status + " textH5Id:" + elementid);
        }

        @Override
        public void onTEBTextElementWarning(String code, String msg) {

        }

        @Override
        public void onTEBFileTranscodeProgress(final String url, final String type, String msg,
                                               TEduBoardController.TEduBoardTranscodeFileResult result) {

        }

        @Override
        public void onTEBZoomDragStatus(final String url, int length, int offsetx, int offsety) {

        }

        @Override
        public void onTEBSnapshot(String data, int result, String msg) {
            String filePath = data;

            Log.i(TAG, "onTEBSnapshot:" + filePath + " | " + result + "|" + msg);

        }

        @Override
        public void onTEBSetBackgroundImage(final String result) {
            Log.i(TAG, "onTEBSetBackgroundImage:" + result);
        }

        @Override
        public void onTEBImageStatusChanged(String fileId, String url, int status) {

        }

        @Override
        public void onTEBClassGroupStatusChanged(boolean enable, String classGroupId, int operationType, String message) {

        }

        @Override
        public void onTEBImageElementStatusChanged(int status, String currentBoardId, String imgUrl, String currentImgUrl) {

        }

        @Override
        public void onTEBMathGraphEvent(int code, String boardId, String graphId, String message) {

        }
    }

    /**
     * Uninitialises the controller created by init; mBoard is null if init never ran.
     */
    public void onDestroyBoard() {
        mBoard.uninit();

    }


}
