/*
 * Builds a PopupWindow from a layout resource, then wires and measures its content in the
 * constructor. It also dims the activity that hosts it while the popup is on screen. Builder
 * collects the settings, and create() passes the builder to the private constructor. The
 * constructor inflates and sizes the view, lets the ViewInterface bind children, measures, and
 * then finds the host Activity by unwrapping the Context. The show overrides and the dismiss
 * listener share the host window and the background level: showing lowers the window alpha, and
 * any dismissal sets it back to 1.0.
 */
package com.syrovio.garden.android.util.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout. The builder inflates the layout, hands the view to a
 * {@link ViewInterface} to find and wire its children, and measures it, so
 * {@code getContentView().getMeasuredWidth()} is known before the popup is shown. While shown,
 * the host activity's window is dimmed to the given background level and is restored on dismiss.
 * <pre>
 * popupWindow = new CommonPopupWindow.Builder(context)
 *         .setView(R.layout.pop_share)
 *         .setWidthAndHeight(MATCH_PARENT, WRAP_CONTENT)
 *         .setBackGroundLevel(0.5f)   // 0.0 (black) … 1.0 (no dimming)
 *         .setAnimationStyle(R.style.take_photo_anim)
 *         .setViewOnclickListener(this)
 *         .setOutsideTouchable(true)
 *         .create();
 * </pre>
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Null when the builder's Context does not wrap an Activity; then showing and dismissing never
     * touch any window alpha.
     */
    private final Window mHostWindow;
    private final float mBackgroundLevel;

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        // Inflated with no parent, so the root's XML width and height are not used and the size
        // comes only from the builder. setView must be called first, because the default id is 0.
        View view = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        setContentView(view);
        setWidth(builder.width);
        setHeight(builder.height);
        // A background is needed for outside touches and the back key to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so key events such as Back go to the popup and can dismiss it.
        setFocusable(true);
        setOutsideTouchable(builder.outsideTouchable);
        // 0 is the builder default and keeps PopupWindow's own animation.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        if (builder.listener != null) {
            // Runs before measuring, so any text or visibility the listener sets on children
            // counts in the measured size.
            builder.listener.getChildView(view, builder.layoutResId);
        }
        // Measured now so callers can read the size to place the popup before showing it.
        view.measure(measureSpec(builder.width), measureSpec(builder.height));

        Activity activity = findActivity(builder.context);
        mHostWindow = activity == null ? null : activity.getWindow();
        mBackgroundLevel = builder.backgroundLevel;
        // Restores full alpha on every dismissal, whether from an outside touch, the Back key or
        // dismiss().
        setOnDismissListener(() -> setHostAlpha(1.0f));
    }

    /**
     * Only a positive size is exact. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 all become
     * UNSPECIFIED, so the content reports its natural size. Example: width 300 gives EXACTLY 300,
     * while MATCH_PARENT gives whatever width the content wants.
     */
    private static int measureSpec(int size) {
        if (size > 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Unwraps base contexts until it reaches an Activity; an Application context or a context that
     * is not a ContextWrapper ends the loop with null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Writes alpha into the host window's attributes, adds FLAG_DIM_BEHIND for any value below 1.0
     * and clears it at 1.0. Example: level 0.5 gives alpha 0.5 with the flag set, and the dismiss
     * listener's 1.0 clears it. setAttributes is what applies the changed params.
     */
    private void setHostAlpha(float alpha) {
        if (mHostWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = mHostWindow.getAttributes();
        params.alpha = alpha;
        if (alpha < 1.0f) {
            mHostWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mHostWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mHostWindow.setAttributes(params);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims only after super.showAtLocation has shown the popup.
        setHostAlpha(mBackgroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setHostAlpha(mBackgroundLevel);
    }

    /**
     * Finds and wires the children of the inflated layout.
     */
    public interface ViewInterface {
        /**
         * Receives the inflated root and the layout id, so one implementation can serve several
         * popups by checking the id.
         */
        void getChildView(View view, int layoutResId);
    }

    /**
     * Defaults are wrap-content size, level 1.0 (no dimming), animation 0, outside touch on and no
     * listener.
     */
    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backgroundLevel = 1.0f;
        private int animationStyle;
        private ViewInterface listener;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * Sizes in px or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Alpha of the host window while shown, 0.0f–1.0f; lower is darker.
         */
        public Builder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        /**
         * Each call builds a new popup and inflates the layout again.
         */
        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
