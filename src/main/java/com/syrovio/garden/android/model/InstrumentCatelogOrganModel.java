/*
 * Keeps a process-wide cache of the instrument tree and of the chosen instrument in static fields
 * and pushes both to listeners through two RxJava 1 subjects rather than callbacks.
 * getInstrumentEntityList fetches the tree only while none is cached and otherwise re-emits it.
 * getListAndRefreshChoose always refetches and then reconciles the choice through
 * setUpChooseModel. setModelWithNameAndId replaces the choice directly and emits it without
 * checking it against the tree. Request failures are swallowed, so listeners then receive nothing.
 */
package com.syrovio.garden.android.model;

import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;

import io.reactivex.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * describe：乐器树
 */

public class InstrumentCatelogOrganModel {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so late screens still get
     * the current choice. listPublish is a PublishSubject and only reaches subscribers present at
     * the moment of emission.
     */
    public static BehaviorSubject<InstrumentChildEntity> publish = BehaviorSubject.create();
    public static PublishSubject<InstrumentEntity[]> listPublish = PublishSubject.create();
    private static InstrumentChildEntity mInstrumentChildEntity;
    private static InstrumentEntity[] mInstrumentEntityList;

    /**
     * 首页的选中乐器名称变了（直接设置数据）
     * @param instrumentName
     * @param instrumentId
     */
    public static void setModelWithNameAndId(String instrumentName, String instrumentId) {
        InstrumentChildEntity instrumentChildEntity = new InstrumentChildEntity();
        instrumentChildEntity.setInstrumentCode(instrumentId);
        instrumentChildEntity.setInstrumentName(instrumentName);
        mInstrumentChildEntity = instrumentChildEntity;
        publish.onNext(instrumentChildEntity);
    }

    /**
     * 向服务器获取乐器树
     * @param observer
     * @param lifecycleSubject
     */
    public static void getInstrumentCatelogOrgan(HttpBaseObserver<InstrumentEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<InstrumentEntity[]>> observable = RetrofitUtil.getApiService().getInstrumentCatelogOrgan();
        // The lifecycleSubject argument is not forwarded; null is passed in its place.
        RetrofitUtil.composeToSubscribe(observable, observer, null);
    }

    /**
     * Stores the fetched tree before emitting it, so the cache is filled for later
     * getInstrumentEntityList calls. On error or relogin nothing is stored or emitted.
     */
    private static void getInstrumentCatelogOrgan(Boolean upChoose) {
        getInstrumentCatelogOrgan(new HttpBaseObserver<InstrumentEntity[]>() {
            @Override
            public void onNext(String code, String msg, InstrumentEntity[] instrumentEntities) {

                mInstrumentEntityList = instrumentEntities;
                listPublish.onNext(mInstrumentEntityList);
                if (upChoose) {
                    setUpChooseModel();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onRelogin(String code, String msg) {
            }
        }, null);
    }

    /**
     * Must run only after mInstrumentEntityList is set, since its length is read without a null
     * check. With no choice, the first instrument of the first group becomes the choice. If the
     * chosen code still appears anywhere in the tree, it returns without emitting; otherwise the
     * choice is reset to that first instrument. So a chosen code "B" against a tree holding only
     * "A" and "C" resets to "A" and emits it. If the first group is empty, the old choice stays
     * and is emitted again.
     */
    public static void setUpChooseModel() {
        if (mInstrumentChildEntity == null) {
            if (mInstrumentEntityList.length > 0 && mInstrumentEntityList[0].getInstrumentList().size() > 0) {
                mInstrumentChildEntity = mInstrumentEntityList[0].getInstrumentList().get(0);
            }
        } else {
            for (InstrumentEntity instrumentEntity : mInstrumentEntityList) {
                for (InstrumentChildEntity instrumentChildEntity : instrumentEntity.getInstrumentList()) {
                    if (instrumentChildEntity.getInstrumentCode().equals(mInstrumentChildEntity.getInstrumentCode())) {
                        //选中的乐器仍在树中，不需要刷新
                        return;
                    }
                }
            }
            //说明服务器树改了
            if (mInstrumentEntityList.length > 0 && mInstrumentEntityList[0].getInstrumentList().size() > 0) {
                mInstrumentChildEntity = mInstrumentEntityList[0].getInstrumentList().get(0);
            }
        }
        //发射刷新后的模型
        publish.onNext(mInstrumentChildEntity);
    }

    /**
     * 获取实体列表
     */
    public static void getInstrumentEntityList() {
        // Two calls made before the first response both start a fetch, since the cache is set only
        // when a response arrives.
        if (mInstrumentEntityList == null) {
            getInstrumentCatelogOrgan(false);
        } else {
            listPublish.onNext(mInstrumentEntityList);
        }
    }

    /**
     * 获取最新的实体列表、手动刷新选中乐器
     */
    public static void getListAndRefreshChoose() {
        getInstrumentCatelogOrgan(true);
    }

}
