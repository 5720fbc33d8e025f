/*
 * Keeps the instrument tree from the server in memory and turns it into a picker. initView stores
 * which tree to load and starts the request. The observer fills catalogList and sets loaded only
 * on a success code with data. showPickerView rebuilds three parallel lists on every call, each
 * with the no-filter entry at index 0, so wheel indexes map straight to names and codes. A call
 * made before a successful load only shows a toast and requests the tree again.
 */
package com.syrovio.garden.android.util;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.syrovio.garden.android.model.InstrumentModel;
import com.syrovio.garden.android.model.entity.InstrumentChildEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The instrument filter of the list screens: loads the instrument tree from the server and shows
 * it in a two-wheel picker (catalog, instrument). The first entry, "全部乐器", stands for no filter
 * and answers an empty code; any other pick answers the instrument's code through
 * {@link OnClickItemListener} and writes its name into the screen's label.
 */
public class InstrumentSelectionHttpUtil {

    private static final String ALL_INSTRUMENTS = "全部乐器";

    /**
     * 1 loads the tree of the user's current organisation, any other value the whole tree.
     */
    private int type;
    /**
     * Stays false until a response succeeds, so after a failed request the next showPickerView
     * retries.
     */
    private boolean loaded = false;
    private final List<InstrumentEntity> catalogList = new ArrayList<>();
    private OnClickItemListener onClickItemListener;
    /**
     * Passed to every request call as its lifecycle signal.
     */
    private final PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();

    /**
     * Must run before showPickerView, because the type stored here also chooses the request used
     * by later reloads.
     */
    public void initView(int type) {
        this.type = type;
        loadInstruments();
    }

    private void loadInstruments() {
        HttpBaseObserver<InstrumentEntity[]> observer = new HttpBaseObserver<InstrumentEntity[]>() {
            @Override
            public void onNext(String code, String msg, InstrumentEntity[] data) {
                // Only code 00001 with data replaces the list; clearing before addAll keeps a
                // reload from duplicating catalogs.
                if ("00001".equals(code) && data != null) {
                    catalogList.clear();
                    catalogList.addAll(Arrays.asList(data));
                    loaded = true;
                }
            }

            // Errors and relogin leave the list and loaded as they were.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onRelogin(String code, String msg) {
            }
        };
        if (type == 1) {
            InstrumentModel.getInstance().getInstrumentCatelogOrgan(observer, lifecycleSubject);
        } else {
            InstrumentModel.getInstance().getInstrumentCatelog(observer, lifecycleSubject);
        }
    }

    public void showPickerView(Context context, final TextView textView) {
        // The load is asynchronous, so this call cannot wait for it: it starts another request and
        // returns, and the user taps again later.
        if (!loaded) {
            ToastUtil.show("乐器列表加载中，请稍后再试");
            loadInstruments();
            return;
        }
        final List<String> catalogNames = new ArrayList<>();
        final List<List<String>> instrumentNames = new ArrayList<>();
        final List<List<String>> instrumentCodes = new ArrayList<>();
        // Index 0 of all three lists is the no-filter entry, holding one instrument with an empty
        // code, so picking it sends an empty code.
        catalogNames.add(ALL_INSTRUMENTS);
        instrumentNames.add(new ArrayList<>(Arrays.asList(ALL_INSTRUMENTS)));
        instrumentCodes.add(new ArrayList<>(Arrays.asList("")));
        for (InstrumentEntity catalog : catalogList) {
            List<String> names = new ArrayList<>();
            List<String> codes = new ArrayList<>();
            // A catalog with a null instrument list still gets empty name and code lists, so
            // indexes stay aligned with catalogNames.
            if (catalog.getInstrumentList() != null) {
                for (InstrumentChildEntity instrument : catalog.getInstrumentList()) {
                    names.add(instrument.getInstrumentName());
                    codes.add(instrument.getInstrumentCode());
                }
            }
            catalogNames.add(catalog.getCatalogName());
            instrumentNames.add(names);
            instrumentCodes.add(codes);
        }
        // options1 is the catalog index and options2 the instrument index within it; options3 is
        // unused because the third wheel is null.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            List<String> codes = instrumentCodes.get(options1);
            // A catalog without instruments has nothing to pick.
            if (codes.isEmpty()) {
                return;
            }
            // E.g. catalog 2, instrument 0 writes instrumentNames[2][0] into the label and sends
            // instrumentCodes[2][0].
            textView.setText(instrumentNames.get(options1).get(options2));
            if (onClickItemListener != null) {
                onClickItemListener.onClickItem(codes.get(options2));
            }
        }).setTitleText("选择乐器").build();
        pickerView.setPicker(catalogNames, instrumentNames, null);
        pickerView.show();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(String instrumentCode);
    }
}
