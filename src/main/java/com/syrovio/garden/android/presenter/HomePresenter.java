/*
 * Home-screen presenter that starts network requests through the HomeModel instance and reports
 * each outcome to the attached IHomeView. Every request method gives the model an HttpBaseObserver
 * plus the view's lifecycle subject. The observer sends a reply to a Success callback only when
 * the view is present, the server code is "00001" and the payload is non-null; any other reply
 * goes to the matching Fail callback. Transport errors reach the Fail callback with their type,
 * and re-login replies go to doReLogin. File downloads go through DevRing's HTTP manager with one
 * reusable download observer instead.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.HomeModel;
import com.syrovio.garden.android.model.entity.AppVersionInfoEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.android.model.entity.HomeTotalEntity;
import com.syrovio.garden.android.model.entity.LiveInfoEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IHomeView;
import com.syrovio.garden.android.util.log.LogUtil;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.body.ProgressInfo;
import com.jalletia.devring.http.support.observer.DownloadObserver;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.io.File;

public class HomePresenter extends BasePresenter<IHomeView> {

    /**
     * Class simple name, used as the log tag for the onNext and onError traces below.
     */
    private static final String TAG = HomePresenter.class.getSimpleName();
    /**
     * Created on the first downloadFile call and kept for later calls, so every download reports
     * through this same observer; it is package-private rather than private.
     */
    DownloadObserver mDownloadObserver;

    public HomePresenter(IHomeView iView) {
        super(iView);

    }

    /**
     * Every request in this presenter goes through this one model instance.
     */
    private HomeModel mHomeModel = HomeModel.getInstance();


    /**
     * 获取主页声音资源  存储
     */
    public void getHomeYcHW(String instrumentId) {
        // Calls the model's getHomeYc1 rather than getHomeYc and reports through the getHomeYcHW
        // callbacks, so the view can tell the two sound-resource requests apart.
        // mIView.getLifeSubject() is read when the request starts, so a view must be attached
        // before calling.
        mHomeModel.getHomeYc1(instrumentId, new HttpBaseObserver<HomeMenuStuEntity>() {
            @Override
            public void onNext(String code, String msg, HomeMenuStuEntity homeMenuStuEntity) {
                LogUtil.d(TAG, "onNext" + homeMenuStuEntity);
                // Success needs all three checks. For example, code "00001" with a null entity
                // still falls to the else branch and reports -100 with the server message.
                if (null != mIView && code.equals("00001") && null != homeMenuStuEntity) {
                    mIView.getHomeYcHWSuccess(homeMenuStuEntity);
                } else {
                    // -100 is the type this presenter uses for a reply that arrived but failed the
                    // checks above; onError instead passes on the type given by HttpBaseObserver.
                    mIView.getHomeYcHWFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getHomeYcHWFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                // Re-login replies skip both the success and fail callbacks and are forwarded
                // unchanged to the view's doReLogin.
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取主页声音资源
     */
    public void getHomeYc(String instrumentId) {
        // Same handling as getHomeYcHW, but through the model's getHomeYc request and the
        // getHomeYc callbacks.
        mHomeModel.getHomeYc(instrumentId, new HttpBaseObserver<HomeMenuStuEntity>() {
            @Override
            public void onNext(String code, String msg, HomeMenuStuEntity homeMenuStuEntity) {
                LogUtil.d(TAG, "onNext" + homeMenuStuEntity);
                if (null != mIView && code.equals("00001") && null != homeMenuStuEntity) {
                    mIView.getHomeYcSuccess(homeMenuStuEntity);
                } else {
                    mIView.getHomeYcFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getHomeYcFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取主页信息
     *
     * @param instrumentId
     */
    public void getHomeList(String instrumentId) {
        // Fetches the combined home data as a HomeTotalEntity and reports through
        // getHomeInfoSuccess or getHomeInfoFail.
        mHomeModel.getHomeList(instrumentId, new HttpBaseObserver<HomeTotalEntity>() {
            @Override
            public void onNext(String code, String msg, HomeTotalEntity homeTotalEntity) {
                LogUtil.d(TAG, "onNext" + homeTotalEntity);
                if (null != mIView && code.equals("00001") && null != homeTotalEntity) {
                    mIView.getHomeInfoSuccess(homeTotalEntity);
                } else {
                    mIView.getHomeInfoFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getHomeInfoFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 获取未读消息数量
     */
    public void getUnreadNoticeCount() {
        // The unread count arrives as a String and is passed to the view without parsing, so
        // converting it to a number is left to the view.
        mHomeModel.getUnreadNoticeCount(new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String homeTotalEntity) {
                LogUtil.d(TAG, "onNext" + homeTotalEntity);
                if (null != mIView && code.equals("00001") && null != homeTotalEntity) {
                    mIView.getUnreadCountSuccess(homeTotalEntity);
                } else {
                    mIView.getUnreadCountFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getUnreadCountFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取直播间列表
     */
    public void getLiveList() {
        // An empty array still counts as success because only a null array is rejected; the log
        // line prints the array reference, not its items.
        mHomeModel.getLiveList(new HttpBaseObserver<LiveInfoEntity[]>() {
            @Override
            public void onNext(String code, String msg, LiveInfoEntity[] homeTotalEntity) {
                LogUtil.d(TAG, "onNext" + homeTotalEntity);
                if (null != mIView && code.equals("00001") && null != homeTotalEntity) {
                    mIView.getLiveListSuccess(homeTotalEntity);
                } else {
                    mIView.getLiveListFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getLiveListFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取APP最新版本
     */
    public void getAppVersionInfo() {
        // The latest app version info follows the same "00001" and non-null rule for deciding
        // success.
        mHomeModel.getAppVersionInfo(new HttpBaseObserver<AppVersionInfoEntity>() {
            @Override
            public void onNext(String code, String msg, AppVersionInfoEntity homeTotalEntity) {
                LogUtil.d(TAG, "onNext" + homeTotalEntity);
                if (null != mIView && code.equals("00001") && null != homeTotalEntity) {
                    mIView.getAppVersionSuccess(homeTotalEntity);
                } else {
                    mIView.getAppVersionFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getAppVersionFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 文件下载
     *
     * @param dirFile     文件存放目录
     * @param downloadUrl 下载路径
     */
    public void downloadFile(File dirFile, String downloadUrl) {
        // The observer is built only once, with the downloadUrl of the first call; later calls
        // reuse it, and each new URL reaches the request through mHomeModel.downloadFile below.
        if (null == mDownloadObserver) {
            mDownloadObserver = new DownloadObserver(downloadUrl) {
                @Override
                public void onResult(boolean isSaveSuccess, String filePath) {
                    if (mIView != null) {
                        if (isSaveSuccess) {
                            mIView.onDownloadSuccess(filePath);
                        } else {
                            // A transfer whose file could not be saved is reported with type 0 and
                            // a fixed message rather than a server message.
                            mIView.onDownloadFail(0, "save file fail");
                        }
                    }
                }

                @Override
                public void onError(long id, HttpThrowable httpThrowable) {
                    if (mIView != null) {
                        // The long id from the download error is passed on as the failure type,
                        // together with the throwable's message.
                        mIView.onDownloadFail(id, httpThrowable.message);
                    }
                }

                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    if (mIView != null) {
                        // Each progress update is forwarded unchanged to the view while the view
                        // is attached.
                        mIView.onDownloading(progressInfo);
                    }
                }
            };
        }

        // dirFile is the directory handed to DevRing for saving the file, and the request is bound
        // to the view's lifecycle through RxLifecycleUtil.bindUntilDestroy.
        DevRing.httpManager().downloadRequest(dirFile, mHomeModel.downloadFile(downloadUrl), mDownloadObserver, RxLifecycleUtil.bindUntilDestroy(mIView));
    }

    /**
     * 获取课程列表（普通课堂和导读课程）
     * @param courseType  课程类型
     * @param courseTypeExt  课程分类
     * @param instrumentLabel   乐器标签\课程进阶
     * @param pageNum  页码
     * @param isFooter
     */
    public void getCourseCommanList(int courseType, int courseTypeExt, String instrumentLabel, int pageNum, boolean isFooter) {
        // isFooter is not sent to the server. The observer captures it and hands it back unchanged
        // with a successful result; the failure callbacks do not carry it.
        mHomeModel.getCourseCommonList(courseType, courseTypeExt, instrumentLabel, pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String code, String msg, BaseCoursePageEntity baseCoursePageEntity) {
                LogUtil.d(TAG, "onNext" + baseCoursePageEntity);
                if (null != mIView && code.equals("00001") && null != baseCoursePageEntity) {
                    mIView.getCourseCommonListSuccess(baseCoursePageEntity, isFooter);
                } else {
                    mIView.getCourseCommonListFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getCourseCommonListFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

}
