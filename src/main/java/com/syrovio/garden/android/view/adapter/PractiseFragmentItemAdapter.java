/*
 * Forwards only the context and node list to PractiseNodeListAdapter, which handles all row
 * binding.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;

import com.syrovio.garden.android.model.entity.PractiseNodeEntity;
import com.syrovio.garden.android.view.fragment.PractiseViewItemView;

import java.util.List;

/**
 * Rows of one practise tab page (PractiseViewItemView): the catalog label of each child node, as
 * PractiseNodeListAdapter shows them.
 */
public class PractiseFragmentItemAdapter extends PractiseNodeListAdapter {
    public PractiseFragmentItemAdapter(Context c, PractiseViewItemView parent, List<PractiseNodeEntity> list) {
        super(c, list);
    }
}
