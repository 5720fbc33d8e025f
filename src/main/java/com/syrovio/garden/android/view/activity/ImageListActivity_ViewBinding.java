/*
 * Binds ImageListActivity's ListView to its listView field, looking under the window's decor view
 * unless a root is passed, and clears it again in unbind before the base binding cleans up.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ListView;
import butterknife.internal.Utils;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

/**
 * ButterKnife binding of ImageListActivity: the image list.
 */
public class ImageListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageListActivity target;
  public ImageListActivity_ViewBinding(ImageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageListActivity_ViewBinding(final ImageListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no listview view or it is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ImageListActivity target = this.target;
    // A repeat unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
