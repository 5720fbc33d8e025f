/*
 * Backs the practice screens. Each public method asks the PractiseModel instance for one kind of
 * data (category titles, root nodes, node and item pages, item details, progress) or sends an
 * update. It then routes the reply to a pair of success and fail callbacks on IPractiseView.
 * Success needs the status string "00001", and most requests also need a non-null payload; other
 * replies are reported with code -100 and the server message, transport errors with their own
 * code, and relogin requests go to doReLogin. Paged requests take an isFootRefresh flag that is
 * never sent but is handed back with the page. Every call reads mIView.getLifeSubject() when it is
 * made, so the view must be attached first.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.PractiseModel;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.PracticeListsEntity;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.android.model.entity.PractiseNodeEntity;
import com.syrovio.garden.android.model.entity.PractiseRootEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IPractiseView;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.Gson;

/**
 * 我的-我要练琴
 */
public class PractisePresenter extends BasePresenter<IPractiseView> {
    private final static String TAG = PractisePresenter.class.getSimpleName();
    //练琴数据模块
    private PractiseModel mPractiseModel = PractiseModel.getInstance();

    public PractisePresenter(IPractiseView view) {
        super(view);
    }


    //获取分类标题
    public void getPracticeTitle() {
        // Returns the titles as PianoPurposeEntity[], the same entity type that PersonalPresenter
        // uses for piano purposes.
        mPractiseModel.getPracticeTitle(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String success, String message, PianoPurposeEntity[] data) {
                if (mIView != null && success.equals("00001") && data != null) {
                    mIView.getPracticeTitleSuccess(data);
                }else {
                    mIView.getPracticeTitleFail(-100, message);
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getPracticeTitleFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                // Relogin replies bypass the fail callback, so getPracticeTitleFail does not run
                // when the server asks for a new login.
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 添加/修改
     */
    public void updatePracticeStu(String catalogId) {
        // Success passes the server message to the view instead of the data, and no payload is
        // required, so a "00001" reply with null data still counts as success.
        mPractiseModel.updatePracticeStu(catalogId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && success.equals("00001")) {
                    mIView.updatePracticeStuSuccess(message);
                }else {
                    mIView.updatePracticeStuFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.updatePracticeStuFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    //获取大节点(---考级作品...)
    public void getPractiseRootList() {
        // Root categories arrive as an array; a null array with status "00001" is reported as a
        // failure with -100.
        mPractiseModel.getPractiseRootList(new HttpBaseObserver<PractiseRootEntity[]>() {
            @Override
            public void onNext(String success, String message, PractiseRootEntity[] practiseTabEntity) {
                LogUtil.d(TAG, "onNext" + practiseTabEntity);
                if (mIView != null && success.equals("00001") && practiseTabEntity != null) {
                    mIView.getPractiseRootSuccess(practiseTabEntity);
                }else {
                    mIView.getPractiseRootFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getPractiseRootFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    //获取小节列表(编号)
    public void getPractiseNodeList(int pageNum, String categoryName,String courseId, final boolean isFootRefresh) {
        // categoryName and courseId are passed through unchanged; isFootRefresh is captured only
        // for the callback and returned with the page to getPractiseNodeSuccess.
        mPractiseModel.getPractiseNodeList(pageNum, categoryName, courseId,new HttpBaseObserver<PracticeListsEntity>() {
            @Override
            public void onNext(String success, String message, PracticeListsEntity practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && success.equals("00001") && practiseItemEntity != null) {
                    mIView.getPractiseNodeSuccess(practiseItemEntity,isFootRefresh);
                }else {
                    mIView.getPractiseNodeFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getPractiseNodeFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    //获取某节点下的子节点(旧版自习室): 第一页的节点以PractiseNodeEntity[]交给界面
    public void getPractiseNodeList(int parentCode) {
        // This overload always fetches page 1, sends parentCode as the category name (12 becomes
        // "12") and passes null for the course id, so it reuses the paged request.
        mPractiseModel.getPractiseNodeList(1, String.valueOf(parentCode), null, new HttpBaseObserver<PracticeListsEntity>() {
            @Override
            public void onNext(String success, String message, PracticeListsEntity page) {
                // resultList must also be non-null, because it is the only part of the page that
                // gets converted; the page's other fields are not passed to the view.
                if (mIView != null && success.equals("00001") && page != null && page.getResultList() != null) {
                    // The Gson round trip writes the list to JSON and reads it back as
                    // PractiseNodeEntity[], so fields are copied by matching JSON names; fields
                    // with no counterpart are dropped, and fields absent from the JSON are left
                    // unset by Gson.
                    Gson gson = new Gson();
                    mIView.getPractiseNodeSuccess(gson.fromJson(gson.toJson(page.getResultList()), PractiseNodeEntity[].class));
                } else if (mIView != null) {
                    mIView.getPractiseNodeFail(-100, message);
                }
            }

            // This observer does not log; it only forwards the code and message.
            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.getPractiseNodeFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    //获取练习列表
    public void getPractiseItemList(int pageNum,String testCatalogCode, final boolean isFootRefresh) {
        // pageNum is forwarded as given; the whole PractiseItemPageEntity goes to the view
        // together with the untouched isFootRefresh flag.
        mPractiseModel.getPractiseItemList(pageNum, testCatalogCode,new HttpBaseObserver<PractiseItemPageEntity>() {
            @Override
            public void onNext(String success, String message, PractiseItemPageEntity practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && success.equals("00001") && practiseItemEntity != null) {
                    mIView.getPractiseItemSuccess(practiseItemEntity,isFootRefresh);
                }else {
                    mIView.getPractiseItemFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getPractiseItemFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    //获取练习详情
    public void getPractiseItemDetail(String id) {
        mPractiseModel.getPractiseItemDetail(id, new HttpBaseObserver<PractiseItemEntity>() {
            @Override
            public void onNext(String success, String message, PractiseItemEntity practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                // Only the status is checked, so a "00001" reply with no detail entity still calls
                // getPractiseItemDetailSuccess with null.
                if (mIView != null && success.equals("00001")) {
                    mIView.getPractiseItemDetailSuccess(practiseItemEntity);
                }else {
                    mIView.getPractiseItemDetailFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getPractiseItemDetailFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    //获取进度详情
    public void getProgress(String testCatalogCode) {
        // The progress arrives as a raw string and reaches the view unparsed.
        mPractiseModel.getPracticeProgress(testCatalogCode, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && success.equals("00001") && data != null) {
                    mIView.getProgressSuccess(data);
                }else {
                    mIView.getProgressFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getProgressFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 修改练习详情
     */
    public void updatePracticeDetails(String id) {
        // Calls the model's UpdatePractice with the item id and reports through the updateProgress
        // callbacks.
        mPractiseModel.UpdatePractice(id, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && success.equals("00001") && data != null) {
                    mIView.updateProgressSuccess(data);
                }else {
                    mIView.updateProgressFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.updateProgressFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

}
